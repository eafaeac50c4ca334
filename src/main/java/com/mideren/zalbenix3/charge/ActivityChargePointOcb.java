/*
 * Charges the card from the user's points. It loads the usable point total, checks the typed
 * amount against it and against two agreement checkboxes, asks for confirmation, then sends the
 * charge with API code 3033. Every API reply goes from onResponse into messageHandler, which
 * switches on the request code stored in msg.what and runs the matching method on the main thread.
 * chargeInProgress is set when a charge is sent and cleared by any reply, which stops double taps
 * on the charge button.
 */
package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneralOcb;
import com.mideren.zalbenix3.support.DialogPrivacyInfoAgree;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONObject;

/**
 * 충전 > OK캐쉬백 포인트 충전 (L.POINT 충전 화면과 같은 흐름)
 */
public class ActivityChargePointOcb extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    private TextView usablePointText = null;
    private EditText chargeAmountEdit = null;
    private ImageView pointUseAgreeImage = null;
    private ImageView ciCheckAgreeImage = null;
    /**
     * Progress dialog used only while a charge is pending; it is null until the first charge is
     * sent.
     */
    private CustomOcbProgressDialog ocbProgressDialog = null;

    private boolean pointUseAgreed = false;
    private boolean ciCheckAgreed = false;
    private boolean chargeInProgress = false;
    private int usablePoint = 0;
    /**
     * Amount last checked in onClick; it is reused to build the request and the completion
     * message.
     */
    private int amount = 0;

    /**
     * Handler(Callback) binds to the Looper of the thread that creates the activity, which is the
     * main thread, so the methods below can touch views whatever thread delivered the reply.
     * Returning false also runs Handler's own empty handleMessage, which does nothing.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1300:
                    hideProgress();
                    showMessage(messageOf((String) msg.obj), true);
                    break;
                case 7007:
                    onPointInfoResponse(msg.arg1, (String) msg.obj);
                    break;
                case 3023:
                    onChargeResultResponse(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentLayout(R.layout.activity_charge_point_ocb);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_point_ocb_title));

        usablePointText = (TextView) findViewById(R.id.tvOcbUsablePoint);
        chargeAmountEdit = (EditText) findViewById(R.id.etChargeAmt);
        pointUseAgreeImage = (ImageView) findViewById(R.id.ivAgreePointUse);
        ciCheckAgreeImage = (ImageView) findViewById(R.id.ivAgreeCiCheck);
        pointUseAgreeImage.setOnClickListener(this);
        ciCheckAgreeImage.setOnClickListener(this);
        findViewById(R.id.tvCharge).setOnClickListener(this);

        requestInitialData();
    }

    private void requestInitialData() {
        showProgress(this, "LODING", "");
        try {
            // The request has no body; if it throws, the progress is hidden and an empty message
            // is shown.
            apiManager.requestWithTag(this, 7018, null, this);
        } catch (Exception e) {
            hideProgress();
            showMessage("", true);
        }
    }

    @Override
    public void onResponse(int requestCode, int resultCode, String extra, String response) {
        // Any reply, success or failure, makes the charge button usable again.
        chargeInProgress = false;
        Message msg = new Message();
        msg.what = requestCode;
        msg.arg1 = resultCode;
        msg.obj = response;
        messageHandler.sendMessage(msg);
    }

    /**
     * Returns the reply's "msg" text, or an empty string when the reply is null, is not JSON or
     * lacks the field.
     */
    private String messageOf(String response) {
        try {
            return new JSONObject(response).getString("msg");
        } catch (Exception e) {
            return "";
        }
    }

    private void onPointInfoResponse(int resultCode, String response) {
        hideProgress();
        if (resultCode != 0) {
            showMessage(messageOf(response), true);
            return;
        }
        try {
            // A missing or non-numeric "usablePnt" falls back to 0, so every amount then fails the
            // usable-point check in onClick.
            usablePoint = Integer.parseInt(new JSONObject(response).getString("usablePnt"));
        } catch (Exception e) {
            usablePoint = 0;
        }
        usablePointText.setText(CommonUtility.formatAmountPlain(String.valueOf(usablePoint)));
    }

    private void onChargeResultResponse(int resultCode, String response) {
        if (ocbProgressDialog != null) {
            ocbProgressDialog.dismiss();
        }
        hideProgress();
        if (resultCode != 0) {
            showMessage(messageOf(response));
            return;
        }
        showMessage(String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(String.valueOf(amount))), true);
    }

    /** 포인트 사용 동의 (DialogPrivacyInfoAgree type 1) */
    public void setPointUseAgreed(boolean agreed) {
        // Keeps the flag read by the charge check and the checkbox image in step.
        pointUseAgreed = agreed;
        pointUseAgreeImage.setBackgroundResource(agreed ? R.drawable.zalbenix_checkbox_select : R.drawable.zalbenix_checkbox_nor);
    }

    /** 본인확인(CI) 동의 (DialogPrivacyInfoAgree type 0) */
    public void setCiCheckAgreed(boolean agreed) {
        ciCheckAgreed = agreed;
        ciCheckAgreeImage.setBackgroundResource(agreed ? R.drawable.zalbenix_checkbox_select : R.drawable.zalbenix_checkbox_nor);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivAgreePointUse) {
            new DialogPrivacyInfoAgree(this, 1).show();
        } else if (id == R.id.ivAgreeCiCheck) {
            new DialogPrivacyInfoAgree(this, 0).show();
        } else if (id == R.id.tvCharge && !chargeInProgress) {
            if (TextUtils.isEmpty(chargeAmountEdit.getText().toString())) {
                showMessage(getString(R.string.cb_toast_charge_empty));
                return;
            }
            // Checks run in this order: empty field, minimum of 1000, more than the usable points,
            // then both agreements. With 3000 usable points, 800 fails the minimum and 5000 fails
            // the point check.
            amount = Integer.parseInt(chargeAmountEdit.getText().toString());
            if (amount < 1000) {
                showMessage(getString(R.string.cb_toast_limit_set));
                return;
            }
            if (amount > usablePoint) {
                showMessage(getString(R.string.cb_toast_have_point2));
                return;
            }
            if (!pointUseAgreed || !ciCheckAgreed) {
                showMessage(getString(R.string.cb_charge_point_ocb_agree));
                return;
            }
            // The confirmation shows usable points, the amount and what remains, so 3000 usable
            // and 2000 charged shows 3000, 2000 and 1000; only the right button sends the request.
            new DialogGeneralOcb(this, CommonUtility.formatAmountPlain(String.valueOf(usablePoint)),
                    CommonUtility.formatAmountPlain(String.valueOf(amount)),
                    CommonUtility.formatAmountPlain(String.valueOf(usablePoint - amount)), new DialogGeneralOcb.DialogGeneralListener() {
                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    requestOcbToZalbenixCharge();
                }

                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void requestOcbToZalbenixCharge() {
        // Set before the dialog and the request so that a second confirm cannot start another
        // charge; onResponse or the catch below clears it.
        chargeInProgress = true;
        ocbProgressDialog = new CustomOcbProgressDialog(this);
        ocbProgressDialog.show();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("", String.valueOf(amount));
            jsonObj.put("", "0");
            jsonObj.put("", String.valueOf(amount));
            jsonObj.put("", Common.MOB_STT_MEAN_CD.POINT);
            jsonObj.put("", pointUseAgreed ? "Y" : "N");
            jsonObj.put("", ciCheckAgreed ? "Y" : "N");
            jsonObj.put("", String.valueOf(amount)); // the helper reads the amounts as numbers under the same key
            apiManager.requestWithTag(this, 3033, jsonObj.toString(), this);
        } catch (Exception e) {
            chargeInProgress = false;
            showMessage("", true);
        }
    }
}
