/*
 * Shows whether the user's L.POINT card is registered and offers a button that opens the provision
 * list to register one. Each time the screen resumes it sends a status request through apiManager.
 * onResponse moves every callback onto the UI thread, and for case code 7006 it hides the progress
 * indicator and passes the HTTP status and body to the handler. The handler parses the JSON body.
 * It first checks for a restricted user and otherwise switches on the response code to set the
 * description, the status text and the button's visibility, or to show a dialog that closes the
 * screen.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegiLpoint extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    private static final String TAG = "ActivityRegiLpoint";

    private TextView registerButton;
    private TextView descriptionView;
    private TextView statusView;
    private String errorText;

    /**
     * The switch can use these fields as case labels only because each one is final with a literal
     * initializer, which makes it a compile-time constant; removing final or the literal breaks
     * the switch.
     */
    private final String statusSuccess = "00";
    private final String statusAdded = "01";
    private final String statusPending = "02";
    private final String statusRegistered = "04";

    private final int defaultCode = 100;


    /**
     * The header type is set twice, to 1 and then 9, before the title and bar colour are applied.
     */
    private void initLayout() {
        setContentLayout(R.layout.activity_regi_lpoint);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.main_zalbenix_lpoint);
        setTitleBarColor(R.color.color_F7F7F7);

        // The spinner shown here stays up until a 7006 response calls hideProgress;
        // requestCardStatus shows it again on every resume.
        showProgress(this, "LODING", LPointRegRspModel.decodeXorString(""));

        registerButton = (TextView) findViewById(R.id.tvRegiLpointCard);
        descriptionView = (TextView) findViewById(R.id.tvLpointDiscription);
        statusView = (TextView) findViewById(R.id.tvLpointStatus);

        registerButton.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // This field is read later by showProvisionDialog to build its intent.
        context = this;
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent from onResume rather than onCreate, so returning from the provision
        // list refreshes the displayed status.
        requestCardStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * In this notice the right button only dismisses the dialog, while the left button also
     * finishes the activity.
     */
    private void showNotice(final String title, final String msg, final String maint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogGeneral(ActivityRegiLpoint.this, title, msg, null, maint, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {

                    }
                }).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The isPressed check passes only clicks made while the view is in the pressed state; a
        // programmatic performClick, which does not press the view, is ignored.
        if (v.isPressed()) {
            int viewId = v.getId();
            if (viewId == R.id.tvRegiLpointCard) {
                startActivity(new Intent(this, ActivitySvcLpointProvisionList.class));
                // Passing zero for both animations switches off the transition into the provision
                // list.
                overridePendingTransition(0, 0);
            }

        }

    }


    /**
     * The Handler below is created during field initialisation on the main thread, so it is bound
     * to the main looper and handleMessage runs on the UI thread.
     */
    Context context;
    // Shows the registration status returned by the server
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj holds the raw response body and msg.arg1 holds the HTTP status copied in
            // onResponse.
            try {
                String json = (String) msg.obj;
                JSONObject jsonObject = new JSONObject(json);

                // The response code is read only when arg1 is 0; any other value goes to the
                // generic error dialog below.
                if (msg.arg1 == 0) {

                    // optString returns an empty string for a missing key, and a code that matches
                    // no case falls to default, leaving the views unchanged.
                    String prossRspCd = jsonObject.optString("");
                    String prossRspMsg = jsonObject.optString("prossRspMsg");

                    // The restricted-user flag is checked before the status code; when it is set,
                    // the status is never displayed.
                    if (ZalbenixApplication.isRestrictedUser) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                DialogGeneral dialog = new DialogGeneral(ActivityRegiLpoint.this,
                                        ActivityRegiLpoint.this.getString(R.string.cb_common_notice),
                                        ActivityRegiLpoint.this.getString(R.string.cb_lpoint_regist_bl),
                                        null,
                                        ActivityRegiLpoint.this.getString(R.string.cb_common_ok),
                                        new DialogGeneral.DialogGeneralListener() {
                                            @Override
                                            public void onRightClick(Dialog dialog, View v) {
                                                dialog.dismiss();
                                                ActivityRegiLpoint.this.finish();
                                            }

                                            @Override
                                            public void onLeftClick(Dialog dialog, View v) {
                                                dialog.dismiss();
                                                ActivityRegiLpoint.this.finish();
                                            }

                                            @Override
                                            public void onExtraClick(Dialog dialog, View v) {

                                            }
                                        });
                                // The dialog cannot be cancelled, so the user must press a button,
                                // and both buttons finish the activity.
                                dialog.setCancelable(false);
                                dialog.show();

                            }
                        });
                    } else {
                        switch (prossRspCd) {
                            // Code "00" shows the not-registered description and status and makes
                            // the register button visible.
                            case statusSuccess: {
                                descriptionView.setText(getResources().getString(R.string.cb_lpoint_regist_notice_1));
                                statusView.setText(getResources().getString(R.string.cb_lpoint_regist_not));
                                registerButton.setVisibility(View.VISIBLE);
                            }
                            break;
                            // Code "01" shows the added-successfully status and hides the register
                            // button, so registration cannot start again.
                            case statusAdded: {
                                descriptionView.setText(getResources().getString(R.string.cb_lpoint_desc));
                                statusView.setText(getResources().getString(R.string.cb_lpoint_add_sucess));
                                registerButton.setVisibility(View.GONE);
                            }
                            break;
                            // Code "02" shows the server's "msg", or a fallback string if that is
                            // empty, in a dialog whose buttons close the screen. Behind the dialog
                            // the views are reset to the not-registered state.
                            case statusPending: {
                                String errorMsg = jsonObject.optString("msg");
                                new DialogGeneral(
                                        ActivityRegiLpoint.this,
                                        ActivityRegiLpoint.this.getString(R.string.cb_common_notice),
                                        TextUtils.isEmpty(errorMsg) ? getString(R.string.cb_charge_point_lpoint_notice23) : errorMsg,
                                        null,
                                        getString(R.string.cb_common_ok),
                                        new DialogGeneral.DialogGeneralListener() {
                                            @Override
                                            public void onRightClick(Dialog dialog, View v) {
                                                dialog.dismiss();
                                                finish();
                                            }

                                            @Override
                                            public void onLeftClick(Dialog dialog, View v) {
                                                dialog.dismiss();
                                                finish();
                                            }

                                            @Override
                                            public void onExtraClick(Dialog dialog, View v) {

                                            }
                                        })
                                        .show();
                                descriptionView.setText(getResources().getString(R.string.cb_lpoint_regist_notice_1));
                                statusView.setText(getResources().getString(R.string.cb_lpoint_regist_not));
                                registerButton.setVisibility(View.VISIBLE);
                            }
                            break;
                            // Code "04" shows a registration-complete dialog that cannot be
                            // cancelled and closes the screen from either button.
                            case statusRegistered: {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        DialogGeneral dialog = new DialogGeneral(ActivityRegiLpoint.this,
                                                ActivityRegiLpoint.this.getString(R.string.cb_common_notice),
                                                ActivityRegiLpoint.this.getString(R.string.cb_lpoint_card_regi_complete),
                                                null,
                                                ActivityRegiLpoint.this.getString(R.string.cb_common_ok),
                                                new DialogGeneral.DialogGeneralListener() {
                                                    @Override
                                                    public void onRightClick(Dialog dialog, View v) {
                                                        dialog.dismiss();
                                                        ActivityRegiLpoint.this.finish();
                                                    }

                                                    @Override
                                                    public void onLeftClick(Dialog dialog, View v) {
                                                        dialog.dismiss();
                                                        ActivityRegiLpoint.this.finish();
                                                    }

                                                    @Override
                                                    public void onExtraClick(Dialog dialog, View v) {

                                                    }
                                                });
                                        dialog.setCancelable(false);
                                        dialog.show();

                                    }
                                });
                            }
                            break;
                            default: {

                            }
                    }


                    }

                } else {
                    // When arg1 is not 0, the server's "msg" is shown, or cb_common_fail if it is
                    // empty, and either button finishes the activity.
                    String errorMsg = jsonObject.optString("msg");
                    new DialogGeneral(
                            ActivityRegiLpoint.this,
                            ActivityRegiLpoint.this.getString(R.string.cb_common_notice),
                            TextUtils.isEmpty(errorMsg) ? getString(R.string.cb_common_fail) : errorMsg,
                            null,
                            getString(R.string.cb_common_ok),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View v) {

                                }
                            })
                            .show();
                }
            } catch (JSONException e) {

            }

            // Returning false lets the Handler also run its own handleMessage, which for a plain
            // Handler does nothing.
            return false;
        }
    });

    @Override
    public void onResponse(final int serverCaseCode, final int httpStatus, String userData, final String response) {
        // The API callback's thread is not fixed here, so hideProgress and the handoff are moved
        // onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Responses with any other case code are ignored, which also leaves the progress
                // indicator showing.
                if (serverCaseCode == 7006) {
                    hideProgress();
                    Message msg = new Message();
                    msg.arg1 = httpStatus;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

            }

        });

    }


    private void requestCardStatus() {
        showProgress();
        // The request uses tag 7017 with empty user data and names this activity as the callback
        // listener, so the reply arrives in onResponse.
        apiManager.requestWithTag(ActivityRegiLpoint.this, 7017, "", ActivityRegiLpoint.this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is overridden after super.onBackPressed starts finishing the
        // activity, which removes the slide-out transition.
        overridePendingTransition(0, 0);
    }

    /**
     * In this dialog the right button opens the provision list and leaves this screen on the back
     * stack, while the left button finishes the activity.
     */
    private void showProvisionDialog(final String title, final String msg, final String maint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogGeneral(ActivityRegiLpoint.this, title, msg, null, maint, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, ActivitySvcLpointProvisionList.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {

                    }
                }).show();
            }
        });
    }

}
