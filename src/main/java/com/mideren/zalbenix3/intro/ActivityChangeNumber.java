/*
 * Collects identity details from the launching intent and, when the confirm button is tapped,
 * sends a phone-number change request through apiManager with this activity as the callback.
 * Before that request it may first send a cancel request for a saved post-type payment or a stop
 * request for an active auto-charge, chosen from stored preferences. onResponse moves every reply
 * onto the UI thread with runOnUiThread. Ids 4004 and 3000 clear the matching saved preferences on
 * success and then send the number-change request. Any other id is shown as the final result, and
 * on success the activity returns RESULT_OK with an int extra copied from its launching intent.
 */
package com.mideren.zalbenix3.intro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalbenix.chipmanager.entity.LogData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.TransUseHistoryModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChangeNumber extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityChangeNumber";
    /**
     * These start as empty strings but onCreate overwrites all five with getStringExtra, which
     * returns null for an absent extra.
     */
    String userCoInfo = "";
    String userName = "";
    String natyCode = "";
    String birthDate = "";
    String genderCode = "";
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);


        userCoInfo = getIntent().getStringExtra("USER_CO_INFO");
        userName = getIntent().getStringExtra("USER_NAME");
        natyCode = getIntent().getStringExtra("NATY_CD");
        birthDate = getIntent().getStringExtra("USER_BIRTH_DATE");
        genderCode = getIntent().getStringExtra("USER_GENDER_CODE");

        // Only userCoInfo is reset to an empty string when its extra is missing; the other four
        // fields keep whatever getStringExtra returned.
        if(userCoInfo == null){
            userCoInfo = "";
        }

        initViews();

    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
    }

    @Override
    protected void onPause () {
        super.onPause();

    }

    /**
     * Builds the number-change body from the device's current phone number from
     * Utility.getPhoneNumber and the identity fields read in onCreate, then sends it with request
     * code 6008. If building the JSON throws a JSONException, nothing is sent and the exception is
     * discarded.
     */
    private void requestChangeNumber(){
        try {
            JSONObject json = new JSONObject();
            json.put("", userCoInfo);
            json.put("uptCelno", Utility.getPhoneNumber(this));
            json.put("", "");
            json.put("", "1");
            json.put("", "");
            json.put("", "0");
            json.put("", userName);
            json.put("birthDay", birthDate);
            json.put("", genderCode.equals("1") ? "" : "");
            json.put("natyCd", natyCode);
            apiManager.requestWithTag(ActivityChangeNumber.this, 6008, json.toString(), ActivityChangeNumber.this);
        } catch (JSONException e) {}
    }

    /**
     * Sends the auto-charge stop request with code 3040 only while the pref_auto_charge_use_state
     * flag is true, using the merchant number and key saved in preferences; otherwise it does
     * nothing. Any exception, not only JSONException, is swallowed, so a failure sends nothing.
     */
    private void requestAutoChargeStop(){
        try {
            if(CommonUtility.isPrefTrue(ActivityChangeNumber.this, "pref_auto_charge_use_state")){
                JSONObject json = new JSONObject();
                json.put("", "01");
                json.put("", "");
                json.put("", CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"));
                json.put("stcoKeyVl", CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"));
                apiManager.requestWithTag(ActivityChangeNumber.this, 3040, json.toString(), ActivityChangeNumber.this);
            }
        } catch(Exception e) {}
    }

    /**
     * The content layout is set before the header, title and listeners are applied, because the
     * findViewById lookup below needs the inflated view.
     */
    private void initViews(){


        setContentLayout(R.layout.activity_change_number);

        setHeaderType(1);
        setHeaderType(13);
        setTitleText(R.string.cb_lost_notice_75);
        setBackgroundColorRes(R.color.color_F7F7F7);

        setLeftButtonListener(backClickListener);
        // Only the confirm button is routed to this activity's onClick; the header's left button
        // uses backClickListener instead.
        findViewById(R.id.tvNumberChangeConfirm).setOnClickListener(this);



    }

    /**
     * Sends request code 4001 carrying the post-type merchant number and key saved in preferences;
     * a JSONException while building the body means no request is sent.
     */
    private void requestPostTypeCancel ( ) {
        try {
            JSONObject json = new JSONObject();
            json.put("", GiftGiveStep1RspModel.decodeString(""));
            json.put("", CommonUtility.getPrefString(this, "pref_type_post_mcht_no"));
            json.put("stcoKeyVl", CommonUtility.getPrefString(this, "pref_type_post_stco_key_vl"));
            apiManager.requestWithTag(ActivityChangeNumber.this, 4001, json.toString(), ActivityChangeNumber.this);
        } catch (JSONException e) {
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick ( View v ) {

            // The keyboard is hidden inside a try block so that a failed service lookup or cast
            // cannot stop the back navigation that follows.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Splash.decodeString(""));
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
            }
            ActivityChangeNumber.this.onBackPressed();
        }
    };

    /**
     * The callback may arrive off the main thread, so all dialog and preference work is posted
     * with runOnUiThread. hideProgress runs first for every id, then the id selects the branch.
     */
    @Override
    public void onResponse(int id, final int resultKind, final String resultMsg, final String responseData) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideProgress();
                if(id == 4004 ){
                    try {
                        if(resultKind == 0){
                            // Clear the saved post-type payment info before changing the number
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_type_post_mcht_no", "");
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_type_post_stco_key_vl", "");
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_type_post_stco_nm", "");
                            requestChangeNumber();
                        }else{
                            // A failure reply is still parsed for its code, because one server
                            // code is handled exactly like success: the same three preferences are
                            // cleared and the number change goes ahead.
                            JSONObject json = new JSONObject(responseData);
                            String rspcd = json.optString("code");
                            if(rspcd.equals(LogData.decodeString(""))){
                                CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_type_post_mcht_no", "");
                                CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_type_post_stco_key_vl", "");
                                CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_type_post_stco_nm", "");
                                requestChangeNumber();
                            }else{
                                // Any other code shows the server's msg text and stops here, so
                                // the number change is not sent.
                                showMessage(json.getString("msg"), false);
                            }
                        }
                    } catch (Exception e) {
                        showMessage("", false);
                    }
                }else if(id == 3000){
                    try {
                        if(resultKind == 0){
                            // Reset the saved auto-charge settings before changing the number
                            CommonUtility.savePrefBoolean(ActivityChangeNumber.this, "pref_auto_charge_use_state", false);
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_auto_charge_mcht_no", "");
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_auto_charge_stco_key_vl", "");
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_auto_charge_stco_nm", "");
                            CommonUtility.savePrefInt(ActivityChangeNumber.this, "pref_auto_charge_min_amt", 0);
                            CommonUtility.savePrefInt(ActivityChangeNumber.this, "pref_auto_charge_amt", 0);
                            CommonUtility.savePrefInt(ActivityChangeNumber.this, "pref_auto_charge_fee_amt", 0);
                            CommonUtility.savePrefInt(ActivityChangeNumber.this, "pref_auto_charge_total_amt", 0);
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_auto_charge_mob_stt_mean_cd", "");
                            CommonUtility.savePrefString(ActivityChangeNumber.this, "pref_auto_charge_logo_image", "");
                            // Setting this shared static flag lets other code in the application
                            // see that the auto-charge settings were reset.
                            ZalbenixApplication.autoChargeChanged = true;
                            requestChangeNumber();
                        }else{
                            JSONObject json = new JSONObject(responseData);
                            showMessage(json.getString("msg"), false);
                        }
                    } catch (Exception e) {
                        showMessage("", false);
                    }
                }
                else {

                    // Any id other than 4004 or 3000 is treated as the final number-change result.
                    if (resultKind == 0) {
                        // An empty or null server message falls back to the generic
                        // change-complete string.
                        String alertContent = TextUtils.isEmpty(resultMsg) ? getString(R.string.cb_common_change_complete) : resultMsg;
                        // All three dialog buttons behave the same way. Each dismisses the dialog,
                        // copies an int extra from the launching intent into the result intent (0
                        // if it is absent), returns RESULT_OK and finishes.
                        showGeneralDialog(getString(R.string.cb_common_notice), alertContent, null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View btn) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra(NetworkConstant.decode(""), getIntent().getIntExtra(TransUseHistoryModel.decodeXor(""), 0));
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View btn) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra(NetworkConstant.decode(""), getIntent().getIntExtra(TransUseHistoryModel.decodeXor(""), 0));
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View btn) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra(NetworkConstant.decode(""), getIntent().getIntExtra(TransUseHistoryModel.decodeXor(""), 0));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        // On failure every button only dismisses the dialog, so the activity stays
                        // open and the user can tap confirm again.
                        String alertContent = TextUtils.isEmpty(resultMsg) ? getString(R.string.cb_common_fail) : resultMsg;
                        showGeneralDialog(getString(R.string.cb_common_notice), alertContent, null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick ( Dialog dialog, View btn ) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View btn) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View btn) {
                                dialog.dismiss();
                            }
                        });

                    }
                }

            }
        });

    }

    /**
     * The progress indicator is shown before the view id is checked. Empty prefPayType: a saved
     * post-type merchant number, for example "M1", leads to requestPostTypeCancel, and an empty
     * one leads straight to requestChangeNumber. Non-empty prefPayType: a true auto-charge flag
     * leads to requestAutoChargeStop, otherwise requestChangeNumber is sent directly.
     */
    @Override
    public void onClick(View v) {
        showProgress ( this, "LODING", getString(R.string.cb_lost_notice_75) );
        showProgress();
        if (v.getId() == R.id.tvNumberChangeConfirm) {

            String prefType = CommonUtility.getPrefString(getApplicationContext(),"prefPayType");
            if(prefType.equals("")){
                String mcht_no_typep = CommonUtility.getPrefString(this, "pref_type_post_mcht_no");
                if( !mcht_no_typep.equals("")){
                    requestPostTypeCancel();
                } else {
                    requestChangeNumber();
                }
            }else{
                if(CommonUtility.isPrefTrue(ActivityChangeNumber.this, "pref_auto_charge_use_state")){
                    requestAutoChargeStop();
                } else {
                    requestChangeNumber();
                }
            }
        }

    }
}
