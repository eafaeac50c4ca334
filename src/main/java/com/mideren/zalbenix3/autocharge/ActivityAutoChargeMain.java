/*
 * Shows and changes the automatic top-up setting, where one payment means is active at a time:
 * card, phone, bank or the tbPaycoAutoCharge means. onCreate binds the views and asks the server
 * for auto-charge data. onResponse moves every reply onto the UI thread and passes it to a handler
 * chosen by api type. Those handlers refresh the shared ZalbenixApplication state (mainInfo,
 * cardInfoMap) and the auto-charge preferences, then redraw through updateAutoChargeUi. Switching
 * means is done in two steps. A touch listener or showChangeConfirmDialog first records noticeType
 * and isChange and asks the server to release the current means. When the release succeeds,
 * noticeType decides which setup screen opens next.
 */
package com.mideren.zalbenix3.autocharge;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalbenix.chipmanager.ChipManagerQueue;
import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.SecondIssueData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.giftcard.GiftCard;
import com.mideren.zalbenix3.giftcard.GiftCardBest;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.OcbPointModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.model.StampCouponCponInfModel;
import com.mideren.zalbenix3.setting.ActivitySetting;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.cashbeewear.packet.NetworkMessage;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAutoChargeMain extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	/**
	 * Formatter for every amount shown on this screen. Its pattern comes from
	 * LockDetailData.xorDecode. Amounts are stored as int preferences and go through string and
	 * double before formatting.
	 */
	private DecimalFormat df = new DecimalFormat(LockDetailData.xorDecode(""));
	private int whatType = 0;

	/**
	 * Codes for the means being released. requestAutoChargeSetting stores one of them in
	 * apiCallType, and handleAutoChargeSettingResult reads it back to uncheck the matching toggle.
	 */
	private static final int PAYCO_TYPE = 40;
	private static final int CARD_TYPE = 10;
	private static final int PHONE_TYPE = 20;
	private static final int BANK_TYPE = 30;
	/**
	 * Keeps its previous value when no toggle is checked at request time, so a stale code can be
	 * read back after a later release.
	 */
	private int apiCallType;

	private static final String TAG = "ActivityAutoChargeMain";

	private ToggleButton tbCard, tbPhone, tbBank;
	private RelativeLayout rlCard, rlPhone, rlBank;
	private TextView tvCardName, tvCardMinAmt, tvCardAmt;
	private TextView tvPhoneName, tvPhoneMinAmt, tvPhoneAmt;
	private TextView tvBankName, tvBankMinAmt, tvBankAmt;
	private TextView tvChangeStatusCard, tvChangeStatusPhone, tvChangeStatusBank;


	/**
	 * Request codes for startActivityForResult. onActivityResult checks the toggle that matches
	 * each code, but only on RESULT_OK.
	 */
	private static final int REQUEST_CARD = 1;
	private static final int REQUEST_PHONE = 2;
	private static final int REQUEST_BANK = 3;
	private static final int REQUEST_PAYCO = 4;

	/**
	 * Set just before a release request and read in the release-success dialog. Values 1 to 4 each
	 * open a different setup screen; 0 opens none.
	 */
	private int noticeType = 0; // 0 : 해지, 1 : 카드변경, 2 : 핸드폰 변경, 3 : 은행변경, 4 : 페이코 변경

	/**
	 * Stays true until the first successful card-list result. While true, onResume redraws from
	 * the cached mainInfo, and a card-list result does not open showChangeConfirmDialog.
	 */
	private boolean isFirst = true;

	private LinearLayout ll_setting = null;
	private TextView tv_setting = null;

	private int requestType = 0;

	// 자동충전 전환구분
	private boolean isChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonFAnalytics.logScreenView(this);

		// Both extras fall back to defaults when absent: requestType to 0 and isChange to false.
		requestType = getIntent().getIntExtra(MchtFeeInfListModel.xorDecode(""), 0);
		isChange = getIntent().getBooleanExtra(LockDetailData.xorDecode(""), false);

		// The views must be bound before the request goes out, because every response handler
		// writes into them.
		initViews();
		requestAutoChargeInfo();

	}

	/**
	 * Binds views and click targets only. The toggle touch listeners are attached later, in
	 * updateAutoChargeUi, so the toggles do not react to touch until that method has run once.
	 */
	private void initViews(){
		setContentLayout(R.layout.activity_auto_charge_main);


		// 타이틀 관련 작업
		setHeaderType(1);
		setHeaderType(9);

		// 백그라운드 변경
		setBackgroundColorRes(R.color.color_F7F7F7);

		// 타이틀명 변경
		setTitleText(R.string.cb_setting_auto_charge);


		// ll_setting holds the battery and background-data notice that updateAutoChargeUi shows or
		// hides. Tapping tv_setting opens ActivitySetting through onClick.
		ll_setting = (LinearLayout)findViewById(R.id.ll_setting);
		tv_setting = (TextView)findViewById(R.id.tv_setting);
		tv_setting.setOnClickListener(this);



		// These fields are declared further down the class. They must be bound here, before
		// updateAutoChargeUi and the touch listeners dereference them.
		layoutPaycoInformation   = (RelativeLayout)findViewById(R.id.rlPaycoBox);
		tvLayoutTitlePayco       = (TextView) findViewById(R.id.tvPaycoChargeTitle);
		tvChangeStatusPayco      = (TextView) findViewById(R.id.tvPaycoChangeState);
		tbPaycoAutoCharge        = (ToggleButton)findViewById(R.id.tbPayco);
		layoutPaycoDetailBox     = (RelativeLayout)findViewById(R.id.rlAutoPayco);
		tvPaycoAutoChargeName    = (TextView) findViewById(R.id.tvAutoPaycoName);
		tvPaycoAutoChargeMinAmt  = (TextView) findViewById(R.id.tvAutoPaycoMinAmt);
		tvPaycoAutoChargeAmt     = (TextView) findViewById(R.id.tvAutoPaycoAmt);

		/* 자동충전 타이틀 및 버튼  */
		tvChangeStatusCard  = (TextView)findViewById(R.id.tvCardChangeState);
		tvChangeStatusPhone = (TextView)findViewById(R.id.tvPhoneChangeState);
		tvChangeStatusBank  = (TextView)findViewById(R.id.tvBankChangeState);

		// 자동충전 설정정보 레이아웃
		rlCard  = (RelativeLayout)findViewById(R.id.rlAutoCard);
		rlPhone = (RelativeLayout)findViewById(R.id.rlAutoPhone);
		rlBank  = (RelativeLayout)findViewById(R.id.rlAutoBank);

		// 자동충전 정보(카드)
		tvCardName   = (TextView)findViewById(R.id.tvAutoCardName);
		tvCardMinAmt = (TextView)findViewById(R.id.tvAutoCardMinAmt);
		tvCardAmt    = (TextView)findViewById(R.id.tvAutoCardAmt);
		// 자동충전 정보(휴대폰)
		tvPhoneName   = (TextView)findViewById(R.id.tvAutoPhoneName);
		tvPhoneMinAmt = (TextView)findViewById(R.id.tvAutoPhoneMinAmt);
		tvPhoneAmt    = (TextView)findViewById(R.id.tvAutoPhoneAmt);
		// 자동충전 정보(계좌)
		tvBankName   = (TextView)findViewById(R.id.tvAutoBankName);
		tvBankMinAmt = (TextView)findViewById(R.id.tvAutoBankMinAmt);
		tvBankAmt    = (TextView)findViewById(R.id.tvAutoBankAmt);

		// 선불카드 자동충전 설정/해제 토글 버튼
		tbCard = (ToggleButton)findViewById(R.id.tbCard);
		// 휴대폰 자동충전(후불) 설정/해제 토글 버튼
		tbPhone = (ToggleButton)findViewById(R.id.tbPhone);
		// 계좌 자동충전 설정/해제 토글 버튼
		tbBank = (ToggleButton)findViewById(R.id.tbBank);


		// All four change-state texts go to onClick, which opens the matching setup screen. Each
		// of these screens except the tvPaycoAutoCharge flow is started for a result.
		tvChangeStatusCard.setOnClickListener(this);
		tvChangeStatusPhone.setOnClickListener(this);
		tvChangeStatusBank.setOnClickListener(this);
		tvChangeStatusPayco.setOnClickListener(this);


		// 자동충전 전환금액 정보
		tvTotalChargeAmtCard = (TextView)findViewById(R.id.tvAutoCardTotalAmt);
		tvTotalChargeAmtPhone = (TextView)findViewById(R.id.tvAutoPhoneTotalAmt);
		tvTotalChargeAmtBank = (TextView)findViewById(R.id.tvAutoBankTotalAmt);
		tvTotalChargeAmtPayco = (TextView)findViewById(R.id.tvAutoPaycoTotalAmt);
	}

	/**
	 * Works in three stages. It decides whether to show the device-settings notice, then draws
	 * toggles and detail boxes from ZalbenixApplication.mainInfo, then attaches fresh touch
	 * listeners. Each call replaces the listeners set by the call before.
	 */
	private void updateAutoChargeUi(){
		// 절전 모드 체크
        PowerManager pm = (PowerManager) getSystemService(LockDetailData.xorDecode(""));
        boolean isPowerWhiteList = false;
		boolean isDataWhiteList = false;
		boolean isPowerSave = false;

        // isIgnoringBatteryOptimizations exists only from API 23. On older devices this condition
        // counts as passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPowerWhiteList = pm.isIgnoringBatteryOptimizations(getPackageName());
        } else {
			//Low Android Version할 경우 시스템이 절전모드를 지원치 않아 항상통과되도록
            isPowerWhiteList = true;
        }

        // 백그라운드 데이터 체크
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(MchtFeeInfListModel.xorDecode(""));
        // Background-data restriction only matters on a metered network, so any unmetered network
        // passes at once. On API 24 and above, a metered network passes only when the restriction
        // is disabled or the app is whitelisted; below API 24 it passes.
        if (connectivityManager.isActiveNetworkMetered()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int restrictBackgroundStatus = connectivityManager
                        .getRestrictBackgroundStatus();

                if(restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED
                || restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED) {
                     isDataWhiteList = true;
                }
                else {
                    isDataWhiteList = false;
                }
            } else {
				//Low Android Version할 경우 시스템이 제한을 지원치 않아 항상통과되도록
                isDataWhiteList = true;
            }
        } else {
			//와이파이처럼 요금이 부과되지 않는경우 항상통과되도록
            isDataWhiteList = true;
        }


        // 배터리 세이버 체크
        boolean isBatterySaverMode = pm.isPowerSaveMode();
        // Inverted so that true means the saver is off; all three flags must then be true to hide
        // the notice. Example: whitelisted, on Wi-Fi, saver on gives isPowerSave false, so
        // ll_setting becomes visible.
        isPowerSave = !isBatterySaverMode;

        if (isPowerWhiteList && isDataWhiteList && isPowerSave) {
            // 설정 안내 레이아웃 감추기
			ll_setting.setVisibility(View.GONE);
        } else {
            // 설정 안내 레이아웃 보이기
			ll_setting.setVisibility(View.VISIBLE);

        }

		// Only when the setup flag matches does autoChargeMeans pick the means: "02" card, "03"
		// phone, "01" bank, "06" tbPaycoAutoCharge. When the flag does not match, everything is
		// unchecked and hidden at once.
		if(ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")) {
			if(ZalbenixApplication.mainInfo.autoChargeMeans.equals("02")) { // 카드자동충전
				tbBank.setChecked(false);
				tbCard.setChecked(true);
				tbPhone.setChecked(false);
				tbPaycoAutoCharge.setChecked(false);
				// The labels are written in a runnable posted to the toggle with a 10 ms delay, so
				// they run on the UI thread after this call returns. Each amount goes preference
				// int, then string, then double, then df, then a decoded suffix. For example, a
				// stored 0 is formatted from 0.0.
				tbCard.postDelayed(new Runnable() {
					@Override
					public void run() {
						tvCardName.setText(CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_nm"));
						tvCardMinAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_min_amt", 0)+"")) + LotteCardModel.decodeXorString(""));
						tvCardAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_amt", 0)+"")) + LPointRegRspModel.decodeXorString(""));

						tvTotalChargeAmtCard.setText(getResources().getString(R.string.activity_auto_charge_main_total_amt
								, df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_total_amt", 0)+""))));

						rlCard.setVisibility(View.VISIBLE);
						rlPhone.setVisibility(View.GONE);
						rlBank.setVisibility(View.GONE);
						layoutPaycoDetailBox.setVisibility(View.GONE);

					}
				}, 10l);
			} else if(ZalbenixApplication.mainInfo.autoChargeMeans.equals("03")) { // 휴대폰 자동충전(후불)
				tbBank.setChecked(false);
				tbCard.setChecked(false);
				tbPhone.setChecked(true);
				tbPaycoAutoCharge.setChecked(false);
				tbPhone.postDelayed(new Runnable() {
					@Override
					public void run() {
						rlCard.setVisibility(View.GONE);
						rlPhone.setVisibility(View.VISIBLE);
						rlBank.setVisibility(View.GONE);
						layoutPaycoDetailBox.setVisibility(View.GONE);

						tvPhoneName.setText(CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_nm"));
						tvPhoneMinAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_min_amt", 0)+"")) + ChargeCompleteRspModel.decodeString(""));
						tvPhoneAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_amt", 0)+"")) + SecondIssueData.decodeText(""));

						tvTotalChargeAmtPhone.setText(getResources().getString(R.string.activity_auto_charge_main_total_amt
								, df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_total_amt", 0)+""))));
					}
				}, 10l);
			} else if(ZalbenixApplication.mainInfo.autoChargeMeans.equals("01")) { // 계좌 자동충전
				// Unlike the other branches, the bank branch sets the checked states inside the
				// runnable. For about 10 ms the toggles keep whatever states they had before.
				tbBank.postDelayed(new Runnable() {
					@Override
					public void run() {
						tbBank.setChecked(true);
						tbCard.setChecked(false);
						tbPhone.setChecked(false);
						tbPaycoAutoCharge.setChecked(false);

						rlCard.setVisibility(View.GONE);
						rlPhone.setVisibility(View.GONE);
						rlBank.setVisibility(View.VISIBLE);
						layoutPaycoDetailBox.setVisibility(View.GONE);

						tvBankName.setText(CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_nm"));
						tvBankMinAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_min_amt", 0)+"")) + LMenuCardInfo.decodeXorString(""));
						tvBankAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_amt", 0)+"")) + OnlinePaymentInfoRspModel.unmaskString(""));

						tvTotalChargeAmtBank.setText(getResources().getString(R.string.activity_auto_charge_main_total_amt
								, df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_total_amt", 0)+""))));
					}
				}, 10l);
			} else if(ZalbenixApplication.mainInfo.autoChargeMeans.equals("06")) { // PAYCO 자동충전
				tbBank.setChecked(false);
				tbCard.setChecked(false);
				tbPhone.setChecked(false);
				tbPaycoAutoCharge.setChecked(true);
				tbPaycoAutoCharge.postDelayed(new Runnable() {
					@Override
					public void run() {
						rlCard.setVisibility(View.GONE);
						rlPhone.setVisibility(View.GONE);
						rlBank.setVisibility(View.GONE);
						layoutPaycoDetailBox.setVisibility(View.VISIBLE);

						tvPaycoAutoChargeName.setText(CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_nm"));
						tvPaycoAutoChargeMinAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_min_amt", 0)+"")) + CancelLoadData.decodeString(""));
						tvPaycoAutoChargeAmt.setText(df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_amt", 0)+"")) + StampCouponCponInfModel.decodeXorString(""));

						tvTotalChargeAmtPayco.setText(getResources().getString(R.string.activity_auto_charge_main_total_amt
								, df.format(Double.parseDouble(CommonUtility.getPrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_total_amt", 0)+""))));
					}
				}, 10l);
			} else {	 // 설정내역이 없으면
				// When the means matches no known code, only the detail boxes are hidden, after
				// 100 ms. The toggles' checked states are left as they were.
				tbCard.postDelayed(new Runnable() {
					@Override
					public void run() {
						rlCard.setVisibility(View.GONE);
						rlPhone.setVisibility(View.GONE);
						rlBank.setVisibility(View.GONE);
						layoutPaycoDetailBox.setVisibility(View.GONE);
					}
				}, 100l);
			}
		} else {
			// Clears every toggle and box straight away, with no delay, so nothing is shown as
			// active.
			tbBank.setChecked(false);
			tbCard.setChecked(false);
			tbPhone.setChecked(false);
			tbPaycoAutoCharge.setChecked(false);
			rlCard.setVisibility(View.GONE);
			rlPhone.setVisibility(View.GONE);
			rlBank.setVisibility(View.GONE);
			layoutPaycoDetailBox.setVisibility(View.GONE);
		}

		/* 자동충전 설정 계좌 정보 클릭 이벤트 정의 */
		tbBank.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					String strMsg = "";
					if(tbBank.isChecked()) {
						noticeType = 0;
						strMsg = getString(R.string.cb_charge_auto_notice12);
					}
					else if(tbCard.isChecked()){
						noticeType = 3;
						strMsg = getString(R.string.cb_charge_auto_notice13);
						isChange = false;
					}
					else if(tbPhone.isChecked()) {
						noticeType = 3;
						strMsg = getString(R.string.cb_charge_auto_notice14);
						isChange = false;
					}
					else if(tbPaycoAutoCharge.isChecked()){
						noticeType = 3;
						strMsg = getString(R.string.cb_charge_auto_notice19);
						isChange = false;
					}
					// strMsg keeps its initial value only when no toggle is checked. In that case
					// no release is needed, and the bank setup screen opens directly.
					if(strMsg.equals("")) {
						Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargeSettleBankAuto.class);
						intent.putExtra(ChipManagerQueue.decodeXor(""), GiftCard.decode(""));
						startActivity(intent);
					}
					else {
						// Cancel only closes the dialog. The right button reads the stored
						// merchant number and key value and sends the release request; the
						// response handling later reads noticeType and isChange as set above.
						DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
								, getString(R.string.cb_common_notice)
								, strMsg
								, getString(R.string.cb_common_cancel)
								, null
								, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();
							}

							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
								String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
								//자동충전 해지 API
								requestAutoChargeSetting(strMchtno, strKeyVal);
							}

							@Override
							public void onExtraClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
						dialogGeneral.setCancelable(false);
						dialogGeneral.show();
					}
				}
				return true;
			}
		});

		/* 자동충전 설정 카드 정보 클릭 이벤트 정의 */
		tbCard.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					String strMsg = "";
					if(tbBank.isChecked()){
						noticeType = 1;
						strMsg = getString(R.string.cb_charge_auto_notice16);
						isChange = false;
					}
					else if(tbCard.isChecked()){
						noticeType = 0;
						strMsg = getString(R.string.cb_charge_auto_notice6);
					}
					else if(tbPhone.isChecked()){
						noticeType = 1;
						strMsg = getString(R.string.cb_charge_auto_notice15);
						isChange = false;
					}
					else if(tbPaycoAutoCharge.isChecked()){
						noticeType = 1;
						strMsg = getString(R.string.cb_charge_auto_notice20);
						isChange = false;
					}
					if(strMsg.equals("")) {
						// 카드 리스트를 아직 조회하지 않았으면 서버에 다시 요청한다.
						if(ZalbenixApplication.cardInfoMap.size() == 0 && cardsLoaded){
							requestAutoChargeInfo();
						}else{
							showChangeConfirmDialog();
						}
					}
					else {
						DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
								, getString(R.string.cb_common_notice)
								, strMsg
								, getString(R.string.cb_common_cancel)
								, null
								, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();
							}

							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
								String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
								//자동충전 해지 API
								requestAutoChargeSetting(strMchtno, strKeyVal);
							}

							@Override
							public void onExtraClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
						dialogGeneral.setCancelable(false);
						dialogGeneral.show();
					}
				}
				return true;
			}
		});

		/* 자동충전 설정 휴대폰 정보 클릭 이벤트 정의 */
		tbPhone.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					String strMsg = "";
					if(tbBank.isChecked()){
						noticeType = 2;
						strMsg = getString(R.string.cb_charge_auto_notice18);
						isChange = false;
					}
					else if(tbCard.isChecked()){
						noticeType = 2;
						strMsg = getString(R.string.cb_charge_auto_notice17);
						isChange = false;
					}
					else if(tbPhone.isChecked()){
						noticeType = 0;
						strMsg = getString(R.string.cb_charge_auto_notice8);
					}
					else if(tbPaycoAutoCharge.isChecked()){
						noticeType = 2;
						strMsg = getString(R.string.cb_charge_auto_notice21);
						isChange = false;
					}

					if(strMsg.equals("")) {
						Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargePhoneAuto.class);
						intent.putExtra(RecyclerData.decodeXorString(""), ItemPostpaidDemand.decodeText(""));
						startActivity(intent);
					}
					else {
						DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
								, getString(R.string.cb_common_notice)
								, strMsg
								, getString(R.string.cb_common_cancel)
								, null
								, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();
							}

							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
								String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
								//자동충전 해지 API
								requestAutoChargeSetting(strMchtno, strKeyVal);
							}

							@Override
							public void onExtraClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
						dialogGeneral.setCancelable(false);
						dialogGeneral.show();
					}
				}
				return true;
			}
		});

		/* 자동충전 페이코 설정 페이코머니 정보 클릭 이벤트 정의 */
		tbPaycoAutoCharge.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					String strMsg = "";
					if(tbCard.isChecked()){
						noticeType = 4;
						strMsg = getString(R.string.cb_charge_auto_notice22);
						isChange = false;
					}
					else if(tbPhone.isChecked()) {
						noticeType = 4;
						strMsg = getString(R.string.cb_charge_auto_notice23);
						isChange = false;
					}
					else if(tbBank.isChecked()) {
						noticeType = 4;
						strMsg = getString(R.string.cb_charge_auto_notice24);
						isChange = false;
					}
					else if(tbPaycoAutoCharge.isChecked()) {
						noticeType = 0;
						strMsg = getString(R.string.cb_charge_auto_notice25);
					}

					// With nothing checked there is nothing to release. A notice appears first,
					// and its right button opens ActivityChargePaycoAuto; that screen is not
					// started for a result, so onActivityResult never sees it from this path.
					if(strMsg.equals("")) {  //설정 클릭시
						DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
								, getString(R.string.cb_common_notice)
								, getString(R.string.cb_charge_auto_notice27)
								, null
								, null
								, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargePaycoAuto.class);
								intent.putExtra(InternetChargePaymentModel.decodeXorString(""), CardInfo.xorDecode(""));
								startActivity(intent);
							}
							@Override
							public void onExtraClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
						dialogGeneral.setCancelable(false);
						dialogGeneral.show();
					}
					else {
						DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
								, getString(R.string.cb_common_notice)
								, strMsg
								, getString(R.string.cb_common_cancel)
								, null
								, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();
							}

							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
								String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
								//자동충전 해지 API
								requestAutoChargeSetting(strMchtno, strKeyVal);
							}

							@Override
							public void onExtraClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
						dialogGeneral.setCancelable(false);
						dialogGeneral.show();
					}
				}
				return true;
			}
		});
	}



	/**
	 * Instance fields declared after their first use, which Java allows. They stay null until
	 * initViews binds them.
	 */
	private RelativeLayout layoutPaycoInformation = null;
	private RelativeLayout layoutPaycoDetailBox = null;
	private TextView tvLayoutTitlePayco = null;
	private TextView tvChangeStatusPayco = null;
	private ToggleButton tbPaycoAutoCharge = null;
	private TextView tvPaycoAutoChargeName = null;
	private TextView tvPaycoAutoChargeAmt = null;
	private TextView tvPaycoAutoChargeMinAmt = null;


	private TextView tvTotalChargeAmtCard = null;
	private TextView tvTotalChargeAmtPhone = null;
	private TextView tvTotalChargeAmtBank = null;
	private TextView tvTotalChargeAmtPayco = null;


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * True until handleCardListResult succeeds. The card touch listener combines it with an empty
	 * cardInfoMap to decide whether to re-fetch.
	 */
	private boolean cardsLoaded = true; // 선불카드 리스트를 아직 조회하지 않았는지 여부
	/**
	 * Set from the raw card-list response. Together with an empty cardInfoMap it decides whether
	 * the user is sent to card registration instead of the card setting screen.
	 */
	private boolean hasCard = false; // 선불카드 보유했는지 체크하는 변수값

	@Override
	protected void onResume() {
		super.onResume();

		if(isFirst){
			updateAutoChargeUi();
		}else{
			requestChannelStatus();
		}
	}

	/**
	 * Sends the release request for the current means. apiCallType comes from the first checked
	 * toggle, in the order card, phone, bank, tbPaycoAutoCharge, which differs from the order the
	 * touch listeners use. The packet carries request code "01" with the stored merchant number
	 * and key value, and goes out under tag 3040 with this activity as the callback.
	 */
	private void requestAutoChargeSetting(String strMchtno, String strKeyVal) {
		// 자동충전 설정 요청 메소드
		showProgress(ActivityAutoChargeMain.this, "LODING", "");
		showProgress();

		try {
			JSONObject jsonPacket = new JSONObject();
			if(tbCard.isChecked()) {
				apiCallType = CARD_TYPE;
			}
			else if(tbPhone.isChecked()) {
				apiCallType = PHONE_TYPE;
			}
			else if(tbBank.isChecked()){
				apiCallType = BANK_TYPE;
			}
			else if(tbPaycoAutoCharge.isChecked()){
				apiCallType = PAYCO_TYPE;
			}

			jsonPacket.put("", "01"); // 자동충전 설정 요청 파라미터 - 01
			jsonPacket.put("", "");// 자동충전 설정 요청 파라미터
			jsonPacket.put("", strMchtno); // 자동충전 설정 요청 파라미터
			jsonPacket.put("stcoKeyVl", strKeyVal); // 자동충전 설정 요청 파라미터

			// If building the JSON throws, no request is sent, and the progress shown above is not
			// hidden here.
			apiManager.requestWithTag(this, 3040
					, jsonPacket.toString(), ActivityAutoChargeMain.this);
		} catch (JSONException e) {

		}
	}

	/**
	 * The body is parsed before the status is checked, so an unparsable body falls through to the
	 * generic message even when the status is 0. On success it unchecks the released toggle, hides
	 * the boxes, and clears both the setup flag and every auto-charge preference. It then takes
	 * one of two paths: a change-of-pay-type release when isChange is set, or a notice that routes
	 * by noticeType.
	 */
	private void handleAutoChargeSettingResult(int statusCode, String errMsg) {
		hideProgress();
		try {
			JSONObject jsonReceived = new JSONObject(errMsg);

			if(statusCode == 0) {
				ZalbenixApplication.mainLaunchState = 0;
				hideProgress();

				if(apiCallType == CARD_TYPE) {
					tbCard.setChecked(false);
				}
				else if(apiCallType == PHONE_TYPE) {
					tbPhone.setChecked(false);
				}
				else if(apiCallType == BANK_TYPE){
					tbBank.setChecked(false);
				}
				else if(apiCallType == PAYCO_TYPE){
					tbPaycoAutoCharge.setChecked(false);
				}
				// Hiding is posted with the same 10 ms delay the drawing code uses, so it runs
				// after any drawing runnable that was posted earlier.
				tbCard.postDelayed(new Runnable() {
					@Override
					public void run() {
						rlCard.setVisibility(View.GONE);
						rlPhone.setVisibility(View.GONE);
						rlBank.setVisibility(View.GONE);
						layoutPaycoDetailBox.setVisibility(View.GONE);
					}
				}, 10l);

				if(ZalbenixApplication.mainInfo != null) {
					ZalbenixApplication.mainInfo.autoChargeSetupYn = ""; // 메인정보의 자동충전 상태 초기화
				}

				// 자동충전 설정 프리퍼런스 초기화
				CommonUtility.savePrefBoolean(ActivityAutoChargeMain.this, "pref_auto_charge_use_state", false);
				CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no", "");
				CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl", "");
				CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_nm", "");
				CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_min_amt", 0);
				CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_amt", 0);
				CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_fee_amt", 0);
				CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_total_amt", 0);
				CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mob_stt_mean_cd", "");
				CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_logo_image", "");

				// Raised in shared application state; this class only ever sets it.
				ZalbenixApplication.autoChargeChanged = true;

				// isChange stays true only if no touch path cleared it since onCreate read the
				// intent extra. In that case the toast is shown, then requestReleaseAutoCharge
				// runs, either directly or after the cost-saving prompt when payTypeCode matches.
				if(isChange){

					CommonUtility.showCustomToast(this, getString(R.string.cb_popup_setting_auto_release), 0);

					if(ZalbenixApplication.payTypeCode.equals("")) {
						//비용절감모드 권유사항
						DialogGeneral dialogNetwork = new DialogGeneral(ActivityAutoChargeMain.this, R.string.cb_common_notice, R.string.cb_paytype_change_frugal_notice, R.string.cb_common_cancel, R.string.cb_common_ok, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();

							}

							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								requestReleaseAutoCharge();

							}

							@Override
							public void onExtraClick(Dialog dialog, View view) {
							}
						});

						dialogNetwork.show();
					}else{
						requestReleaseAutoCharge();
					}


					// Returning here skips the noticeType routing dialog below.
					return;
				} else {
					DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
							, getString(R.string.cb_common_notice)
							, getString(R.string.cb_popup_setting_auto_release)
							, null
							, null
							, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onLeftClick(Dialog dialog, View view) {
							dialog.dismiss();
						}

						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();

							// noticeType 1 applies the same card check as showChangeConfirmDialog.
							// With no cached cards and hasCard false, the user is offered card
							// registration instead of the setting screen.
							if(noticeType == 1){
								if(ZalbenixApplication.cardInfoMap.size() == 0 && !hasCard){
									DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
											, getString(R.string.cb_common_notice)
											, getString(R.string.cb_charge_auto_change_error)
											, getString(R.string.cb_common_cancel)
											, null
											, new DialogGeneral.DialogGeneralListener() {
										@Override
										public void onLeftClick(Dialog dialog, View view) {
											dialog.dismiss();
										}

										@Override
										public void onRightClick(Dialog dialog, View view) {
											dialog.dismiss();
											Intent intent = new Intent(ActivityAutoChargeMain.this, ActivitySimpleCardAddStep.class);
											intent.putExtra(OcbPointModel.unmaskString(""), true);

											startActivity(intent);
										}

										@Override
										public void onExtraClick(Dialog dialog, View view) {
											dialog.dismiss();
										}
									});
									dialogGeneral.setCancelable(false);
									dialogGeneral.show();
									return;
								}
								Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityAutoChargeSetting.class);
								// Passes on an int extra taken from this activity's own launch
								// intent, with 0 as the default.
								intent.putExtra(NotificationGlideHelper.decodeString(""), getIntent().getIntExtra(CbException.decodeXorString(""), 0));
								startActivity(intent);
							} else if(noticeType == 2) {
								Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargePhoneAuto.class);
								intent.putExtra(NotificationGlideHelper.decodeString(""), CbException.decodeXorString(""));
								startActivity(intent);
							} else if(noticeType == 3) {
								Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargeSettleBankAuto.class);
								intent.putExtra(NotificationGlideHelper.decodeString(""), CbException.decodeXorString(""));
								startActivity(intent);
							} else if(noticeType == 4) {
								DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
										, getString(R.string.cb_common_notice)
										, getString(R.string.cb_charge_auto_notice27)
										, null
										, null
										, new DialogGeneral.DialogGeneralListener() {
									@Override
									public void onLeftClick(Dialog dialog, View view) {
										dialog.dismiss();
									}
									@Override
									public void onRightClick(Dialog dialog, View view) {
										dialog.dismiss();
										Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargePaycoAuto.class);
										intent.putExtra(EventMainDivInfModel.unscramble(""), LPointModel.decodeXorString(""));
										startActivity(intent);
									}
									@Override
									public void onExtraClick(Dialog dialog, View view) {
										dialog.dismiss();
									}
								});
								dialogGeneral.setCancelable(false);
								dialogGeneral.show();
							}
						}

						@Override
						public void onExtraClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
					});
					dialogGeneral.setCancelable(false);
					dialogGeneral.show();
				}
			} else { // 스테이터스 코드에러
				// A non-zero status shows the server's "msg". A missing "msg" throws and ends in
				// the catch below.
				showMessage(jsonReceived.getString("msg"), true);
			}
		} catch (Exception e) {
			showMessage("", true);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.tv_setting) {
			startActivity(new Intent(this, ActivitySetting.class));

		} else if(id == R.id.tvCardChangeState) {
			if (ZalbenixApplication.mainInfo.cardChangeState.equals("")) {
				isChange = false;
				Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityAutoChargeSetting.class);
				intent.putExtra(MchtFeeInfListModel.xorDecode(""), "");
				intent.putExtra(LockDetailData.xorDecode(""), getIntent().getIntExtra(MchtFeeInfListModel.xorDecode(""), 0));
				startActivityForResult(intent, REQUEST_CARD);
			} else {
				DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
						, getString(R.string.cb_common_notice)
						, getString(R.string.cb_charge_auto_change_error)
						, getString(R.string.cb_common_cancel)
						, null
						, new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onLeftClick(Dialog dialog, View view) {
						dialog.dismiss();
					}
					@Override
					public void onRightClick(Dialog dialog, View view) {
						dialog.dismiss();
						// 바로 카드 등록 액티비티 이동 처리
						Intent intent = new Intent(ActivityAutoChargeMain.this, ActivitySimpleCardAddStep.class);
						intent.putExtra(NetworkMessage.xorDecode(""), true);

						startActivity(intent);
					}
					@Override
					public void onExtraClick(Dialog dialog, View view) {
						dialog.dismiss();
					}
				});
				dialogGeneral.setCancelable(false);
				dialogGeneral.show();
			}
		} else if(id == R.id.tvPhoneChangeState) {
			Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargePhoneAuto.class);
			intent.putExtra(LockDetailData.xorDecode(""), "");
			startActivityForResult(intent, REQUEST_PHONE);
		} else if(id == R.id.tvBankChangeState) {
			Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargeSettleBankAuto.class);
			intent.putExtra(MchtFeeInfListModel.xorDecode(""), "");
			startActivityForResult(intent, REQUEST_BANK);
		}else if(id == R.id.tvPaycoChangeState) {
			DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
					, getString(R.string.cb_common_notice)
					, getString(R.string.cb_charge_auto_notice27)
					, null
					, null
					, new DialogGeneral.DialogGeneralListener() {
				@Override
				public void onLeftClick(Dialog dialog, View view) {
					dialog.dismiss();
				}
				@Override
				public void onRightClick(Dialog dialog, View view) {
					dialog.dismiss();
					Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityChargePaycoAuto.class);
					intent.putExtra(CouponItem.decodeString(""), "");
					startActivityForResult(intent, REQUEST_PAYCO);
				}
				@Override
				public void onExtraClick(Dialog dialog, View view) {
					dialog.dismiss();
				}
			});
			dialogGeneral.setCancelable(false);
			dialogGeneral.show();

		}
	}

	/**
	 * Reads "code" only so that a missing key throws, and keeps "msg" for the dialog. Any
	 * JSONException, including invalid JSON, falls back to the generic network error dialog.
	 */
	private void showRequestError(final int errorStatus, String msg) {
		try {
			JSONObject jsonObject = new JSONObject(msg);
			jsonObject.getString("code");
			final String errMsg = jsonObject.getString("msg");

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isProgressShowing())
						hideProgress();

					if (isProgressShowing())
						hideProgress();

					final DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
							, getString(R.string.cb_common_notice)
							, errMsg
							, getString(R.string.cb_common_close)
							, getString(R.string.cb_common_retry)
							, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onLeftClick(Dialog dialog, View view) {
							dialog.dismiss();
						}

						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
							switch (errorStatus) {
								default:
									break;
							}

						}

						@Override
						public void onExtraClick(Dialog dialog, View view) {

						}
					});
					dialogGeneral.setCancelable(false);
					dialogGeneral.show();
				}
			});
		} catch (JSONException e) {
			showNetworkErrorDialog(errorStatus);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CARD) {
			if (resultCode == RESULT_OK) {
				tbCard.setChecked(true);
				CommonUtility.scheduleBackgroundWork(this);
			}
		} else if (requestCode == REQUEST_PHONE) {
			if (resultCode == RESULT_OK) {
				tbPhone.setChecked(true);
				CommonUtility.scheduleBackgroundWork(this);
			}
		} else if (requestCode == REQUEST_BANK) {
			if (resultCode == RESULT_OK) {
				tbBank.setChecked(true);
				CommonUtility.scheduleBackgroundWork(this);
			}
		} else if (requestCode == REQUEST_PAYCO && resultCode == RESULT_OK) {
			tbPaycoAutoCharge.setChecked(true);
			CommonUtility.scheduleBackgroundWork(this);
		}
	}

	@Override
	public void onResponse(final int apiType, final int resultCode, String resultMsg, final String jsonData) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 콜백이후 로딩 종료 처리
				hideProgress();
				hideProgress();
				switch (apiType) {
					case 3000:
						handleAutoChargeSettingResult(resultCode, jsonData);
						break;
					case 3059:
						handleCardListResult(resultCode, jsonData);
						break;
					case 7010:
						handleMainInfoResult(resultCode, jsonData);
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Used by showRequestError when the server message cannot be parsed. Like every dialog here,
	 * it is built on the UI thread and cannot be cancelled with back.
	 */
	private void showNetworkErrorDialog(final int errorStatus) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isProgressShowing())
					hideProgress();

				if (isProgressShowing())
					hideProgress();

				final DialogGeneral alertDialog = new DialogGeneral(ActivityAutoChargeMain.this
						, getString(R.string.cb_common_notice)
						, getString(R.string.cb_intro_network_disconnect)
						, getString(R.string.cb_common_close)
						, getString(R.string.cb_common_retry)
						, new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onLeftClick(Dialog dialog, View view) {
					}

					@Override
					public void onRightClick(Dialog dialog, View view) {
						dialog.dismiss();
						switch (errorStatus) {
							default:
								break;
						}

					}

					@Override
					public void onExtraClick(Dialog dialog, View view) {

					}
				})
						;
				alertDialog.setCancelable(false);
				alertDialog.show();
			}
		});
	}

	/**
	 * Posts to the UI thread because it is also called from handleCardListResult. A checked bank,
	 * phone or tbPaycoAutoCharge gets a release prompt with noticeType 1, so the card setting
	 * screen follows the release. Any other state, including a checked card, reaches the last
	 * branch: card registration when no cards are known, else straight to
	 * ActivityAutoChargeSetting.
	 */
	private void showChangeConfirmDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(tbBank.isChecked()){
					// 자동충전 현재 계좌
					DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
							, getString(R.string.cb_common_notice)
							, getString(R.string.cb_charge_auto_notice16)
							, getString(R.string.cb_common_cancel)
							, null
							, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onLeftClick(Dialog dialog, View view) {
							dialog.dismiss();
						}

						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
							// 자동충전 해지 API
							noticeType = 1;
							String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
							String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
							requestAutoChargeSetting(strMchtno, strKeyVal);
						}

						@Override
						public void onExtraClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
					});
					dialogGeneral.setCancelable(false);
					dialogGeneral.show();
				} else if (tbPhone.isChecked()){ // 자동충전 현재 휴대폰(후불)

					DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
							, getString(R.string.cb_common_notice)
							, getString(R.string.cb_charge_auto_notice7)
							, getString(R.string.cb_common_cancel)
							, null
							, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onLeftClick(Dialog dialog, View view) {
							dialog.dismiss();
						}

						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
							// 자동충전 해지 API
							noticeType = 1;
							String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
							String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
							requestAutoChargeSetting(strMchtno, strKeyVal);
						}

						@Override
						public void onExtraClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
					});
					dialogGeneral.setCancelable(false);
					dialogGeneral.show();
				} else if (tbPaycoAutoCharge.isChecked()){ // 자동충전 현재 페이코
					DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
							, getString(R.string.cb_common_notice)
							, getString(R.string.cb_charge_auto_notice26)
							, getString(R.string.cb_common_cancel)
							, null
							, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onLeftClick(Dialog dialog, View view) {
							dialog.dismiss();
						}

						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
							noticeType = 1;
							String strMchtno = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no");
							String strKeyVal = CommonUtility.getPrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl");
							requestAutoChargeSetting(strMchtno, strKeyVal);
						}

						@Override
						public void onExtraClick(Dialog dialog, View view) {
							dialog.dismiss();
						}
					});
					dialogGeneral.setCancelable(false);
					dialogGeneral.show();
				} else { // 카드변경 클릭한 경우
					//선불카드를 보유하지 않은 경우.
					if(ZalbenixApplication.cardInfoMap.size() == 0 && !hasCard) {
						DialogGeneral dialogGeneral = new DialogGeneral(ActivityAutoChargeMain.this
								, getString(R.string.cb_common_notice)
								, getString(R.string.cb_charge_auto_change_error)
								, getString(R.string.cb_common_cancel)
								, null
								, new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onLeftClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
								// 바로 카드 등록 액티비티 이동 처리
								Intent intent = new Intent(ActivityAutoChargeMain.this, ActivitySimpleCardAddStep.class);
								intent.putExtra(GiftPossibleAmountModel.decodeString(""), true);

								startActivity(intent);
							}
							@Override
							public void onExtraClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
						});
						dialogGeneral.setCancelable(false);
						dialogGeneral.show();
					} else { // 선불카드 조회시 카드 1개 이상 존재하는 경우
						// 자동충전시 설정 화면으로 바로 이동
						Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityAutoChargeSetting.class);
						intent.putExtra(ManageData.decodeString(""), getIntent().getIntExtra(GiftCardBest.decode(""), 0));
						startActivity(intent);
					}
				}
			}
		});

	}

	/**
	 * Sends request 3053 with this activity as the callback. A thrown exception shows a message
	 * with the progress left shown.
	 */
	public void requestAutoChargeInfo() {
		// 자동충전 정보 요청 메소드
		try {
			showProgress(ActivityAutoChargeMain.this, "LODING", "");
			showProgress();

			apiManager.requestWithTag(this, 3053, "", ActivityAutoChargeMain.this);
		} catch (Exception e) {
			showMessage("", false);
		}
	}

	/**
	 * Sends request 7001 with three fields and no local state change. Any redraw depends on a
	 * later handleMainInfoResult.
	 */
	public void requestChannelStatus(){
		showProgress();

		try {
			JSONObject jsonPacket = new JSONObject();
			jsonPacket.put("joinChannel", "");
			jsonPacket.put(LockDetailData.xorDecode(""), "");
			jsonPacket.put(MchtFeeInfListModel.xorDecode(""), "");

			apiManager.requestWithTag(this, 7001
					, jsonPacket.toString(), ActivityAutoChargeMain.this);
		} catch (Exception e) {
			showMessage("", false);
		}

	}

	/**
	 * Uses its own anonymous callback rather than onResponse. It reacts only to apiId 3033: status
	 * 0 restarts at the intro screen, and any other status shows the server "msg" on the UI
	 * thread. Parse failures there are swallowed, so no dialog appears.
	 */
	private void requestReleaseAutoCharge() {
		showProgress();
		try {
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("", "");
			jsonObject.put("", "");

			apiManager.requestWithTag(this, 3022, jsonObject.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int apiId, int resultCode, String resultMsg, final String jsonData) {
					if (apiId == 3033) {
						hideProgress();
						if (resultCode == 0) {
							goToIntroScreen();
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {

									try {
										JSONObject jsonReceived = new JSONObject(jsonData);
										DialogGeneral dialogNetwork = new DialogGeneral(ActivityAutoChargeMain.this, getString(R.string.cb_setting_noti), jsonReceived.getString("msg"), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
											@Override
											public void onLeftClick(Dialog dialog, View view) {
											}

											@Override
											public void onRightClick(Dialog dialog, View view) {
												dialog.dismiss();
											}

											@Override
											public void onExtraClick(Dialog dialog, View view) {
											}
										});
										dialogNetwork.show();
									} catch (Exception e) {
									}

								}
							});
						}
					}
				}
			});
		} catch (JSONException e) {
		}
	}

	/**
	 * Replaces the shared mainInfo before redrawing, so updateAutoChargeUi reads the new data and
	 * re-attaches the touch listeners. A failed parse or a non-zero result leaves the old mainInfo
	 * in place.
	 */
	private void handleMainInfoResult(final int result, String jsonContent) {
		hideProgress();
		try {
			JSONObject jsonReceived = new JSONObject(jsonContent);
			if(result == 0) {
				ZalbenixApplication.mainInfo = new MainInfoModel(ActivityAutoChargeMain.this, jsonReceived);
				updateAutoChargeUi();

			} else {
				showMessage(jsonReceived.getString("msg"), true);
			}
		} catch (Exception e) {
			showMessage("", true);
		}
	}

	/**
	 * Rebuilds cardInfoMap from scratch: it is cleared first, so a reply replaces rather than
	 * merges. Each card is keyed by stcoType plus stcoKeyVl, so a duplicate key keeps only the
	 * last entry. A missing required key throws, leaving the map partly filled, and shows the
	 * exception text.
	 */
	private void handleCardListResult(final int result, String jsonContent) {
		hideProgress();
		try {
			if(result == 0) {
				ZalbenixApplication.cardInfoMap.clear();
				if (!jsonContent.equals(MchtFeeInfListModel.xorDecode(""))) {
					JSONArray arrayCard = new JSONArray(jsonContent);
					int cardSetupCount = 0;
					for (int i = 0; i < arrayCard.length(); i++) {
						JSONObject jsonCard = arrayCard.getJSONObject(i);

						CardInfo cardInfo = new CardInfo();
						cardInfo.mchtNo = jsonCard.getString("");
						cardInfo.stcoType = jsonCard.getString("");
						cardInfo.stcoKeyVl = jsonCard.getString("stcoKeyVl");
						cardInfo.stcoNm = jsonCard.getString("stcoNm");
						cardInfo.cardKind = jsonCard.getString("");
						cardInfo.autoChargRegYn = jsonCard.getString("autoChargRegYn");
						// Counts cards whose autoChargRegYn matches. When the count stays 0, the
						// stored auto-charge setting is reset below.
						if (cardInfo.autoChargRegYn.equals("")) {
							cardSetupCount++;
						}

						cardInfo.autoChargUseYn = jsonCard.getString("autoChargUseYn");
						cardInfo.autoChargMnlInptYn = jsonCard.getString("autoChargMnlInptYn");
						cardInfo.postUseCd = jsonCard.getString("");
						cardInfo.postTypeCd = jsonCard.getString("");
						cardInfo.cardState = jsonCard.getString("");

						// postExtraValue is optional. A missing key leaves the CardInfo default in
						// place instead of aborting the whole list.
						try {
							cardInfo.postExtraValue = jsonCard.getString("");
						}catch(Exception ee) {
						}

						// 카드 리스트 전체 등록
						ZalbenixApplication.cardInfoMap.put(cardInfo.stcoType+cardInfo.stcoKeyVl, cardInfo);

						// 후불 결제수단 정보를 별도로 저장
						if(cardInfo.postTypeCd.equals("") && cardInfo.postUseCd.equals("")) {
							CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_type_post_mcht_no", cardInfo.mchtNo);
							CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_type_post_stco_key_vl", cardInfo.stcoKeyVl);
							CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_type_post_stco_nm", cardInfo.stcoNm);
							CommonUtility.savePrefString(ActivityAutoChargeMain.this, ""
									, cardInfo.postExtraValue);
						}
					}

					// 카드내역이 전부 미설정인 상태라면 프리퍼런스를 자동충전 해지상태로 초기화
					if(cardSetupCount == 0) {
						CommonUtility.savePrefBoolean(ActivityAutoChargeMain.this, "pref_auto_charge_use_state", false);
						CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mcht_no", "");
						CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_key_vl", "");
						CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_stco_nm", "");
						CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_min_amt", 0);
						CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_amt", 0);
						CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_fee_amt", 0);
						CommonUtility.savePrefInt(ActivityAutoChargeMain.this, "pref_auto_charge_total_amt", 0);
						CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_mob_stt_mean_cd", "");
						CommonUtility.savePrefString(ActivityAutoChargeMain.this, "pref_auto_charge_logo_image", "");

						ZalbenixApplication.autoChargeChanged = true;
					}
				}

				// Cleared even when the raw response matched the skip value above, so the card
				// touch listener will not re-fetch again.
				cardsLoaded = false; // 카드 리스트 조회 완료

				// 카드 보유 상태 여부값
				if(jsonContent.equals(LockDetailData.xorDecode(""))) {
					hasCard = false;
				} else {
					hasCard = true;
				}

				// The first successful result only clears isFirst. Later results, such as the
				// re-fetch from the card touch listener, go on to the change dialog.
				if(isFirst){
					isFirst = false;
				}else{
					isFirst = false;
					showChangeConfirmDialog();
				}


			}else{
				showMessage("", false);
			}
		} catch (Exception e) {
			showMessage(e.getMessage(), false);
		}
	}

	/**
	 * Writes a fixed value to prefPayType, then opens ActivityIntro with CLEAR_TOP and NEW_TASK
	 * and finishes this screen. It is posted to the UI thread because the release callback may
	 * arrive on another thread.
	 */
	private void goToIntroScreen(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getString(R.string.cb_paytype_post_change_done4);
				CommonUtility.savePrefString(getApplicationContext(), "prefPayType", "");
				Intent intent = new Intent(ActivityAutoChargeMain.this, ActivityIntro.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});

	}

}
