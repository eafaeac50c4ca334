/*
 * Shows the card number and balance handed over in the intent, takes an amount, and sends it with
 * the card number as request 3037. The activity is both its own click listener and its own API
 * callback. onClick checks the input and shows the progress. onResponse hides the progress on the
 * UI thread, then either confirms the charge, closing the screen on OK, or shows the server's
 * message.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NFC 카드 충전 금액 입력: 읽은 카드의 번호와 잔액을 보이고 넣은 금액을 충전한다
 */
public class ActivityMiddleCharge extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityMiddleCharge";

    private EditText amountEdit;
    private String cardNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_middle_charge);
        // Together with the next call this leaves the header bits at 9, which shows the back
        // button and the title.
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_nfc_charge_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        Intent intent = getIntent();
        // A missing extra becomes an empty string, so cardNumber is never null when it goes into
        // the request.
        cardNumber = TextUtils.isEmpty(intent.getStringExtra("")) ? "" : intent.getStringExtra("");
        ((TextView) findViewById(R.id.tvCardNumber)).setText(cardNumber);
        ((TextView) findViewById(R.id.tvCardBalance)).setText(intent.getStringExtra(""));
        amountEdit = (EditText) findViewById(R.id.etChargeAmount);
        findViewById(R.id.tvChargeOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tvChargeOk) {
            return;
        }
        String amount = amountEdit.getText().toString().trim();
        // Blank input is refused before any request: "  " trims to "".
        if (TextUtils.isEmpty(amount)) {
            showMessage(getString(R.string.cb_gift_input_amount));
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("", cardNumber);
            // parseInt accepts only an int. "10000" becomes 10000, while "10,000" or anything
            // above 2147483647 lands in the catch and shows the same prompt.
            params.put("", Integer.parseInt(amount));
            // The progress is shown only after the parameters parse, so a bad amount never leaves
            // it open.
            showProgress();
            apiManager.requestWithTag(this, 3037, params.toString(), this);
        } catch (JSONException | NumberFormatException e) {
            showMessage(getString(R.string.cb_gift_input_amount));
        }
    }

    @Override
    public void onResponse(final int requestCode, final int result, String message, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (result == 0) {
                    // true makes the OK button also close this screen once the charge is
                    // confirmed.
                    showMessage(getString(R.string.cb_nfc_charge_complete), true);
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
