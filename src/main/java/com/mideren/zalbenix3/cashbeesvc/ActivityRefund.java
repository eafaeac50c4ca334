/*
 * Shows the stored card balance and asks for a refund of that whole balance to the account number
 * the user types, using API code 3035; the server's answer is reported on the UI thread.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 잔액 환불: 카드 잔액을 보이고, 넣은 계좌로 환불을 신청한다
 */
public class ActivityRefund extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityRefund";

    private EditText accountEdit;
    /**
     * Read once in onCreate, then shown and sent unchanged as the refund amount.
     */
    private int balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_refund);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_refund_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        // A negative saved balance is clamped to 0, so -1 is both shown and sent as 0.
        balance = Math.max(apiManager.saveWidgetBalance(), 0);
        ((TextView) findViewById(R.id.tvRefundBalance)).setText(CommonUtility.formatNumberString("" + balance));
        accountEdit = (EditText) findViewById(R.id.etRefundAccount);
        findViewById(R.id.tvRefundOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tvRefundOk) {
            return;
        }
        // The account is trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showMessage(getString(R.string.cb_refund_input_account));
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("", balance);
            params.put("", account);
            showProgress();
            apiManager.requestWithTag(this, 3035, params.toString(), this);
        } catch (JSONException e) {
        }
    }

    /**
     * Views are changed through runOnUiThread, so the thread that delivers the callback does not
     * matter. Result 0 shows the completion message; anything else shows the reply's "msg", or a
     * generic failure if that cannot be parsed.
     */
    @Override
    public void onResponse(final int requestCode, final int result, String message, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (result == 0) {
                    showMessage(getString(R.string.cb_refund_complete), true);
                    return;
                }
                try {
                    showMessage(new JSONObject(response).getString("msg"));
                } catch (JSONException e) {
                    showMessage(getString(R.string.cb_common_fail));
                }
            }
        });
    }
}
