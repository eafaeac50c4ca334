/*
 * Lets the user gift part of their balance. sendGift checks that a recipient phone number and an
 * amount were typed, sends them with API code 3034, and onResponse reports the result on the UI
 * thread. The history button opens ActivityGiftHistory instead of sending anything.
 */
package com.mideren.zalbenix3.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 선물하기: 받는 사람 전화번호와 금액을 넣어 잔액을 선물하고, 발송 및 수신내역 화면으로 간다
 */
public class ActivityGift extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityGift";

    private EditText phoneNumberEdit;
    private EditText amountEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        initViews();
    }

    private void initViews() {
        setContentLayout(R.layout.activity_gift_send);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_gift_title);
        setBackgroundColorRes(R.color.color_F7F7F7);

        phoneNumberEdit = (EditText) findViewById(R.id.etGiftPhoneNumber);
        amountEdit = (EditText) findViewById(R.id.etGiftAmount);
        ((TextView) findViewById(R.id.tvGiftBalance)).setText(CommonUtility.formatNumberString(ZalbenixApplication.balance + ""));
        findViewById(R.id.tvGiftSend).setOnClickListener(this);
        findViewById(R.id.tvGiftHistory).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGiftSend) {
            sendGift();
        } else if (id == R.id.tvGiftHistory) {
            startActivity(new Intent(this, ActivityGiftHistory.class));
        }
    }

    private void sendGift() {
        String phoneNumber = phoneNumberEdit.getText().toString().trim();
        // Both fields are trimmed, so input made only of spaces counts as empty and is caught by
        // the checks below.
        String amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage(getString(R.string.cb_gift_input_phone_number));
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            showMessage(getString(R.string.cb_gift_input_amount));
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("", phoneNumber);
            // The amount must parse as an int. Text such as "1,000", or a value above
            // Integer.MAX_VALUE, throws NumberFormatException, which the catch turns into the
            // enter-amount prompt without sending anything.
            params.put("", Integer.parseInt(amount));
            showProgress();
            apiManager.requestWithTag(this, 3034, params.toString(), this);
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
                    // RESULT_OK is set before the completion message, so a caller that started
                    // this screen for a result can see that the gift went through.
                    setResult(RESULT_OK);
                    showMessage(getString(R.string.cb_gift_send_complete), true);
                    return;
                }
                try {
                    showMessage(new JSONObject(response).getString("msg"));
                } catch (JSONException e) {
                    showMessage(getString(R.string.cb_gift_fail));
                }
            }
        });
    }
}
