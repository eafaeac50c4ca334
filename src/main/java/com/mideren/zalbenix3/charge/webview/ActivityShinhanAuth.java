/*
 * Lets the user tick a consent box and then run phone authentication in ActivitySinhanWebView,
 * passing that screen's result back to whoever launched this activity. onCreate reads authMode
 * from the launching intent, stores the activity in the static instance field and calls
 * initLayout, which binds the views, hides the iPIN row and two notices, and registers click
 * listeners. In mode 1, a phone-auth tap that passes checkAgreement builds the auth URL and starts
 * the web view for a result. onActivityResult then copies the returned values into a result intent
 * and finishes.
 */
package com.mideren.zalbenix3.charge.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.PhonebillRspModel;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix30.entity.ChipData;
import com.mideren.zalbenix30.support.Utility;

public class ActivityShinhanAuth extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the web view launch; onActivityResult checks against the literal 100, so
	 * this value and that check must change together.
	 */
	private final int requestCode = 100;
	
	/**
	 * Returns the activity last assigned in onCreate, or null if none has been created yet.
	 */
	public static ActivityShinhanAuth getInstance(){
		return instance;
	}
	
	private static ActivityShinhanAuth instance;
	private int authMode;
	private TextView authTitleText;
	private LinearLayout agreeLayout;
	private LinearLayout agreeNoticeLayout;
	private ImageView agreeImage;
	private LinearLayout ipinAuthLayout;
	private TextView notice1Text;
	private TextView notice2Text;
	private TextView notice3Text;
	private TextView ipinAuthText;
	private TextView phoneAuthText;
	/**
	 * Toggled by taps on llAgree and read by checkAgreement; it starts false, so the first
	 * phone-auth tap needs a tick.
	 */
	private boolean agreed 		= false;
	private String authData 		= "";
	private String authPrefix = CommonConstant.MOBILE_BASE_URL ;

	private ChipData chipData;

	private static final String EMPTY = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonFAnalytics.logScreenView(this);
		
		authData = EMPTY;
		// Assumes the launching intent carries extras; getInt yields 0 when the key is absent, and
		// any mode other than 1 makes the phone-auth tap do nothing.
		authMode = getIntent().getExtras().getInt(EMPTY);
		chipData = new ChipData();
		instance = this;
		initLayout();
	}
	
	/**
	 * 레이아웃 초기화 함수
	 */
	protected void initLayout(){
		setContentLayout(R.layout.layout_common_auth);
		setHeaderType(1);
		setHeaderType(9);
		setTitleBarColor(R.color.color_F7F7F7);
		// 타이틀 텍스트 셋팅
		setTitleText(getResources().getString(R.string.cb_charge_charge));
		
		agreeLayout = (LinearLayout) findViewById(R.id.llAgree);
		agreeNoticeLayout = (LinearLayout) findViewById(R.id.llAgreeNotice);
		agreeImage = (ImageView) findViewById(R.id.ivAgree);
		ipinAuthLayout = (LinearLayout) findViewById(R.id.llIpinAuth);
		ipinAuthText = (TextView) findViewById(R.id.tvIpinAuth);
		phoneAuthText = (TextView) findViewById(R.id.tvPhoneAuth);
		notice1Text = (TextView) findViewById(R.id.tvNotice1);
		notice2Text = (TextView) findViewById(R.id.tvNotice2);
		notice3Text = (TextView) findViewById(R.id.tvNotice3);
		authTitleText = (TextView) findViewById(R.id.tvAuthTitle);
		phoneAuthText.setText(getResources().getString(R.string.cb_charge_me));
		
		/*
		 * ipin인증 제거 및 UI 변경처리
		 */
		ipinAuthLayout.setVisibility(View.GONE);
		notice2Text.setVisibility(View.GONE);
		notice3Text.setVisibility(View.GONE);

		authData = EMPTY;
		
		agreeLayout.setOnClickListener(this);
		// onClick has no branch for tvIpinAuth, so taps on it have no effect.
		ipinAuthText.setOnClickListener(this);
		phoneAuthText.setOnClickListener(this);
	}

	/**
	 * 버튼 클릭 이벤트 처리
	 */
	@Override
	public void onClick(View v) {
		int view = v.getId();
		
		if(view == R.id.tvPhoneAuth){
			
			Intent intent = new Intent(this, ActivitySinhanWebView.class);
			intent.putExtra(EMPTY, getString(R.string.cb_lost_notice_35));
			
			String phoneNumber = Utility.getPhoneNumber(this);
			
			if (authMode == 1) {
				// checkAgreement shows a dialog and returns false when the box is unticked, so the
				// user stays here until they tick it and tap again.
				if(!checkAgreement()){  // 동의를 체크했는가.
					return;
				}
				// The URL pieces are joined in order: authPrefix, fixed segments, the phone
				// number, another segment, then authData last.
				intent.putExtra(EMPTY, new StringBuilder().insert(0,authPrefix).append(EMPTY).append(PurseMobileData.xorDecode(EMPTY)).append(phoneNumber).append(PhonebillRspModel.unmaskString(EMPTY)).append(authData).toString());
				intent.putExtra(EMPTY, getString(R.string.cb_charge_card_title));
				// Copies string extras from the launching intent so the web view receives what
				// this screen was given.
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				intent.putExtra(EMPTY, getIntent().getStringExtra(EMPTY));
				
				startActivityForResult(intent, requestCode);
			} 
		} else if(view == R.id.llAgree){
			// Flips agreed and swaps the checkbox drawable to match; for example, false shows the
			// selected image and becomes true.
			if(!agreed){
				agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
				agreed = true;
			} else {
				agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
				agreed = false;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for this request finishes the screen; a cancelled web view
		// leaves the user here. With RESULT_OK, data is assumed non-null.
		if (resultCode == RESULT_OK && requestCode==100) {
			
			Intent intent = new Intent();
			String resultCI = data.getStringExtra(PurseMobileData.xorDecode(EMPTY));
			intent.putExtra(PhonebillRspModel.unmaskString(EMPTY), resultCI);
			// getIntExtra falls back to 0 when the launching intent lacks the extra.
			intent.putExtra(PurseMobileData.xorDecode(EMPTY), getIntent().getIntExtra(PhonebillRspModel.unmaskString(EMPTY), 0));
			setResult(RESULT_OK, intent);
			finish();

		}
	}
	
	public boolean checkAgreement(){
		
		boolean agreementYn = false;
		
		// Both dialog listeners are empty, so neither button changes agreed, and the method keeps
		// returning false until the box is ticked.
		if(!agreed){
			new CommonDialog(this, getString(R.string.cb_popup_my_info_collection_agree), getResources().getString(R.string.cb_common_ok), getResources().getString(R.string.cb_common_cancel), false, new CommonDialog.CommonRightListener() {

				@Override
				public void onRightClick() {}
			}, new CommonDialog.CommonLeftListener() {

				@Override
				public void onLeftClick() {}
			}).show();
		} else {
			agreementYn = true;
		}

		return agreementYn;
	}
	
}
