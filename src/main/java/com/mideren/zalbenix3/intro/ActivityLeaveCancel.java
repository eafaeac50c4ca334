/*
 * Shows the date of a pending request passed in the intent and lets the user either cancel that
 * request or back out. Tapping confirm sends request code 7255 with an empty body. onResponse
 * forwards each reply as a Message to a Handler, and only id 6024 reaches handleCancelResponse,
 * which shows the outcome. The screen reports RESULT_OK after a successful cancel and
 * RESULT_CANCELED when the user declines through the dialog.
 */
package com.mideren.zalbenix3.intro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.SecondIssueData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONObject;

public class ActivityLeaveCancel extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener{


    private TextView cancelButton = null;
    private TextView confirmButton = null;
    private String leaveReqYn = "";
    private String leaveReqDateTime = "";

    private TextView leaveCancelText = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_leave_cancel);

        setBackgroundColorRes(R.color.color_F7F7F7);
        findViewById(R.id.tv_base_left).setVisibility(View.GONE);
        findViewById(R.id.tv_base_right).setVisibility(View.GONE);

        // Both extras are read without a null check; leaveReqDtti must be present for initView to
        // work.
        leaveReqYn = getIntent().getStringExtra("leaveReqYn");
        leaveReqDateTime = getIntent().getStringExtra("leaveReqDtti");

        CommonFAnalytics.logScreenView(this);


        initView();
    }

    public void initView(){

        leaveCancelText = (TextView)findViewById(R.id.tv_leave_cancel);

        // Format the request date (yyyyMMdd...) for display
        String mDate = "";
        // Takes characters 0 to 3, 4 to 5 and 6 to 7, putting a decoded separator after each part.
        // leaveReqDateTime must therefore be non-null and at least eight characters long, or this
        // throws during onCreate.
        mDate = mDate+leaveReqDateTime.substring(0,4)+ StampLocker.decodeXorString("")+leaveReqDateTime.substring(4,6)+ SecondIssueData.decodeText("")+leaveReqDateTime.substring(6,8)+StampLocker.decodeXorString("");

        leaveCancelText.setText(getString(R.string.leave_cancel_text1, mDate));


        cancelButton = (TextView)findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView)findViewById(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);

    }

    /**
     * responseData is parsed before resultKind is checked, so even a success reply that is not
     * valid JSON goes to the catch block and shows a message with empty text.
     */
    private void handleCancelResponse(final int resultKind, final String responseData){
        hideProgress();

        try {
            JSONObject json = new JSONObject(responseData);
            if(resultKind == 0){


                // The dialog cannot be cancelled, so the user must press a button. The right
                // button returns RESULT_OK and finishes. The extra button finishes without calling
                // setResult. The left button only dismisses the dialog and leaves the screen open.
                DialogGeneral dlg = new DialogGeneral(ActivityLeaveCancel.this, getString(R.string.cb_common_notice), getString(R.string.leave_cancel_suc),null, null, new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog dialog, View btn) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View btn) {
                        dialog.dismiss();

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View btn) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dlg.setCancelable(false);
                dlg.show();

            }else{
                showMessage(json.getString("msg"),true);
            }
        } catch (Exception e){
            showMessage("",true);
        }
    }


    /**
     * Only id, resultKind and responseData are packed into the Message; resultMsg is dropped. The
     * Handler then processes the reply on the thread whose looper it was bound to.
     */
    @Override
    public void onResponse(int id, int resultKind, String resultMsg, String responseData) {
        Message message = new Message();
        message.what = id;
        message.arg1 = resultKind;
        message.obj = responseData;
        handler.sendMessage(message);
    }

    public void requestLeaveCancel() {
        showProgress();

        try {
            // Request code 7255 is sent with an empty body, and any exception is swallowed, which
            // leaves the progress indicator from showProgress still showing.
            apiManager.requestWithTag(ActivityLeaveCancel.this, 7255, "", ActivityLeaveCancel.this);

        } catch(Exception e){

        }
    }

    /**
     * The Handler is created in a field initializer, so it binds to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
            // Only message id 6024 is dispatched; every other id is ignored, and returning false
            // lets the Handler's own handleMessage run afterwards.
            case 6024:
                handleCancelResponse(message.arg1, (String)message.obj);
                break;
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if(viewId == R.id.tvCancel) {

            // This declining dialog is also not cancellable. The right button returns
            // RESULT_CANCELED and finishes, the extra button finishes without setting a result,
            // and the left button just closes the dialog.
            DialogGeneral dlg = new DialogGeneral(ActivityLeaveCancel.this, getString(R.string.cb_common_notice), getString(R.string.leave_cancel_no2),null, getString(R.string.leave_cancel_no3), new DialogGeneral.DialogGeneralListener() {

                @Override
                public void onLeftClick(Dialog dialog, View btn) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog, View btn) {
                    dialog.dismiss();

                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }

                @Override
                public void onExtraClick(Dialog dialog, View btn) {
                    dialog.dismiss();
                    finish();
                }
            });
            dlg.setCancelable(false);
            dlg.show();
        } else if(viewId == R.id.tvConfirm) {
            requestLeaveCancel();
        }
    }


}
