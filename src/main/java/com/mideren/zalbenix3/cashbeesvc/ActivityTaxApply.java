/*
 * Runs a registration screen where the user, after an identity-verification activity returns,
 * enters a name and a 13-character birth value through the NFilter secure keypad and submits it
 * with the stored card number. onCreate builds the views, then either fetches an RSA modulus from
 * the server or reuses the one cached in ZalbenixApplication, and configures NFilter with it.
 * onResume starts ActivityCommonAuth once, and onActivityResult stores the returned USER_CO_INFO
 * and sets mbAuthResult. Server replies arrive in onResponse and are re-posted through
 * messageHandler, which sends them on to onPublicKeyResponse or onApplyResponse by method code.
 * Text watchers and the terms checkbox keep the apply button's look in step with the inputs.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.AppMainInf;
import com.mideren.zalbenix3.model.ChargeAcknowledgmentRspModel;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.vo.ItemUseRecent;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** home > 소득공제>카드 등록 */
public class ActivityTaxApply extends BaseActivity implements OnClickListener, OnTouchListener, ZalbenixAPICallbackListener {

	/********************************************************************************
     * Field Region
     ********************************************************************************/
    private final static String TAG = "ActivityTaxApply";

    /* Interface Object Region */
    private EditText nameEdit;
	/**
	 * birthEdit never gets system keyboard input; onTouch clears it and onBirthInput fills it with
	 * one mask unit per entered digit, so its length counts digits but never holds them.
	 */
	private EditText birthEdit;
	private TextView applyButton;
	private TextView cardNumberView;
	/**
	 * NFilter receives this name in onTouch, and onBirthInput compares NFilterTO.getFieldName()
	 * against it; both sides must use the same string, or keypad results are ignored.
	 */
	private final String birthFieldName = "etBirth";

	// nFilter
	private String publicKey;
	private NFilter nFilter = null;

	/**
	 * encryptedBirth holds the NFilter ciphertext that requestApply sends; it is null until the
	 * keypad first reports input and becomes "" when the keypad reports an empty entry.
	 */
	private String encryptedBirth = null;
	private int birthLength = 0;
	private String plainBirth = null;
	private byte []decryptedBirth = null;

    /* Data Region */
	/** 본인 인증후 리턴을 받는다*/
	private boolean mbAuthResult = false;
	/** 본인 인증 결과 값 */
	private String USER_CO_INFO = "";
	/** 본인인증 요청코드 */
	private final int REQUEST_CODE_AUTH = 100;
	/** 본인인증 최초 진입 */
	private boolean mIsFirstRetry = false;

	/* Other */
	private RelativeLayout rlNotice1 = null;
	private LinearLayout llNotice2 = null;
	private ImageView ivNotice1Arrow = null;
	
	private CheckBox cbTerms = null;

    /********************************************************************************
     * Constructor Region
     ********************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while the
        // name and birth value are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(ActivityTaxApply.this);

        initViews();

        // PUBLIC KEY 가 없는 경우 서버에 요청하고, 있으면 바로 nFilter 를 초기화함
        if(ZalbenixApplication.rsaModulus.equals("")) {
        	requestPublicKey();
        } else {
        	loadPublicKey();
        }
    }

    /******************************************
     * public key 요청
     * 메소드 정의
     ******************************************/
    private void requestPublicKey() {
        showProgress();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("OptpKeyDvCd", "01");
            jsonObject.put("", ItemUseMonth.decodeText(""));
            // The request is tagged 7004 with this activity as listener, so the reply comes back
            // through onResponse.
            apiManager.requestWithTag(this, 7004, jsonObject.toString(), this);

		} catch (Exception e) {
            showMessage("", true);
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * pubic key 로딩 시작
     */
    private void loadPublicKey() {
		// public key 를 Application 으로부터 가져옴
		publicKey = ZalbenixApplication.rsaModulus;
		// set nFilter
		setupNFilter();
	}

    /**
	 * nFilter 초기화
	 */
	private void setupNFilter() {
		try {
			nFilter = new NFilter(this);
			NFilterLOG.debug = false; // NFilter Debug off
			nFilter.setPublicKey(publicKey);
			nFilter.setNoPadding(true);
			nFilter.setParentViewClickable(true);
			// Plain data is enabled so that onBirthInput can read getPlainData from the keypad
			// result.
			nFilter.setPlainDataEnable(true);
			nFilter.setBottomDoneButtonVisible(true);
			nFilter.setEmptyButtonRes(ItemUseRecent.decodeText(""));
		} catch (Exception e) {
		}
	}

    /********************************************************************************
     * Override Region
     ********************************************************************************/

    /* Interface Override */
	@Override
	public void onClick(View view) {
		// A tap on the notice header toggles the detail block and flips the arrow between its down
		// and up images.
		switch (view.getId()) {
		case R.id.rlNotice1:
			if(llNotice2.getVisibility() == View.VISIBLE) {
				llNotice2.setVisibility(View.GONE);
				ivNotice1Arrow.setImageResource(R.drawable.btn_arrow_down_selector);
			}
			else {
				llNotice2.setVisibility(View.VISIBLE);
				ivNotice1Arrow.setImageResource(R.drawable.btn_arrow_up_selector);
			}
			break;
		case R.id.tvApply:
			// Checks run in order (terms checked, name of at least two characters, exactly 13
			// characters in birthEdit), and the first failure shows its toast and stops; for
			// example, name "A" with terms checked shows the name toast even if the birth field is
			// empty.
			String strName = nameEdit.getText().toString();
			String strBirth = birthEdit.getText().toString();
			if(!cbTerms.isChecked()) {
				CommonUtility.showCustomToast(ActivityTaxApply.this,	this.getResources().getString(R.string.cb_tax_agree), 0);
				break;
			}
			if(TextUtils.isEmpty(strName) || strName.length() < 2) {
				CommonUtility.showCustomToast(ActivityTaxApply.this, this.getResources().getString(R.string.cb_tax_notice_input_name), 0);
				break;
			}

			if(TextUtils.isEmpty(strBirth) || strBirth.length() != 13) {
				CommonUtility.showCustomToast(ActivityTaxApply.this, this.getResources().getString(R.string.cb_tax_notice_input_junmin), 0);
				break;
			}

			/**신청하기*/
			requestApply();
			break;
		default:
			break;
		}
	}

/**
 * 백버튼 클릭시 키보드를 내리고 잠깐 딜레이 후 화면을 종료한다
 */
    @Override
	public void onBackPressed() {
    	// KeyBoard hide
    	InputMethodManager imm = (InputMethodManager)getSystemService(ItemUseMonth.decodeText(""));
    	View view = getCurrentFocus();
        if (view instanceof View) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

		// While the secure keypad is open, back closes only the keypad; a second back leaves the
		// screen.
		if(nFilter.isNFilterViewVisibility() == View.VISIBLE){
			nFilter.nFilterClose(View.GONE);
		} else {
			// 여기서 화면 종료시 딜레이 안해주면 키보드가 사라지는 과정이 그대로
			// 보이는데 딜레이를 해주어 사라진후 화면 종료하도록함
			SystemClock.sleep(10);
			// The 10 ms sleep blocks the UI thread briefly so the keyboard finishes hiding before
			// the screen closes.
			super.onBackPressed();
			overridePendingTransition(0, 0);
		}
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

    	if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

			// Each finger lift on birthEdit restarts entry: the system keyboard is hidden, the
			// masked text cleared and any open keypad closed before it is reopened for this field.
			hideKeyboard();

			birthEdit.setText("");

			if (nFilter.isNFilterViewVisibility() == View.VISIBLE)
				nFilter.nFilterClose(View.GONE);

			if(view.getId() == R.id.etBirth) {
				nFilter.setFieldName(birthFieldName);
				// The limit of 13 matches the length check in onClick and the auto-close in
				// birthEdit's afterTextChanged.
				nFilter.setMaxLength(13); // 최대 입력 길이

				// 입력 결과를 받을 NFilterOnClickListener 를 설정
				nFilter.setOnClickListener(new NFilterOnClickListener() {
					@Override
					public void onNFilterClick(NFilterTO nFilterTO) {
						onBirthInput(nFilterTO);
					}
				});

				nFilter.onViewNFilter(-2515736638855147762L);
			}
		}

		// Returning false lets the EditText go on handling the touch itself.
		return false;
    }

	public void updateApplyButton() {

		// Only the button's look changes here: grey when name or birth is empty or terms are
		// unchecked, main colour otherwise. Clicks still reach onClick, which repeats its own
		// checks.
		if (nameEdit.getText().toString().equals("") || birthEdit.getText().toString().equals("") || !cbTerms.isChecked()) {
			applyButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
			applyButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
		} else {
			applyButton.setTextColor(getResources().getColor(R.color.color_000000));
			applyButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
		}
	}

    /********************************************************************************
     * Business Logic methods Region
     ********************************************************************************/

    /********************************************************************************
     * Initialize methods Region
     ********************************************************************************/

    /**
     * Customizing layout
     */
    private void initViews() {
        /* 초기화 화면 설정 */
        showProgress(this, "LODING", "");
        setContentLayout(R.layout.activity_tax_apply);
		// 백버튼 사용
		setHeaderType(1);
		// 확인 버튼 사용안함
		setHeaderType(9);
		// 액티비티 이름
		setTitleText(R.string.cb_tax_title);
		// 타이틀 부분 배경을 변경
        setTitleBarColor(R.color.color_F7F7F7);
		// 백버튼 리스너
        setLeftButtonListener(backClickListener);

		cbTerms = (CheckBox)findViewById(R.id.cbTerms);

		rlNotice1 = (RelativeLayout) findViewById(R.id.rlNotice1);
		rlNotice1.setOnClickListener(this);
		llNotice2 = (LinearLayout) findViewById(R.id.llNotice2);
		ivNotice1Arrow = (ImageView) findViewById(R.id.ivNotice1Arrow);

		// 카드 번호 설정
		cardNumberView = (TextView) findViewById(R.id.tvCshbCrdNo);

		nameEdit = (EditText) findViewById(R.id.etName);
		nameEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
					// Tapping the name field closes an open secure keypad, so it and the system
					// keyboard are not shown together.
					if (nFilter.isNFilterViewVisibility() == View.VISIBLE)
						nFilter.nFilterClose(View.GONE);
				}
				return false;
			}
		});

		nameEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done on the name keyboard hides it, and returning true consumes the action;
				// other actions fall through.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) getSystemService(ChargeAcknowledgmentRspModel.decodeString(""));
		            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		            return true;
		        }
		        return false;
			}
		});

		birthEdit = (EditText) findViewById(R.id.etBirth);
        // TYPE_NULL stops the system keyboard, and disabling long-click removes the paste menu, so
        // the NFilter keypad is the only way to fill this field.
        birthEdit.setInputType(InputType.TYPE_NULL); // 클릭 되더라도 키보드 안 띄움
        birthEdit.setOnTouchListener(this);
        birthEdit.setLongClickable(false);

		birthEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The keypad closes itself once 13 characters are present, so it does not need a
				// separate done tap.
				if (s.length() >= 13) {
					nFilter.nFilterClose(View.GONE);
				}
			}
		});

		/**	API 신청버튼 및 텍스트 watcher 설정*/
		applyButton = (TextView) findViewById(R.id.tvApply);
		applyButton.setOnClickListener(this);

		// birthEdit now has two watchers; this one, like the name watcher, refreshes the button on
		// every change.
		nameEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				updateApplyButton();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		birthEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				updateApplyButton();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		cbTerms.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateApplyButton();
			}
		});

		/**카드 등록번호 세팅*/
		String cardNo = ZalbenixApplication.cardNumber;
		// cardNumber must have at least 16 characters; it is shown as four groups of four, taken
		// from positions 0-3, 4-7, 8-11 and 12-15, with a separator between groups.
		StringBuilder cardBuilder = new StringBuilder();
		cardBuilder.append(cardNo.subSequence(0, 4)).append(ItemUseRecent.decodeText("")).append(cardNo.subSequence(4, 8)).append(ItemUseMonth.decodeText(""));
		cardBuilder.append(cardNo.subSequence(8, 12)).append(ItemUseRecent.decodeText("")).append(cardNo.subSequence(12, 16));
		cardNo = cardBuilder.toString();
		cardNumberView.setText(cardNo);
    }

	private OnClickListener backClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	// The header back button hides the keyboard and then goes through onBackPressed, so an
        	// open keypad is closed first rather than leaving the screen.
        	InputMethodManager imm = (InputMethodManager)getSystemService(AppMainInf.decodeText(""));
            View view = getCurrentFocus();
            if (view instanceof View) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        	onBackPressed();
        }
    };

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(ItemUseRecent.decodeText(""));
		View view = this.getCurrentFocus();
		// instanceof is false only when getCurrentFocus returns null, so this acts as a null
		// check.
		if (view instanceof View)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 통신으로 받은 public key를 설정한다.
	 *
	 * @param resCode
	 * @param respJson
	 */
	private void onPublicKeyResponse(int resCode, String respJson) {
		hideProgress();
		try {
			JSONObject jsonObject = new JSONObject(respJson);
			// On resCode 0 the modulus is cached globally and NFilter is set up; any other code
			// shows the server's msg, and a parse failure shows a message with empty text.
			if (resCode == 0) {
				ZalbenixApplication.rsaModulus = jsonObject.getString("modulus");
				loadPublicKey();
			} else {
				showMessage(jsonObject.getString("msg"), true);
			}
		} catch (Exception e) {
			showMessage("", true);
		}
	}

	/**
	 * The dialog is built on the UI thread; only the right button does anything, and it dismisses
	 * without closing the screen.
	 */
	private void showGeneralDialog(final int titleResId, final int msgResId, final int leftResId, final int rightResId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogGeneral dialog = new DialogGeneral(ActivityTaxApply.this, titleResId, msgResId, leftResId, rightResId,
						new DialogGeneral.DialogGeneralListener() {

							@Override
							public void onLeftClick(Dialog dialog, View v)
							{
							}

							@Override
							public void onRightClick(Dialog dialog, View v)
							{
								dialog.dismiss();
							}

							@Override
							public void onExtraClick(Dialog dialog, View v)
							{

							}
						});
				dialog.show();
			}
		});
	}

	/********************************************************************************
     * Util method Region
     ********************************************************************************/

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // onActivityResult runs before this, so a successful verification skips both branches. On
        // the first resume page type 2 verification starts; if it returns without a result,
        // mIsFirstRetry is already true and the screen finishes.
        if(false == mbAuthResult) {
            if (mIsFirstRetry) {
                finish();
            } else {
                mIsFirstRetry = true;
                Intent intent = new Intent(ActivityTaxApply.this, ActivityCommonAuth.class);
                intent.putExtra("authCallPageType", 2); // 페이지 코드..
                startActivityForResult(intent, REQUEST_CODE_AUTH);
            }
        }

        super.onResume();
    }

	/**
	 * nFilter 입력 결과에 따른 복호화 및 값설정
	 *
	 * @param nFilterTO
	 * 
	 */
	public void onBirthInput(NFilterTO nFilterTO) {

		// Each of these three focus codes only closes the keypad and returns, leaving stored
		// values untouched.
		if(nFilterTO.getFocus() == 660169175562888022L) {
			nFilter.nFilterClose(View.GONE);
			return;
		}// --nFilter 입력완료( Secure Key )

		if(nFilterTO.getFocus() == 7265331176354107495L) {
			nFilter.nFilterClose(View.GONE);
			return;
		}// --nFilter 입력완료( Secure Key ) 에러

		if(nFilterTO.getFocus() == -5743565934200411539L) {
			nFilter.nFilterClose(View.GONE);
			return;
		}// --nFilter 입력완료( Secure Key ) Done

		String fieldName = new String(nFilterTO.getFieldName());
		// A positive plain length stores the ciphertext and length and shows one mask unit per
		// character, for example 13 units for 13 digits; a zero length for this field clears the
		// text and all stored values.
		if(nFilterTO.getPlainLength() > 0) {
			
			String Star = "";
			if(new String(nFilterTO.getFieldName()).equals(birthFieldName)) {
				birthEdit.setText(new String(nFilterTO.getDummyData()));
				encryptedBirth = nFilterTO.getEncData();
				birthLength = nFilterTO.getPlainLength();
				for (int i = 0; i < birthLength; i++) {
					Star = Star + ItemUseMonth.decodeText("");
				}

				birthEdit.setText(Star);

				plainBirth = nFilterTO.getPlainData();
				decryptedBirth = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainBirth);

			}

		} else {

			// 보안키패드 입력 초기값을 화면에 설정한다.
			if(new String(nFilterTO.getFieldName()).equals(birthFieldName)) {
				birthEdit.setText("");
				encryptedBirth = "";
				plainBirth = "";
				decryptedBirth = null;
			}

		}

	}

	/****************************************
	 * 카드 등록 요청 메쏘드
     ****************************************/
	private void requestApply()
    {
		showProgress();
		try
		{
			JSONObject request = new JSONObject();
            request.put("", nameEdit.getText().toString());
            request.put("", USER_CO_INFO);
            request.put("", encryptedBirth);
			request.put("", "1");

			// The reply is tagged 6011 and comes back through onResponse.
			apiManager.requestWithTag(this, 6011, request.toString(), this);
		}
		catch (JSONException e) {
		}
	}

	public void onApplyResponse(int resCode, String respJson) {
		hideProgress();
		try
		{
			JSONObject object = new JSONObject(respJson);
			// On success the global tax request state is cleared, mainLaunchState is reset to 0
			// and a completion dialog is shown; its confirm button disables itself before
			// finishing, so a second tap cannot run finish again.
			if (resCode == 0) {
				if(ZalbenixApplication.userInfo != null) {
					ZalbenixApplication.userInfo.taxRequestState = "";
				}

				ZalbenixApplication.mainLaunchState = 0;
				new DialogGeneral(ActivityTaxApply.this, R.string.cb_common_notice, R.string.cb_popup_tax_notice_complete, 0, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onLeftClick(Dialog dialogGeneral, View view) {
						dialogGeneral.dismiss();
					}

					@Override
					public void onRightClick(Dialog dialogGeneral, View view) {
						view.setEnabled(false);
						dialogGeneral.dismiss();
						finish();
					}

					@Override
					public void onExtraClick(Dialog dialogGeneral, View view) {
					}
				}).show();
			} else {
				// A failure code shows the server's msg, and a parse failure shows a message with
				// empty text, with false as the second argument in both cases.
				showMessage(object.getString("msg"), false);
			}
		} catch (Exception e) {
			showMessage("", false);
		}
	}

    /********************************************************************************
     * Inner Class Region
     ********************************************************************************/

	/** 서비스 응답 data Handler*/
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(final Message msg) {
			// msg.what carries the method code passed to onResponse, and arg1 and obj carry the
			// result code and JSON.
			switch (msg.what) {
				case 7009: {
					onPublicKeyResponse(msg.arg1, (String) msg.obj);
					break;
				}

				case 6017: {
					onApplyResponse(msg.arg1, (String) msg.obj);
				}
			}
			// Returning false lets the Handler go on with its own message handling after this
			// callback.
			return false;
		}

	});

	/** 서비스 응답 결과 CallBack*/
	@Override
	public void onResponse(int method, int resCode, String sessionID, String respJson) {

		// Packing the reply into a Message makes the response handlers run on the thread that
		// created messageHandler, not on the thread that called onResponse.
		Message msg = new Message();
		msg.what = method;
		msg.arg1 = resCode;
		msg.obj = respJson;
		messageHandler.sendMessage(msg);
	}

	/** 본인인증 처리 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result counts only with RESULT_OK, request code 100 and a non-empty USER_CO_INFO
		// extra; then, after a 100 ms delay, the name field gets focus and the keyboard is forced
		// up.
		if((RESULT_OK == resultCode) && (requestCode == REQUEST_CODE_AUTH)) {
			final String resultUserCoInfo = data.getStringExtra("USER_CO_INFO");
			if (!TextUtils.isEmpty(resultUserCoInfo)) {
				USER_CO_INFO = resultUserCoInfo;
				mbAuthResult = true;

				// 본인인증후 키패드 뜨게 한다.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 포커스를 주고 키보드를 디스플레이 한다.
						nameEdit.requestFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(PurchaseData.xorDecode(""));
						imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
						imm.showSoftInputFromInputMethod(nameEdit.getApplicationWindowToken(),
								InputMethodManager.SHOW_FORCED);
					}
				}, 100L);
				// -본인인증후 키패드 뜨게 한다.
			} else {
				// An empty extra leaves mbAuthResult false; because mIsFirstRetry is already true,
				// the onResume that follows finishes the screen.
				DialogGeneral dialog = new DialogGeneral(ActivityTaxApply.this, getString(R.string.cb_setting_noti), getString(R.string.cb_find_fail_txt_1), null, getString(R.string.cb_common_ok),
						new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onRightClick(Dialog dialog, View v) {
								mbAuthResult = false;
								dialog.dismiss();
							}

							@Override
							public void onLeftClick(Dialog dialog, View v) { }

							@Override
							public void onExtraClick(Dialog dialog, View v) { }
						});

						dialog.setCancelable(false);
						dialog.show();
			}
		}
	}

	private void showAlert(String msg) {
		// An empty msg falls back to the common failure text, and the right button dismisses the
		// dialog and closes the screen.
		showGeneralDialog(this.getString(R.string.cb_common_notice), TextUtils.isEmpty(msg) ? this.getString(R.string.cb_common_fail) : msg, null,
				this.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

					@Override
					public void onLeftClick(Dialog dialog, View v) {

					}

					@Override
					public void onRightClick(Dialog dialog, View v) {
						dialog.dismiss();
						finish();
					}

					@Override
					public void onExtraClick(Dialog dialog, View v) {

					}
				});
	}
}
