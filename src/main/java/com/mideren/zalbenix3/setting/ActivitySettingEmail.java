/*
 * Lets the user view and change a saved e-mail address, along with a checkbox that sets the e-mail
 * entry in the agreed-terms data. onCreate asks the server for terms info (service 6015), stores
 * it in the application-wide termsInfo, and displayEmail then decrypts the cached address into the
 * field. Each edit re-checks the address and turns the save button on or off. Saving sends the
 * encrypted address; replies reach onResponse, which posts them to the handler, and a 6026 message
 * runs onSaveResponse, which rebuilds the terms string and submits it with sendEmailSettings
 * (service 6014).
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.model.TermsInfoModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.AES256Cipher;
import com.mideren.zalbenix30.support.CLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettingEmail extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private EditText emailInput = null;
	private CheckBox emailCheckBox = null;
	private TextView saveButton = null;
	private TextView dividerLine = null;
	/**
	 * Starts false and flips on the first text change, so that change is not validated;
	 * displayEmail's setText is one such change, and displayEmail validates its own text.
	 */
	private boolean skipFirstTextChange = false;
	/**
	 * Built while the activity is constructed, so messages from onResponse are handled on the main
	 * thread; only what 6026 is acted on, and other codes are dropped.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 6026:
					onSaveResponse(msg.arg1, (String) msg.obj);
					break;
			}
			return false;
		}
	});

	private static final String EMPTY = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_setting_email);
		setHeaderType(1);
		setHeaderType(9);
		setStatusBarColor(R.color.color_F7F7F7);
		setTitleText(NotificationService.decode(""));
		dividerLine = findViewById(R.id.tv_line);
		dividerLine.setBackgroundColor(Color.rgb(0xe5,0xe5,0xe5));
		saveButton = findViewById(R.id.tv_save);
		saveButton.setOnClickListener(this);
		emailInput = findViewById(R.id.et_email);
		emailCheckBox = findViewById(R.id.cb_email);
		emailInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//Not used
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!skipFirstTextChange) {
					skipFirstTextChange = true;
					return;
				}
				String email = s.toString().trim();

				// A valid address enables save and uses the highlight colours; anything else,
				// including blank input after trim, disables it and restores the grey styling.
				if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					saveButton.setEnabled(true);
					saveButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
					dividerLine.setBackgroundColor(Color.rgb(0xff,0xcb,0x00));
				} else {
					saveButton.setEnabled(false);
					saveButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
					dividerLine.setBackgroundColor(Color.rgb(0xe5,0xe5,0xe5));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				//Not used
			}
		});
		// The e-mail is only filled in after the terms reply arrives, because displayEmail reads
		// termsInfo.
		requestTermsInfo();
	}

	/**
	 * Runs after termsInfo is set. A blank stored value leaves the field and checkbox untouched.
	 * Otherwise the value is decrypted, shown and validated, and the checkbox is checked only when
	 * termsMemo is empty. A decrypt failure is only logged.
	 */
	public void displayEmail() {
		String mail = ZalbenixApplication.userInfo.encryptedEmail;
		if (!mail.equals(EMPTY)) {
			try {
				mail = AES256Cipher.decrypt(mail, AES256Cipher.secretKey);
				emailInput.setText(mail);
				if (Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
					saveButton.setEnabled(true);
					saveButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
					dividerLine.setBackgroundColor(Color.rgb(0xff,0xcb,0x00));
				} else {
					saveButton.setEnabled(false);
					saveButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
					dividerLine.setBackgroundColor(Color.rgb(0xe5,0xe5,0xe5));
				}
				if (ZalbenixApplication.termsInfo.termsMemo.equals(EMPTY)) {
					emailCheckBox.setChecked(true);
				} else {
					emailCheckBox.setChecked(false);
				}
			} catch (Exception e) {
				CLog.e(InvalidRequestException.decodeString("") + e.getMessage());
			}
		}
	}

	// 이메일 서버등록 메소드(실제 API 호출)
	private void requestSaveEmail() {

		// The progress shown here is hidden only in sendEmailSettings, either in its reply or in
		// its catch.
		showProgress();

		JSONObject params = new JSONObject();
		try {
			String mail_encode =    AES256Cipher.encrypt(emailInput.getText().toString());
			params.put("", mail_encode);
			// This activity is the listener, so the reply arrives at onResponse rather than in a
			// local callback.
			apiManager.requestWithTag(this, 7259, params.toString(), this);
		} catch (Exception ex) {
			showMessage("", false);
			return;
		}
	}

	// 결과 응답 콜백
	private void onSaveResponse(int resultCode, String responseBody) {
		try {
			if (resultCode == 0) {
				// Splits the agreed-terms string into entries so the matching entry can be
				// rewritten before the list is sent back.
				String[] CDs = ZalbenixApplication.termsInfo.agTerms.split(InvalidRequestException.decodeString(""));
				for (int i = 0; i < CDs.length; i++) {
					if(CDs[i].startsWith("")) {
						if (emailCheckBox.isChecked()) {
							// Drops the matched entry's last character and appends a suffix chosen
							// by the checkbox. An empty entry here would throw, and the outer
							// catch would show a message.
							CDs[i] = CDs[i].substring(0,CDs[i].length()-1)     +   "";
						} else {
							CDs[i] = CDs[i].substring(0,CDs[i].length()-1)     +   "";
						}
					}
				}
				// Appends every entry followed by the decoded separator. For entries A and B this
				// gives A, separator, B, separator before the trim below.
				StringBuffer e = new StringBuffer();
				for (int i=0; i < CDs.length; i++) {
					e.append(CDs[i]);
					e.append(NotificationService.decode(""));
				}
				// Removes only the final character, so the trailing separator is fully dropped
				// only when it is one character long.
				e.delete(e.length()-1, e.length());
				//체크박스에 따른 각서제출
				if (emailCheckBox.isChecked()) {
					// When checked, the terms type, url and flag from termsInfo are sent; when
					// unchecked, every field except the rebuilt terms string is sent empty.
					sendEmailSettings(e, ZalbenixApplication.termsInfo.type
							, EMPTY
							, ZalbenixApplication.termsInfo.url
							, ZalbenixApplication.termsInfo.termsFlag);
				} else {
					sendEmailSettings(e
							, EMPTY, EMPTY
							, EMPTY, EMPTY);
				}
			} else {
				String msg = (new JSONObject(responseBody)).getString("msg");
				showMessage(msg, false);
			}
		} catch (Exception ex) {
			showMessage("", false);
		}
	}

	// 이메일 서버등록 메소드(실제 API 호출)
	private void sendEmailSettings(StringBuffer alreadyAgreedTerms,
								  String emailAppointResult,
								  String smsAppointResult,
								  String privateAppointResult,
								  String operator) {
		try {
			JSONObject params = new JSONObject();
			params.put("", alreadyAgreedTerms.toString());
			params.put("", "");
			params.put("", "");
			params.put("", emailAppointResult);
			params.put("", smsAppointResult);
			params.put("", privateAppointResult);
			params.put("", operator);
			// Uses its own callback, not onResponse, so this reply never goes through the handler.
			apiManager.requestWithTag(this, 6014, params.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int what, int resultCode, String key, final String JSON) {
					// The network callback may not be on the UI thread, so the views and dialog
					// are only touched inside runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgress();
							if (resultCode == 0) {
								//저장된 이메일값 갱신
								try {
									String mail = emailInput.getText().toString();
									// Re-encrypts the text now in the field and caches it, so
									// displayEmail shows the new value next time; an encryption
									// failure leaves the old cached value.
									String mail_encode = AES256Cipher.encrypt(mail, AES256Cipher.secretKey);
									ZalbenixApplication.userInfo.encryptedEmail = mail_encode;
								} catch (Exception ignored) {
								}
								DialogGeneral dialog = new DialogGeneral(ActivitySettingEmail.this,
										getString(R.string.cb_common_notice),
										ConvertOCBRspModel.decodeString(""),
										null, null,
										new DialogGeneral.DialogGeneralListener() {
											@Override
											public void onExtraClick(Dialog dialog, View view) {
												dialog.dismiss();
											}

											@Override
											public void onLeftClick(Dialog dialog, View view) {
												dialog.dismiss();

											}

											@Override
											public void onRightClick(Dialog dialog, View view) {
												dialog.dismiss();
												// Only the right button closes the screen; the
												// dialog cannot be cancelled, so one of its buttons
												// must be pressed.
												finish();
											}
										});
								dialog.setCancelable(false);
								dialog.show();
							} else {
								try {
									JSONObject object = new JSONObject(JSON);
									showMessage(object.getString("msg"), false);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			});
		} catch (Exception ex) {
			CLog.e(NotificationService.decode("") + ex.getMessage());
			hideProgress();
		}
	}

	@Override
	public void onResponse(int serviceCode, int resultCode, String key, String responseBody) {
		// Copies service code, result code and body into a Message, so onSaveResponse runs later
		// on the handler's thread.
		Message message = new Message();
		message.what = serviceCode;
		message.arg1 = resultCode;
		message.obj = responseBody;
		handler.sendMessage(message);
	}

	//약관 리스트
	public void requestTermsInfo() {
		showProgress();
		try {
			String MemNum = CommonUtility.getPrefString(ActivitySettingEmail.this, EMPTY);
			String cardDiv = "";
			//정보가 유효하지 않음(빈값)
			if(EMPTY.equals(MemNum) || MemNum.equals(EMPTY))
				cardDiv = "";
			JSONObject p = new JSONObject();
			p.put("", cardDiv);
			p.put("", "");
			// On success the parsed reply replaces the shared termsInfo and then fills the screen.
			// On failure the server's msg is shown with the flag true, and parse errors are only
			// logged.
			apiManager.requestWithTag(ActivitySettingEmail.this, 6015, p.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int serviceCode, int resultCode, String key, final String responseBody) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgress();
							try {
								JSONObject object = new JSONObject(responseBody);
								if (resultCode == 0) {
									ZalbenixApplication.termsInfo = new TermsInfoModel(ActivitySettingEmail.this, object);
									displayEmail();
								} else {
									showMessage(object.getString("msg"), true);
								}
							} catch (Exception e) {
								CLog.e(CbException.decodeXorString("") + e.getMessage());
							}
						}
					});
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Only the save view is handled; its button is enabled only while the field holds a valid
		// address.
		switch (v.getId()) {
			case R.id.tv_save:
				requestSaveEmail();
				break;
		}
	}
}
