/*
 * Settings hub screen. initViews binds each row and routes every click through onClick, which
 * opens the matching settings screen with no transition animation. updateStatus then shows the
 * payment-setting row with a label chosen from the prefPayType pref. It shows the carrier-specific
 * row only for carrier code 6 and fills in the version line. The password row takes an extra path:
 * when auto-charge is not configured and ZalbenixApplication.cardInfoMap is empty, it first asks
 * the server (transaction 3053). Only a zero result with a message other than the decoded text
 * opens ActivityPwdSettingMain.
 */
package com.mideren.zalbenix3.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.ZalbenixToLPointRspModel;
import com.mideren.zalbenix3.setting.leave.ActivityLeaveStap1;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Utility;

/**
 * Environment settings screen
 */
public class ActivityEnvironment extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ActivityEnvironment";

	private ImageButton pwdButton;
	private ImageButton fingerPrintButton;
	private ImageButton alertButton;
	private ImageButton emailButton;
	private ImageButton authorityButton;
	private ImageButton agreeButton;
	private ImageButton ktButton;

	private ImageView settingButton;
	private ImageView usimOffButton;
	private ImageView leaveButton;

	private RelativeLayout settingLayout;
	private RelativeLayout ktLayout;

	private TextView settingText;
	private TextView installedVersionText;

	private View settingView;
	private View ktView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonFAnalytics.logScreenView(this);
		
		initViews();
		// This must follow initViews, because it writes to views that initViews looks up.
		updateStatus();
	}


	@Override
	public void onClick(View v) {

		// Unlike the unregistration screen, there is no pressed-state filter, so programmatic
		// clicks also navigate.
		int vId = v.getId();

		if (vId == R.id.ibPwd) {
			// 자동충전 설정이 없고 목록이 비어 있으면 서버 확인 후 비밀번호 설정 화면으로 이동한다.
			final boolean autocharge = CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state") &&
					!(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no").equals("")) &&
					!(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no").equals(""));

			// With autocharge false and zero entries in cardInfoMap, the screen asks the server
			// first. If autocharge is true or the map holds any entry, it opens
			// ActivityPwdSettingMain directly.
			if(!autocharge && ZalbenixApplication.cardInfoMap.size() <= 0) {
				showProgress();
				ZalbenixAPIHelper.getInstance().requestWithTag(ActivityEnvironment.this, 3053, "", new ZalbenixAPICallbackListener() {
	
					@Override
					public void onResponse(int trxId, int resulteCode, String resultMsg, String message) {
						// The callback thread is not guaranteed, so toasts and navigation are
						// moved to the UI thread. hideProgress runs first so the spinner is
						// cleared on every outcome.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hideProgress();
	
								try {
									if(resulteCode == 0 ) {
										// A zero result whose message equals the decoded text is
										// still treated as an error, and nothing opens. A null
										// message throws here and is caught, so nothing opens then
										// either.
										if(message.equals(ZalbenixToLPointRspModel.decodeText(""))) {
											Toast.makeText(ActivityEnvironment.this, getResources().getString(R.string.cb_setting_pwd_error), Toast.LENGTH_LONG).show();
											return ;
										} else {
											Intent in = new Intent(ActivityEnvironment.this, ActivityPwdSettingMain.class);
											startActivity(in);
											overridePendingTransition(0, 0);
										}
									} else {
										// Any non-zero result code shows the same error toast as
										// the message-match case.
										Toast.makeText(ActivityEnvironment.this, getResources().getString(R.string.cb_setting_pwd_error), Toast.LENGTH_LONG).show();
										return;
									}
								} catch(Exception e) {
								}
							}
						});
					}
				});

			} else {
				Intent in = new Intent(this, ActivityPwdSettingMain.class);
				startActivity(in);
				overridePendingTransition(0, 0);
			}

		} else if (vId == R.id.ibFingerPrint) {
			Intent in = new Intent(this, ActivityFingerPrintSettingMain.class);
			startActivity(in);
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibAlert) {
			Intent in = new Intent(this, ActivityEnvironmentAlert.class);
			startActivity(in);
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibEmail) {
			Intent in = new Intent(this, ActivitySettingEmail.class);
			startActivity(in);
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibAuthority) {
			Intent in = new Intent(this, ActivityEnvironmentPermission.class);
			startActivity(in);
			overridePendingTransition(0, 0);
		
		} else if (vId == R.id.ibSetting) {
			Intent in = new Intent(ActivityEnvironment.this, ActivitySetting.class);
			startActivity(in);
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibllAgree) {
			startActivity(new Intent(ActivityEnvironment.this, ActivityEnvironmentAgree.class));
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibKt) { // KT USIM관련 설정
			startActivity(new Intent(ActivityEnvironment.this, ActivityKt.class));
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibUsimOff) {
			Intent in = new Intent(ActivityEnvironment.this, ActivityUsimOff.class);
			startActivity(in);
			overridePendingTransition(0, 0);

		} else if (vId == R.id.ibLeave) { // 회원탈퇴
			startActivity(new Intent(this, ActivityLeaveStap1.class));
			overridePendingTransition(0, 0);
		}
	}


	/**
	 * Public, so it can be called again to refresh labels. Both branches make the setting row and
	 * divider visible; only the label text differs.
	 */
	public void updateStatus() {

		if( CommonUtility.getPrefString(this, "prefPayType").equals("")) {

			settingLayout.setVisibility(View.VISIBLE);
			settingView.setVisibility(View.VISIBLE);

			settingText.setText( getResources().getString(R.string.fragment_env_prepay_text19) );
		}

		else {
			settingLayout.setVisibility(View.VISIBLE);
			settingView.setVisibility(View.VISIBLE);

			settingText.setText( getResources().getString(R.string.fragment_env_prepay_text9) );
		}

		// Carrier code 6 is the only value that shows ktLayout. Every other code hides it with
		// GONE, so it takes no space.
		if( Utility.getCarrierCode(this) == 6 ) {
			ktLayout.setVisibility(View.VISIBLE);
		}
		else {
			ktLayout.setVisibility(View.GONE);
		}

		// The version line joins the app version and the API helper version between decoded
		// separators. If any piece throws, the fallback below shows only the app version with the
		// ItemUseMonth prefix.
		try {
			installedVersionText.setText(NotificationService.decode("")
			+ CommonUtility.getAppVersionName(this)
							+ ItemUseMonth.decodeText("")
			+ ZalbenixAPIHelper.getInstance().getVersion()
			+ NotificationService.decode(""));
		} catch(Exception e) {
			installedVersionText.setText(ItemUseMonth.decodeText("") + CommonUtility.getAppVersionName(this));
		}
	}


	private void initViews() {

	    // The content layout must be in place before any findViewById call below.
	    setContentLayout(R.layout.fragment_env_prepay);
	    setHeaderType(1);
	    setHeaderType(9);
	    setTitleBarColor(R.color.color_F7F7F7);
	    showProgress(this, "LODING", "");
	    setTitleText(R.string.cb_setting_title);
	    
		// Each row registers this activity as its click listener, so onClick picks the action by
		// view id.
		pwdButton = (ImageButton)findViewById(R.id.ibPwd);
		pwdButton.setOnClickListener(this);

		fingerPrintButton = (ImageButton)findViewById(R.id.ibFingerPrint);
		fingerPrintButton.setOnClickListener(this);

		alertButton = (ImageButton)findViewById(R.id.ibAlert);
		alertButton.setOnClickListener(this);

		emailButton = (ImageButton)findViewById(R.id.ibEmail);
		emailButton.setOnClickListener(this);

		authorityButton = (ImageButton)findViewById(R.id.ibAuthority);
		authorityButton.setOnClickListener(this);

		settingView = findViewById(R.id.vSetting);
		settingLayout = (RelativeLayout)findViewById(R.id.rlSetting);
		// This is looked up as an ImageView, but onClick still matches it by R.id.ibSetting.
		settingButton = (ImageView)findViewById(R.id.ibSetting);
		settingButton.setOnClickListener(this);
		settingText = (TextView)findViewById(R.id.tvSetting);

		agreeButton = (ImageButton)findViewById(R.id.ibllAgree);
		agreeButton.setOnClickListener(this);

		ktView = findViewById(R.id.vKt);
		// ktLayout is what updateStatus shows or hides; ktButton inside it opens ActivityKt.
		ktLayout = (RelativeLayout)findViewById(R.id.rlKt);
		ktButton = (ImageButton)findViewById(R.id.ibKt);
		ktButton.setOnClickListener(this);

		// installed version
		installedVersionText = (TextView)findViewById(R.id.tvInstalledVer);

		// USIM Off
		usimOffButton = (ImageView)findViewById(R.id.ibUsimOff);
		// Taps open ActivityUsimOff through onClick.
		usimOffButton.setOnClickListener(this);

		// 会員退会
		leaveButton = (ImageView)findViewById(R.id.ibLeave);
		// Taps open ActivityLeaveStap1, the first screen of the membership-withdrawal flow.
		leaveButton.setOnClickListener(this);
	}
}
