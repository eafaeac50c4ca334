/*
 * Shows one failed charge record and lets the user retry it. onCreate builds the views and queues
 * MSG_LOAD_DATA, whose handler case copies the intent extras into the text views and into
 * incompleteModel. A tap on the recharge button queues MSG_RECHARGE; requestRecharge,
 * requestChargeInfo and requestCancel send JSON bodies through apiManager with this activity as
 * the listener. onResponse turns each reply into another handler message, so every dialog,
 * progress change and follow-up request goes through the single Handler switch.
 */
package com.mideren.zalbenix3.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.model.StampPuzzleModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailIncomplete extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    private static final String TAG = "ActivityDetailIncomplete";
    private String merchantId;
    private String recordId;
    private String transactionId;
    private String failDateTime;
    private String merchantName;
    private String chargeType;
    private String chargeNumber;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent.
     */
    private int trSeq;
    private TextView rechargeButton;
    private TextView failDateView;
    private TextView chargeTypeView;
    private TextView chargePriceView;
    /**
     * Set to chargeNumber when a 3040, 3057 or 3038 reply succeeds.
     */
    private String confirmedNo;
    private String spareValue;
    private String spareText;
    private String extraValue;
    private String historyKey;

    private ChipManager chipManager = null;
    private ZalbenixInterface zalbenixInterface = null;
    private JSONObject requestJson = new JSONObject();
    private JSONObject extraJson = new JSONObject();
    private JSONObject responseJson = new JSONObject();

    private static int INITIAL_STATE = 100;
    private static int STATE_DONE = 1;
    private static int STATE_READY = 2;
    private static int STATE_LOADING = 3;

    private int initialState = INITIAL_STATE;

    /**
     * Runs from the MSG_LOAD_DATA case, after setupViews has looked up the text views; calling it
     * before that would hit null views. The price view shows chargeNumber through
     * CommonUtility.formatNumberString, followed by a decoded suffix string.
     */
    private void loadIntentData() {

        Intent intent = getIntent();
        merchantId = intent.getStringExtra("");
        recordId = intent.getStringExtra("");
        transactionId = intent.getStringExtra("");
        failDateTime = intent.getStringExtra("uncfTrOcDtti");
        merchantName = intent.getStringExtra("");
        chargeType = intent.getStringExtra("");
        chargeNumber = intent.getStringExtra("");
        // getExtras() must not be null here.
        trSeq = intent.getExtras().getInt("trSeq");
        failDateView.setText(failDateTime);
        chargePriceView.setText(CommonUtility.formatNumberString(chargeNumber) + UserInfoData.decodeXorString(""));
        chargeTypeView.setText(chargeType);

        // 현재 정보 저장
        incompleteModel.setMerchantId(merchantId);
        incompleteModel.setRecordId(recordId);
        incompleteModel.setTransactionId(transactionId);
        incompleteModel.setFailDateTime(failDateTime);
        incompleteModel.setMerchantName(merchantName);
        incompleteModel.setChargeType(chargeType);
        incompleteModel.setChargeNumber(chargeNumber);
        incompleteModel.setTrSeq(trSeq);
    }

    /**
     * The views are looked up and the click listener is set before MSG_LOAD_DATA is queued,
     * because loadIntentData writes into those views. The progress indicator is shown first, and
     * the queued message is handled on a later pass of the main looper, after onCreate has
     * returned.
     */
    private void setupViews() {
        setHeaderType(STATE_DONE);
        setHeaderType(9);
        setTitleText(com.mideren.zalbenix3.R.string.cb_main_incomplete_title);
        setTitleBarColor(com.mideren.zalbenix3.R.color.color_F7F7F7);

        rechargeButton = (TextView) findViewById(com.mideren.zalbenix3.R.id.tvReCharge);
        failDateView = (TextView) findViewById(com.mideren.zalbenix3.R.id.tvFailDate);
        chargeTypeView = (TextView) findViewById(com.mideren.zalbenix3.R.id.tvChargeType);
        chargePriceView = (TextView) findViewById(com.mideren.zalbenix3.R.id.tvChargePrice);

        rechargeButton.setOnClickListener(this);

        showProgress(ActivityDetailIncomplete.this,"LODING", "");

        // Equivalent to handler.sendEmptyMessage(MSG_LOAD_DATA); 100 is that constant's value.
        Message message2 = new Message();
        message2.what = 100;
        handler.sendMessage(message2);
    }


    /**
     * 안내 DIALOG 처리
     */
    private void showNotice(String msg) {
        // Passes null for the left button text. The OK callback only dismisses, so the activity
        // stays open; this is the dialog used for MSG_FINISH.
        showGeneralDialog(getString(com.mideren.zalbenix3.R.string.cb_common_notice), msg,
                null, getString(com.mideren.zalbenix3.R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dlg, View v) {
                    }

                    @Override
                    public void onExtraClick(Dialog dlg, View v) {
                    }
                });
    }

    /**
     * 안내 DIALOG 처리
     */
    private void showNoticeByResIds(int titleId, int msgId, int OkButtonId) {
        // All three resource ids are resolved with getString before the dialog is built, so each
        // must name a string resource or getString throws. Only the right-hand callback acts, and
        // it just dismisses.
        showGeneralDialog(getString(com.mideren.zalbenix3.R.string.cb_common_notice), getString(titleId),
                getString(msgId),
                getString(OkButtonId),
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dlg, View v) {
                    }

                    @Override
                    public void onExtraClick(Dialog dlg, View v) {
                    }
                });
    }

    /**
     * Created along with the activity, so it exists before MSG_LOAD_DATA fills it.
     * requestChargeInfo reads it, and the 3042 reply writes to it.
     */
    private ActivityInCompleteModel incompleteModel = new ActivityInCompleteModel();

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * activity, and every case runs there. sendEmptyMessage only queues: in MSG_CHECK_DONE the
     * dialog is shown first, and progress is hidden later when 800 is handled. Example path: 200
     * runs requestRecharge, which queues 700 to show progress; a 3040 success reply queues 300,
     * which queues 800 and shows the success dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    loadIntentData();
                    break;
                case MSG_RECHARGE:
                    requestRecharge();
                    break;
                case MSG_CHECK_DONE:
                    handler.sendEmptyMessage(800);
                    showSuccessDialog();
                    break;
                case MSG_PAYMENT_DONE:
                    requestChargeInfo();
                    break;
                case MSG_USE_RESULT:
                    requestCancel();
                    break;
                case 700:
                    showProgress();
                    break;
                case MSG_RETRY:
                    hideProgress();
                    break;
                case MSG_FINISH:
                    handler.sendEmptyMessage(800);
                    showNotice(StampPuzzleModel.decodeXorString(""));
                    break;
                // msg.obj, when set, is the raw reply text forwarded by onResponse, and its "msg"
                // field becomes the dialog text. If the text does not parse or lacks "msg", the
                // exception is caught here and no dialog is shown.
                case -100:
                    handler.sendEmptyMessage(800);
                    String s = (String) msg.obj;
                    if (s != null) {
                        String m = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            m = jsonObject.getString("msg");
                            showFailDialog(m);
                        } catch (Exception e) {
                        }
                    } else {
                        // A plain sendEmptyMessage(MSG_ERROR) leaves obj null, so this branch
                        // covers the local failures from building requests and parsing replies.
                        showFailDialog("");
                    }
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which this anonymous
            // Handler does not override.
            return false;
        }
    });


    /**
     * String.format gets no arguments, so it only returns the cb_use_succ text with format escapes
     * applied. setCancelable(false) keeps the back key from closing the dialog. Its OK button
     * dismisses the dialog and finishes the activity, and this is how a successful retry closes
     * the screen.
     */
    private void showSuccessDialog() {
        DialogGeneral dialog;
        String stringResult = String.format(getString(com.mideren.zalbenix3.R.string.cb_use_succ));

        dialog = new DialogGeneral(ActivityDetailIncomplete.this,
                getString(com.mideren.zalbenix3.R.string.cb_setting_noti), stringResult,
                null, getString(com.mideren.zalbenix3.R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dlg, View v) {
                        dlg.dismiss();
                        finish();
                    }

                    @Override
                    public void onLeftClick(Dialog dlg, View v) {
                    }

                    @Override
                    public void onExtraClick(Dialog dlg, View v) {
                    }
                });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * These are final with constant initializers, which is what lets the handler switch use them
     * as case labels even though they are instance fields. The literals 700 and 800 used elsewhere
     * equal MSG_CHARGE_STARTED and MSG_RETRY.
     */
    private final int MSG_LOAD_DATA = 100;
    private final int MSG_RECHARGE = 200;
    private final int MSG_CHECK_DONE = 300;
    private final int MSG_START_USE = 400;
    private final int MSG_USE_RESULT = 500;
    private final int MSG_PAYMENT_DONE = 600;
    private final int MSG_CHARGE_STARTED = 700;
    private final int MSG_RETRY = 800;
    private final int MSG_FINISH = 900;
    private final int MSG_ERROR = -100;

    /**
     * A null or empty message is replaced by cb_common_fail. Every button only dismisses, so the
     * activity stays open and the user can tap recharge again.
     */
    private void showFailDialog(String string) {
        DialogGeneral dialog;
        String stringResult = null;
        if (string == null || string.equals("")) {
            stringResult = getString(com.mideren.zalbenix3.R.string.cb_common_fail);
        } else {
            stringResult = string;
        }
        dialog = new DialogGeneral(ActivityDetailIncomplete.this,
                getString(com.mideren.zalbenix3.R.string.cb_setting_noti), stringResult,
                null, getString(com.mideren.zalbenix3.R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dlg, View v) {
                        dlg.dismiss();
                    }
                });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * MSG_CHARGE_STARTED is only queued, so the progress indicator appears after this method
     * returns. The outer check on recordId selects tag 10002; otherwise the inner check either
     * queues MSG_ERROR or sends the same body under tag 10003. recordId must be non-null, because
     * equals is called on it and only JSONException is caught.
     */
    private void requestRecharge() {
        handler.sendEmptyMessage(MSG_CHARGE_STARTED);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", recordId);
            jsonObject.put("", transactionId);
            jsonObject.put("", "01");
            jsonObject.put("", chargeNumber);
            jsonObject.put("trseq", trSeq);

            if (!recordId.equals("") && !recordId.equals("")) {
                if (!recordId.equals("") && !recordId.equals("")) {
                    handler.sendEmptyMessage(MSG_ERROR);
                } else {
                    apiManager.requestWithTag(ActivityDetailIncomplete.this, 10003, jsonObject.toString(), this);
                }
            } else {
                apiManager.requestWithTag(ActivityDetailIncomplete.this, 10002, jsonObject.toString(), this);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    /**
     * Runs on MSG_PAYMENT_DONE, after a 3042 reply succeeds. It builds the body from
     * ZalbenixApplication.cardId, the values copied into incompleteModel and the chargeNumber
     * field, then sends tag 3034. A JSONException queues MSG_ERROR.
     */
    private void requestChargeInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", ZalbenixApplication.cardId);
            jsonObject.put("", incompleteModel.getChargeType());
            jsonObject.put("", incompleteModel.getRecordId());
            jsonObject.put("", chargeNumber);
            jsonObject.put("", chargeNumber);
            jsonObject.put("", incompleteModel.getChargeNumber());
            jsonObject.put("", incompleteModel.getTrSeq());
            apiManager.requestWithTag(ActivityDetailIncomplete.this, 3034, jsonObject.toString(), this);
        } catch (JSONException e) {
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    /**
     * For each tag handled below, result 0 means success. Any other result is forwarded as a -100
     * message with arg1 set to the result and obj set to the raw reply, which the handler then
     * parses for "msg". Tags not listed are ignored.
     */
    @Override
    public void onResponse(final int message, final int result, final String extra, final String obj) {

        // 결과 처리는 UI 쓰레드에서 한다.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (message) {
                    case 3040:
                        if (result == 0) {
                            try {
                                confirmedNo = chargeNumber;
                                handler.sendEmptyMessage(MSG_CHECK_DONE);
                            } catch (Exception e) {
                                handler.sendEmptyMessage(MSG_ERROR);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = -100;
                            msg.arg1 = result;
                            msg.obj = obj;
                            handler.sendMessage(msg);
                        }
                        break;
                    // On success, the prepay sequence is read from the reply JSON into
                    // incompleteModel and the other three model fields are set to fixed values. It
                    // then queues MSG_PAYMENT_DONE, which sends the 3034 request. A reply that
                    // does not parse queues MSG_ERROR.
                    case 3042:
                        if (result == 0) {
                            try {
                                JSONObject json = new JSONObject(obj);
                                incompleteModel.setPrepaySeq(json.getString(""));
                                incompleteModel.setConfirmCode("");
                                incompleteModel.setCardCompanyCode("");
                                incompleteModel.setBalance("");
                                handler.sendEmptyMessage(MSG_PAYMENT_DONE);
                            } catch (JSONException e) {
                                handler.sendEmptyMessage(MSG_ERROR);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = -100;
                            msg.arg1 = result;
                            msg.obj = obj;
                            handler.sendMessage(msg);
                        }
                        break;
                    case 3057:
                        if (result == 0) {
                            try {
                                // The parsed object is discarded and serves only as a check: a
                                // body that does not parse queues MSG_ERROR instead of
                                // MSG_CHECK_DONE.
                                new JSONObject(obj);
                                confirmedNo = chargeNumber;
                                handler.sendEmptyMessage(MSG_CHECK_DONE);
                            } catch (JSONException e) {
                                handler.sendEmptyMessage(MSG_ERROR);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = -100;
                            msg.arg1 = result;
                            msg.obj = obj;
                            handler.sendMessage(msg);
                        }
                        break;
                    // Uses the same parse check as 3057, but success queues MSG_FINISH. That shows
                    // a notice and leaves the activity open, unlike the success dialog.
                    case 3038:
                        if (result == 0) {
                            try {
                                new JSONObject(obj);
                                confirmedNo = chargeNumber;
                                handler.sendEmptyMessage(MSG_FINISH);
                            } catch (JSONException e) {
                                handler.sendEmptyMessage(MSG_ERROR);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = -100;
                            msg.arg1 = result;
                            msg.obj = obj;
                            handler.sendMessage(msg);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Runs on MSG_USE_RESULT and sends only transactionId under tag 10004.
     */
    private void requestCancel() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", transactionId);
            apiManager.requestWithTag(ActivityDetailIncomplete.this, 10004, jsonObject.toString(), this);
        } catch (JSONException e) {
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    private boolean isLoading = false;

    /**
     * chipManager is released and cleared before super.onDestroy, so a repeated call finds null
     * and skips the release.
     */
    @Override
    protected void onDestroy() {

        if (chipManager != null) {
            chipManager.release();
            chipManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(com.mideren.zalbenix3.R.layout.activity_detail_incomplete);
        setupViews();
    }

    /**
     * The tap is queued rather than handled inline, so requestRecharge runs through the handler
     * like every other step.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == com.mideren.zalbenix3.R.id.tvReCharge) {
            handler.sendEmptyMessage(MSG_RECHARGE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the super call, it turns off the exit animation.
        overridePendingTransition(0,0);
    }
}
