/*
 * Switches the user's payment type to prepaid after a confirmation dialog. The dialog's OK button
 * calls requestPayTypeChange, which shows a progress, sends request 3022 and handles the result on
 * the UI thread. On success the screen stores the pay-type preference and restarts the app from
 * ActivityIntro with the task cleared; on failure it shows the server's message.
 */
package com.mideren.zalbenix3.cardchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONObject;

/**
 * 결제수단 변경: 후불 → 선불 (ActivityPostPay의 반대 방향)
 */
public class ActivityPaytypeChangePrepay extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_paytype_change_prepay);
        // 9 is HEADER_TITLE plus HEADER_BACK, so the back button and the title show while the
        // right and calendar buttons stay hidden.
        setHeaderType(9);
        setTitleText(R.string.cb_setting_change_prepaid);
        findViewById(R.id.tvChange).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tvChange) {
            return;
        }
        showGeneralDialog(getString(R.string.cb_setting_noti), getString(R.string.cb_paytype_prepay_change_confirm),
                getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            // Only the right (OK) button sends the request; the left and extra buttons just close
            // the dialog.
            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                requestPayTypeChange();
            }

            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
    }

    private void requestPayTypeChange() {
        // If building the request or calling requestWithTag throws, the catch below hides this
        // progress again, so it is never left open with no request pending.
        showProgress();
        try {
            JSONObject req = new JSONObject();
            req.put("", "");
            req.put("", "");
            apiManager.requestWithTag(this, 3022, req.toString(), new ZalbenixAPICallbackListener() {
                @Override
                public void onResponse(int requestCode, final int resultCode, String message, final String response) {
                    // The callback may arrive off the main thread, so dialogs and navigation are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            // A resultCode of 0 counts as success; any other value is a failure.
                            if (resultCode == 0) {
                                onPayTypeChanged();
                                return;
                            }
                            try {
                                // Shows the server's msg. When the response isn't JSON or has no
                                // msg field, the generic failure text is shown instead.
                                showMessage(new JSONObject(response).getString("msg"));
                            } catch (Exception e) {
                                showMessage(getString(R.string.cb_common_fail));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            hideProgress();
        }
    }

    /** 변경 완료: 선불로 저장하고 인트로부터 다시 시작한다 */
    private void onPayTypeChanged() {
        CommonUtility.showCustomToast(this, getString(R.string.cb_paytype_prepay_change_done), 1);
        // Saved before the restart, so the value is already stored when the next screen starts.
        CommonUtility.savePrefString(getApplicationContext(), "prefPayType", "");
        Intent intent = new Intent(this, ActivityIntro.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the intro
        // starts alone and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
