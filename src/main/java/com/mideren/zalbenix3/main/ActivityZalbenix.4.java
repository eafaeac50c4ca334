package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.popup.PopupDialogBettery;
import com.mideren.zalbenix3.popup.PopupHelper;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralPost;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemUseRecent;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ZalbenixAPICallbackListener, View.OnClickListener {
    private PopupHelper popupHelper;
    private TextView titleText;
    private TextView cardNameText;
    private ZalbenixAPIHelper apiHelper;
    private ImageView iconView;
    private TextView balanceText;
    private DecimalFormat decimalFormat = new DecimalFormat(Splash.decode(""));
    private DecimalFormat amountFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));
    private boolean firstStepDone;
    private boolean serviceStarted;
    private boolean menuLoaded;
    private boolean simpleChargeStarted;
    private boolean balanceLoaded;
    private boolean isRegistered;
    private boolean isPending;
    private boolean popupsShown;
    private boolean initDone;
    private boolean permissionChecked;
    private String balanceText2;
    private boolean launchedFromIntent;
    private int errorCode;
    private String infoText;
    private LinearLayout contentLayout;
    private ImageView iconImageC;
    private Dialog currentDialog;
    private String restoreToken;
    private String restoreKeyVl;
    private ActivityResultLauncher<Intent> resultLauncher;

    // 시작 단계를 하나씩 진행하고, 마지막 단계에서 팝업을 표시한다
    private void runNextStep(){
        if(!firstStepDone){
            firstStepDone = true;
            loadSetupInfo();
            return;
        }else if(!isPending){
            isPending = true;
            handleLaunchIntent();
            return;
        }else if(!permissionChecked){
            permissionChecked = true;
            if(CommonUtility.getPrefFlag(this, Splash.decode("")) == false){
                checkNfcEnabled();
            }else{
                runNextStep();
            }
            return;
        }else if(!initDone){
            initDone = true;
            showAutoReleaseDialog();
            return;
        }else if(!launchedFromIntent){
            launchedFromIntent = true;
            boolean isChild = CommonUtility.getPrefBoolean(this, "ownershipYN", false);
            if(isChild){
                checkAutoChargeOnStart();
            }else{
                runNextStep();
            }
            return;
        }else if(!menuLoaded){
            menuLoaded = true;
            checkPaymentPassword();
            return;
        }else if(!serviceStarted){
            serviceStarted = true;
            checkIncompleteRegistration();
            return;
        }else if(!balanceLoaded){
            balanceLoaded = true;
            checkGiftState();
            return;
        }else if(!isRegistered){
            isRegistered = true;
            checkRegistrationStatus();
            return;
        }else if(!simpleChargeStarted){
            simpleChargeStarted = true;
            checkPostCardState();
            return;
        }else if(!popupsShown){
            popupsShown = true;
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("");
            String strDate = sdf.format(date);
            String preferTime = CommonUtility.getPrefString(this, "pref_popup_dialog_bottom_array");
            if(!strDate.equals(preferTime) && ZalbenixApplication.popupList.size() > 0){
                popupHelper.showPopup("01", "01");
            }

            // 배터리 최적화, 백그라운드 데이터 제한, 절전 모드 확인
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    PowerManager pm = (PowerManager) getSystemService(LimitDataModel.decodeXorString(""));
                    boolean isBeforVersionM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                    boolean whiteListing = isBeforVersionM && pm.isIgnoringBatteryOptimizations(getPackageName());
                    boolean betteryOk = isBeforVersionM ? whiteListing : true;

                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(ItemUseRecent.decodeText(""));
                    boolean dataOk = false;
                    if(connectivityManager.isActiveNetworkMetered() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        switch (connectivityManager.getRestrictBackgroundStatus()){
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                                dataOk = false;
                                break;
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                                dataOk = true;
                                break;
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                                dataOk = true;
                                break;
                        }
                    }else{
                        dataOk = true;
                    }

                    boolean powerOk;
                    boolean isPowerSaving  = pm.isPowerSaveMode();
                    if(!isPowerSaving){
                        powerOk = true;
                    }else{
                        powerOk = false;
                    }

                    if(betteryOk == false || dataOk == false || powerOk == false) {
                        String userNum = ZalbenixApplication.userInfo.userNo;
                        String mchtNum = ZalbenixApplication.userInfo.mchtNo;

                        boolean all = false;
                        if(userNum.equals("") || mchtNum.equals("")){
                            all = false;
                        }else{
                            all = true;
                        }

                        if(all == false){
                            //보지 않기 상태가 아닐 경우 배터리 팝업 표시
                            if(!CommonUtility.getPrefFlag(ActivityZalbenix.this, "prefIsDoNotShowBetteryPopup")){
                                Intent intent = new Intent(ActivityZalbenix.this, PopupDialogBettery.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            }, 100);

            //팝업 표시
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(ZalbenixApplication.popupList.size() > 0){
                        popupHelper.showPopup("01", "02");
                    }
                }
            }, 200);

            CLog.d(EventMainDivInfModel.unscramble(""));
            CommonUtility.runMainStartupTasks(this);
        }
        hideProgress();
    }
    public void requestPostStatus(int code){
        balanceText2 = String.valueOf(apiHelper.getBalance());
        errorCode = code;

        try {
            JSONObject jObj = new JSONObject();
            jObj.put("", 0);
            jObj.put("", CommonUtility.getPrefString(this, "pref_type_post_mcht_no"));
            jObj.put("", "");
            jObj.put("", Common.MOB_STT_MEAN_CD.E);
            jObj.put("", code);

            apiHelper.request(this, 3025, jObj.toString(), this);
        } catch (Exception e) {
            CLog.d(Splash.decode("") + e.getMessage());
            showMessage("", false);
        }
    }

    private void handleResponse(int resultCode, String body){
        hideProgress();
        hideProgress();

        try
        {
            if (resultCode == 0){//정상
                if(errorCode == 21){
                    //파일 저장
                    Calendar calendar = Calendar.getInstance();
                    int YEAR = calendar.get(Calendar.YEAR);
                    int MONTH = calendar.get(Calendar.MONTH) + 1;
                    int DATE = calendar.get(Calendar.DATE);

                    CommonUtility.setPrefInt(this, "savefillyear", YEAR);
                    CommonUtility.setPrefInt(this, "savefillmonth", MONTH);
                    CommonUtility.setPrefInt(this, "savefillday", DATE);
                    CommonUtility.setPrefBoolean(this, "savefilltoday", true);
                    CommonUtility.setPrefInt(this, "savefillerrorcount", 0);

                    DecimalFormat form = new DecimalFormat(Splash.decode(""));
                    DialogGeneralPost dialog = new DialogGeneralPost(ActivityZalbenix.this,
                            getString(com.mideren.zalbenix3.R.string.cb_setting_noti),
                            EventMainDivInfModel.unscramble("") + getString(com.mideren.zalbenix3.R.string.cb_popup_main_app_restore_limit_4), null,
                            getString(com.mideren.zalbenix3.R.string.cb_common_ok), Integer.parseInt(balanceText2), new DialogGeneralPost.DialogGeneralListener() {
                        @Override
                        public void onRightClicked(Dialog dialog, View v) {
                            dialog.dismiss();
                            requestMainInfo();
                        }

                        @Override
                        public void onLeftClicked(Dialog dialog, View v) {

                        }

                        @Override
                        public void onCenterClicked(Dialog dialog, View v) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }else{
                    DecimalFormat form = new DecimalFormat(Splash.decode(""));
                    String amount = "0";
                    try{
                        int totalMaxPoint = 30000;
                        double rst = (double) totalMaxPoint - Double.parseDouble(balanceText2);

                        amount = form.format(rst);
                    }catch (Exception ex){ }

                    DialogGeneralPost dialog = new DialogGeneralPost(ActivityZalbenix.this,
                            getString(com.mideren.zalbenix3.R.string.cb_setting_noti),
                            EventMainDivInfModel.unscramble("") + getString(com.mideren.zalbenix3.R.string.cb_popup_main_app_restore_limit_4), null,
                            getString(com.mideren.zalbenix3.R.string.cb_common_ok), 0, new DialogGeneralPost.DialogGeneralListener() {
                        @Override
                        public void onRightClicked(Dialog dialog, View v) {
                            dialog.dismiss();
                            requestMainInfo();
                        }

                        @Override
                        public void onLeftClicked(Dialog dialog, View v) {

                        }

                        @Override
                        public void onCenterClicked(Dialog dialog, View v) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else{
                hideProgress();

                JSONObject json = new JSONObject(body);
                String code = json.optString("code");
                String mode = json.optString("mode");
                String msg = json.optString("msg");

                if(Splash.decode("").equals(code)){
                    checkNoticeStep();

                    try
                    {
                        JSONObject jIn = new JSONObject(msg);
                        restoreToken = jIn.getString(EventMainDivInfModel.unscramble(""));
                        restoreKeyVl = jIn.getString(Splash.decode(""));

                        JSONObject jObj = new JSONObject();
                        jObj.put("", "");
                        jObj.put("", CommonUtility.getPrefString(this, "pref_type_post_mcht_no"));
                        jObj.put("stcoKeyVl", CommonUtility.getPrefString(this, "pref_type_post_stco_key_vl"));
                        apiHelper.request(this, 4001, jObj.toString(), new ZalbenixAPICallbackListener() {

                            @Override
                            public void onCallbackMessage(int requestCode, final int resultCode, String trNo, final String body)
                            {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try
                                        {
                                            JSONObject json = new JSONObject(body);
                                            if( resultCode == 0)//정상
                                            {
                                                CommonUtility.setPrefString(ActivityZalbenix.this,
                                                        "prefPayType", "");
                                                CommonUtility.setPrefString(ActivityZalbenix.this,
                                                        "pref_type_post_mcht_no", "");
                                                CommonUtility.setPrefString(ActivityZalbenix.this,
                                                        "pref_type_post_stco_key_vl", "");
                                                CommonUtility.setPrefString(ActivityZalbenix.this,
                                                        "pref_type_post_stco_nm", "");
                                                CommonUtility.setPrefBoolean(ActivityZalbenix.this, "", false);
                                                CommonUtility.setPrefString(ActivityZalbenix.this, "", "");
                                                ZalbenixApplication.autoChargeChanged = true;

                                                try{
                                                    JSONObject jObj = new JSONObject();
                                                    jObj.put("", Common.MCHT_NUM.VALUE);
                                                    jObj.put("", restoreToken);
                                                    jObj.put("stcoKeyVl", restoreKeyVl);
                                                    jObj.put("allDeleteYn", "");
                                                    apiHelper.request(ActivityZalbenix.this, 3051, jObj.toString(), new ZalbenixAPICallbackListener() {
                                                        @Override
                                                        public void onCallbackMessage(int requestCode, final int resultCode, String trNo, final String body) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hideProgress();
                                                                    try {
                                                                        JSONObject json = new JSONObject(body);
                                                                        if(resultCode != 0){  //에러 발생한 경우
                                                                            hideProgress();
                                                                            showMessage(json.getString("msg"), true);
                                                                            return;
                                                                        }
                                                                    } catch (Exception e) {
                                                                        showMessage("", true);
                                                                        return;
                                                                    }

                                                                    try{
                                                                        JSONObject jObj = new JSONObject();
                                                                        jObj.put("", "");
                                                                        jObj.put("", "00");
                                                                        apiHelper.request(ActivityZalbenix.this, 3022, jObj.toString(), new ZalbenixAPICallbackListener() {
                                                                            @Override
                                                                            public void onCallbackMessage(int requestCode, final int resultCode, String trNo, final String body) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this,
                                                                                                getString(com.mideren.zalbenix3.R.string.cb_common_notice),
                                                                                                getString(com.mideren.zalbenix3.R.string.cb_MB010214C0), null, getString(com.mideren.zalbenix3.R.string.cb_common_ok),
                                                                                                new DialogGeneral.DialogGeneralListener() {
                                                                                                    @Override
                                                                                                    public void onRightClick(Dialog dialog, View v) {
                                                                                                        dialog.dismiss();
                                                                                                        requestMainInfo();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onLeftClick(Dialog dialog, View v) {
                                                                                                        dialog.dismiss();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onExtraClick(Dialog dialog, View v) {
                                                                                                    }
                                                                                                });

                                                                                        dialog.setCancelable(false);
                                                                                        dialog.show();
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }catch (Exception ex){ }
                                                                }
                                                            });
                                                        }});
                                                }catch (Exception ex){
                                                    CLog.d(CardInfo.xorDecode("") + ex.getMessage());
                                                    showMessage("", false);
                                                }
                                            } else
                                            {
                                                String msg = json.getString("msg");
                                                showMessage(msg, true);
                                            }
                                        }catch (Exception e)
                                        {
                                            showMessage("", true);
                                        }
                                    }
                                });

                            }});
                    }catch(JSONException e){}
                }else{
                    try{
                        //오류 일 경우
                        ZalbenixApplication.passwordRetryCount = Integer.parseInt(json.optString(""));

                        DialogGeneral dialog = new DialogGeneral(this,
                                getString(com.mideren.zalbenix3.R.string.cb_common_notice),
                                getString(com.mideren.zalbenix3.R.string.cb_simple_charge_pwd_wrong, ZalbenixApplication.passwordRetryCount, ZalbenixApplication.passwordRetryCount), null,
                                null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }catch (Exception ex){
                        //오류가 아닐 경우.
                        msg = json.getString("msg");
                        if(msg.contains(EventMainDivInfModel.unscramble(""))){
                            ZalbenixApplication.passwordRetryCount = 5;
                            DialogGeneral dialog = new DialogGeneral(this, getString(com.mideren.zalbenix3.R.string.cb_common_notice), json.getString("msg"), null,
                                    null, new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();

                                    requestStcoInfo(CommonUtility.getPrefString(ActivityZalbenix.this, "pref_type_post_mcht_no"),
                                            CommonUtility.getPrefString(ActivityZalbenix.this, "pref_type_post_stco_key_vl"),
                                            "");
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View v) {
                                }
                            });

                            dialog.setCancelable(false);
                            dialog.show();
                        }else{
                            DialogGeneral dialog = new DialogGeneral(this,
                                    getString(com.mideren.zalbenix3.R.string.cb_common_notice), msg, null,
                                    null, new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }

                }
            }
        }catch (Exception e) {
            CLog.d(Splash.decode("")+ e.getMessage());
            showMessage("", false);
        }
        errorCode = 0;
    }
}
