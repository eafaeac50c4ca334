package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.charge.ActivityChargeCouponInput;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.history.ActivityUseList;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.simplecharge.ActivityAuthPopup;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.viewpager.DialogWebTranslate;
import com.mideren.zalbenix3.walk.ActivityWalk;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {
    private ViewPager viewPager;
    private RollPagerAdapter pagerAdapter;
    private Timer pagerTimer;
    private boolean isTouchingPager;
    private ActivityResultLauncher<Intent> resultLauncher;
    private ActivityResultLauncher<Intent> authLauncher2;
    private boolean launchedFromIntent;
    private TextView balanceText3;
    private TextView amountText;
    private ZalbenixAPIHelper apiHelper;
    private OnlinePaymentInfoRspModel onlinePaymentInfo;
    private String pendingCode;
    private boolean isPending;
    private boolean simpleChargeStarted;
    private boolean isLoaded;
    private TextView dateText2;
    private CommonDialog commonDialog;
    private DecimalFormat amountFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));

    private void checkAutoChargeOnStart() {
        if ("".equals(CommonUtility.getPrefString(this, "prefPayType"))) {
            if (CommonUtility.isPrefTrue(this, "")) {
                checkPayTypeSetting();
                return;
            } else {
                runNextStep();
                return;
            }
        }
        if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
            int prfixhftyTmFigrCnt = CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt", 0);
            CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
            int prfixhftyTmHghAcutIdrmPcursnum = CommonUtility.getPrefInt(this, "pref_auto_charge_fee_amt", 0);
            CommonUtility.getPrefInt(this, "pref_auto_charge_total_amt", 0);
            int stcoBlcAmt = apiHelper.getBalance();
            // Auto charge only when the balance is known and below the configured minimum
            if (stcoBlcAmt < prfixhftyTmFigrCnt && stcoBlcAmt >= 0) {
                new JSONObject();

                try {
                    int chargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                    int originalAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_total_amt", 0);
                    String mobSttMeanCd = CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd");
                    String mchtNo = CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no");
                    String stcoKeyVl = CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl");
                    String stcoNm = CommonUtility.getPrefString(this, "pref_auto_charge_stco_nm");
                    JSONObject json = new JSONObject();
                    json.put("", String.valueOf(chargeAmt));
                    json.put("", String.valueOf(prfixhftyTmHghAcutIdrmPcursnum));
                    json.put("", String.valueOf(originalAmt));
                    json.put("", Common.MOB_CHARG_TR_KND_CD.AUTO_CHARGE);
                    json.put("", mobSttMeanCd);
                    json.put("", mchtNo);
                    json.put("stcoKeyVl", stcoKeyVl);
                    json.put("stcoNm", stcoNm);
                    json.put("", "");
                    startSimpleCharge("", json.toString(), "0", true);
                } catch (Exception e) {

                }
            } else {
                runNextStep();
            }
        } else {
            runNextStep();
        }
    }

    private void handleWebTranslateResult(int code, String data) {
        try {
            if (code == 0) {
                isLoaded = false;
                hideProgress();
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getResources().getString(R.string.main_zalbenix_web_translate_success_content), null, getResources().getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onOkClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        requestMainInfo();
                    }

                    @Override
                    public void onClose(Dialog dialog, View view) {

                    }

                    @Override
                    public void onCancelClick(Dialog dialog, View view) {

                    }
                });
                dialog.show();
            } else {
                hideProgress();
                JSONObject obj = new JSONObject(data);
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), obj.getString("msg"), null, getResources().getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onOkClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        runNextStep();
                    }

                    @Override
                    public void onClose(Dialog dialog, View view) {

                    }

                    @Override
                    public void onCancelClick(Dialog dialog, View view) {

                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            CLog.logError(Splash.decode("") + e.getMessage());
            showMessage("", true);
        }
    }

    private void handleLaunchIntent() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EventMainDivInfModel.unscramble("")))) {
            if (CommonUtility.isPrefTrue(this, Splash.decode(""))) {
                CommonUtility.savePrefBoolean(this, EventMainDivInfModel.unscramble(""), false);
                Intent couponInputIntent = getIntent();
                couponInputIntent.setClass(this, ActivityChargeCouponInput.class);
                resultLauncher.launch(couponInputIntent);
                return;
            }
        }
        String applicationMenuId = getIntent().getStringExtra("applicationMenuId");
        if (!TextUtils.isEmpty(applicationMenuId)) {
            launchedFromIntent = true;
            if (applicationMenuId.equals(Splash.decode(""))) {
                startActivity(new Intent(this, ActivityFree.class));
                overridePendingTransition(0, 0);
            } else {
                Linker appLink = new Linker();
                appLink.openMenu(this, applicationMenuId);
            }
            hideProgress();
            return;
        }
        String widgetAction = getIntent().getStringExtra("widget_action");
        if (!TextUtils.isEmpty(widgetAction)) {
            hideProgress();
            Intent launchIntent = new Intent();
            launchIntent.setAction(widgetAction);
            if ("com.mideren.zalbenix3.action.ZALBENIX_USE_LIST".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivityUseList.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE".equals(widgetAction)) {
                launchedFromIntent = true;
                simpleChargeStarted = true;
                startActivity(new Intent(this, ActivitySimpleCardAddStep.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_EVENT".equals(widgetAction)) {
                launchedFromIntent = true;
                Intent eventIntent = new Intent(this, ActivityEvent.class);
                eventIntent.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_COMMON_WEBVIEW");
                eventIntent.putExtra("wvTitle", getIntent().getStringExtra("wvTitle"));
                eventIntent.putExtra("wvLoadUrl", getIntent().getStringExtra("wvLoadUrl"));
                eventIntent.putExtra("", "");
                eventIntent.putExtra("", "");
                startActivity(eventIntent);
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_DIRECT_CHARGE".equals(widgetAction)) {
                launchedFromIntent = true;

                if (!CommonUtility.getPrefBoolean(this, "ownershipYN", false)) {
                    showOwnershipRequired();
                } else {
                    new JSONObject();

                    try {
                        int chargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                        int originalAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_fee_amt", 0);
                        int initCharAmtpliestmt = CommonUtility.getPrefInt(this, "pref_auto_charge_total_amt", 0);
                        String mobSttMeanCd = CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd");
                        String mchtNo = CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no");
                        String stcoKeyVl = CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl");
                        String stcoNm = CommonUtility.getPrefString(this, "pref_auto_charge_stco_nm");
                        JSONObject json = new JSONObject();
                        json.put("", String.valueOf(chargeAmt));
                        json.put("", String.valueOf(originalAmt));
                        json.put("", String.valueOf(initCharAmtpliestmt));
                        json.put("", Common.MOB_CHARG_TR_KND_CD.DIRECT_CHARGE);
                        json.put("", mobSttMeanCd);
                        json.put("", mchtNo);
                        json.put("stcoKeyVl", stcoKeyVl);
                        json.put("stcoNm", stcoNm);
                        json.put("", "");
                        final boolean useFingerprint = CommonUtility.isPrefTrue(this, "fingerprint");
                        CommonUtility.getPrefInt(this, EventMainDivInfModel.unscramble(""), 0);
                        if (useFingerprint) {
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Splash.decode(""));
                            getPackageManager();
                        }
                        Intent authPopupIntent = new Intent(this, ActivityAuthPopup.class);
                        authPopupIntent.putExtra(EventMainDivInfModel.unscramble(""), json.toString());
                        authLauncher2.launch(authPopupIntent);
                    } catch (Exception e) {
                    }
                }
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION".equals(widgetAction)) {
                launchedFromIntent = true;
                if (!CommonUtility.getPrefBoolean(this, "ownershipYN", false)) {
                    showOwnershipRequired();
                } else {
                    checkChargeLimit("", "", Constant.RESTORE_LIMIT_TYPE, "\ud55c\ub3c4\ubcf5\uc6d0 \uc9c4\ud589 \uc911", CommonUtility.getPrefString(this, "pref_type_post_stco_nm"));
                }
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_WALK".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivityWalk.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION2".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivitySimpleCardAddStep.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivityChargeBankTransfer.class));
            } else if (widgetAction.equals(Splash.decode(""))) {
                launchedFromIntent = true;
                Intent giftSentTabIntent = new Intent(this, ActivityGiftHistory.class);
                giftSentTabIntent.putExtra(EventMainDivInfModel.unscramble(""), true);
                startActivity(giftSentTabIntent);
            }
        } else {
            String prm = getIntent().getStringExtra("eventPrm");
            String eventCtt = getIntent().getStringExtra("eventCtt");
            String eventImg = getIntent().getStringExtra("eventImg");
            String eventUrl = getIntent().getStringExtra("eventUrl");
            if (prm != null) {
                launchedFromIntent = true;
                Intent webViewIntent = new Intent(this, ActivityEventWebView.class);
                webViewIntent.putExtra("inaotUrlDvCd", "");
                webViewIntent.putExtra("wvLoadUrl", eventUrl);
                webViewIntent.putExtra("", eventCtt);
                webViewIntent.putExtra("", eventImg);
                webViewIntent.putExtra("wvType", Splash.decode(""));
                webViewIntent.putExtra("", prm);
                startActivity(webViewIntent);
                hideProgress();
            } else {
                runNextStep();
            }
        }
    }

    private void checkIncompleteRegistration() {
        showProgress();
        if (ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.incompleteFlag != null) {
            if (ZalbenixApplication.userInfo.incompleteFlag.equals("")) {
                hideProgress();
                CommonDialog cDialog = new CommonDialog(this, getString(R.string.cb_popup__main_incomplete), getResources().getString(R.string.cb_common_ok), getResources().getString(R.string.cb_common_cancel), true, false,
                        new CommonDialog.CommonRightListener() {
                            @Override
                            public void onRightClick() {
                                Intent incompleteIntent = new Intent(ActivityZalbenix.this, ActivityIncomplete.class);
                                resultLauncher.launch(incompleteIntent);
                            }
                        },
                        new CommonDialog.CommonLeftListener() {
                            @Override
                            public void onLeftClick() {
                                runNextStep();
                            }
                        });
                cDialog.setCancelable(false);
                try {
                    cDialog.show();
                } catch (Exception e) {

                }
            } else {
                runNextStep();
            }
        } else {
            runNextStep();
        }
    }

    private void showWebTranslateDialog() {
        DialogWebTranslate dialog = new DialogWebTranslate(this,
                onlinePaymentInfo.getDialogTitle(),
                onlinePaymentInfo.getDialogMessage(),
                onlinePaymentInfo.getDialogDetail(),
                getResources().getString(R.string.cb_common_cancel),
                getResources().getString(R.string.cb_common_ok),
                new DialogWebTranslate.DialogWebTranslateListener() {
                    @Override
                    public void onCancelClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        isLoaded = false;
                        runNextStep();
                    }

                    @Override
                    public void onOkClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        showProgress();
                        requestOnlinePayment();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void checkPaymentPassword() {
        showProgress();
        if (ZalbenixApplication.userInfo.passwordFlag.equals("")) {
            requestMainInfo2();
        } else {
            runNextStep();
        }
    }

    private void startPagerAutoScroll() {
        try {
            if (pagerAdapter.getRealCount() > 1) {
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isTouchingPager) {
                                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                };

                if (pagerTimer == null) {
                    if (timerTask.scheduledExecutionTime() == 0) {
                        pagerTimer = new Timer();
                        pagerTimer.schedule(timerTask, 4000, 4000);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void handleFirstStartResponse(int code, String data) {
        try {
            JSONObject resultObj = new JSONObject(data);
            if (code == 0) {
                CommonUtility.savePrefBoolean(this, "pref_is_first_start", true);
                proceedAfterFirstStart("", "", "");
            } else {
                if (resultObj.opt("code").equals(Splash.decode(""))) {
                    CommonUtility.savePrefBoolean(this, "pref_is_first_start", true);
                    proceedAfterFirstStart("", "", "");
                } else {
                    showMessage(resultObj.getString("msg"), true);
                }
            }
        } catch (Exception e) {
            CLog.logError(EventMainDivInfModel.unscramble("") + e.getMessage());
            showMessage("", true);
        }
    }

    private void cancelPagerTimer() {
        try {
            if (pagerTimer != null) {
                pagerTimer.cancel();
                pagerTimer = null;
            }
        } catch (Exception e) {
        }
    }

    private void checkGiftSendPopup() {
        if (ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.giftPopupFlag != null) {
            if (ZalbenixApplication.userInfo.giftPopupFlag.equals("")) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
                        getString(R.string.cb_gift_popup_send_gift),
                        getString(R.string.cb_common_cancel),
                        getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onOkClick(Dialog dialog, View view) {
                                Intent giftIntent = new Intent(ActivityZalbenix.this, ActivityGift.class);
                                giftIntent.putExtra(ConsumerBasePacket.unscramble(""), false);
                                resultLauncher.launch(giftIntent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onClose(Dialog dialog, View view) {
                                runNextStep();
                            }

                            @Override
                            public void onCancelClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                runNextStep();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                runNextStep();
            }
        } else {
            runNextStep();
        }
    }
}
