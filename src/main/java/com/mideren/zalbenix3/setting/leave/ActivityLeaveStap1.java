/*
 * Runs the first step of leaving the service. Onboarding to the next step is gated by an agreement
 * checkbox and by status flags that onLeaveInfoResponse fills from a server reply. onResume sends
 * a leave-reason request on every resume. Replies arrive through onResponse and are posted to a
 * Handler, which routes them by request code. Pressing next checks the flags in a fixed order.
 * Depending on the first check that fails, it shows a dialog leading to the gift screen, a dialog
 * leading to identity verification, or a confirm dialog that starts a chain of cancellation
 * requests. Each success handler in that chain clears stored preferences and either starts the
 * next request or opens step 2.
 */
package com.mideren.zalbenix3.setting.leave;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.model.RefundableAmountModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemCenter;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLeaveStap1 extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener {
    private boolean flagDone = false;
    private final int typeNone = 0;
    private final int typeSimple = 1;
    private final int typeAuto = 2;
    private final int typeLeave = 3;
    private final int typeMchtInfo = 4;

    private TextView nextButton = null;
    private CheckBox agreeCheckBox = null;

    /**
     * Each of these status strings starts empty and stays empty until onLeaveInfoResponse assigns
     * it. onClick treats an empty value as a check not yet passed, so before any leave-info reply
     * arrives the first check fails and the gift dialog is shown.
     */
    private String infoKey1 = "";
    private String infoKey2 = "";
    private String infoKey3 = "";
    private String leaveCompleteTime = "";
    private String sendGiftYn = "";
    private String receiveGiftYn = "";
    private String infoKey4 = "";
    private String autoChargeYn = "";
    private String infoKey5 = "";
    private String infoKey6 = "";
    private RefundableAmountModel amountModel;
    private RefundableHistoryModel historyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_leave_step1);
        setStatusBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.leave_title);
        setHeaderType(1);
        setHeaderType(9);
        CommonFAnalytics.logScreenView(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent again on each resume, including when the user comes back from the
        // gift or verification screens opened by the dialogs below.
        sendLeaveReason( "2", "", "");
    }

    public void initViews() {
        // 다음 버튼
        nextButton = (TextView) findViewById(R.id.tvStep1NextBtn);
        nextButton.setOnClickListener(this);
        // The button starts disabled and only the checkbox listener enables it, so the user must
        // agree before onClick can run its checks.
        nextButton.setEnabled(false);

        // 체크 박스
        agreeCheckBox = (CheckBox) findViewById(R.id.cbStep1);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabled state and background are switched together, so the button always looks
                // the way it behaves.
                if (!isChecked) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
                }
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tvStep1NextBtn) {
            /** 선물 발송 및 수신 여부를 체크 */
            if(sendGiftYn.equals("")
                    ||receiveGiftYn.equals("")) {

                DialogGeneral dialogGeneral = new DialogGeneral(ActivityLeaveStap1.this
                        , getString(R.string.cb_common_notice)
                        , getString(R.string.leave_step1_pop_text1)
                        , getString(R.string.cb_common_close)
                        , getString(R.string.leave_step1_pop_btn_text1)
                        , new DialogGeneral.DialogGeneralListener() {
                    // In all three dialogs only the right button leads anywhere; the extra and
                    // left buttons just dismiss.
                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        // 발송 및 수신내역 화면
                        Intent intent = new Intent(ActivityLeaveStap1.this, ActivityGift.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });

                // Not cancelable, so the dialog can only be closed through its buttons, and each
                // of them dismisses it explicitly.
                dialogGeneral.setCancelable(false);
                dialogGeneral.show();
            }
            /** 사용자 인증 여부를 체크 */
            else if(infoKey4.equals("")){
                DialogGeneral dialogGeneral = new DialogGeneral(ActivityLeaveStap1.this
                        , getString(R.string.cb_common_notice)
                        , getString(R.string.leave_step1_pop_text2)
                        , getString(R.string.cb_common_close)
                        , getString(R.string.leave_step1_pop_btn_text2)
                        , new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        // 본인인증 화면

                        Intent intent = new Intent(ActivityLeaveStap1.this, ActivityCommonAuth.class);
                        intent.putExtra("authCallPageType", 5);
                        intent.putExtra(ItemCenter.decodeText(""), "01");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });

                dialogGeneral.setCancelable(false);
                dialogGeneral.show();
            } else if(autoChargeYn.equals("") || infoKey5.equals("") || infoKey6.equals("")){
                // 자동충전, 간편충전, 후불교통 해지
                DialogGeneral dialogGeneral = new DialogGeneral(ActivityLeaveStap1.this
                        , getString(R.string.cb_common_notice)
                        , getString(R.string.leave_step1_pop_text3)
                        , getString(R.string.cb_common_cancel)
                        , getString(R.string.cb_common_ok)
                        , new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        ZalbenixApplication.mainLaunchState = 0;
                        // Only one request starts here, and any further steps come from the
                        // response handlers. For example, with infoKey6 set and autoChargeYn
                        // empty, requestAutoChargeStatus runs, and its success handler then calls
                        // requestDeleteAll.
                        if(infoKey6.equals("")){
                            requestPostMchtInfo();
                        } else {
                            if(autoChargeYn.equals("")){
                                // 자동충전 API
                                requestAutoChargeStatus();
                            } else {
                                // Entering this branch needs at least one of the three values
                                // empty. So once infoKey6 and autoChargeYn are both set, infoKey5
                                // must be the empty one, and this test always holds here.
                                if(infoKey5.equals("")){
                                    requestDeleteAll();
                                }
                            }
                        }
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });

                dialogGeneral.setCancelable(false);
                dialogGeneral.show();
            }
            else {
                // Every check passed, so no cleanup is needed and step 2 opens directly.
                Intent intent = new Intent(ActivityLeaveStap1.this, ActivityLeaveStap2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }
    @Override
    public void onResponse(int reqCode, int resultCode, String action, String resmsg) {
        // The callback's arguments are copied into a Message and posted instead of being handled
        // here. The handlers then parse and touch views on the thread whose Looper the handler was
        // bound to when the activity was created. The action argument is not forwarded.
        Message msg = new Message();
        msg.what = reqCode;
        msg.arg1 = resultCode;
        msg.obj = resmsg;
        handler.sendMessage(msg);
    }

    /**
     * The Handler is constructed without a Looper, so it binds to the thread that creates the
     * activity. Codes without a case are dropped. Returning false also lets Handler run its own
     * handleMessage, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 4004:
                    onMchtInfoResponse(msg.arg1,(String) msg.obj);
                    break;
                case 6024:
                    onLeaveInfoResponse(msg.arg1, (String) msg.obj);
                    break;
                case 3060:
                    onSimpleChargeResponse(msg.arg1, (String) msg.obj);
                    break;
                case 3000:
                    onAutoChargeResponse(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * This handler ends the cancellation chain. On result 0 it clears the simple-charge
     * preference, marks autoChargeChanged and opens step 2. Any other code shows the server's msg
     * text.
     */
    private void onSimpleChargeResponse(int resultCode, String jsondata) {
        hideProgress();
        try {
            // The body is parsed before the result code is checked, so a body that is not JSON
            // falls into the catch and shows an empty message even on result 0. A reply without
            // msg does the same.
            JSONObject json = new JSONObject(jsondata);
            switch (resultCode) {
                case 0:
                    CommonUtility.savePrefBoolean(ActivityLeaveStap1.this, "pref_simple_charge_yn", false);

                    ZalbenixApplication.autoChargeChanged = true;
                    Intent intent = new Intent(ActivityLeaveStap1.this, ActivityLeaveStap2.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    break;

                default:
                    String msg = json.getString("msg");
                    showMessage(msg, false);
                    break;
            }

        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * On result 0 it blanks the stored payment type and merchant preferences, then continues the
     * chain with requestDeleteAll. It does not hide the progress indicator, because the next
     * request shows it again.
     */
    private void onMchtInfoResponse(int resultCode, String jsondata) {
        // Response 처리
        try {
            JSONObject json = new JSONObject(jsondata);
            switch (resultCode) {
                case 0:
                    CommonUtility.savePrefString(ActivityLeaveStap1.this,"prefPayType","");
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_type_post_mcht_no", "");
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_type_post_stco_key_vl", "");
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_type_post_stco_nm", "");
                    CommonUtility.savePrefBoolean(ActivityLeaveStap1.this, "", false);
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "", "");

                    ZalbenixApplication.autoChargeChanged = true;
                    requestDeleteAll();
                    break;
                default:
                    String msg = json.getString("msg");
                    showMessage(msg, false);
                    break;
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * On result 0 it resets every stored auto-charge preference to false, empty or 0, then
     * continues with requestDeleteAll, just as the merchant-info path does.
     */
    private void onAutoChargeResponse(int resultCode, String jsondata) {
        // Response 처리
        JSONObject jResult = null;

        try {
            jResult = new JSONObject(jsondata);
            switch (resultCode) {

                case 0:
                    CommonUtility.savePrefBoolean(ActivityLeaveStap1.this, "pref_auto_charge_use_state", false);
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_auto_charge_mcht_no", "");
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_auto_charge_stco_key_vl", "");
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_auto_charge_stco_nm", "");
                    CommonUtility.savePrefInt(ActivityLeaveStap1.this, "pref_auto_charge_min_amt", 0);
                    CommonUtility.savePrefInt(ActivityLeaveStap1.this, "pref_auto_charge_amt", 0);
                    CommonUtility.savePrefInt(ActivityLeaveStap1.this, "pref_auto_charge_fee_amt", 0);
                    CommonUtility.savePrefInt(ActivityLeaveStap1.this, "pref_auto_charge_total_amt", 0);
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_auto_charge_mob_stt_mean_cd", "");
                    CommonUtility.savePrefString(ActivityLeaveStap1.this, "pref_auto_charge_logo_image", "");

                    requestDeleteAll();
                    break;

                default:
                    String msg = jResult.getString("msg");
                    showMessage(msg, false);
                    break;
            }

        } catch (Exception e) {
            showMessage("", false);
        }

    }

    /**
     * On result 0 it copies the flags that onClick checks. Otherwise it shows the server's msg,
     * passing true where the charge handlers pass false.
     */
    private void onLeaveInfoResponse(int resultCode, String jsondata) {
        hideProgress();

        try {
            JSONObject json = new JSONObject(jsondata);
            switch (resultCode) {
                case 0:
                    // 체크 필요항목 및 탈회 정보
                    infoKey1 = json.getString("");
                    infoKey2 = json.getString("");
                    infoKey3 = json.getString("");

                    leaveCompleteTime = json.getString("leaveCmptDtti");     // 탈회 완료 일시

                    sendGiftYn = json.getString("sndGiftExscYn");                   // 발송여부
                    receiveGiftYn = json.getString("rcvGiftExscYn");                 // 수신여부
                    infoKey4 = json.getString("");
                    autoChargeYn = json.getString("autoChargRegYn");                   // 자동충전 등록여부
                    infoKey5 = json.getString("");
                    infoKey6 = json.getString("");
                    break;
                default:
                    String msg = json.getString("msg");

                    showMessage(msg, true);
                    break;
            }

        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * The request body takes the merchant number and key from stored preferences, so it depends on
     * those preferences still holding the values the merchant-info handler later blanks.
     */
    private void requestPostMchtInfo() {
        showProgress();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", NetworkConstant.decode(""));
            jsonObject.put("", CommonUtility.getPrefString(ActivityLeaveStap1.this, "pref_type_post_mcht_no"));
            jsonObject.put("stcoKeyVl", CommonUtility.getPrefString(ActivityLeaveStap1.this, "pref_type_post_stco_key_vl"));

            apiManager.requestWithTag(ActivityLeaveStap1.this, 4001, jsonObject.toString(), this);
        } catch (JSONException e) {

        }
    }
    /** 자동충전 해지 */
    private void requestAutoChargeStatus() {
        showProgress();

        try {
            // The request is sent only when the stored auto-charge state is true; otherwise
            // nothing is sent and no reply reaches onAutoChargeResponse.
            if (CommonUtility.isPrefTrue(this,"pref_auto_charge_use_state")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", "01");
                jsonObject.put("", "");
                jsonObject.put("", CommonUtility.getPrefString(this,"pref_auto_charge_mcht_no"));
                jsonObject.put("stcoKeyVl", CommonUtility.getPrefString(this,"pref_auto_charge_stco_key_vl"));
                apiManager.requestWithTag(this, 3040, jsonObject.toString(), this);
            }
        } catch (Exception e) {
        }
    }
    /** 간편충전 삭제 */
    private void requestDeleteAll() {
        showProgress();

        try {

            JSONObject json = new JSONObject();
            // Unlike the other requests, this body takes the merchant number from Common.MCHT_NUM,
            // not from stored preferences.
            json.put("", Common.MCHT_NUM.value);
            json.put("", "");
            json.put("stcoKeyVl", "");
            json.put("allDeleteYn", "");

            apiManager.requestWithTag(this, 3051, json.toString(), this);

        } catch (Exception e) {
            showMessage("", false);
        }

    }

    /** 탈회 사유 입력*/
    public void sendLeaveReason(String cardCnt, String leaveRsonCd, String leaveRsonDesc) {

        // The three arguments go straight into the request body. onResume passes "2" with an empty
        // reason code and description.
        showProgress();

        try {

            JSONObject json = new JSONObject();
            json.put("", "");
            json.put("", cardCnt);
            json.put("leaveRsonCd", leaveRsonCd);
            json.put("leaveRsonDesc", leaveRsonDesc);

            apiManager.requestWithTag(this, 7254, json.toString(), this);

        } catch (Exception e) {

        }

    }
}
