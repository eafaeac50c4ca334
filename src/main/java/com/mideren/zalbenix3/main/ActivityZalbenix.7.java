package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.popup.PopupDialogPost;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import java.text.DecimalFormat;
import java.util.Calendar;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,  ZalbenixAPICallbackListener , View.OnClickListener {

    private DecimalFormat amountFormat = new DecimalFormat(Splash.unscramble(""));
    private DecimalFormat decimalFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));


    private TextView balanceText3;
    private TextView balanceTextB;
    private TextView labelKb;
    private ImageView arrowImage;
    private LinearLayout headerLayout;
    private LinearLayout balanceLayout;
    private TextView accountNumberText;
    private ImageView bannerImageLeft;
    private ImageView logoImage2;
    private ImageView bannerView;
    private TextView eventTabText;
    private TextView freeTabText;
    private TextView captionTextB;
    private TextView captionTextC;
    private TextView captionTextD;
    private TextView amountValueB;
    private TextView cardInfoFrugalText;
    private TextView historyFrugalText;
    private LinearLayout cardInfoFrugalLayout;

    public String cardNo;
    public String chargeKey;
    public String chargeJsonText;
    private OnlinePaymentInfoRspModel onlinePaymentInfo;
    private String savedMchtNo;
    private String savedStcoKey;

    private TextView cardNumberText;
    private TextView balanceText;
    private TextView dateText;

    private TextView cardNameText;
    private TextView amountText;
    private TextView captionTextA;
    private ImageView iconImageA;
    private ImageView iconImageB;
    private ImageView iconImageC;
    private TextView dateText2;
    private TextView cardNameFrugalText;
    private TextView chargeButtonText;
    private TextView chargeButtonSubText;

    private ZalbenixAPIHelper apiHelper;

    public static boolean popupOpen = false;

    private int errorCode;

    private boolean isLoaded = false;

    private TextView homeTabText;
    private TextView menuTextE;

    private ActivityResultLauncher<Intent> postCardLauncher;

    private void handleChargeResponse(int resultCode, String response) {
        showProgress();
        hideProgress();

        try {
            cardNo = "";
            chargeJsonText = "";
            chargeKey = "";

            if( resultCode ==0 ) {

                DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_popup_charge_complete) , null, null, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        requestMainInfo();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }
                });

                confirmDialog.setCancelable(false);
                confirmDialog.show();

            } else {

                hideProgress();

                JSONObject obj = new JSONObject(response);

                String code = obj.optString("code");


                try {
                    ZalbenixApplication.passwordRetryCount = Integer.parseInt(obj.optString(""));
                    String message =  getString(R.string.cb_simple_charge_pwd_wrong, ZalbenixApplication.passwordRetryCount, ZalbenixApplication.passwordRetryCount);
                    showMessage(message, false);
                }
                catch (Exception e) {
                    String codeMsg = obj.getString("msg");
                    if(codeMsg.contains(EventMainDivInfModel.unscramble(""))) {
                        ZalbenixApplication.passwordRetryCount = 5;

                        DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), obj.getString("msg"), null, null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();

                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                requestMainInfo();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {

                            }
                        });

                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    } else {
                        DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), obj.getString("msg"), null, null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();

                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });

                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }

                }
            }
        } catch (Exception e) {
            CLog.log(Splash.unscramble("") + e.getMessage());
            showMessage("", false);
        }
    }

    private void handlePostCardResponse(int resultCode, String response) {

        CommonUtility.savePrefString(this, EventMainDivInfModel.unscramble(""), "");
        CommonUtility.savePrefString(this, Splash.unscramble(""), "");

        try {
            if (resultCode == 0) {

                //가맹점 번호를 가져옴
                String menuMchtNo = "";
                for(int i=0; i<ZalbenixApplication.postMerchantList.size(); i++) {
                    if(ZalbenixApplication.postMerchantList.get(i).getMchtKey().equals(savedMchtNo)
                            && ZalbenixApplication.postMerchantList.get(i).getStcoKey().equals(savedStcoKey)) {
                        menuMchtNo = ZalbenixApplication.postMerchantList.get(i).getMenuMchtNo();
                    }
                }
                CommonUtility.savePrefBoolean(this, "", false);
                CommonUtility.savePrefString(this, "pref_type_post_mcht_no", menuMchtNo);//가맹점번호
                CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", savedStcoKey);//시설물번호
                CommonUtility.savePrefString(this, "pref_type_post_stco_nm", CommonUtility.getPrefString(this, EventMainDivInfModel.unscramble(""))); //시설물명

                savedMchtNo = "";
                savedStcoKey = "";

                ZalbenixApplication.userInfo.postNumber = "";


                if (apiHelper.saveWidgetBalance() >= 30000) {
                    hideProgress();

                    String mchtName = CommonUtility.getPrefString(this, Splash.unscramble(""));
                    if (!mchtName.equals("")) {

                        CommonUtility.showCustomToast(this, getString(R.string.cb_post_card_service_closed, mchtName), Toast.LENGTH_LONG);

                        //ui update

                        cardNameText.setVisibility(View.VISIBLE);
                        cardNameText.setText(mchtName);
                        cardNameFrugalText.setVisibility(View.VISIBLE);
                        cardNameFrugalText.setText(mchtName);
                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.unscramble(""));



                        try {
                            if (mchtName.length() > 4) {
                                String tmpMchtName = mchtName.substring(0, 4);
                                tmpMchtName += EventMainDivInfModel.unscramble("");
                            }
                        }catch (Exception e) {
                        }


                        CommonUtility.savePrefString(this, Splash.unscramble(""), "");

                        runNextStep();
                    } else {
                        runNextStep();
                    }
                } else {
                    errorCode = 21;
                    requestPostStatus(21);
                }
            } else {
                JSONObject obj = new JSONObject(response);


                String codeMsg = obj.getString("msg");
                showMessage(codeMsg, false);
            }
        } catch (Exception e) {
            CLog.log(EventMainDivInfModel.unscramble("") + e.getMessage());
            showMessage("", false);
        }


    }


    /*가맹점 해제 여부 체크 후 실행*/
    private void checkPostCardState() {

        if (ZalbenixApplication.userInfo.postState.equals("")) {

            savedMchtNo = CommonUtility.getPrefString(this, Splash.unscramble(""));
            savedStcoKey = CommonUtility.getPrefString(this, EventMainDivInfModel.unscramble(""));

            if (!savedMchtNo.equals("") && !savedStcoKey.equals("")) {

                requestAutoChargeStop(savedMchtNo, savedStcoKey);

            } else {
                if (ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.postNumber.equals("")) {
                    hideProgress();
                    popupOpen = true;

                    Intent intent = new Intent(this, PopupDialogPost.class);
                    postCardLauncher.launch(intent);
                } else {
                    runNextStep();
                }
            }
        } else {
            runNextStep();
        }
    }

    private void handleZeroBalanceResponse(int resultCode, String response) {
        hideProgress();

        try {
            if (resultCode == 0) {

                balanceText3.setText(amountFormat.format(0L));
                accountNumberText.setText(amountFormat.format(0L));

                showLostCardDialog("-1");
            } else {
                JSONObject obj = new JSONObject(response);
                String codeMsg = obj.getString("msg");
                showMessage(codeMsg, false);
            }
        } catch (Exception e) {
            CLog.log(EventMainDivInfModel.unscramble("") + e.getMessage());
            showMessage("", true);
        }
    }

    public void scaleLayouts() {

        double screenW = ZalbenixApplication.displaySize;

        homeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        eventTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        freeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        dateText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        menuTextE.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);

        ViewGroup.LayoutParams p0 = headerLayout.getLayoutParams();
        p0.height = (int)(screenW * 0.1/2);
        headerLayout.setLayoutParams(p0);

        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.038)/2f);
        cardNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.038)/2f);
        captionTextD.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.04)/2f);
        captionTextC.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.04)/2f);

        ViewGroup.LayoutParams p1 = bannerImageLeft.getLayoutParams();
        p1.height = (int)(screenW * 0.06/2);
        bannerImageLeft.setLayoutParams(p1);

        ViewGroup.LayoutParams p2 = bannerView.getLayoutParams();
        p2.height = (int)(screenW * 0.05/2);
        bannerView.setLayoutParams(p2);

        ViewGroup.LayoutParams p3 = iconImageA.getLayoutParams();
        p3.height = (int)(screenW * 0.06/2);
        iconImageA.setLayoutParams(p3);

        ViewGroup.LayoutParams p4 = iconImageB.getLayoutParams();
        p4.height = (int)(screenW * 0.05/2);
        iconImageB.setLayoutParams(p4);

        ViewGroup.LayoutParams p5 = iconImageC.getLayoutParams();
        p5.height = (int)(screenW * 0.045/2);
        iconImageC.setLayoutParams(p5);


        LinearLayout.LayoutParams p7 = (LinearLayout.LayoutParams)logoImage2.getLayoutParams();
        p7.topMargin = (int)(screenW * 0.050/2);
        p7.height = (int)(screenW * 0.050/2);
        logoImage2.setLayoutParams(p7);

        RelativeLayout.LayoutParams p8 = (RelativeLayout.LayoutParams)arrowImage.getLayoutParams();
        p8.topMargin = (int)(screenW * 0.050/2);
        p8.height = (int)(screenW * 0.050/2);
        arrowImage.setLayoutParams(p8);

        ViewGroup.LayoutParams p6 = balanceLayout.getLayoutParams();
        p6.height = (int)(screenW * 0.08/2);
        balanceLayout.setLayoutParams(p6);
        ViewGroup.LayoutParams p9 = cardInfoFrugalLayout.getLayoutParams();
        p9.height = (int)(screenW * 0.08/2);
        cardInfoFrugalLayout.setLayoutParams(p9);



        cardNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        cardNameFrugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        cardInfoFrugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        captionTextA.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.037)/2f);
        captionTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.037)/2f);

        balanceText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);
        balanceTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);

        if(ZalbenixApplication.balance > 99999) {
            accountNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.075)/2f);
            amountValueB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.075)/2f);
        } else {
            accountNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);
            amountValueB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);
        }

        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        historyFrugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        labelKb.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        chargeButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        chargeButtonSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);

    }

    private void handleOnlinePaymentResponse(int resultCode, String response) {
        try {
            JSONObject obj = new JSONObject(response);

            if (resultCode == 0) {
                this.onlinePaymentInfo = new OnlinePaymentInfoRspModel();
                this.onlinePaymentInfo.setResultCode(obj.getString(""));
                this.onlinePaymentInfo.setResultMessage(obj.getString(""));
                this.onlinePaymentInfo.setProductName(obj.getString(""));
                this.onlinePaymentInfo.setStoreCode(obj.getString(""));
                this.onlinePaymentInfo.setPayAmount(""+obj.getInt(""));
                this.onlinePaymentInfo.setPayStatus(obj.getString(""));
                this.onlinePaymentInfo.setTransactionId(""+obj.getInt(""));
                this.onlinePaymentInfo.setOrderNo(""+obj.getInt(""));
                this.onlinePaymentInfo.setMerchantName(""+obj.getInt(""));
                this.onlinePaymentInfo.setPayMethod(obj.getString(""));
                this.onlinePaymentInfo.setProductPrice(obj.getString(""));
                this.onlinePaymentInfo.setCouponAmount(obj.getString(""));
                this.onlinePaymentInfo.setPayDate(obj.getString(""));
                this.onlinePaymentInfo.setMerchantNo(obj.getString(""));

                isLoaded = true;
                isLoaded = false;

                showWebTranslateDialog();
                runNextStep();

            } else {
                hideProgress();

                String message = obj.getString("msg");
                showMessage(message, true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    public void handleFillDateResponse(int resultCode, String response) {
        try {
            if (resultCode == 0) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                CommonUtility.savePrefInt(this, "savefillyear", year);
                CommonUtility.savePrefInt(this, "savefillmonth", month);
                CommonUtility.savePrefInt(this, "savefillday", day);
                CommonUtility.savePrefBoolean(this, "savefilltoday", true);

                CommonUtility.savePrefInt(this, "savefillerrorcount", 0);

            } else {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                CommonUtility.savePrefInt(this, "savefillyear", year);
                CommonUtility.savePrefInt(this, "savefillmonth", month);
                CommonUtility.savePrefInt(this, "savefillday", day);
                CommonUtility.savePrefBoolean(this, "savefilltoday", false);

                JSONObject obj = new JSONObject(response);
                String code = obj.optString("code");


                if (!Splash.unscramble("").equals(code)) {
                    if (EventMainDivInfModel.unscramble("").equals(code) || Splash.unscramble("").equals(code)) {
                        CommonUtility.savePrefInt(this, "savefillyear", 9999);
                        CommonUtility.savePrefInt(this, "savefillmonth", 9999);
                        CommonUtility.savePrefInt(this, "savefillday", 9999);
                        CommonUtility.savePrefBoolean(this, "savefilltoday", false);
                    }
                }
            }
        } catch (Exception e) {

        }

        requestMainInfo();
    }
}
