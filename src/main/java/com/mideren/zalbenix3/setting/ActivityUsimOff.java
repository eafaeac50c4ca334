/*
 * Drives a one-button flow that clears stored payment and auto-charge settings through server
 * requests, checks for refundable items and a remaining balance, and then asks the API manager to
 * switch the service off. Each request goes out through apiManager with a numeric tag and this
 * activity as listener. onResponse wraps the tag, result code and JSON body into a Message for
 * messageHandler, which dispatches on the tag to a handle method. Handlers start the next request
 * themselves, so state passes through shared preferences, static ZalbenixApplication fields and
 * the refundableHistory and hasRefundable fields rather than through return values. A result code
 * of zero is treated as success in every handler.
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.work.WorkManager;

import com.zenvitec.buzzscreen.extension.BuzzScreenHost;
import com.zalbenix.chipmanager.entity.LogData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.ActivityRefund;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.push.test.MulticastResult;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUsimOff extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    private static final String TAG = "ActivityUsimOff";
    /**
     * Receives every API result that onResponse posts. It is created with the thread of the
     * activity's construction, so all handle methods and dialogs run on that thread.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // msg.what carries the request tag, msg.arg1 the result code and msg.obj the raw JSON
            // body. Tags without a case here are silently ignored.
            switch (msg.what) {

                case 3033:
                    handleClearAllResponse(msg.arg1, (String) msg.obj);
                    break;

                case 4004:
                    handleClearPrefResponse(msg.arg1, (String) msg.obj);
                    break;

                case 3060:
                    handleAutoChargeResetResponse(msg.arg1, (String) msg.obj);
                    break;

                // Final step of the flow. On success it records the off state and offers a dialog
                // that shuts the app down. On failure it only shows the failure string, and the
                // user stays on this screen.
                case 4601: {
                    hideProgress();
                    if (msg.arg1 == 0) {
                        // Saved before the dialog appears, so the flag is already stored even if
                        // the process ends before the user taps a button.
                        CommonUtility.savePrefBoolean(ActivityUsimOff.this, "usimOff", true);

                        DialogGeneral dialog = new DialogGeneral(ActivityUsimOff.this, ActivityUsimOff.this.getString(R.string.cb_common_notice),
                                ActivityUsimOff.this.getString(R.string.cb_setting_dialog), null, null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onExtraClick(Dialog dialog, View v) {

                                dialog.dismiss();

                            }

                            @Override
                            public void onRightClick(Dialog dialog, View v) {

                                dialog.dismiss();
                                // Any failure while cancelling background work or the notification
                                // is swallowed, so the deactivation and lock-preference resets
                                // below still run.
                                try {
                                    WorkManager.getInstance(ActivityUsimOff.this).cancelAllWork();
                                    NotificationManager manager = (NotificationManager) ActivityUsimOff.this.getSystemService(ConvertOCBRspModel.decodeString(""));
                                    manager.cancel(6628);
                                } catch(Exception e) {

                                }
                                BuzzScreenHost.requestDeactivation();
                                CommonUtility.savePrefBoolean(ActivityUsimOff.this, "check_lock", false);
                                CommonUtility.savePrefBoolean(ActivityUsimOff.this, "check_lock_act", false);


                                // Finishes this activity and every activity below it in the same
                                // task, which closes the app's visible screens.
                                ActivityCompat.finishAffinity(ActivityUsimOff.this);

                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View v) {

                                dialog.dismiss();

                            }
                        });

                        // Not cancelable, so back or an outside touch cannot dismiss it. Only the
                        // listener callbacks close it.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        showMessage(ActivityUsimOff.this.getString(R.string.cb_setting_fail), false);
                    }
                    break;
                }

                case 5003:
                    handleRefundableListResponse(msg.arg1, (String) msg.obj);
                    break;
            }

            // Returning false lets the Handler's own handleMessage also run. That method is not
            // overridden here, so nothing more happens.
            return false;
        }
    });

    /**
     * Only codeZero is read in this class. It is written to ZalbenixApplication.mainLaunchState
     * before the keyed request and after an auto-charge reset.
     */
    final private int codeZero = 0;
    final private int codeOne = 1;
    final private int codeTwo = 2;
    final private int codeThree = 3;
    final private int codeFour = 4;

    //환불가능금액 변수선언
    RefundableHistoryModel refundableHistory = new RefundableHistoryModel();
    /**
     * Recomputed from scratch on each call to checkRefundableAndTurnOff. Its value is read only
     * inside that method.
     */
    private boolean hasRefundable = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tvSetting. Otherwise findViewById below returns null, and
        // setOnClickListener throws.
        setContentLayout(R.layout.activity_usimoff);

        setHeaderType(1);
        setHeaderType(9);
        setStatusBarColor(R.color.color_F7F7F7);
        CommonFAnalytics.logScreenView(this);
        setTitleText(R.string.cb_setting_usimoff_title);

        TextView viewSetting = findViewById(R.id.tvSetting);
        viewSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Picks one of three starting requests from stored preferences. An empty prefPayType goes
        // to requestDeleteAll. A stored post merchant number goes to the keyed request. Otherwise
        // the online payment info is requested.
        if (v.getId() == R.id.tvSetting) {
            showProgress(this, "LODING", "");
            showProgress();

            if (CommonUtility.getPrefString(this, "prefPayType").equals("")) {
                requestDeleteAll();
                return;
            }
            if (!CommonUtility.getPrefString(this, "pref_type_post_mcht_no").equals("")) {
                requestUsimOffWithKey(CommonUtility.getPrefString(this, "pref_type_post_mcht_no"), CommonUtility.getPrefString(this, "pref_type_post_stco_key_vl"));
                return;
            }
            requestOnlinePaymentInfo();
        }
    }


    //전체삭제
    private void requestDeleteAll() {
        showProgress();
        try {
            JSONObject object = new JSONObject();
            object.put("", Common.MCHT_NUM.value);
            object.put("", "");
            object.put("stcoKeyVl", "");
            object.put("allDeleteYn", "");

            // The reply comes back through onResponse under tag 3051. If building the JSON fails,
            // an error message is shown instead.
            apiManager.requestWithTag(this, 3051, object.toString(), this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * On success, wipes the stored pay type, the post merchant keys and name, sets the auto-charge
     * changed flag, and then starts requestDeleteAll. On failure, it shows the server's msg field.
     */
    private void handleClearPrefResponse(int resultCode, String responseJson) {

        try {
            // The body is parsed before resultCode is checked. A malformed body therefore reaches
            // the catch block even when the result code is zero.
            JSONObject resp = new JSONObject(responseJson);
            if (resultCode == 0) {
                CommonUtility.savePrefString(ActivityUsimOff.this, "prefPayType", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "pref_type_post_mcht_no", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "pref_type_post_stco_key_vl", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "pref_type_post_stco_nm", "");
                CommonUtility.savePrefBoolean(ActivityUsimOff.this, "", false);
                CommonUtility.savePrefString(ActivityUsimOff.this, "", "");

                // Static flag, set so other screens can see that auto-charge data changed.
                ZalbenixApplication.autoChargeChanged = true;

                requestDeleteAll();
            } else {
                showMessage(resp.getString("msg"), false);
            }

        } catch (Exception e) {
            showMessage("", false);
        }
    }

    // 가맹점 번호와 결제키로 요청
    private void requestUsimOffWithKey(String mCode, String stcoKey) {

        // The launch state is reset before the request goes out, so it stays changed even if the
        // request fails.
        ZalbenixApplication.mainLaunchState = codeZero;

        showProgress();

        try {
            JSONObject object = new JSONObject();
            object.put("", OnlinePaymentInfoRspModel.unmaskString(""));
            object.put("", mCode);
            object.put("stcoKeyVl", stcoKey);

            apiManager.requestWithTag(this, 4001, object.toString(), this);
        } catch (Exception e) {
        }
    }

    /**
     * Same clearing as handleClearPrefResponse, except that it neither sets autoChargeChanged nor
     * writes the boolean preference. It also chains into requestDeleteAll.
     */
    private void handleClearAllResponse(int resultCode, String responseJson) {
        try {
            JSONObject resp = new JSONObject(responseJson);
            if (resultCode == 0) {
                CommonUtility.savePrefString(ActivityUsimOff.this, "prefPayType", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "pref_type_post_mcht_no", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "pref_type_post_stco_key_vl", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "pref_type_post_stco_nm", "");
                CommonUtility.savePrefString(ActivityUsimOff.this, "", "");

                requestDeleteAll();
            } else {
                showMessage(resp.getString("msg"), false);
            }

        } catch (Exception e) {
            showMessage("", false);
        }
    }



    /**
     * Builds a two-field body and sends it under tag 3022. A JSONException here is swallowed, so
     * no request is sent and no message is shown.
     */
    private void requestOnlinePaymentInfo() {

        showProgress();

        try {
            JSONObject object = new JSONObject();
            object.put("", "");
            object.put("", OnlinePaymentInfoRspModel.unmaskString(""));

            apiManager.requestWithTag(this, 3022, object.toString(), this);
        } catch (JSONException e) {
        }
    }

    private void handleAutoChargeResetResponse(int resultCode, String responseJson) {
        try {
            // The parsed object is discarded. This line only makes a malformed body fall into the
            // catch block.
            new JSONObject(responseJson);

            // On success, every auto-charge preference is reset to false, empty or zero, and the
            // cached card info is emptied. The flow then moves on to the service-off check.
            if (resultCode == 0) {
                ZalbenixApplication.mainLaunchState = codeZero;

                CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", false);
                CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", "");
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", "");
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", "");
                CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", 0);
                CommonUtility.savePrefInt(this, "pref_auto_charge_amt", 0);
                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", 0);
                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", 0);
                CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", "");
                CommonUtility.savePrefString(this, "pref_auto_charge_logo_image", "");


                ZalbenixApplication.autoChargeChanged = true;
                // cardInfoMap is static and shared, so this clears card data for every screen that
                // reads it.
                ZalbenixApplication.cardInfoMap.clear();

                requestUsimOffCheck();
            } else {
                showMessage("", false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    private void requestUsimOffCheck() {
        try {
            // Sent with a null body under tag 5008. Only the tag identifies the request.
            apiManager.requestWithTag(this, 5008, null, this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    // 환불 가능 내역 목록 파싱
    private void handleRefundableListResponse(int resultCode, String responseJson) {
        try {
            JSONObject resp = new JSONObject(responseJson);
            if (resultCode == 0) {
                // Parses the same body a second time. resp is used only for the error msg.
                JSONObject room = new JSONObject(responseJson);
                // When list matches this value, refundableHistory becomes null.
                // checkRefundableAndTurnOff then treats that as having no refundable items.
                if (room.getString("list").equals(MulticastResult.decode(""))) {
                    this.refundableHistory = null;
                } else {
                    this.refundableHistory.setStatusMessage(room.getString(""));
                    this.refundableHistory.setStatusMessage(room.getString(""));
                    // If list is not a JSON array, getJSONArray throws. The catch block then shows
                    // a message, and the turn-off check never runs.
                    JSONArray jsonArray = room.getJSONArray("list");
                    if (jsonArray != null) {
                        int index = 0;
                        while (index < jsonArray.length()) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            RefundableHistoryModel.RefunableItem item = new RefundableHistoryModel.RefunableItem();
                            item.setItemName(jsonObject.getString(""));
                            item.setAmount(jsonObject.getString(""));
                            item.setItemCode(jsonObject.getString(""));
                            RefundableHistoryModel history = this.refundableHistory;
                            index++;
                            history.getItems().add(item);
                        }
                    }
                }
                checkRefundableAndTurnOff();
                return;
            }
            // A non-zero result code shows the server's msg text.
            showMessage(resp.getString("msg"), true);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    // 환불 가능 내역이 없고 잔액이 남아 있으면 환불 안내 후 진행
    private void checkRefundableAndTurnOff() {
        hasRefundable = false;
        RefundableHistoryModel history = this.refundableHistory;
        if (history != null) {
            int size = history.getItems().size();
            for (int i = 0; i < size; i++) {
                int refundType;
                // An empty code counts as type 0. A code not found by findRefundType returns an
                // empty string, parseInt throws, and the type also becomes 0. For example, the
                // codes "A" and "B" with types "4" and "2" give hasRefundable true because of the
                // "2".
                if (!this.refundableHistory.getItems().get(i).getItemCode().equals("")) {
                    try {
                        refundType = Integer.parseInt(findRefundType(this.refundableHistory.getItems()
                                .get(i).getItemCode()));
                    } catch (Exception e) {
                        refundType = 0;
                    }
                } else {
                    refundType = 0;
                }
                if (refundType == 1 || refundType == 2 || refundType == 3) {
                    hasRefundable = true;
                }
            }
            // Progress is hidden only in this branch. When history is null, it stays visible until
            // hideProgress is called below or a dialog button handles it.
            hideProgress();
        } else {
            hasRefundable = false;
        }
        // The balance is only compared with zero. No amount is shown or passed on.
        int balance = apiManager.saveWidgetBalance();
        // For example, no refundable items and a balance of 1500 shows the refund dialog. A
        // balance of 0, or any refundable item, skips straight to requestUsimOff.
        if (!hasRefundable && balance > 0) {
            DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
                    getString(R.string.cb_refund_dialog),
                    getString(R.string.cb_common_no),
                    getString(R.string.cb_refund_ok), new DialogGeneral.DialogGeneralListener() {
                @Override
                public void onExtraClick(Dialog dialog, View v) {
                    dialog.dismiss();
                }

                // Opens the refund screen with an int extra of 0. The service-off request is not
                // sent on this path.
                @Override
                public void onRightClick(Dialog dialog, View v) {
                    dialog.dismiss();
                    ActivityUsimOff.this.hideProgress();
                    Intent intent = new Intent(ActivityUsimOff.this, ActivityRefund.class);
                    intent.putExtra(LogData.decodeString(""), 0);
                    ActivityUsimOff.this.startActivity(intent);
                }

                // Continues without a refund. The listener is registered again so the service-off
                // result returns to this activity's onResponse.
                @Override
                public void onLeftClick(Dialog dialog, View v) {
                    dialog.dismiss();
                    ActivityUsimOff.this.showProgress();
                    ActivityUsimOff.this.apiManager.setCallbackListener((ZalbenixAPICallbackListener) ActivityUsimOff.this);
                    ActivityUsimOff.this.apiManager.requestUsimOff();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        hideProgress();
        // Same request as the dialog's left button. It is reached when a refundable item exists or
        // the balance is zero or less.
        apiManager.setCallbackListener((ZalbenixAPICallbackListener) this);
        apiManager.requestUsimOff();
    }

    // 환불 항목 코드를 환불 유형 값으로 변환
    private String findRefundType(String code) {
        List list = Arrays.asList(getResources().getStringArray(R.array.refunableList));
        List typeList = Arrays.asList(getResources().getStringArray(R.array.refunableTypeList));
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).equals(code)) {
                return (String) typeList.get(i);
            }
        }
        return "";
    }



    @Override
    public void onResponse(int what, int resultCode, String acceptEncoding, String responseJson) {
        // The acceptEncoding argument is not used. Only the tag, result code and body are
        // forwarded.
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = resultCode;
        msg.obj = responseJson;

        // Posting, rather than handling the result directly, runs the handlers and their UI work
        // on messageHandler's thread, whatever thread calls onResponse.
        messageHandler.sendMessage(msg);
    }

}
