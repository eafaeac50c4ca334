/*
 * Drives a two-stage screen for cancelling a tax-deduction registration. At first it shows a
 * masked card number, the holder name and a date read from a server reply. After the identity
 * check it swaps to name and 13-character input fields. The birth field takes input only from the
 * nFilter secure keypad, whose public key is the shared rsaModulus, fetched first when empty. The
 * apply button's label is the state that onClick and onBackPressed both read, and server replies
 * reach onResponse, which dispatches them by numeric tag on the UI thread.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenix.chipmanager.entity.BlockUnblockData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.MainIncompleteModelDetail;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 소득공제 > 해지
 */
public class ActivityTaxCancel extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ZalbenixAPICallbackListener {
	private static final String TAG = "ActivityTaxCancel";
	
	// 컨트롤...
	private ImageView notiImage;
    private TextView notiText;
    private TextView applyButton;
    private TextView cardNoText;
    private TextView birthTitleText;
    private TextView nameText;
	private TextView birthText;
	private TextView notice1Text;
	private TextView notice2Text;
	private TextView notice3Text;
	private TextView notice4Text;
	private EditText nameEdit;
	private EditText birthEdit;
	private LinearLayout noticeLayout2;
	private LinearLayout noticeLayout2Copy;
	private LinearLayout notice4Layout;
	
	/**
	 * Field name handed to nFilter in onTouch and matched in onNFilterDone, so that keypad results
	 * are routed to the birth field.
	 */
	private final String birthFieldName = "etBirth";
	/**
	 * Request code that pairs the ActivityCommonAuth launch with its result in onActivityResult.
	 */
	private final int REQUEST_CODE_AUTH = 100;
	
	private NFilter nFilter = null;	// nFilter 엔진
	
	/**
	 * Encrypted birth input from the keypad. requestCancelTax sends it as it is, and onNFilterDone
	 * resets it to empty when the keypad reports zero length.
	 */
	private String encryptedBirth = null;
	private int plainLength = 0;
	private String plainData = null;	
	private byte[] decryptedData = null;
	
	/**
	 * Set to true only after the auth screen returns a non-empty USER_CO_INFO. While it is false,
	 * a tap on apply opens the auth screen instead of switching to input mode.
	 */
	private boolean authorized = false;
	/**
	 * Value from the auth result that goes into the cancel request; it stays empty until auth
	 * succeeds.
	 */
	private String userCoInfo = "";
	
	
	@Override
	public void onClick(View view) {
		// Only the apply button is handled here; its current label decides whether this tap enters
		// input mode or submits the cancellation.
		switch(view.getId()) {
		case R.id.tvApply:
		
			if(applyButton.getText().toString().equals(getResources().getString(R.string.cb_tax_text))) {	// 신청
				
				// Not yet verified: the auth screen is opened for a result and this tap ends. On
				// success, onActivityResult makes the same switch to input mode.
				if(authorized == false) {
					Intent intent = new Intent(ActivityTaxCancel.this, ActivityCommonAuth.class);
					intent.putExtra("authCallPageType", 3);
					startActivityForResult(intent, REQUEST_CODE_AUTH);
					return;
				}				
				
				birthTitleText.setText(getString(R.string.cb_tax_birth));
				applyButton.setText(getResources().getString(R.string.cb_tax_cancel));
				applyButton.setBackgroundResource(R.drawable.btn_gray_selector);
				
				nameText.setVisibility(View.GONE);
				birthText.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
				birthEdit.setVisibility(View.VISIBLE);				
				notice1Text.setText(R.string.cb_tax_cancle_notice4);
				noticeLayout2.setVisibility(View.GONE);
				notice4Layout.setVisibility(View.GONE);
				noticeLayout2Copy.setVisibility(View.GONE);
				
				// Focus and keyboard are requested 100 ms after the visibility changes above. The
				// flag value 2 is InputMethodManager.SHOW_FORCED.
				new Handler().postDelayed(new Runnable() 
				{
			        public void run()
			        {
			            nameEdit.requestFocus();
			            InputMethodManager keyboard = (InputMethodManager)getSystemService(ItemPostpaidDemand.decodeText(""));
			            keyboard.showSoftInput(nameEdit, 2);
						keyboard.showSoftInputFromInputMethod(nameEdit.getApplicationWindowToken(), 2);
			        }
			    }, 100);
				
			}else if(applyButton.getText().toString().equals(getResources().getString(R.string.cb_tax_cancel))) {	// 해지...
				
				String name = nameEdit.getText().toString();
					
				String junmin =  birthEdit.getText().toString();
				
				
				// Names shorter than 2 characters are rejected; for example, a one-letter name
				// shows the name toast and nothing is sent.
				if(TextUtils.isEmpty(name) == true || name.length() < 2) {
					CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_tax_notice_input_name), Toast.LENGTH_SHORT);
					return;
				}
				
				// The birth field must hold exactly 13 characters; with 12, the toast is shown and
				// the method returns.
				if(TextUtils.isEmpty(junmin) == true || junmin.length() != 13) {
					CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_tax_notice_input_junmin), Toast.LENGTH_SHORT);
					return;
				}
				
				// The cancellation is sent only after the right-hand button confirms it; the left
				// button just closes the dialog.
				DialogGeneral dialog = new DialogGeneral(this, R.string.cb_common_notice, R.string.cb_tax_notice_cancel_agree, R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onRightClick(Dialog dlg, View v) {
						dlg.dismiss();
						
						requestCancelTax();
					}

					@Override
					public void onLeftClick(Dialog dlg, View v) {
						dlg.dismiss();
					}

					@Override
					public void onExtraClick(Dialog dlg, View v) {						
					}
				});
				
				dialog.show();
			}
					
			break;
		}
	}
	
	/**
	 * 암호화 키 요청
	 */
	private void requestOptpInfo() 
	{
		// Asks the server for the keypad's key; onKeyResponse stores the modulus from the reply.
		// Any exception while building or sending shows a message instead.
		showProgress();
		
		JSONObject obj = new JSONObject();
		try 
		{
			obj.put("OptpKeyDvCd", "01");
			obj.put("", MainIncompleteModelDetail.decodeXorString(""));
			
			apiManager.requestWithTag(this, 7004, obj.toString(), this);
		}
		catch (Exception e) 
		{
			showMessage("", true);
		}
		
	}
	
	/**
	 * Builds the cancellation request from the typed name, the auth value from onActivityResult
	 * and the keypad-encrypted birth data; the plain birth digits are not added.
	 */
	private void requestCancelTax() {
		
		showProgress();
		
		try {
			JSONObject obj = new JSONObject();
			obj.put("", nameEdit.getText().toString());
			obj.put("", userCoInfo);
			obj.put("", encryptedBirth);
			obj.put("", ItemUseMonth.decodeText(""));
			
			apiManager.requestWithTag(this, 6011, obj.toString(), this);
			
		} catch (JSONException e1) {
			
		}
	}	
	
	/**
	 * On result 0, the modulus is stored globally before card info is loaded and the keypad is
	 * built. initNFilter needs it set first, or nFilter stays null. Any other result shows the
	 * server's msg, and a parse failure shows a message.
	 */
	private void onKeyResponse(int result, String response) 
	{
		hideProgress();
		
		try 
		{
			JSONObject obj = new JSONObject(response);

			if(result == 0) 
			{
				ZalbenixApplication.rsaModulus = obj.getString("modulus");
				requestCardInfo();
				initNFilter();
			}
			else 
			{
				String msg = obj.getString("msg");
				showMessage(msg, true);			
			}
		} 	
		catch (Exception e) 
		{
			showMessage("", true);
		}		
	}	
	
	/**
	 * Touch 이벤트
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{	
		// On finger-up over the birth field: hide the system keyboard, clear the earlier input,
		// and reopen the keypad for field etBirth with a maximum length of 13. Each keypad result
		// goes to onNFilterDone. Returning false lets the EditText still process the touch.
		if( event.getAction() == MotionEvent.ACTION_UP ) 
		{
			hideKeyboard();
			
			// Each keypad session starts from empty, so a partial earlier entry is discarded.
			birthEdit.setText("");
			
			if( nFilter.isNFilterViewVisibility() == View.VISIBLE) nFilter.nFilterClose(View.GONE);
			nFilter.setFieldName(birthFieldName);
			nFilter.setMaxLength(13);
			nFilter.setOnClickListener(new NFilterOnClickListener()
			{
				@Override
				public void onNFilterClick(NFilterTO nFilterTO) 
				{
					onNFilterDone(nFilterTO);
				}
			});
			nFilter.onViewNFilter(-2515736638855147762L);
		}
		return false;
	}
	
	/**
	 * nFilter 엔진 초기화
	 */
	private void initNFilter() 
	{
		try
		{
			// The keypad is built only when a non-empty modulus exists; otherwise nFilter stays
			// null. Exceptions are swallowed and leave nFilter as it was.
			if(ZalbenixApplication.rsaModulus != null && !ZalbenixApplication.rsaModulus.equals(""))
			{
				nFilter = new NFilter(ActivityTaxCancel.this);
				NFilterLOG.debug = false;
				nFilter.setPublicKey(ZalbenixApplication.rsaModulus);
				nFilter.setNoPadding(true);			
				nFilter.setPlainDataEnable(false);
				nFilter.setParentViewClickable(true);
				nFilter.setPlainDataEnable(true);
				nFilter.setBottomDoneButtonVisible(true);
				nFilter.setEmptyButtonRes(ItemUseMonth.decodeText(""));
			}
		}
		catch (Exception e) 
		{
		}
	}	
	
	/**
	 * 백키 이벤트
	 */
	@Override 
	public void onBackPressed() 
	{	
		// 키보드 감추기
		InputMethodManager imm = (InputMethodManager)getSystemService(MainIncompleteModelDetail.decodeXorString(""));
		View view = getCurrentFocus();
		if(view instanceof View) 
		{
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
		// An open keypad is closed first, and this uses up the back press.
		if( nFilter != null && nFilter.isNFilterViewVisibility() == View.VISIBLE) 
		{
			nFilter.nFilterClose(View.GONE);	
			return;
		}
		
		// In the info state, back leaves the screen with no transition animation. In the input
		// state, it restores the info labels and notices instead of leaving.
		if(applyButton.getText().toString().equals(getResources().getString(R.string.cb_tax_text))) {
			
			SystemClock.sleep(10);
			super.onBackPressed();
			overridePendingTransition( 0, 0 );
			
		}else {
			applyButton.setText(getResources().getString(R.string.cb_tax_text));
			birthTitleText.setText(R.string.cb_tax_apply_date);;
			applyButton.setBackgroundResource(R.drawable.btn_selector1);
			nameText.setVisibility(View.VISIBLE);
			birthText.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			birthEdit.setVisibility(View.GONE);
			notice1Text.setText(R.string.cb_tax_cancle_notice2);
			noticeLayout2.setVisibility(View.VISIBLE);
			notice2Text.setText(R.string.cb_tax_cancle_notice5);
			notice4Layout.setVisibility(View.VISIBLE);
			notice3Text.setText(R.string.cb_tax_cancle_notice6);
			noticeLayout2Copy.setVisibility(View.VISIBLE);
			notice4Text.setText(R.string.cb_tax_cancle_notice7);
		}
	}	
	
	/**
	 * The header back button reuses onBackPressed, so it closes the keypad or leaves input mode in
	 * the same way.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			onBackPressed();
		}
	}; 	
	
	/**
	 * 화면 초기화..
	 */
	private void initViews() 
	{
		// Shows a loading indicator, which onResponse hides when a server reply arrives.
		showProgress(this, "LODING", "");
		//스크린 레이아웃 설정
		setContentLayout(R.layout.activity_tax_cancel);
		
		setHeaderType(1);
		setHeaderType(9);
		//해더 타이틀 설정
		setTitleText(R.string.cb_tax_cancel_title);
		//해더 백그라운드 컬러 설정
		setTitleBarColor(R.color.color_F7F7F7);
		//해더 왼쪽 (BACK) 버튼 클릭 리스너 설정
		setLeftButtonListener(backClickListener);
		
		notiImage = (ImageView)findViewById(R.id.iv_noti);
		notiText = (TextView)findViewById(R.id.tv_noti);
		
		cardNoText = (TextView)findViewById(R.id.tvCshbCrdNo);
		birthTitleText = (TextView)findViewById(R.id.tvBirthTitle);
		
		nameText = (TextView)findViewById(R.id.tvName);
		birthText = (TextView)findViewById(R.id.tvBirth);
		notice1Text = (TextView)findViewById(R.id.tvNotice1);		
		notice2Text = (TextView)findViewById(R.id.tvNotice2);		
		notice3Text = (TextView)findViewById(R.id.tvNotice3);		
		notice4Text = (TextView)findViewById(R.id.tvNotice4);
		noticeLayout2 = (LinearLayout)findViewById(R.id.llNotice2);
		notice4Layout = (LinearLayout)findViewById(R.id.llNotice4);
		noticeLayout2Copy = (LinearLayout)findViewById(R.id.llNotice2);
		
		nameEdit = (EditText)findViewById(R.id.etName);
		// Touching the name field closes the secure keypad if it is open.
		nameEdit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if( event.getAction() == MotionEvent.ACTION_UP ) {
					if( nFilter.isNFilterViewVisibility() == View.VISIBLE) nFilter.nFilterClose(View.GONE);
				}
				
				return false;
			}
		});
		nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		// Done on the name field only hides the keyboard and returns true to consume the action.
		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				if(actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager)getSystemService(ChargeInfo.decodeString(""));
					imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
					
					return true;
				}
				
				return false;
			}
		});
		
		birthEdit = (EditText)findViewById(R.id.etBirth);
		// Input type 0 (TYPE_NULL) keeps the system keyboard closed for this field, so the touch
		// handler opens the keypad instead.
		birthEdit.setInputType(0);
		birthEdit.setOnTouchListener(this); // 버튼에 대한 콜백 등록
		// Long-click is disabled, so no text-selection menu appears on the birth field.
		birthEdit.setLongClickable(false);
		
		birthEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Closes the keypad automatically once the field holds 13 or more characters.
				if(s.length() >= 13) {
					nFilter.nFilterClose(View.GONE);
				}
			}
		});
		
		applyButton = (TextView)findViewById(R.id.tvApply);	
		applyButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// 사용자 인증 성공
		if ( resultCode == RESULT_OK && requestCode == REQUEST_CODE_AUTH ) {
			
			String coInfo = data.getStringExtra("USER_CO_INFO");
			
			// An empty USER_CO_INFO counts as failure: a notice that cannot be cancelled is shown,
			// and its button keeps authorized false.
			if(TextUtils.isEmpty(coInfo) == false) {
				userCoInfo = coInfo;
				authorized = true;
				
				birthTitleText.setText(getString(R.string.cb_tax_birth));
				applyButton.setText(getResources().getString(R.string.cb_tax_cancel));
				applyButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
				applyButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
				
				// These watchers are added only here, so the button recolouring by
				// updateApplyButton starts after authentication.
				nameEdit.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						updateApplyButton();
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				
				birthEdit.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						updateApplyButton();
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				
				nameText.setVisibility(View.GONE);
				birthText.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
				nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
				birthEdit.setVisibility(View.VISIBLE);				
				notice1Text.setText(R.string.cb_tax_cancle_notice4);
				noticeLayout2.setVisibility(View.GONE);
				notice4Layout.setVisibility(View.GONE);
				noticeLayout2Copy.setVisibility(View.GONE);
				
				// Also hides the notice banner, which the onClick path into input mode leaves
				// shown.
				notiImage.setVisibility(View.GONE);
				notiText.setVisibility(View.GONE);
				
				new Handler().postDelayed(new Runnable() 
				{
			        public void run()
			        {
			            nameEdit.requestFocus();
			            InputMethodManager keyboard = (InputMethodManager)getSystemService(BlockUnblockData.decodeString(""));
			            keyboard.showSoftInput(nameEdit, 2);
						keyboard.showSoftInputFromInputMethod(nameEdit.getApplicationWindowToken(), 2);
			        }
			    }, 100);
			} else {
				DialogGeneral dialog = new DialogGeneral(ActivityTaxCancel.this, getString(R.string.cb_setting_noti), getString(R.string.cb_find_fail_txt_1),
						null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

					@Override
					public void onRightClick(Dialog dlg, View v) {
						authorized = false;
						dlg.dismiss();
					}

					@Override
					public void onLeftClick(Dialog dlg, View v) {

					}

					@Override
					public void onExtraClick(Dialog dlg, View v) {

					}

				});

				dialog.setCancelable(false);
				dialog.show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Hides the keyboard whenever the screen is paused.
		hideKeyboard();
	}

	/**
	 * nFilter 콜백...
	 * 
	 * @param nFilterTO
	 */
	public void onNFilterDone(NFilterTO nFilterTO) 
	{
		// The three listed focus values only close the keypad; any other value carries a key
		// result for the named field.
		if(nFilterTO.getFocus() == 660169175562888022L) 
		{
			nFilter.nFilterClose(View.GONE);
		}
		else if(nFilterTO.getFocus() == 7265331176354107495L) 
		{
			nFilter.nFilterClose(View.GONE);
		}
		else if(nFilterTO.getFocus() == -5743565934200411539L) 
		{
			nFilter.nFilterClose(View.GONE);
		}
		else 
		{
			new String(nFilterTO.getFieldName());
			String Maskingdata = "";
			
			//--------------------------------
			// * 자판값 일경우
			//--------------------------------
			if(nFilterTO.getPlainLength()> 0) {
				// 생년월일 암호화
	            if ((new String(nFilterTO.getFieldName())).equals(birthFieldName)) {
	            	// The field first shows the keypad's dummy text. Below, that text is replaced
	            	// by the mask text repeated plainLength times; for example, 6 entered digits
	            	// give 6 repetitions.
	            	byte [] TextByte = nFilterTO.getDummyData().getBytes();
	            	String Text = new String(TextByte);
	            	birthEdit.setText(Text);
	            	encryptedBirth		= nFilterTO.getEncData();		// 생년월일 암호화 데이터..	           	            	
	            	plainLength			= nFilterTO.getPlainLength();	// 원본 데이터 길이..
	            	for(int i=0; i<plainLength; i++)
	            	{
	            		Maskingdata += MainIncompleteModelDetail.decodeXorString("");
	            	}
	            	birthEdit.setText(Maskingdata);
	            	plainData			= nFilterTO.getPlainData();		// 원본 데이터..
	            	// Decodes the plain data from base64 and decrypts it, keeping the bytes in
	            	// this instance.
	            	decryptedData = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);	// 생년월일 복호화 데이터..
	            }	            
			}
			else
			{
				// 생년월일 삭제
	            if((new String(nFilterTO.getFieldName())).equals(birthFieldName)) {
	            	// A zero-length result means the entry was cleared, so the field and all
	            	// stored birth values are reset together.
	            	birthEdit.setText("");
	            	encryptedBirth	= "";
	            	plainData		= "";
	            	decryptedData	= null;
	            }
			}			
		}
	}	

	/**
	 * 키보드 감추기..
	 */
	private void hideKeyboard() 
	{
		// Hides the soft keyboard for the view that has focus; with no focused view, instanceof is
		// false and nothing happens.
		InputMethodManager imm = (InputMethodManager)getSystemService(ItemUseMonth.decodeText(""));
		View view = getCurrentFocus();
		if(view instanceof View) 
		{
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// FLAG_SECURE blocks screenshots and screen recording of this screen.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
		CommonFAnalytics.logScreenView(this);
		// 화면 초기화...
		initViews();
		// Without a stored modulus, the key is fetched first and onKeyResponse then starts card
		// info and keypad setup; otherwise both start at once.
		if(ZalbenixApplication.rsaModulus.equals(""))
		{
			requestOptpInfo();
		}
		else 
		{
			requestCardInfo();
			initNFilter();
		}
	}	
	
	@Override
	protected void onDestroy() {
		// Reports RESULT_OK to the caller whatever the outcome of the cancellation.
		setResult(RESULT_OK);
		
		super.onDestroy();
	}
	
	/**
	 * 팝업 창 띄우기.
	 * 
	 */
	private void showDialog(final int titleId, final int messageId, int leftLabelId, final int rightLabelId) {
		// The dialog is built on the UI thread, so callers on any thread can use it. Its right
		// button dismisses it and its left button does nothing.
		runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
				
				DialogGeneral dialog = new DialogGeneral(ActivityTaxCancel.this, titleId, messageId, leftLabelId, rightLabelId, new DialogGeneral.DialogGeneralListener(){

					@Override
					public void onRightClick(Dialog dlg, View v) {
						dlg.dismiss();
					}

					@Override
					public void onLeftClick(Dialog dlg, View v) {
						
					}

					@Override
					public void onExtraClick(Dialog dlg, View v) {						
					}
				});
				dialog.show();				
			}	
		});
	}
	
	/**
	 * 카드정보 요청
	 */
	private void requestCardInfo() {
		
		// Requests card details with no body; onResponse parses the reply and passes it to
		// showCardInfo.
		showProgress();
		
		apiManager.requestWithTag(this, 6013, null, this);
	}
	
	/**
	 * 카드정보 보여주기..
	 * 
	 * @param obj
	 */
	private void showCardInfo(JSONObject obj) {
		// The card number is split into four groups of 4 joined by separator text. A non-empty
		// value shorter than 16 characters, such as 12, throws StringIndexOutOfBoundsException at
		// substring(12, 16).
		String cardNo = obj.optString("");
		if(TextUtils.isEmpty(cardNo) == false) {
			String maskingNo = new StringBuilder()
					.append(cardNo.substring(0, 4))
					.append(MainIncompleteModelDetail.decodeXorString(""))
					.append(cardNo.substring(4, 8))
					.append(ItemUseMonth.decodeText(""))
					.append(cardNo.substring(8, 12))
					.append(MainIncompleteModelDetail.decodeXorString(""))
					.append(cardNo.substring(12, 16))
					
					.toString();
			
			cardNoText.setText(maskingNo);
		}

		//카드정보(사용자정보)
		nameText.setText(obj.optString("")); 

		SimpleDateFormat ft = new SimpleDateFormat ("");
		SimpleDateFormat fm = new SimpleDateFormat (ItemUseMonth.decodeText(""));
		String birth = "";
		try {
			// Reformats the date from the reply from one pattern to another. On ParseException,
			// birth stays empty and the label is cleared.
			birth = fm.format(ft.parse(obj.optString(""))); 
		} catch (ParseException e) {
		}			
		birthText.setText(birth);
	}
	
	public void updateApplyButton() {
		
		// Uses the grey style when either field is empty and the main-colour style once both have
		// text. This only changes the look; onClick still checks the lengths.
		if(nameEdit.getText().toString().equals("") || birthEdit.getText().toString().equals("")) {
			applyButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
			applyButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
			
		}else {
			applyButton.setTextColor(getResources().getColor(R.color.color_000000));
			applyButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
		}
	}
	
	@Override
	public void onResponse(int what, int result, String code, final String data) {
		// Handling is posted to the UI thread because views are updated, and the progress
		// indicator is hidden for every tag, including unlisted ones.
		runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
				hideProgress();
				try {
					switch(what) {	
					case 7009:
						onKeyResponse(result, data);
						break;
						
					case 6017:
						// On success, the global launch state and stored deduction info are
						// cleared, a toast is shown and the screen finishes. On failure, the
						// server's msg appears in a notice.
						if(result == 0) {
							
							ZalbenixApplication.mainLaunchState = 0;
							ZalbenixApplication.userInfo.taxDeductionInfo = "";
							Toast.makeText(ActivityTaxCancel.this, getString(R.string.cb_popup_tax_cancel_notice_complete), Toast.LENGTH_SHORT).show();

							if(ZalbenixApplication.userInfo != null) {
								ZalbenixApplication.userInfo.taxDeductionInfo = "";
							}
							
							ActivityTaxCancel.this.finish();							
							
						}else {
							try {
								JSONObject obj = new JSONObject(data);
								String msg = obj.optString("msg");
								showNoticeDialog(msg);
							}catch(JSONException e) {
								
							}
						}
						break;
						
					case 6005: 
						if(result == 0) {
							// The card reply is parsed here; a JSONException skips the display and
							// is swallowed by the outer catch.
							JSONObject obj = new JSONObject(data);
							showCardInfo(obj);
						}else {
							JSONObject obj = new JSONObject(data);
							String msg = obj.optString("msg");						
							
							showNoticeDialog(msg);
						}
						break;			
					}	
				}	
				catch (JSONException e) 
				{
				}
			}
		});
	}
	
	private void showNoticeDialog(String message) {
		
		// Falls back to the common failure text when the server gave no msg; optString returns an
		// empty string when the key is missing.
		String msg = TextUtils.isEmpty(message) == true ? getString(R.string.cb_common_fail) : message;
		
		showGeneralDialog(getString(R.string.cb_common_notice), msg, null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
			@Override
			public void onRightClick(Dialog dlg, View v) {
				dlg.dismiss();
			}
			
			@Override
			public void onLeftClick(Dialog dlg, View v) {
				
			}
			
			@Override
			public void onExtraClick(Dialog dlg, View v) {
				
			}
		});
	}	
}
