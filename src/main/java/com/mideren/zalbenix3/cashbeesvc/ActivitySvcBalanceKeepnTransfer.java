/*
 * Shows two options for the card balance, keeping it or transferring it, and each one leads to
 * ActivityCommonAuth. Keeping the balance first asks for confirmation in a dialog that cannot be
 * cancelled, and only the OK button continues. On OK it starts authentication with
 * authCallPageType 4 and the code "02". Transferring skips the dialog and starts authentication
 * directly with authCallPageType 5 and the code "01". The auth screen receives these two extras to
 * tell the two flows apart.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.TransportUtil;

public class ActivitySvcBalanceKeepnTransfer extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ActivitySvcBalanceKeepnTransfer";

    private TextView keepBalanceButton;
    private TextView transferButton;


    private void setupViews() {
        setContentLayout(R.layout.activity_svc_balance_keepntransfer);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_balance_keep_and_transfer);
        // The title bar colour is given a drawable resource here rather than a colour.
        setTitleBarColor(R.drawable.zalbenix_charge_pointcharge_header);

        keepBalanceButton = (TextView) findViewById(R.id.tvKeepBalance);
        keepBalanceButton.setOnClickListener(this);
        transferButton = (TextView) findViewById(R.id.tvBalanceTransfer);
        transferButton.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only clicks made while the view is in the pressed state are handled; programmatic clicks
        // that do not press the view are ignored.
        if (v.isPressed()) {
            int viewId = v.getId();
            if (viewId == R.id.tvKeepBalance) {
                // The dialog's constructor takes cancel and OK labels plus an extra integer
                // argument. Making it non-cancelable below means the user must choose one of its
                // buttons.
                DialogGeneral dialog = new DialogGeneral(this,
                        this.getString(R.string.cb_common_notice),
                        "",
                        this.getString(R.string.cb_common_cancel),
                        this.getString(R.string.cb_common_ok),
                        4,
                        new DialogGeneral.DialogGeneralListener() {
                            // Only the right (OK) button continues to authentication, passing page
                            // type 4 and "02" under a decoded key.
                            @Override
                            public void onRightClick(Dialog dialog, View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(ActivitySvcBalanceKeepnTransfer.this, ActivityCommonAuth.class);
                                intent.putExtra("authCallPageType", 4);
                                intent.putExtra(TTCardInfoData.decodeText(""), "02");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }

                            // Both the extra and left buttons only close the dialog, leaving the
                            // user on this screen.
                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else if (viewId == R.id.tvBalanceTransfer) {
                // The transfer path has no confirmation step and sends page type 5 with "01" under
                // a key taken from a separate decoder.
                Intent intent = new Intent(ActivitySvcBalanceKeepnTransfer.this, ActivityCommonAuth.class);
                intent.putExtra("authCallPageType", 5);
                intent.putExtra(TransportUtil.decode(""), "01");
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after super.onBackPressed so the screen closes without an
        // animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

}
