/*
 * Collects a six-character payment password on the NFilter keypad, either as a new entry followed
 * by a matching re-entry or as a single entry to check an existing password, and returns the
 * keypad's encrypted value as the activity result. onCreate reads the launch extras and binds the
 * views. If the application has no RSA modulus cached, it first fetches one with API request 7004
 * and builds the keypad only in the success callback; otherwise it builds the keypad at once.
 * Every key event reaches handleKeyInput, which stores the plain and encrypted data for the
 * current inputMode and fills the boxes. onClick then validates the entry and either moves to
 * confirmation or finishes with RESULT_OK or RESULT_RESET_PASSWORD.
 */
package com.mideren.zalbenix3.charge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomProgressDialog;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Handles its own button clicks and the touches on the six password boxes; touching a box restarts
 * entry for the current mode.
 */
public class ActivitySimpleChargePwd extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
	private static final String TAG = "ActivitySimpleChargePwd";
	/**
	 * Result code used when the reset-password link is tapped, so the caller can tell a reset
	 * request from a finished entry; the intent carries SIMPLE_CHARGE_TYPE back unchanged.
	 */
	public static final int RESULT_RESET_PASSWORD = 100;
	
	/**
	 * Fallback for easyPayDialogType when the launching intent has no such extra.
	 */
	private static final int DEFAULT_EASY_PAY_TYPE = 10;
	/**
	 * Values of inputMode: the first entry, then the re-entry that is compared against it.
	 */
	private static final int MODE_NEW_PWD = 1;
	private static final int MODE_CONFIRM_PWD = 2;
	
	/**
	 * Request code matched in onActivityResult to show the reset-success dialog.
	 */
	private static final int REQUEST_RESET_CERT = 1000;
	
	/**
	 * Chooses which fields handleKeyInput fills and which checks onClick runs; read from the
	 * inputMode extra, and switched to MODE_CONFIRM_PWD after a valid first entry.
	 */
	private int inputMode;
	
	private int easyPayDialogType;
	
	/**
	 * When true, the screen checks an existing password: the reset link replaces the notice, and
	 * the comparison with a first entry is skipped.
	 */
	private boolean confirm = false;
	private boolean simpleChargeType = true;
	
	// NFILTER
	private NFilter nFilter;
	/**
	 * Copied from ZalbenixApplication.rsaModulus in initFromIntent, so it is set only once the
	 * modulus is known, then passed to the keypad in initNFilter.
	 */
	private String publicKey;
	/**
	 * Encrypted keypad output for the first and the confirming entry; these are cleared to empty
	 * whenever the boxes are cleared, and onClick treats empty as nothing entered.
	 */
	private String encData;
	private String confirmEncData;
	
	private LinearLayout pwdInputLayout, noticeLayout, resetPasswordLayout;
	private TextView title, subTitle, resetPasswordButton, chargeButton;
	private ImageButton closeButton;
	private EditText pwdBox1, pwdBox2, pwdBox3, pwdBox4, pwdBox5, pwdBox6;
	private static final int LAST_BOX_INDEX = 5;
	private int pwdStep = MODE_NEW_PWD;
	
	private int plainLength = 0;
	private static final int MAX_DISPLAY_LENGTH = 20;
	private static final String EMPTY = "";
	private String encryptedData = null;
	private String dummyData = null;
	private String normalData = null;
	private String plainData = null;
	private String confirmPlainData = null;
	/**
	 * Password bytes decrypted from the keypad's plain data; onClick turns them into strings to
	 * check the length and to compare the two entries.
	 */
	private byte[] firstPwdBytes = null;
	private byte[] confirmPwdBytes = null;
	/**
	 * Encrypted value of the confirming entry, placed in the RESULT_OK intent.
	 */
	private String encryptedPwd = null;
	
	private CustomProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// screen shot disable
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Analytics 관련
		CommonFAnalytics.logScreenView(this);

		// Window features must be requested before setContentView adds content, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_simple_charge_pwd);

		// The extras must be read before bindViews, because bindViews uses confirm to choose
		// between the notice layout and the reset layout.
		if(getIntent() != null) {
			easyPayDialogType = getIntent().getIntExtra("easyPayDialogType", DEFAULT_EASY_PAY_TYPE);
			confirm = getIntent().getBooleanExtra("confirm", false);

			simpleChargeType = getIntent().getBooleanExtra("SIMPLE_CHARGE_TYPE", true);
		}

		bindViews();

		// The keypad needs the modulus as its public key, so an empty cache delays keypad setup
		// until the API replies; any failure shows an error dialog that closes the activity.
		if(ZalbenixApplication.rsaModulus.equals("")) { // RSA Modulus 값이 없을 경우.
			try {
				progressDialog = CustomProgressDialog.create(this, "LODING", "");
				progressDialog.show();

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("OptpKeyDvCd", "01");
				jsonObject.put("", Marketing.decode(""));
				ZalbenixAPIHelper.getInstance().requestWithTag(this, 7004, jsonObject.toString(), new ZalbenixAPICallbackListener() {

					@Override
					public void onResponse(final int requestId, final int resultCode, final String dataFileName, final String responseJsonString) {
						// Dialog and view work from the callback is posted to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								try {
									JSONObject jObject = new JSONObject(responseJsonString);
									if(resultCode == 0) {
										// Cached in the application, so later launches take the
										// else branch and skip the request.
										ZalbenixApplication.rsaModulus = jObject.getString("modulus");

										initFromIntent();
										startNFilter();
									} else {
										showErrorDialog(jObject.getString("msg"), true);
									}
								} catch(Exception e) {
									// An unparseable response or a missing key falls back to the
									// generic failure text through the empty message.
									showErrorDialog("", true);
								}
							}
						});

					}
				});
			} catch(Exception e) {
				showErrorDialog("", true);
			}
		} else {
			initFromIntent();
			startNFilter();
		}
	}

	/**
	 * Each box gets TYPE_NULL so the system keyboard does not open, this activity as touch
	 * listener so a tap opens the NFilter keypad, and long click disabled.
	 */
	private void bindViews() {
		title = (TextView)findViewById(R.id.txtTitle);
		subTitle = (TextView)findViewById(R.id.txtSubTitle);
		pwdInputLayout = (LinearLayout)findViewById(R.id.pwdInputLayout);
		closeButton = (ImageButton)findViewById(R.id.ibClose);
		pwdBox1 = (EditText)findViewById(R.id.etPwd1);
		pwdBox1.setInputType(InputType.TYPE_NULL);
		pwdBox1.setOnTouchListener(this);
		pwdBox1.setLongClickable(false);
		pwdBox2 = (EditText)findViewById(R.id.etPwd2);
		pwdBox2.setInputType(InputType.TYPE_NULL);
		pwdBox2.setOnTouchListener(this);
		pwdBox2.setLongClickable(false);
		pwdBox3 = (EditText)findViewById(R.id.etPwd3);
		pwdBox3.setInputType(InputType.TYPE_NULL);
		pwdBox3.setOnTouchListener(this);
		pwdBox3.setLongClickable(false);
		pwdBox4 = (EditText)findViewById(R.id.etPwd4);
		pwdBox4.setInputType(InputType.TYPE_NULL);
		pwdBox4.setOnTouchListener(this);
		pwdBox4.setLongClickable(false);
		pwdBox5 = (EditText)findViewById(R.id.etPwd5);
		pwdBox5.setInputType(InputType.TYPE_NULL);
		pwdBox5.setOnTouchListener(this);
		pwdBox5.setLongClickable(false);
		pwdBox6 = (EditText)findViewById(R.id.etPwd6);
		pwdBox6.setInputType(InputType.TYPE_NULL);
		pwdBox6.setOnTouchListener(this);
		pwdBox6.setLongClickable(false);
		noticeLayout = (LinearLayout)findViewById(R.id.llNotice);
		resetPasswordLayout = (LinearLayout)findViewById(R.id.llResetPwd);
		resetPasswordButton = (TextView)findViewById(R.id.tvResetPassword);
		chargeButton = (TextView)findViewById(R.id.tvCharge);
		// A confirm screen shows the reset-password link in place of the notice.
		if(confirm) {
			noticeLayout.setVisibility(View.GONE);
			resetPasswordLayout.setVisibility(View.VISIBLE);
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
			resetPasswordLayout.setVisibility(View.GONE);
		}
		closeButton.setOnClickListener(this);
		pwdInputLayout.setOnClickListener(this);
		resetPasswordButton.setOnClickListener(this);
		chargeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.ibClose) {
			finish();
		} else if(id == R.id.pwdInputLayout) {
			// 첫 번째 입력칸에 터치 이벤트를 전달하여 키패드를 띄운다
			long downTime = SystemClock.uptimeMillis();
			long eventTime = SystemClock.uptimeMillis();
			// A synthetic down/up pair at (0,0) goes through pwdBox1's touch listener, so onTouch
			// runs its ACTION_UP path and opens the keypad as if the first box were tapped.
			MotionEvent motionEventDown = MotionEvent.obtain (downTime, eventTime, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0 );
			MotionEvent motionEventUp = MotionEvent.obtain (downTime, eventTime, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0 );
			pwdBox1.dispatchTouchEvent(motionEventDown);
			pwdBox1.dispatchTouchEvent(motionEventUp);
		} else if(id == R.id.tvResetPassword) {
			Intent intent = new Intent();
			intent.putExtra("SIMPLE_CHARGE_TYPE", simpleChargeType);
			setResult(RESULT_RESET_PASSWORD, intent);
			finish();
		} else if(id == R.id.tvCharge) {
			// First entry: needs encrypted data and at least six characters, and a pattern hit
			// rejects the password with a help toast; otherwise the titles switch, the boxes clear
			// and the keypad is closed and reopened for the re-entry.
			if(inputMode == MODE_NEW_PWD) {
				if(!TextUtils.isEmpty(encData) && firstPwdBytes != null) {
					String password = new String(firstPwdBytes);
					if(password.length() >= 6) {
						Pattern pattern = Pattern.compile(InternetChargePaymentModel.decodeXorString(""));
						// find() rejects the password if the pattern matches anywhere in it, not
						// only if it matches the whole string.
						if(pattern.matcher(password).find()) {
							CommonUtility.showCustomToast(this, getString(R.string.cb_simple_charge_pwd_help), Toast.LENGTH_SHORT);
						} else {
							title.setText(getString(R.string.cb_simple_charge_pwd_confirm_title));
							subTitle.setText(getString(R.string.cb_simple_charge_pwd_confirm));
							inputMode = MODE_CONFIRM_PWD;
							pwdBox1.setText("");
							pwdBox2.setText("");
							pwdBox3.setText("");
							pwdBox4.setText("");
							pwdBox5.setText("");
							pwdBox6.setText("");
							nFilter.nFilterClose(8);
							startNFilter();
						}
					} else {
						CommonUtility.showCustomToast(this, getString(R.string.cb_simple_charge_pwd_input), Toast.LENGTH_SHORT);
					}
				} else {
					CommonUtility.showCustomToast(this, getString(R.string.cb_simple_charge_pwd_input), Toast.LENGTH_SHORT);
				}
			} else if(inputMode == MODE_CONFIRM_PWD) {
				if(!TextUtils.isEmpty(confirmEncData) && confirmPwdBytes != null) {
					String password = new String(confirmPwdBytes);
					if(password.length() >= 6) {
						// A confirm screen has no first entry, so only the length is checked; a
						// new password must equal the first entry exactly.
						if(!confirm) {
							if(!new String(firstPwdBytes).equals(password)) {
								CommonUtility.showCustomToast(this, getString(R.string.cb_toast_common_pw_same_miss), Toast.LENGTH_SHORT);
								return;
							}
						}
						// Returns the encrypted re-entry and echoes an int extra from the
						// launching intent (default 0) under another key.
						Intent intent = new Intent();
						intent.putExtra(Marketing.decode(""), encryptedPwd);
						intent.putExtra(InternetChargePaymentModel.decodeXorString(""), getIntent().getIntExtra(Marketing.decode(""), 0));
						setResult(Activity.RESULT_OK, intent);
						finish();
					} else {
						CommonUtility.showCustomToast(this, getString(R.string.cb_simple_charge_pwd_input), Toast.LENGTH_SHORT);
					}
				} else {
					CommonUtility.showCustomToast(this, getString(R.string.cb_simple_charge_pwd_input), Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/**
	 * Receives every keypad event from the listener set in startNFilter or onTouch, and runs on
	 * each key press.
	 */
	public void handleKeyInput(NFilterTO nFilterObj) {
		long viewId = nFilterObj.getFocus();
		// These three focus values close the keypad and skip the rest of the event.
		if(viewId == 660169175562888022L) {
			nFilter.nFilterClose(8);
			return;
		} else if(viewId == 7265331176354107495L) {
			nFilter.nFilterClose(8);
			return;
		} else if(viewId == -5743565934200411539L) {
			nFilter.nFilterClose(8);
			return;
		}

		String fieldName = new String(nFilterObj.getFieldName());
		// A positive length means characters are present, so the data is stored into the
		// first-entry or confirming fields according to inputMode.
		if(nFilterObj.getPlainLength() > 0) {
			dummyData = new String(nFilterObj.getDummyData());

			encryptedData = nFilterObj.getEncData();
			plainLength = nFilterObj.getPlainLength();
			normalData = nFilterObj.getPlainNormalData();

			if(inputMode == MODE_NEW_PWD) {
				plainData = nFilterObj.getPlainData();
				firstPwdBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);
			} else if(inputMode == MODE_CONFIRM_PWD) {
				confirmPlainData = nFilterObj.getPlainData();
				confirmPwdBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(confirmPlainData);
				encryptedPwd = nFilterObj.getEncData();
			}

			// The mask gets one decoded piece for each dummy character; the switch below copies
			// its leading characters into the boxes.
			String mask = EMPTY;
			for (int i = 0; i < dummyData.length(); i++) {
				mask += InternetChargePaymentModel.decodeXorString("");
			}

			// Only events for the field name set in startNFilter and onTouch update the boxes and
			// the encrypted value.
			if(fieldName.equals("")) {
				pwdBox1.setText("");
				pwdBox2.setText("");
				pwdBox3.setText("");
				pwdBox4.setText("");
				pwdBox5.setText("");
				pwdBox6.setText("");
				// A mask length of zero or above six matches no case, which leaves all six boxes
				// blank.
				switch (mask.length()) {
					case 1:
						pwdBox1.setText(String.valueOf(mask.charAt(0)));
						break;
					case 2:
						pwdBox1.setText(String.valueOf(mask.charAt(0)));
						pwdBox2.setText(String.valueOf(mask.charAt(1)));
						break;
					case 3:
						pwdBox1.setText(String.valueOf(mask.charAt(0)));
						pwdBox2.setText(String.valueOf(mask.charAt(1)));
						pwdBox3.setText(String.valueOf(mask.charAt(2)));
						break;
					case 4:
						pwdBox1.setText(String.valueOf(mask.charAt(0)));
						pwdBox2.setText(String.valueOf(mask.charAt(1)));
						pwdBox3.setText(String.valueOf(mask.charAt(2)));
						pwdBox4.setText(String.valueOf(mask.charAt(3)));
						break;
					case 5:
						pwdBox1.setText(String.valueOf(mask.charAt(0)));
						pwdBox2.setText(String.valueOf(mask.charAt(1)));
						pwdBox3.setText(String.valueOf(mask.charAt(2)));
						pwdBox4.setText(String.valueOf(mask.charAt(3)));
						pwdBox5.setText(String.valueOf(mask.charAt(4)));
						break;
					case 6:
						pwdBox1.setText(String.valueOf(mask.charAt(0)));
						pwdBox2.setText(String.valueOf(mask.charAt(1)));
						pwdBox3.setText(String.valueOf(mask.charAt(2)));
						pwdBox4.setText(String.valueOf(mask.charAt(3)));
						pwdBox5.setText(String.valueOf(mask.charAt(4)));
						pwdBox6.setText(String.valueOf(mask.charAt(5)));
						break;
				}
				// encData and confirmEncData are stored only for the matching field; onClick
				// refuses to go on while the one for its mode is empty.
				if(inputMode == MODE_NEW_PWD) {
					encData = nFilterObj.getEncData();
				} else if(inputMode == MODE_CONFIRM_PWD) {
					confirmEncData = nFilterObj.getEncData();
				}
			}
		} else {
			// Zero length, such as after deleting every character, clears the boxes and the
			// encrypted value for this mode, so the charge button then shows the input toast.
			if(fieldName.equals("")) {
				pwdBox1.setText("");
				pwdBox2.setText("");
				pwdBox3.setText("");
				pwdBox4.setText("");
				pwdBox5.setText("");
				pwdBox6.setText("");
				if(inputMode == MODE_NEW_PWD) {
					encData = "";
				} else if(inputMode == MODE_CONFIRM_PWD) {
					confirmEncData = "";
				}
			}
		}

		// The sixth character submits at once through onClick: a valid first entry moves to
		// confirmation, and a valid re-entry finishes the activity.
		if(nFilterObj.getPlainLength() == 6) {
			chargeButton.performClick();
		}
	}

	/**
	 * Dismisses the loading dialog, replaces a null or empty message with the generic failure
	 * text, and shows a non-cancelable dialog whose right button also finishes the activity when
	 * finishOnEnd is set; any exception here is caught and ignored.
	 */
	public void showErrorDialog(String message, final boolean finishOnEnd) {
		try {
			progressDialog.dismiss();

			if(message == null || message.equals("")) {
				message = getString(R.string.cb_common_fail);
			}

			DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), message, null, null, new DialogGeneral.DialogGeneralListener() {
				@Override
				public void onLeftClick(Dialog dialog, View view) {
					dialog.dismiss();
				}

				@Override
				public void onRightClick(Dialog dialog, View view) {
					dialog.dismiss();

					if(finishOnEnd) {
						finish();
					}
				}

				@Override
				public void onExtraClick(Dialog dialog, View view) {
					dialog.dismiss();
				}
			});
			dialog.setCancelable(false);
			dialog.show();
		} catch(Exception e) {
		}
	}

	//NFilter Initialize
	private void initNFilter() {
		// Builds the keypad with the cached RSA modulus as public key, with plain-data output on
		// so that handleKeyInput can decrypt getPlainData into password bytes.
		nFilter = new NFilter(this);
		NFilterLOG.debug = false;
		nFilter.setPublicKey(publicKey);
		nFilter.setNoPadding(true);
		nFilter.setParentViewClickable(true);
		nFilter.setPlainDataEnable(true);
		nFilter.setBottomDoneButtonVisible(true);
		nFilter.setEmptyButtonRes(InternetChargePaymentModel.decodeXorString(""));
		nFilter.setNumPadHeight(0.5f);
	}
	
	/**
	 * Must run only after the modulus is cached, because publicKey is copied from it; until this
	 * runs nFilter stays null and startNFilter does nothing.
	 */
	private void initFromIntent() {
		if(getIntent() != null) {
			inputMode = getIntent().getIntExtra("inputMode", MODE_NEW_PWD);
		} else {
			inputMode = MODE_NEW_PWD;
		}

		publicKey = ZalbenixApplication.rsaModulus;
		initNFilter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK for REQUEST_RESET_CERT is handled: a success dialog whose OK button
		// brings back the notice and hides the reset link.
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
				case REQUEST_RESET_CERT: {
					DialogGeneral dialog = new DialogGeneral(
							this,
							getString(R.string.cb_setting_noti),
							getString(R.string.cb_simple_charge_pwd_reset_cert_success),
							null,
							getString(R.string.cb_common_ok),
							new DialogGeneral.DialogGeneralListener() {

								@Override
								public void onLeftClick(Dialog dialog, View view) {
								}

								@Override
								public void onExtraClick(Dialog dialog, View view) {
								}

								@Override
								public void onRightClick(Dialog dialog, View view) {
									dialog.dismiss();
									noticeLayout.setVisibility(View.VISIBLE);
									resetPasswordLayout.setVisibility(View.GONE);
								}
							});
					dialog.show();
				} break;
			}
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Marketing.decode(""));
		View view = getCurrentFocus();
		// getCurrentFocus may be null, and null fails instanceof, so without a focused view
		// nothing is hidden.
		if(view instanceof View) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Zero animation resources make the close instant.
		overridePendingTransition(0, 0);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// On ACTION_UP the system keyboard is hidden and the keypad closed if
		// isNFilterViewVisibility returns 0; touching a box also clears the boxes and this mode's
		// encrypted value before the keypad reopens.
		if (event.getAction() == MotionEvent.ACTION_UP){
			hideKeyboard();
			if(nFilter.isNFilterViewVisibility() == 0) {
				nFilter.nFilterClose(8);
			}

			int id = view.getId();
			if(id == R.id.etPwd1 || id == R.id.etPwd2 || id == R.id.etPwd3 || id == R.id.etPwd4 || id == R.id.etPwd5 || id == R.id.etPwd6) {
				pwdBox1.setText("");
				pwdBox2.setText("");
				pwdBox3.setText("");
				pwdBox4.setText("");
				pwdBox5.setText("");
				pwdBox6.setText("");
				if(inputMode == MODE_NEW_PWD) {
					encData = "";
				} else if(inputMode == MODE_CONFIRM_PWD) {
					confirmEncData = "";
				}
				nFilter.setFieldName("");
				nFilter.setMaxLength(6);
			}

			nFilter.setOnClickListener(new NFilterOnClickListener() {
				@Override
				public void onNFilterClick(NFilterTO nFilterValue) {
					handleKeyInput(nFilterValue);
				}
			});
			nFilter.onViewNFilter(-2515736638855147762L);
			// Returns false so the EditText still handles the touch itself.
			return false;
		}
		return false;
	}

	/**
	 * Takes string resource ids and shows a notice dialog whose right button only dismisses it; it
	 * is posted with runOnUiThread, so any thread may call it.
	 */
	private void showResetNoticeLayer(final int title, final int content, final int cancelText, final int okText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogGeneral dialog = new DialogGeneral(
						ActivitySimpleChargePwd.this,
						title,
						content,
						cancelText,
						okText,
						new DialogGeneral.DialogGeneralListener() {

							@Override
							public void onLeftClick(Dialog dialog, View view) {
							}

							@Override
							public void onExtraClick(Dialog dialog, View view) {
							}

							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
				dialog.show();
			}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void startNFilter() {
		if(nFilter == null) {
			return;
		}
		nFilter.setFieldName("");
		nFilter.setMaxLength(6);

		nFilter.setOnClickListener(new NFilterOnClickListener() {

			@Override
			public void onNFilterClick(NFilterTO nFilterObj) {
				handleKeyInput(nFilterObj);
			}
		});
		nFilter.onViewNFilter(-2515736638855147762L);
	}
}
