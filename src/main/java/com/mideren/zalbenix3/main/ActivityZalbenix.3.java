package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zalbenix.chipmanager.entity.PurseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.history.ActivityUseList;
import com.mideren.zalbenix3.main.point.ActivityPoint;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.simplecharge.ActivityAuthPopup;
import com.mideren.zalbenix3.simplecharge.ActivityPostCardList;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogV3;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {

    private Handler timeoutHandler;
    private boolean isSecondaryEmpty;
    private String pendingCode;

    private DialogGeneral generalDialog;

    private ZalbenixAPIHelper apiHelper;

    private LinearLayout popupLayout;

    private TextView chatText;
    private TextView infoText;
    private TextView dateText2;

    private SwipeRefreshLayout swipeRefresh;

    private boolean authPopupEnabled;
    public boolean chargeStarted;
    private boolean initDone;

    private ActivityResultLauncher<Intent> authLauncher2;

    // Receives API results and forwards them to the UI handler
    private Handler messageHandler;

    @Override
    public void onClick(View v) {

        if(!chargeStarted) {
            if (v.getId() == R.id.tv_nfc_charge || v.getId() == R.id.iv_nfc || v.getId() == R.id.ll_nfc_charge ||  v.getId() == R.id.ll_point) {
                chargeStarted = true;
            }
            if (checkNoticeDialog()) {
                if (v.getId() == R.id.iv_pop_close) {
                    popupLayout.setVisibility(View.GONE);
                } else if (v.getId() == R.id.iv_question) {
                    popupLayout.setVisibility(View.VISIBLE);
                } else if (v.getId() == R.id.ll_card_info_frugal || v.getId() == R.id.ll_card_info) { // 카드잔액
                    if (ZalbenixApplication.mainInfo.chargeType.equals("")) {
                        Intent intent1 = new Intent(this, ActivityAutoChargeMain.class);
                        startActivity(intent1);
                        overridePendingTransition(0, 0);
                    } else {
                        Intent intent3 = new Intent(this, ActivityPostCardList.class);
                        startActivity(intent3);
                        overridePendingTransition(0, 0);
                    }
                } else if (v.getId() == R.id.tvHistoryPoint_frugal) { //프루갈 홈
                    Intent intent = new Intent(this, ActivityFrugal.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.iv_logo_frugal2) { //프루갈 앱으로 이동
                    CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeText(""));
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(EventMainDivInfModel.unscramble(""));
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    } else {
                        startActivity(new Intent(Splash.decodeText(""), Uri.parse(EventMainDivInfModel.unscramble(""))));
                    }
                } else if (v.getId() == R.id.tvHistory || v.getId() == R.id.tvHistory_frugal) { //사용내역
                    Intent intent = new Intent(this, ActivityUseList.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_home_left || v.getId() == R.id.v_tab_home_right || v.getId() == R.id.rl_tab_home) {//홈
                } else if (v.getId() == R.id.v_tab_event_left || v.getId() == R.id.v_tab_event_right || v.getId() == R.id.rl_tab_event) {//이벤트
                    Intent intent = new Intent(this, ActivityEvent.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_free_left || v.getId() == R.id.v_tab_free_right || v.getId() == R.id.rl_tab_free) {//무료쿠폰
                    Intent intent = new Intent(this, ActivityFree.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_shoping_left || v.getId() == R.id.v_tab_shoping_right || v.getId() == R.id.rl_tab_shoping) {//쇼핑
                    Intent intent = new Intent(this, ActivityShopping.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_recommend_left || v.getId() == R.id.v_tab_recommend_right || v.getId() == R.id.rl_tab_recommend) {//추천
                    Intent intent = new Intent(this, ActivityRecommend.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.ll_point) {//적립 포인트
                    Intent intent = new Intent(this, ActivityPoint.class);
                    startActivity(intent);
                } else if (v.getId() == R.id.ll_detail_event) {//추천이벤트
                    Intent intent = new Intent(this, ActivityEvent.class);
                    startActivity(intent);
                } else if (v.getId() == R.id.rl_tip) {//케시비트립
                    if (!ZalbenixApplication.userInfo.getSessionKey().equals("")) {
                    } else {//로그인안됨
                        new Linker(new Linker.OnActionFinishListener() {
                            @Override
                            public void onActionFinish(boolean result, boolean connectionError) {
                            }
                        }).startLink(this, LinkType.fromCode(ZalbenixApplication.userInfo.MemberCodeType()), ZalbenixApplication.userInfo.getUserName(), null, "", false, "", Linker.LinkerType.m, ZalbenixApplication.userInfo.getPhoneNumber(), "", Splash.decodeText(""));
                    }
                } else if (v.getId() == R.id.tv_nfc_charge || v.getId() == R.id.iv_nfc || v.getId() == R.id.ll_nfc_charge) {//nfc 충전
                    CommonFAnalytics.logEvent(ActivityZalbenix.this, EventMainDivInfModel.unscramble(""));
                    Intent intent = new Intent(this, ActivityNfcCharge.class);
                    String rechargeAmount = "";
                    intent.putExtra("", rechargeAmount);
                    startActivity(intent);
                } else if (v.getId() == R.id.tvShotcutCharge_frugal || v.getId() == R.id.tvShotcutCharge) { //편의결제
                    if (!CommonUtility.getPrefBoolean(this, "", false)) {
                        showIntroPopup();
                    } else {
                        if (ZalbenixApplication.mainInfo.chargeType.equals("")) {
                            if (authPopupEnabled) {
                                CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeText(""));
                                int orgCharge = CommonUtility.getPrefInt(this, "", 0); // 1회 충전금액
                                int nRemainedMonthlyMax = apiHelper.saveWidgetBalance();
                                if (orgCharge + nRemainedMonthlyMax > 500000) {
                                    int maxCharge = 500000 - nRemainedMonthlyMax;
                                    if(maxCharge<0){
                                        maxCharge = 0;
                                    }
                                    String str_max_charge = CommonUtility.formatAmountPlain(maxCharge + "");
                                    String msg = getString(R.string.cb_toast_max_charge_price_5, str_max_charge);
                                    CommonUtility.showCustomToast(this, msg, Toast.LENGTH_SHORT);
                                    return;
                                }

                                JSONObject rechargeRequest = new JSONObject();
                                try {
                                    int remainedMonthlyMax = CommonUtility.getPrefInt(this, "", 0);
                                    int remained = CommonUtility.getPrefInt(this, "", 0);
                                    int rechargeCharge = CommonUtility.getPrefInt(this, "", 0);
                                    String cnt = CommonUtility.getPrefString(this, "");
                                    String nick = CommonUtility.getPrefString(this, "");
                                    String strCuCstBoCd = CommonUtility.getPrefString(this, "");
                                    String strAprCd = CommonUtility.getPrefString(this, "");

                                    rechargeRequest.put("", remainedMonthlyMax + "");
                                    rechargeRequest.put("", remained + "");
                                    rechargeRequest.put("", rechargeCharge + "");
                                    rechargeRequest.put("", Common.MOB_CHARG_TR_KND_CD.K);
                                    rechargeRequest.put("", cnt);
                                    rechargeRequest.put("", nick);
                                    rechargeRequest.put("", strCuCstBoCd);
                                    rechargeRequest.put("", strAprCd);
                                    rechargeRequest.put("", "");
                                    CommonUtility.isPrefTrue(this, "");
                                    CommonUtility.getPrefInt(this, EventMainDivInfModel.unscramble(""), 0);

                                    authLauncher2.launch(new Intent(this, ActivityAuthPopup.class).putExtra(Splash.decodeText(""), rechargeRequest.toString()));
                                    chargeStarted = true;

                                } catch (Exception e) {
                                }
                            } else {
                                if(isSecondaryEmpty){
                                    CommonFAnalytics.logEvent(ActivityZalbenix.this, EventMainDivInfModel.unscramble(""));
                                    startActivity(new Intent(this, ActivitySimpleCardAddStep.class));
                                }else{
                                    CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeText(""));
                                    startActivity(new Intent(this, ActivityChargeBankTransfer.class));
                                }
                            }
                        } else {
                            if ("".equals(ZalbenixApplication.mainInfo.cardStatus)) {
                                CommonFAnalytics.logEvent(ActivityZalbenix.this, EventMainDivInfModel.unscramble(""));
                                checkChargeLimit("", "", 30000, "", CommonUtility.getPrefString(this, ""));
                            } else {
                                CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeText(""));
                                startActivity(new Intent(this, ActivityPostCardList.class));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelPagerTimer();
    }

    @Override
    public void onMainInfoUpdated() {
        super.onMainInfoUpdated();
    }

    @Override
    public void onApiResult(int mode, int result, String tr_id, String response) {
        timeoutHandler.removeCallbacksAndMessages(null);
        Message msg = new Message();
        msg.what = mode;
        msg.arg1 = result;
        msg.obj = response;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onRefresh() {

        if (swipeRefresh != null) {
            requestMainInfo();

        }
    }

    public boolean checkNoticeDialog() {
        if (ZalbenixApplication.malwarePackages.size() > 0) {
            generalDialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                    getString(R.string.sample_dx_text),
                    getString(R.string.cb_common_no), getString(R.string.cb_common_yes),
                    new DialogGeneral.DialogGeneralListener() {

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            new DialogV3(ActivityZalbenix.this, new DialogV3.ListSelectDialogListener() {
                                @Override
                                public void onItemSelected(String title, int position) {
                                    Intent intent = new Intent(MchtFeeInfListModel.xorDecode(""));
                                    intent.setData(Uri.fromParts(PurseData.xorDecode(""), ZalbenixApplication.malwarePackages.get(position), null));
                                    startActivity(intent);
                                    ZalbenixApplication.malwarePackages.remove(position);
                                }
                            }, OnlinePaymentInfoRspModel.unmaskString(""), ZalbenixApplication.malwarePackages.toArray(new String[ZalbenixApplication.malwarePackages.size()]), false).show();
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            exitApp();
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            exitApp();
                        }
                    });
            generalDialog.setCancelable(false);
            generalDialog.show();

            return false;
        } else {
            if (generalDialog != null) {
                generalDialog.dismiss();
            }
            return true;
        }
    }

    private void handleMainInfoResponse(int result, String response) {
        try {

            JSONObject object = new JSONObject(response);
            if (result == 0) {

                ZalbenixApplication.mainInfo = new MainInfoModel(this, object);
                onMainInfoUpdated();
                String empct = CommonUtility.getPrefString(this, "");

                EmployeeModel employeeModel = null;
                if (!empct.equals("")) {
                    try {
                        JSONObject empob = new JSONObject(empct);
                        try {
                            employeeModel = new EmployeeModel(empob.getString(Splash.decodeText("")),
                                    empob.getString(""), empob.getString(EventMainDivInfModel.unscramble("")),
                                    empob.getString(Splash.decodeText("")), empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeText(""))
                                    , empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeText("")), empob.getString(EventMainDivInfModel.unscramble(""))
                                    , empob.getString(""), empob.getString(""));
                        } catch (Exception e) {
                            employeeModel = new EmployeeModel(empob.getString(Splash.decodeText("")),
                                    empob.getString(""), empob.getString(EventMainDivInfModel.unscramble("")),
                                    empob.getString(Splash.decodeText("")), empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeText(""))
                                    , empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeText("")), ""
                                    , "", "");
                        }
                    } catch (Exception e) {
                        employeeModel = null;
                    }
                }
                storeEmployeeInfo(employeeModel);
                refreshBalance();
            } else {
                showMessage(object.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    public void requestMainInfo() {
        timeoutHandler.removeCallbacksAndMessages(null);
        showProgress();
        ZalbenixApplication.mainLaunchState = 0;
        ZalbenixApplication.fetchPending = true;
        try {
            JSONObject obj = new JSONObject();
            obj.put("", "");
            obj.put(EventMainDivInfModel.unscramble(""), "");
            obj.put(Splash.decodeText(""), "");
            apiHelper.requestWithTag(this, 7001, obj.toString(), this);
        } catch (Exception e) {
            showMessage("", false);
        }
        ZalbenixApplication.mainLaunchState = 1;
    }
}
