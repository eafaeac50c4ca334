/*
 * Lets the user set an automatic charge. The two entered amounts are checked, confirmed in a
 * dialog, and sent as one API request, and the answer comes back through a Handler. On success the
 * amounts and an enabled flag go to preferences, and RESULT_OK is set. On failure the server's
 * message, or a generic one, is shown.
 */
package com.mideren.zalbenix3.autocharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONObject;

/**
 * 자동충전 > 페이코 자동충전 설정 (핸드폰/계좌 자동충전 화면과 같은 흐름)
 */
public class ActivityChargePaycoAuto extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    private EditText minAmtEdit = null;
    private EditText amtEdit = null;
    private int minChargeAmount = 0;
    private int chargeAmount = 0;
    /**
     * True from the opening of the confirmation dialog until it is cancelled, the request fails to
     * build, or an answer is handled. While it is true, taps on the charge button are ignored.
     */
    private boolean chargeInProgress = false;

    /**
     * The Handler is created along with the activity, on the main thread, so result handling and
     * its UI calls run there. Other request codes are dropped, and returning false also lets
     * Handler.handleMessage run.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1300 || msg.what == 3061) {
                onAutoChargeRegisterResult(msg.arg1, (String) msg.obj);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_charge_payco_auto);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_auto_charge_payco_title));

        minAmtEdit = (EditText) findViewById(R.id.etMinChargeAmt);
        amtEdit = (EditText) findViewById(R.id.etChargeAmt);
        findViewById(R.id.tvChargeNow).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tvChargeNow || chargeInProgress) {
            return;
        }
        if (TextUtils.isEmpty(minAmtEdit.getText().toString())) {
            CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_point_available), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(amtEdit.getText().toString())) {
            CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
            return;
        }
        minChargeAmount = Integer.parseInt(minAmtEdit.getText().toString());
        chargeAmount = Integer.parseInt(amtEdit.getText().toString());
        // The charge amount must lie in 1000..90000 inclusive: 999 and 90001 are rejected with
        // their own toasts, while 1000 and 90000 pass.
        if (chargeAmount < 1000) {
            CommonUtility.showCustomToast(this, getString(R.string.cb_toast_limit_set), Toast.LENGTH_SHORT);
            return;
        }
        if (chargeAmount > 90000) {
            CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
            return;
        }
        // Set before the dialog shows, so a second tap cannot open another. The left button resets
        // it; the right button keeps it set through the request.
        chargeInProgress = true;
        DialogGeneralCharge dialog = new DialogGeneralCharge(this, getString(R.string.cb_auto_charge_payco_title), chargeAmount, 0, chargeAmount,
                new DialogGeneralCharge.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
                chargeInProgress = false;
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                requestAutoChargeRegister();
            }
        });
        // The dialog is not cancelable, so back or an outside touch cannot close it and leave
        // chargeInProgress stuck at true.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void requestAutoChargeRegister() {
        showProgress(this, "LODING", "");
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", getIntent().getStringExtra(""));
            jsonParam.put("", "");
            jsonParam.put("", "");
            jsonParam.put("", chargeAmount); // the helper reads the amounts as numbers under the same key
            jsonParam.put("stcoKeyVl", "");
            jsonParam.put("autoChargAmt", chargeAmount);
            jsonParam.put("autoChargStgupAmt", minChargeAmount);
            apiManager.requestWithTag(this, 3054, jsonParam.toString(), this);
        } catch (Exception e) {
            // A failure while building or sending the request clears the flag so the user can try
            // again.
            chargeInProgress = false;
            showMessage("", false);
        }
    }

    @Override
    public void onResponse(int requestCode, int resultCode, String extra, String response) {
        // Repackages the callback into a Message, with the request code in what, the result code
        // in arg1 and the body in obj. extra is not passed on.
        Message msg = new Message();
        msg.what = requestCode;
        msg.arg1 = resultCode;
        msg.obj = response;
        messageHandler.sendMessage(msg);
    }

    private void onAutoChargeRegisterResult(int resultCode, String response) {
        hideProgress();
        chargeInProgress = false;
        if (resultCode == 0) {
            // On result code 0 the total key also receives the charge amount: a charge of 10000
            // with a threshold of 5000 saves 5000, 10000 and 10000.
            CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", true);
            CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", minChargeAmount);
            CommonUtility.savePrefInt(this, "pref_auto_charge_amt", chargeAmount);
            CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", chargeAmount);
            setResult(Activity.RESULT_OK);
            showMessage(getString(R.string.cb_auto_charge_regist_done), true);
            return;
        }
        // Any exception while parsing the body or reading its msg string, including one from a
        // null body, falls back to the generic failure text.
        try {
            showMessage(new JSONObject(response).getString("msg"));
        } catch (Exception e) {
            showMessage(getString(R.string.cb_common_fail));
        }
    }
}
