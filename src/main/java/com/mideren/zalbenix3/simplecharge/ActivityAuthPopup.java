/*
 * Authenticates a simple-charge request. onCreate first registers the result launcher, then reads
 * the request JSON from the incoming intent and takes its stcoKeyVl. It then opens
 * ActivitySimpleChargePwd in confirm mode with every incoming extra. When the password screen
 * returns OK, its extras are copied into a new result intent, the card key and request JSON are
 * added, and this screen finishes with RESULT_OK. A non-OK return from the password screen, or a
 * request that cannot be parsed, finishes with RESULT_CANCELED instead.
 */
package com.mideren.zalbenix3.simplecharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.mideren.zalbenix3.charge.ActivitySimpleChargePwd;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.support.Splash;

import org.json.JSONObject;

/**
 * 간편충전 인증 팝업: 충전 요청 JSON을 받아 간편비밀번호로 인증한 뒤
 * 선택 카드 키(stcoKeyVl)와 요청 JSON을 돌려준다
 */
public class ActivityAuthPopup extends FragmentActivity {

    /**
     * Raw request JSON as received; it is returned unchanged to the caller on success.
     */
    private String requestJson = "";
    /**
     * Filled from the request before the password screen opens, so the callback can always read
     * it.
     */
    private String stcoKey = "";
    private ActivityResultLauncher<Intent> pwdLauncher = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate before the activity starts, as the Activity Result API requires;
        // registering later throws.
        pwdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Any result other than OK, including the user backing out, ends this
                        // popup as cancelled with no data.
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                            return;
                        }
                        Intent data = new Intent();
                        if (result.getData() != null && result.getData().getExtras() != null) {
                            // The password screen's extras are copied first, so the two extras put
                            // next overwrite any extra that uses the same key.
                            data.putExtras(result.getData().getExtras());
                        }
                        // The key value and the request JSON are returned under the keys that the
                        // two helper calls return.
                        data.putExtra(InternetChargePaymentModel.decodeXorString(""), stcoKey);
                        data.putExtra(LPointModel.decodeXorString(""), requestJson);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });

        requestJson = getIntent().getStringExtra(Splash.decodeString(""));
        try {
            // optString gives "" when stcoKeyVl is absent, so only a missing or unparsable request
            // reaches the cancel branch.
            stcoKey = new JSONObject(requestJson).optString("stcoKeyVl");
        } catch (Exception e) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        Intent intent = new Intent(this, ActivitySimpleChargePwd.class);
        intent.putExtra("confirm", true);
        // Called after confirm is set, so an incoming confirm extra would replace the true set
        // above.
        intent.putExtras(getIntent());
        pwdLauncher.launch(intent);
    }
}
