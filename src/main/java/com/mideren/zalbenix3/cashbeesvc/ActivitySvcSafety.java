/*
 * Runs a four-page sign-up flow in a ViewFlipper: agreement to two terms, entry of email, numeric
 * password, bank and account details, a choice of identity check, and then an emailed verification
 * code. When all of that is done, the collected data goes to ActivityCommonWebView. On creation it
 * makes sure an RSA key id and modulus are held in static ZalbenixApplication fields, asking
 * apiManager for whichever is missing. Each API reply comes into onResponse, is posted to
 * messageHandler as a Message keyed by its type flag, and ends in initNFilter, which sets up the
 * secure keypad used for the account number. Forward moves go through onClick and moveToNextStep,
 * backward moves through onBackPressed, and both keep the step indicator images in line with the
 * visible page. Verification URLs are fetched off the calling path by requestAuthNumber and
 * fetchUrlText, and the web view's outcome returns through onActivityResult.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zalbenix.chipmanager.ChipManagerQueue;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.hybridweb.ActivityCommonWebView;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.model.PostCardAddModel;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogListType;
import com.mideren.zalbenix3.support.RSAUtil;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.packet.ZalbenixResponse;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.PublicKey;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the click handler for every step button, as the API callback for apiManager
 * requests, and as the touch handler for the account-number field only; every other field uses
 * touchListener.
 */
public class ActivitySvcSafety extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener, View.OnTouchListener {

	/**
	 * Result codes that onActivityResult expects back from the web view started with
	 * REQUEST_CODE_WEB; any other result code is ignored.
	 */
	public static final int RESULT_SUCCESS = 9000;
	public static final int RESULT_FAIL = 9001;
	private static final String EMPTY = "";
	/**
	 * Request code shared by every startActivityForResult call here, so onActivityResult cannot
	 * tell which launch produced a result.
	 */
	private static final int REQUEST_CODE_WEB = 1001;
	/**
	 * Set to the newest instance in onCreate and returned by getInstance; nothing in this class
	 * resets it.
	 */
	private static ActivitySvcSafety instance;
	private final String blankText
	= "";
	private Context appContext;
	/**
	 * Built once when the object is constructed, from Common.serverUrl, the number 60010 and
	 * Common.apiPath. Every verification URL and web-view URL below starts with this prefix.
	 */
	private String serverUrlPrefix
	= new StringBuilder().insert(0, blankText).append(Common.serverUrl).append(60010).append(Common.apiPath).toString();
	private ScrollView scrollView;
	private ImageView step1Image;
	private ImageView step2Image;
	private ImageView step3Image;
	private ImageView step4Image;
	private ImageView hyphen1Image;
	private ImageView hyphen2Image;
	private ImageView hyphen3Image;
	private ViewFlipper viewFlipper;
	private RelativeLayout provisionArea2Layout;
	private LinearLayout provisionArea4Layout;
	private View step1View, step2View, authView, step4View, step1Line1, step1Line3, emptyView;
	private LinearLayout agreeNoticeLayout, ipinAuthLayout, phoneAuthLayout, emailAuthLayout, agreeLayout;
	/**
	 * The two Expanded flags track whether each terms section is open. The two Checked flags track
	 * the two agreement boxes; both must be true to enable the step-1 next button and to pass
	 * moveToNextStep.
	 */
	private boolean step1ObjExpanded = false, step1Obj11Expanded = false, step1ObjChecked = false, step1Obj11Checked = false;
	/**
	 * Toggled only by the direct-select radio in onClick, where it picks the radio's drawable.
	 */
	private boolean directSelectChecked;
	private String emailDomainChoice = blankText;
	private EditText emailInput;
	private TextView domainNameText;
	private String emailAddress;
	private ImageView atSignImage;
	private LinearLayout domainSelectLayout, defaultIdLayout;
	/**
	 * Filled from list_bank_code at the position picked in showBankSelectDialog. It stays at
	 * blankText until a bank is chosen, which keeps the step-2 next button disabled.
	 */
	private String bankCode = blankText;
	private EditText passwordInput;
	private EditText passwordConfirmInput;
	private EditText accountNumberInput;
	private EditText accountHolderInput;
	/**
	 * Assembled in moveToNextStep when leaving step 2. It is then reused for the auth-page label,
	 * every verification URL and the web-view extras.
	 */
	private String emailFull
	= blankText;
	/**
	 * Encrypted account-number data from the secure keypad, also copied into
	 * ZalbenixApplication.encryptedAccountNumber. It is decrypted into decryptedCardNumber only
	 * when a verification code is requested.
	 */
	private String encryptedCardNumber;
	private NFilter nFilter;
	private String publicKeyString;
	private String plainData;
	private String encData;
	private String plainNormalData;
	private String dummyData;
	private byte[] decryptedBytes;
	private RelativeLayout step4NoticeBody;
	private PublicKey rsaPublicKey;
	/**
	 * Stays null until the request-code button runs, so openCommonWebView passes null if that
	 * button was never used.
	 */
	private String decryptedCardNumber = null;
	private String authToken = null;
	private TextView emailAddrText;
	private boolean step4NoticeExpanded = false;
	private RelativeLayout bankInputLayout, step2Layout, step4NextLayout;
	/**
	 * Holds the code the verification server returns for a request. The OK button does nothing
	 * while it is null, and the value is passed to the confirm URL and to the web view.
	 */
	private String authResponseCode;
	private TextView bankSelectText;
	private TextView bankInputText;
	private TextView directSelectText;
	private TextView defaultIdText;
	private TextView notice1Text;
	private TextView notice2Text;
	private TextView notice3Text;
	/**
	 * Written by the background part of requestAuthNumber and read by its onPostExecute.
	 */
	String responseBody;
	private EditText authNumberInput;
	/**
	 * Kept so the retry button can resend exactly the last request URL.
	 */
	private String reqParams;
	private TextView reqAuthButton;
	private TextView reqRetryButton, reqOkButton;
	private int plainLength = 0;
	/**
	 * Shared by the password, confirm and holder-name watchers, each of which stores the field's
	 * text just before a change. The holder-name watcher uses it to undo an edit that makes the
	 * name too long.
	 */
	String previousText = blankText;

	private TextView step1ObjButton, step1Obj11ButtonBtn, step1NextButton, step1Obj5Button, step1Obj11Button, step2NextButton, step4NoticeButton;

	/**
	 * Sends the header's back button through onBackPressed, so it steps back one page the same way
	 * the hardware back key does.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onBackPressed();
		}
	};

	/**
	 * Attached to the step-2 views other than the account number. Touching any of them closes the
	 * secure keypad and hides emptyView. It returns false so the view still gets focus and clicks
	 * as usual.
	 */
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if (nFilter != null) {
				nFilter.nFilterClose(View.GONE);
			}
			emptyView.setVisibility(View.GONE);
			return false;
		}
	};

	/**
	 * Receives the Messages built in onResponse and hands each reply to its parser by the
	 * message's what value. Types other than the two cases are dropped.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// A 7034 reply carries the key id, modulus and exponent and is parsed by
			// handleKeyResponse.
			case 7034: {
				handleKeyResponse(msg.arg1, (String) msg.obj);
			}
			break;
			// A 7009 reply carries only the modulus and is parsed by handleSessionResponse.
			case 7009: {
				handleSessionResponse(msg.arg1, (String) msg.obj);
			}
			break;
			}
			return false;
		}
	});

	/**
	 * Called through the NFilterOnClickListener that onTouch registers. Three focus values only
	 * close the keypad. Any other event is an input update. When it has characters, it stores the
	 * keypad's encrypted, dummy and plain data and decrypts the plain data. If the event is for
	 * the account-number field, it writes the decrypted text into accountNumberInput and keeps the
	 * encrypted form for later requests. When it has no characters, it clears both the field and
	 * the encrypted value.
	 */
	public void onNFilterInput(final NFilterTO nFilterTO) {
		// Each of these three focus values closes the keypad and hides emptyView without touching
		// any stored input.
		if (nFilterTO.getFocus() == 660169175562888022L) {
			nFilter.nFilterClose(View.GONE);
			emptyView.setVisibility(View.GONE);
		} else if (nFilterTO.getFocus() == 7265331176354107495L) {
			nFilter.nFilterClose(View.GONE);
			emptyView.setVisibility(View.GONE);
		} else if (nFilterTO.getFocus() == -5743565934200411539L) {
			nFilter.nFilterClose(View.GONE);
			emptyView.setVisibility(View.GONE);
		} else {
			String fieldName = new String(nFilterTO.getFieldName());

			String out = blankText;
			// A plain length of zero means the keypad now holds nothing, for example after every
			// digit was deleted, and the else branch clears the field.
			if (nFilterTO.getPlainLength() > 0) {
				dummyData = new String(nFilterTO.getDummyData());
				encData = nFilterTO.getEncData();
				plainLength = nFilterTO.getPlainLength();
				plainNormalData = nFilterTO.getPlainNormalData();
				plainData = nFilterTO.getPlainData();

				decryptedBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);

				for (int i = 0; i < nFilterTO.getPlainLength(); i++) {
					out += StampCouponStmpRvInfModel.decodeXorString(blankText);
				}

				// Compares against the field name that onTouch sets before opening the keypad for
				// the account-number field.
				if (fieldName.equals(blankText)) {
					new String(decryptedBytes, 0, decryptedBytes.length);

					// Keeps the encrypted value both here and in a static application field, so
					// other screens in the process can read it.
					encryptedCardNumber = ZalbenixApplication.encryptedAccountNumber = nFilterTO.getEncData();

					decryptedBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);
					String cardNumberplainData = new String(decryptedBytes);

					// Setting the text fires the account-number watcher, which calls
					// updateStep2NextState.
					accountNumberInput.setText(cardNumberplainData);
					nFilter.setMaxLength(25);
				}
			} else {
				// Clearing the text also fires the watcher, which disables the step-2 next button.
				accountNumberInput.setText(blankText);
				encryptedCardNumber = blankText;
			}

		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE makes the system block screenshots and screen recording of this window while
		// passwords and account data are on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		CommonFAnalytics.logScreenView(this);

		appContext = this;
		instance = this;

		// The views must exist before any API reply or keypad event arrives, because those
		// handlers write to them.
		initViews();

		if (ZalbenixApplication.rsaKeyId.equals(blankText)) {
			requestMerchantNum();
		} else {
			if (ZalbenixApplication.rsaModulus.equals(blankText)) {
				requestSessionKey();
			} else {
				loadPublicKey();
			}
		}
	}

	@Override
	protected void onPause() {
		// Closes the system keyboard whenever the screen leaves the foreground.
		super.onPause();
		hideKeyboard();

	}

	/**
	 * Inflates the four pages and adds them to the flipper in the order step 1, step 2, auth, step
	 * 4. showNext, showPrevious and the page checks in onBackPressed and onClick all depend on
	 * that order. It also finds every control, hides the collapsible sections, and installs the
	 * watchers and listeners.
	 */
	private void initViews() {
		setContentLayout(R.layout.activity_svc_safety);

		setHeaderType(1);
		setHeaderType(9);
		setLeftButtonListener(backClickListener);
		setTitleText(R.string.cb_lost_title);
		setTitleBarColor(R.color.color_F7F7F7);

		Bundle bundle = new Bundle();
		bundle.putInt(StampCouponStmpRvInfModel.decodeXorString(EMPTY), 0);
		setScreenInfo(this, EMPTY, EMPTY);

		scrollView = (ScrollView) findViewById(R.id.svSafetyLayout);
		step1Image = (ImageView) findViewById(R.id.ivStep1);
		step2Image = (ImageView) findViewById(R.id.ivStep2);
		step3Image = (ImageView) findViewById(R.id.ivStep3);
		step4Image = (ImageView) findViewById(R.id.ivStep4);
		hyphen1Image = (ImageView) findViewById(R.id.ivStepHyphen1);
		hyphen2Image = (ImageView) findViewById(R.id.ivStepHyphen2);
		hyphen3Image = (ImageView) findViewById(R.id.ivStepHyphen3);

		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		step1View = LayoutInflater.from(appContext).inflate(R.layout.fragment_svc_safety_step1, null);
		step2View = LayoutInflater.from(appContext).inflate(R.layout.fragment_svc_safety_step2, null);
		authView = LayoutInflater.from(appContext).inflate(R.layout.layout_common_auth, null);
		step4View = LayoutInflater.from(appContext).inflate(R.layout.fragment_svc_safety_step4, null);

		// The order of these addView calls sets the page sequence: changing it changes what next
		// and back show.
		viewFlipper.addView(step1View);
		viewFlipper.addView(step2View);
		viewFlipper.addView(authView);
		viewFlipper.addView(step4View);

		step1Obj5Button = step1View.findViewById(R.id.tvStep1Obj5);
		step1Obj5Button.setOnClickListener(this);
		step1Obj11Button = step1View.findViewById(R.id.tvStep11bj5);
		step1Obj11Button.setOnClickListener(this);

		// The collapsible lines and terms areas start hidden, matching the Expanded flags' initial
		// false.
		step1Line1 = step1View.findViewById(R.id.vStep1Line1);
		step1Line1.setVisibility(View.GONE);
		step1Line3 = step1View.findViewById(R.id.vStep1Line3);
		step1Line3.setVisibility(View.GONE);

		provisionArea2Layout = step1View.findViewById(R.id.rlProvisionArea2);
		provisionArea2Layout.setVisibility(View.GONE);
		provisionArea4Layout = step1View.findViewById(R.id.rlProvisionArea4);
		provisionArea4Layout.setVisibility(View.GONE);

		step1ObjButton = step1View.findViewById(R.id.tvStep1ObjBtn);
		step1Obj11ButtonBtn = step1View.findViewById(R.id.tvStep11bjBtn);
		step1NextButton = step1View.findViewById(R.id.tvStep1NextBtn);

		atSignImage = step2View.findViewById(R.id.ivAtSign);
		step2Layout = step2View.findViewById(R.id.rlStep2);
		domainSelectLayout = step2View.findViewById(R.id.llDomainSelect);
		defaultIdLayout = step2View.findViewById(R.id.llDafultId);
		defaultIdText = step2View.findViewById(R.id.tvDafultId);
		directSelectText = step2View.findViewById(R.id.tvDirectSelect);
		domainNameText = step2View.findViewById(R.id.tvDomainName);

		bankInputLayout = step2View.findViewById(R.id.rlInputBank);
		bankSelectText = step2View.findViewById(R.id.tvSelectBank);
		bankInputText = step2View.findViewById(R.id.tvInputBank);

		emailInput = step2View.findViewById(R.id.etInputEmailAddr);
		step2NextButton = step2View.findViewById(R.id.tvStep2NextBtn);
		passwordInput = step2View.findViewById(R.id.etInputPassword1);
		// Each edit rechecks whether the step-2 next button may be enabled. beforeTextChanged
		// saves the old text into the shared previousText.
		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateStep2NextState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		passwordConfirmInput = step2View.findViewById(R.id.etInputPassword2);
		passwordConfirmInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateStep2NextState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The account-number watcher only rechecks the step-2 next button. Its text is written by
		// onNFilterInput, not by the system keyboard.
		accountNumberInput = step2View.findViewById(R.id.etInputAccountNumber);
		accountNumberInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateStep2NextState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// TYPE_NULL stops the system keyboard from opening for this field, so digits come only
		// from the secure keypad that onTouch opens.
		accountNumberInput.setInputType(InputType.TYPE_NULL);
		accountNumberInput.setOnTouchListener(this);

		// Touching any other step-2 view closes the secure keypad, so it never stays open over a
		// field that uses the system keyboard.
		domainSelectLayout.setOnTouchListener(touchListener);
		directSelectText.setOnTouchListener(touchListener);
		emailInput.setOnTouchListener(touchListener);
		passwordInput.setOnTouchListener(touchListener);
		passwordConfirmInput.setOnTouchListener(touchListener);
		bankSelectText.setOnTouchListener(touchListener);
		bankInputText.setOnTouchListener(touchListener);
		bankInputLayout.setOnTouchListener(touchListener);
		step2Layout.setOnTouchListener(touchListener);

		accountHolderInput = step2View.findViewById(R.id.etInputAccountHolderName);
		accountHolderInput.setOnTouchListener(touchListener);
		// Limits the holder name by its encoded byte length rather than its character count. For
		// example, if a keystroke raises the byte length from 14 to 15, the field is set back to
		// its 14-byte text. That setText fires the watcher again, but the restored text is within
		// the limit, so the second pass only updates the next button.
		accountHolderInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					if (s.toString().getBytes(ChipManagerQueue.decodeXor(blankText)).length > 14) {
						accountHolderInput.setText(previousText);
					}

					updateStep2NextState();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// emptyView is shown whenever the secure keypad opens and hidden every time it closes.
		emptyView = findViewById(R.id.emptyView);

		// The auth page comes from a shared layout. Here its agreement parts are hidden and the
		// email-auth option is forced visible.
		agreeLayout = authView.findViewById(R.id.llAgree);
		agreeLayout.setVisibility(View.GONE);
		agreeNoticeLayout = authView.findViewById(R.id.llAgreeNotice);
		agreeNoticeLayout.setVisibility(View.GONE);
		ipinAuthLayout = authView.findViewById(R.id.llIpinAuth);
		phoneAuthLayout = authView.findViewById(R.id.llPhoneAuth);
		emailAuthLayout = authView.findViewById(R.id.llEmailAuth);
		emailAuthLayout.setVisibility(View.VISIBLE);

		notice1Text = authView.findViewById(R.id.tvNotice1);
		notice2Text = authView.findViewById(R.id.tvNotice2);
		notice3Text = authView.findViewById(R.id.tvNotice3);
		// Only two of the shared layout's three notice lines are used, and the third is hidden.
		notice1Text.setText(R.string.cb_lost_notice_31);
		notice2Text.setText(R.string.cb_common_center);
		notice3Text.setVisibility(View.GONE);

		step4NextLayout = step4View.findViewById(R.id.rlStep4NextBtn);
		reqAuthButton = step4View.findViewById(R.id.tvReqAuthenticationBtn);
		reqRetryButton = step4View.findViewById(R.id.tvReqRetryBtn);
		// Retry and OK stay disabled until the first verification request is sent from the
		// request-code button.
		reqRetryButton.setEnabled(false);

		reqOkButton = step4View.findViewById(R.id.tvReqOKBtn);
		reqOkButton.setEnabled(false);

		step4NoticeButton = step4View.findViewById(R.id.tvStep4NoticeBtn);
		step4NoticeBody = step4View.findViewById(R.id.rlStep4NoticeBody);
		// The step-4 notice body starts collapsed, matching step4NoticeExpanded being false.
		step4NoticeBody.setVisibility(View.GONE);

		// These two views are found from the activity root rather than from step4View. This works
		// because the flipper holding step4View is part of the content view.
		emailAddrText = (TextView) findViewById(R.id.tvEmailAddr);
		authNumberInput = (EditText) findViewById(R.id.etInputAuthenticationNumber);

		// Installs the email watcher and all click listeners last, once every field they touch has
		// been assigned.
		setEmailWatcher();
		setClickListeners();
	}

	/**
	 * Shows progress and posts a session-key request with tag 7004. The reply returns through
	 * onResponse. If building the JSON throws, an error message is shown and nothing is sent.
	 */
	private void requestSessionKey() {
		showProgress();

		JSONObject mJson = new JSONObject();
		try {
			mJson.put(blankText, blankText);
			mJson.put(blankText, StampCouponStmpRvInfModel.decodeXorString(blankText));

			apiManager.requestWithTag(this, 7004, mJson.toString(), this);
		} catch (Exception e) {
			showMessage(blankText, false);
		}
	}

	/**
	 * On result code 0, stores the returned modulus in the application-wide field and hands it to
	 * loadPublicKey. Any other code shows the server's msg text. A body that is not JSON, or lacks
	 * a required key, lands in the catch and shows a generic message.
	 */
	private void handleSessionResponse(final int resultCode, final String responseBody) {
		hideProgress();

		try {
			JSONObject jsonObject = new JSONObject(responseBody);

			if (resultCode == 0) {
				ZalbenixApplication.rsaModulus = jsonObject.getString(blankText);

				loadPublicKey();
			} else {
				String changeErrMsg = jsonObject.getString("msg");
				showMessage(changeErrMsg, false);
			}
		} catch (Exception e) {
			showMessage(blankText, false);
		}
	}

	/**
	 * Creates the secure keypad and sets it up with publicKeyString, which must already be set by
	 * loadPublicKey. Exceptions are swallowed. If construction fails on the first call, nFilter
	 * stays null and onTouch then ignores taps on the account-number field.
	 */
	private void initNFilter() {
		try {
			nFilter = new NFilter(this);
			// Turns off the keypad library's debug logging before any input is handled.
			NFilterLOG.debug = false;

			nFilter.setPublicKey(publicKeyString);
			nFilter.setNoPadding(true);
			// Plain data has to be on, because onNFilterInput decrypts getPlainData to show the
			// digits in accountNumberInput.
			nFilter.setPlainDataEnable(true);
			nFilter.setParentViewClickable(true);

			nFilter.setBottomDoneButtonVisible(true);
			nFilter.setEmptyButtonRes(StampCouponStmpRvInfModel.decodeXorString(EMPTY));

		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String chargeFailReason = EMPTY;
		// getStringExtra can return null. TextUtils.isEmpty below treats null and empty alike, so
		// either one falls back to the generic fail message.
		if (data != null) {
			chargeFailReason = data.getStringExtra(PostCardAddModel.unmaskString(blankText));
		}

		if (requestCode == REQUEST_CODE_WEB) {
			if (resultCode == RESULT_SUCCESS) {
				showGeneralDialog(R.string.cb_common_notice, R.string.cb_lost_notice_57, -1, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onRightClick(Dialog dialog, View v) {
						dialog.dismiss();

						ZalbenixApplication.userInfo.safetyServiceState = EMPTY;
						ActivitySvcSafety.this.finish();
					}

					@Override
					public void onExtraClick(Dialog dialog, View v) {
					}

					@Override
					public void onLeftClick(Dialog dialog, View v) {
					}
				});
			} else if (resultCode == RESULT_FAIL) {
				showGeneralDialog(this.getString(R.string.cb_common_notice), TextUtils.isEmpty(chargeFailReason)
						? this.getString(R.string.cb_common_fail)
						: chargeFailReason, null, this.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onRightClick(Dialog dialog, View v) {
								dialog.dismiss();

								CommonUtility.restartMainActivity(ActivitySvcSafety.this);
							}

							@Override
							public void onExtraClick(Dialog dialog, View v) {
							}

							@Override
							public void onLeftClick(Dialog dialog, View v) {
							}
						});
			}
		}
	}

	/**
	 * Returns the newest created instance, or null if no instance has been created in this
	 * process.
	 */
	public static ActivitySvcSafety getInstance() {
		return instance;
	}

	/**
	 * Passes the stored modulus string to initNFilter as the keypad's public key. Called from
	 * onCreate, handleSessionResponse and handleKeyResponse once a modulus is known.
	 */
	private void loadPublicKey() {
		publicKeyString = ZalbenixApplication.rsaModulus;

		initNFilter();
	}

	/**
	 * One listener, this activity's onClick, serves every button on all four pages and tells them
	 * apart by view id.
	 */
	private void setClickListeners() {
		step1ObjButton.setOnClickListener(this);
		step1Obj11ButtonBtn.setOnClickListener(this);
		step1NextButton.setOnClickListener(this);

		domainSelectLayout.setOnClickListener(this);
		bankInputLayout.setOnClickListener(this);
		bankSelectText.setOnClickListener(this);
		bankInputText.setOnClickListener(this);
		step2NextButton.setOnClickListener(this);

		ipinAuthLayout.setOnClickListener(this);
		phoneAuthLayout.setOnClickListener(this);
		emailAuthLayout.setOnClickListener(this);
		step4NoticeButton.setOnClickListener(this);
		directSelectText.setOnClickListener(this);

		reqAuthButton.setOnClickListener(this);
		reqRetryButton.setOnClickListener(this);
		reqOkButton.setOnClickListener(this);
		step4NextLayout.setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (nFilter == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			nFilter.nFilterClose(View.GONE);
			emptyView.setVisibility(View.GONE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			hideKeyboard();
			if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
				nFilter.nFilterClose(View.GONE);
				emptyView.setVisibility(View.GONE);
			}

			// Only the account-number field gets the field name and length limit that
			// onNFilterInput later checks against.
			if (v.getId() == R.id.etInputAccountNumber) {
				// Clearing here makes every keypad session start from an empty value. It also
				// disables the step-2 next button until new digits arrive.
				accountNumberInput.setText(blankText);
				nFilter.setFieldName(blankText);
				nFilter.setMaxLength(25);

				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}

			// Registered anew on every tap, replacing the earlier listener, so input always goes
			// to onNFilterInput.
			nFilter.setOnClickListener(new NFilterOnClickListener() {
				@Override
				public void onNFilterClick(NFilterTO nFilterTO) {
					onNFilterInput(nFilterTO);
				}
			});
			emptyView.setVisibility(View.VISIBLE);
			// Posting after the bottom scroll queued above, then waiting 10 ms, opens the keypad
			// only after that scroll has run.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.postDelayed(new Runnable() {
						@Override
						public void run() {
							nFilter.onViewNFilter(-2515736638855147762L);
						}
					}, 10);
				}
			});
		}
		// Returning false lets the EditText handle the touch as usual as well.
		return false;
	}

	@Override
	public void onBackPressed() {
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(PostCardAddModel.unmaskString(blankText));

		View focusedView = getCurrentFocus();
		// The instanceof test also fails for null, so nothing is called when no view has focus.
		if (focusedView instanceof View) {
			inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}

		if (nFilter != null && nFilter.isNFilterViewVisibility() == View.VISIBLE) {
			nFilter.nFilterClose(View.GONE);
			emptyView.setVisibility(View.GONE);
		} else {
			if (viewFlipper.getCurrentView() == step1View) {
				if (nFilter != null && nFilter.isNFilterViewVisibility() == View.VISIBLE) {
					nFilter.nFilterClose(View.GONE);
					emptyView.setVisibility(View.GONE);
				} else {
					this.finish();
				}

			} else if (viewFlipper.getCurrentView() == step2View) {
				// The slide-in-left animation marks backward moves; forward moves in
				// moveToNextStep use slide-in-right.
				viewFlipper.setInAnimation(appContext, R.anim.slide_in_left);
				viewFlipper.showPrevious();
				step1Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_01_select);
				hyphen1Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_point_nor);
				step2Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_02_nor);

			} else if (viewFlipper.getCurrentView() == authView) {
				viewFlipper.setInAnimation(appContext, R.anim.slide_in_left);
				viewFlipper.showPrevious();
				step2Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_02_select);
				hyphen2Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_point_nor);
				step3Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_03_nor);

			} else if (viewFlipper.getCurrentView() == step4View) {
				viewFlipper.setInAnimation(appContext, R.anim.slide_in_left);
				viewFlipper.showPrevious();
				step3Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_03_select);
				hyphen3Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_point_nor);
				step4Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_04_nor);

				step4NextLayout.setVisibility(View.GONE);
				authNumberInput.setText(blankText);
			}
		}

		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}

	/**
	 * Every edit of the email field recomputes whether the separator image shows. If the typed
	 * text contains the string from MethodPaymentModel.unmaskString, the image is hidden and the
	 * domain label is reset to the cb_join_input_email text. Each edit also rechecks the step-2
	 * next button.
	 */
	private void setEmailWatcher() {
		emailInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				emailAddress = emailInput.getText().toString();

				if (emailDomainChoice.equals(ChargeCompleteRspModel.decodeString(blankText))) {
					atSignImage.setVisibility(View.GONE);
				} else if (emailAddress.contains(MethodPaymentModel.unmaskString(blankText))) {
					atSignImage.setVisibility(View.GONE);

					domainNameText.setText(getResources().getString(R.string.cb_join_input_email));
				} else {
					atSignImage.setVisibility(View.VISIBLE);
				}
				updateStep2NextState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Closes the system keyboard attached to the focused view, if any view has focus.
	 */
	private void hideKeyboard() {
		InputMethodManager activatedKeyboard = (InputMethodManager) getSystemService(PostCardAddModel.unmaskString(blankText));
		View currentFocus = this.getCurrentFocus();
		if (currentFocus instanceof View) {
			activatedKeyboard.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	/**
	 * v is the page being left.
	 */
	private void moveToNextStep(View v) {

		// From step 1, both agreement boxes must be checked. Passing marks step 1 done, collapses
		// both terms sections for a later return, and focuses the email field with the keyboard
		// forced open.
		if (v == step1View) {
			if (step1ObjChecked && step1Obj11Checked) {
				step1Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_ok);
				hyphen1Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_point_select);
				step2Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_02_select);
				viewFlipper.setInAnimation(appContext, R.anim.slide_in_right);
				viewFlipper.showNext();
				step1ObjExpanded = false;
				step1Obj11Expanded = false;
				step1Obj5Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_down_selector, 0);
				step1Obj11Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_down_selector, 0);

				step1Line1.setVisibility(View.GONE);
				step1Line3.setVisibility(View.GONE);
				provisionArea2Layout.setVisibility(View.GONE);
				provisionArea4Layout.setVisibility(View.GONE);

				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						// Focus and the forced keyboard are set inside the post, so they happen
						// after the flipper has switched to step 2.
						emailInput.requestFocus();
						final InputMethodManager imm = (InputMethodManager) ActivitySvcSafety.this.getSystemService(LockDetailData.xorDecode(blankText));
						imm.showSoftInput(emailInput, InputMethodManager.SHOW_FORCED);
						imm.showSoftInputFromInputMethod(emailInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
					}
				});
			} else {
				CommonUtility.showCustomToast(ActivitySvcSafety.this, getResources().getString(R.string.cb_toast_common_terms_agree), Toast.LENGTH_SHORT);
			}

		} else if (v == step2View) {
			// Step-2 checks run in a fixed order: email, password, confirm, then bank, account and
			// holder. The first failure shows its own toast and returns, leaving the user on step
			// 2. For example, "12345" fails the length test, and "abcdef" passes the length test
			// but fails the digits test.
			if (emailInput.getText().toString().length() > 0) {
				// When the domain label holds either of these two values, the typed text is taken
				// as the whole address and must pass CommonUtility.isValidDigits. Otherwise the
				// address is the typed text, a separator string, and the chosen domain, in that
				// order.
				if (domainNameText.getText().toString().equals(StampCouponStmpRvInfModel.decodeXorString(blankText)) || domainNameText.getText().toString().equals(getResources().getString(R.string.cb_lost_notice_18))) {
					if (CommonUtility.isValidDigits(emailInput.getText().toString())) {
						emailFull = emailInput.getText().toString();
					} else {
						CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_mail_type_miss), Toast.LENGTH_SHORT);
						return;
					}

				} else {
					emailFull = new StringBuilder().insert(0, emailInput.getText().toString()).append(PostCardAddModel.unmaskString(blankText)).append(domainNameText.getText()).toString();
				}

			} else {
				CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_mail_miss), Toast.LENGTH_SHORT);
				return;
			}

			if (passwordInput.getText().toString().length() > 0) {
				if (passwordInput.getText().toString().length() >= 6) {
					if (CommonUtility.isDigitsString(passwordInput.getText().toString())) {
						if (passwordConfirmInput.getText().toString().length() > 0) {
							if (passwordConfirmInput.getText().toString().length() >= 6) {
								if (CommonUtility.isDigitsString(passwordConfirmInput.getText().toString())) {
									if (passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
										// A bank label still showing the cb_lost_notice_26 text
										// means no bank has been picked yet.
										if (bankSelectText.getText().toString().equals(getResources().getString(R.string.cb_lost_notice_26))) {
											CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_bank_miss), Toast.LENGTH_SHORT);
											return;
										} else if (accountNumberInput.getText().toString().length() <= 0) {
											CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_input_accountNumber_miss), Toast.LENGTH_SHORT);
											return;
										} else if (accountHolderInput.getText().toString().length() <= 0) {
											CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_account_holderName_miss), Toast.LENGTH_SHORT);
											return;
										} else {
											step2Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_ok);
											hyphen2Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_point_select);
											step3Image.setImageResource(R.drawable.zalbenix_service_deduction_cancel_number_03_select);
											viewFlipper.setInAnimation(appContext, R.anim.slide_in_right);
											viewFlipper.showNext();
											// Uses the flipper's window token to close the
											// keyboard once the auth page is shown.
											InputMethodManager inputManager = (InputMethodManager) getSystemService(StampCouponStmpRvInfModel.decodeXorString(blankText));
											inputManager.hideSoftInputFromWindow(viewFlipper.getWindowToken(), 0);

											scrollView.post(new Runnable() {
												@Override
												public void run() {
													scrollView.fullScroll(ScrollView.FOCUS_UP);
												}
											});
										}
									} else {
										CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_same_miss), Toast.LENGTH_SHORT);
										return;
									}
								} else {
									CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_type_miss), Toast.LENGTH_SHORT);
									return;
								}
							} else {
								CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_lenth_miss), Toast.LENGTH_SHORT);
								return;
							}
						} else {
							CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_confirm_pw), Toast.LENGTH_SHORT);
							return;
						}
					} else {
						CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_type_miss), Toast.LENGTH_SHORT);
						return;
					}
				} else {
					CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_lenth_miss), Toast.LENGTH_SHORT);
					return;
				}
			} else {
				CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_miss), Toast.LENGTH_SHORT);
				return;
			}

		} else if (v == authView) {
			// The step-4 page shows the address assembled when leaving step 2.
			emailAddrText.setText(emailFull);

			viewFlipper.setInAnimation(appContext, R.anim.slide_in_right);
			viewFlipper.showNext();

			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		}
	}

	/**
	 * On result code 0, stores the key id, modulus and exponent in the static application fields
	 * and builds rsaPublicKey. It then requests a session key if the modulus equals blankText, or
	 * otherwise loads it into the keypad. optString returns an empty string for a missing key
	 * instead of throwing. If createPublicKey throws, the catch shows a generic message and the
	 * keypad is not set up.
	 */
	private void handleKeyResponse(int resultCode, String responseBody) {
		try {
			JSONObject jsonObject = new JSONObject(responseBody);

			if (resultCode == 0) {
				ZalbenixApplication.rsaKeyId = jsonObject.optString(blankText);
				ZalbenixApplication.rsaModulus = jsonObject.optString(EMPTY);
				ZalbenixApplication.rsaExponent = jsonObject.optString(blankText);

				rsaPublicKey = RSAUtil.createPublicKey(ZalbenixApplication.rsaModulus, ZalbenixApplication.rsaExponent);

				if (ZalbenixApplication.rsaModulus.equals(blankText)) {
					requestSessionKey();
				} else {
					loadPublicKey();
				}

			} else {
				String changeErrMsg = jsonObject.getString("msg");
				showMessage(changeErrMsg, true);
			}
		} catch (Exception e) {
			showMessage(blankText, true);
		}
	}

	/**
	 * Starts the web view with the email, password, bank code, decrypted account number, holder
	 * name, transaction id, the server's verification code and an email-based URL. The result
	 * returns to onActivityResult under REQUEST_CODE_WEB.
	 */
	private void openCommonWebView() {
		Intent intent = new Intent(this, ActivityCommonWebView.class);
		intent.putExtra(blankText, PostCardAddModel.unmaskString(blankText));
		intent.putExtra(blankText, emailFull);
		intent.putExtra(blankText, passwordInput.getText().toString());
		intent.putExtra(blankText, bankCode);
		intent.putExtra(blankText, decryptedCardNumber);
		intent.putExtra(blankText, accountHolderInput.getText().toString());
		intent.putExtra(blankText, blankText + apiManager.getTransactionId());
		intent.putExtra(blankText, authResponseCode);
		intent.putExtra(blankText, blankText
		+ serverUrlPrefix + StampCouponStmpRvInfModel.decodeXorString(blankText) + emailFull);
		startActivityForResult(intent, REQUEST_CODE_WEB);

		// A transition of 0,0 opens the web view with no animation.
		overridePendingTransition(0, 0);
	}

	/**
	 * Returns true when there is an active network that is either not mobile, or is mobile with a
	 * data state other than DATA_DISCONNECTED. For example, active Wi-Fi passes at once. An active
	 * mobile network with data disconnected shows a non-cancelable dialog and returns false, so
	 * the caller skips its request.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ActivitySvcSafety.this.getSystemService(StampCouponStmpRvInfModel.decodeXorString(blankText));
		NetworkInfo info = cm.getActiveNetworkInfo();

		TelephonyManager telephonyManager = (TelephonyManager) ActivitySvcSafety.this.getSystemService(PostCardAddModel.unmaskString(blankText));

		if (info != null && (info.getType() != ConnectivityManager.TYPE_MOBILE || (info.getType() == ConnectivityManager.TYPE_MOBILE && telephonyManager.getDataState() != TelephonyManager.DATA_DISCONNECTED))) {
			return true;
		} else {
			DialogGeneral DialogGeneral = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_intro_network_disconnect, R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
				@Override
				public void onLeftClick(Dialog dialog, View v) {
					dialog.dismiss();
				}

				@Override
				public void onRightClick(Dialog dialog, View v) {
					dialog.dismiss();
					// The confirm button of the no-network dialog hands over to
					// CommonUtility.openSecondaryScreen.
					CommonUtility.openSecondaryScreen(ActivitySvcSafety.this);
				}

				@Override
				public void onExtraClick(Dialog dialog, View v) {
					dialog.dismiss();
				}
			});
			DialogGeneral.setCancelable(false);
			if (!DialogGeneral.isShowing())
				DialogGeneral.show();
			return false;
		}
	}

	/**
	 * Lists list_email_suffix and writes the choice into the domain label. One particular choice
	 * hides the separator image. Any other choice shows it and, if the typed text already contains
	 * a separator, keeps only the part before it, so the address is not doubled.
	 */
	private void showEmailDomainDialog() {
		hideKeyboard();

		String dialogTitle = getResources().getString(R.string.cb_join_select_email2);

		DialogListType listSelectFragment = new DialogListType(this, new DialogListType.ListSelectDialogListener() {

			@Override
			public void onItemSelected(String selectedItem, int position) {
				domainNameText.setText(selectedItem);

				if (selectedItem.equals(ZalbenixResponse.decrypt(blankText))) {
					atSignImage.setVisibility(View.GONE);
				} else {
					atSignImage.setVisibility(View.VISIBLE);
					emailAddress = emailInput.getText().toString();
					if (emailAddress.contains(ShimmerViewHelper.decodeString(blankText))) {
						// split takes a regular expression, and parts[0] is whatever comes before
						// the first match.
						String[] parts = emailAddress.split(ZalbenixResponse.decrypt(blankText));
						emailInput.setText(parts[0]);
					}
				}
			}
		}, dialogTitle, getResources().getStringArray(R.array.list_email_suffix), true);
		listSelectFragment.show();
	}

	/**
	 * Shows progress and posts the merchant number with tag 7030, with the reply coming back
	 * through onResponse. A JSONException while building is ignored, and the request is still
	 * sent.
	 */
	private void requestMerchantNum() {
		showProgress();

		JSONObject mJson = new JSONObject();
		try {
			mJson.put(blankText, blankText);
			mJson.put(blankText, Common.MCHT_NUM.value);
		} catch (JSONException e) {
		}
		apiManager.requestWithTag(this, 7030, mJson.toString(), this);
	}

	/**
	 * The picked position indexes list_bank_code in parallel with list_bank. The two arrays must
	 * share their order and length: a shorter code array would throw
	 * ArrayIndexOutOfBoundsException, and a reordered one would store the wrong code.
	 */
	private void showBankSelectDialog() {
		String dialogTitle = getResources().getString(R.string.cb_refund_select_bank);

		DialogListType listSelectFragment = new DialogListType(this, new DialogListType.ListSelectDialogListener() {

			@Override
			public void onItemSelected(String selectedItem, int position) {
				String[] bankCodeArray;
				bankCodeArray = getResources().getStringArray(R.array.list_bank_code);

				bankCode = bankCodeArray[position].toString();
				bankSelectText.setText(selectedItem);

				updateStep2NextState();
			}
		}, dialogTitle, getResources().getStringArray(R.array.list_bank), true);
		listSelectFragment.show();
		getResources().getStringArray(R.array.list_bank).toString();
	}

	@Override
	public void onClick(View v) {
		if (!v.isPressed())
			return;

		int id = v.getId();
		switch (id) {
		case R.id.llDomainSelect:
			showEmailDomainDialog();
			break;
		case R.id.tvDirectSelect:
			if (directSelectChecked) {
				directSelectChecked = false;
				directSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_radiobutton_nor, 0, 0, 0);

			} else {
				directSelectChecked = true;
				directSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_radiobutton_select, 0, 0, 0);
			}
			break;
		case R.id.rlInputBank:
		case R.id.tvInputBank:
		case R.id.tvSelectBank:
			showBankSelectDialog();
			break;
		// Each expander flips its flag, turns its arrow between up and down, and shows or hides
		// its line and terms area.
		case R.id.tvStep1Obj5:
			step1ObjExpanded = !step1ObjExpanded;
			if (step1ObjExpanded) {
				step1Obj5Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_up_selector, 0);

				step1Line1.setVisibility(View.VISIBLE);
				provisionArea2Layout.setVisibility(View.VISIBLE);

			} else {
				step1Obj5Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_down_selector, 0);
				step1Line1.setVisibility(View.GONE);
				provisionArea2Layout.setVisibility(View.GONE);

			}
			break;
		case R.id.tvStep11bj5:
			step1Obj11Expanded = !step1Obj11Expanded;
			if (step1Obj11Expanded) {
				step1Obj11Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_up_selector, 0);
				step1Line3.setVisibility(View.VISIBLE);
				provisionArea4Layout.setVisibility(View.VISIBLE);

			} else {
				step1Obj11Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_down_selector, 0);
				step1Line3.setVisibility(View.GONE);
				provisionArea4Layout.setVisibility(View.GONE);
			}
			break;
		// Each agreement box flips its flag, swaps its checkbox drawable, and rechecks the step-1
		// next button.
		case R.id.tvStep1ObjBtn:
			step1ObjChecked = !step1ObjChecked;
			if (step1ObjChecked) {
				step1ObjButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_select, 0, 0, 0);
			} else {
				step1ObjButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_nor, 0, 0, 0);
			}
			updateStep1NextState();
			break;
		case R.id.tvStep11bjBtn:
			step1Obj11Checked = !step1Obj11Checked;
			if (step1Obj11Checked) {
				step1Obj11ButtonBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_select, 0, 0, 0);
			} else {
				step1Obj11ButtonBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_nor, 0, 0, 0);
			}
			updateStep1NextState();
			break;
		// Both next buttons share one branch that chooses the step from the page currently shown.
		case R.id.tvStep1NextBtn:
		case R.id.tvStep2NextBtn:
			if (viewFlipper.getCurrentView() == step1View) {
				moveToNextStep(step1View);
			} else if (viewFlipper.getCurrentView() == step2View) {
				moveToNextStep(step2View);
			}
			break;
		// This path and the phone path both send the still-encrypted account number and a URL
		// built with the device id. Their result comes back through onActivityResult, and neither
		// needs the emailed code.
		case R.id.llIpinAuth:
			if (isNetworkAvailable()) {
				Intent intent = new Intent(this, ActivityCommonWebView.class);
				intent.putExtra(blankText, PostCardAddModel.unmaskString(blankText));
				intent.putExtra(blankText, emailFull);
				intent.putExtra(blankText, passwordInput.getText().toString());
				intent.putExtra(blankText, bankCode);
				intent.putExtra(blankText, encryptedCardNumber);
				intent.putExtra(blankText, accountHolderInput.getText().toString());
				intent.putExtra(blankText, blankText + apiManager.getTransactionId());
				intent.putExtra(blankText, blankText
				+ serverUrlPrefix + StampCouponStmpRvInfModel.decodeXorString(blankText) + Utility.getDeviceId(this) + PostCardAddModel.unmaskString(blankText));

				startActivityForResult(intent, REQUEST_CODE_WEB);
			}
			break;
		case R.id.llPhoneAuth:
			if (isNetworkAvailable()) {
				Intent intent = new Intent(this, ActivityCommonWebView.class);
				intent.putExtra(blankText, StampCouponStmpRvInfModel.decodeXorString(blankText));
				intent.putExtra(blankText, emailFull);
				intent.putExtra(blankText, passwordInput.getText().toString());
				intent.putExtra(blankText, bankCode);
				intent.putExtra(blankText, encryptedCardNumber);
				intent.putExtra(blankText, accountHolderInput.getText().toString());
				intent.putExtra(blankText, blankText + apiManager.getTransactionId());
				intent.putExtra(blankText, blankText
				+ serverUrlPrefix + PostCardAddModel.unmaskString(blankText) + Utility.getDeviceId(this) + StampCouponStmpRvInfModel.decodeXorString(blankText));

				startActivityForResult(intent, REQUEST_CODE_WEB);
			}
			break;
		// The email option only moves on to the step-4 code page.
		case R.id.llEmailAuth:
			if (viewFlipper.getCurrentView() == authView) {
				moveToNextStep(authView);
			}
			break;
		case R.id.tvStep4NoticeBtn:
			step4NoticeExpanded = !step4NoticeExpanded;
			if (step4NoticeExpanded) {
				step4NoticeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_up_selector, 0);
				step4NoticeBody.setVisibility(View.VISIBLE);
			} else {
				step4NoticeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_join_arrow_down_selector, 0);
				step4NoticeBody.setVisibility(View.GONE);
			}

			break;
		// Decrypts the stored account data. It then builds one request URL from the email, phone
		// number, bank code, encrypted account, holder name, user number, token and operator.
		// Operator codes 1, 6 and 9 map to their own strings. Any other code leaves operator null,
		// which string concatenation writes as the text null.
		case R.id.tvReqAuthenticationBtn:
			if (isNetworkAvailable()) {

				byte[] cardNumberBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(encryptedCardNumber);
				decryptedCardNumber = new String(cardNumberBytes);

				String mUserPhoneNumber = blankText;
				new CommonUtility();
				mUserPhoneNumber = Utility.getPhoneNumber(this);
				authToken = ZalbenixApplication.userInfo.token;

				int networkOperator = Utility.getOperatorCode(this);
				String operator = null;
				if (networkOperator == 1) {
					operator = blankText;
				} else if (networkOperator == 6) {
					operator = PostCardAddModel.unmaskString(blankText);
				} else if (networkOperator == 9) {
					operator = StampCouponStmpRvInfModel.decodeXorString(blankText);
				}

				reqParams = new StringBuilder().insert(0, serverUrlPrefix
						+ PostCardAddModel.unmaskString(blankText) + emailFull + StampCouponStmpRvInfModel.decodeXorString(blankText) + mUserPhoneNumber + PostCardAddModel.unmaskString(blankText) + bankCode + StampCouponStmpRvInfModel.decodeXorString(blankText) + encryptedCardNumber + PostCardAddModel.unmaskString(blankText) + accountHolderInput.getText().toString() + StampCouponStmpRvInfModel.decodeXorString(blankText) + ZalbenixApplication.userInfo.userNo + PostCardAddModel.unmaskString(blankText) + authToken + StampCouponStmpRvInfModel.decodeXorString(blankText) + operator).toString();

				// Retry and OK are enabled right after sending, before any reply arrives.
				requestAuthNumber(reqParams);
				CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_certification_send), Toast.LENGTH_LONG);

				reqRetryButton.setEnabled(true);
				reqOkButton.setEnabled(true);

			}
			break;
		// Hides the next button and clears the typed code before resending, so the user must
		// confirm the new code. reqParams is always set before retry is enabled.
		case R.id.tvReqRetryBtn:
			step4NextLayout.setVisibility(View.GONE);
			authNumberInput.setText(blankText);
			requestAuthNumber(reqParams);
			CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_certification_send), Toast.LENGTH_LONG);
			break;
		case R.id.tvReqOKBtn:
			// The confirm URL carries the typed code, the server's code and the email. It goes
			// through the same requestAuthNumber, so its reply is read by the same parser.
			if (authResponseCode != null) {
				String reqCertAuth = blankText
				+ serverUrlPrefix + PostCardAddModel.unmaskString(blankText) + authNumberInput.getText() + StampCouponStmpRvInfModel.decodeXorString(blankText) + authResponseCode + PostCardAddModel.unmaskString(blankText)
				+ emailFull;

				requestAuthNumber(reqCertAuth);
			}
			break;
		case R.id.rlStep4NextBtn:
			if (isNetworkAvailable()) {
				openCommonWebView();
			}
			break;
		}
	}

	/**
	 * Fetches the URL on a ThreadTask. Afterwards it reads the reply: a non-empty value in the
	 * first checked field is stored as authResponseCode, as after a code request. Otherwise a
	 * second field decides success, which shows the step-4 next button, or a mismatch, which hides
	 * it. If the fetch fails, fetchUrlText returns an empty string, the JSON parse throws, and
	 * that exception is ignored, so the screen does not change.
	 */
	public void requestAuthNumber(String requestUrl) {
		final String finalUrl = requestUrl;
		new ThreadTask() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void doInBackground() {
				responseBody = fetchUrlText(finalUrl);
			}

			@Override
			protected void onPostExecute() {
				hideProgress();
				if (responseBody != null|| responseBody.equals(blankText)) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						if (!TextUtils.isEmpty(jsonObject.optString(blankText))) {
							authResponseCode = jsonObject.getString(blankText);

						} else {
							if (jsonObject.optString(blankText).equals(blankText)) {
								CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_certification_sucess), Toast.LENGTH_SHORT);
								step4NextLayout.setVisibility(View.VISIBLE);
							} else {
								CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_certification_no_miss), Toast.LENGTH_SHORT);
								step4NextLayout.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
					}
				}
			}
		}.execute();
	}

	/**
	 * Installs a TLS socket factory built with the default trust managers, then opens the URL with
	 * a 10-second connect timeout. It reads the body only when the status is 200. Any exception is
	 * swallowed, and whatever text was read so far is returned. The result is never null: a
	 * non-200 status or an early failure gives an empty string.
	 */
	private String fetchUrlText(String givenUrl) {
		StringBuilder builder = new StringBuilder();
		try {

			// default trust managers: server certificates are validated against the system store
			SSLContext sc = SSLContext.getInstance(PostCardAddModel.unmaskString(blankText));
			sc.init(null, null, new java.security.SecureRandom());
			// setDefaultSSLSocketFactory is static, so it applies to every HttpsURLConnection
			// opened later in the process, not only this one.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

			URL checkUrl = new URL(givenUrl);
			HttpURLConnection conn = (HttpURLConnection) checkUrl.openConnection();

			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setRequestMethod(StampCouponStmpRvInfModel.decodeXorString(blankText));
				conn.setDoInput(true);
				conn.setDoOutput(true);

				if (conn.getResponseCode() == 200) {
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

					while (true) {
						String line = br.readLine();
						if (line == null)
							break;

						// readLine removes line endings, so a separator string is appended after
						// each line.
						builder.append(new StringBuilder().insert(0, line).append(PostCardAddModel.unmaskString(blankText)).toString());
					}

					br.close();
					conn.disconnect();
				}
			}

		} catch (Exception ex) {
		}

		return builder.toString();
	}

	/**
	 * Enables the step-2 next button only when all five text fields hold something and a bank has
	 * been picked. The watchers and the bank dialog call it. moveToNextStep still runs its own
	 * full checks.
	 */
	public void updateStep2NextState() {
		if (!emailInput.getText().toString().equals(blankText) && !passwordInput.getText().toString().equals(blankText) && !passwordConfirmInput.getText().toString().equals(blankText) && !accountNumberInput.getText().toString().equals(blankText) && !accountHolderInput.getText().toString().equals(blankText) && !bankCode.equals(blankText)) {
			step2NextButton.setEnabled(true);
		} else {
			step2NextButton.setEnabled(false);
		}
	}

	/**
	 * Enables the step-1 next button only while both agreement boxes are checked.
	 */
	public void updateStep1NextState() {
		if (step1ObjChecked && step1Obj11Checked) {
			step1NextButton.setEnabled(true);
		} else {
			step1NextButton.setEnabled(false);
		}
	}

	@Override
	public void onResponse(final int typeFlag, final int responseCode, final String extra, final String responseBody) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();

				Message message = new Message();
				message.what = typeFlag;
				message.arg1 = responseCode;
				message.obj = responseBody;
				messageHandler.sendMessage(message);
			}
		});
	}
}
