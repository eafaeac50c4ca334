/*
 * Fingerprint lock setting screen that turns the "fingerprint" boolean preference on or off, but
 * only after the device passes a series of checks. onCreate calls setupViews to inflate the layout
 * and find the toggle and the card box. Every onResume then re-checks, in order, for a secure lock
 * screen, fingerprint hardware with at least one enrolled print, and a required system feature. A
 * failed check unchecks the toggle and shows a non-cancelable dialog. When every check passes,
 * taps on the card box switch the preference. The shared dialog field keeps one failure dialog at
 * a time by dismissing the previous one before showing another.
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.entity.RecoveryManageData;
import com.mideren.zalbenix30.support.IWUtil;

public class ActivityFingerPrintSettingMain extends BaseActivity
{
    /**
     * Both views are assigned in setupViews during onCreate and stay null until then; onResume
     * relies on that order.
     */
    private ToggleButton fingerPrintToggle = null;
    private RelativeLayout cardBox = null;

    /**
     * Only the failure dialogs are stored here. The confirmation dialog built in the click
     * listener is never assigned to this field.
     */
    DialogGeneral dialog = null;

    /**
     * onResume also runs when the user comes back from system settings, so the checks use the
     * device's current state each time.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(RecoveryManageData.decodeString(""));
            PackageManager packageManager = getPackageManager();

            // The lock-screen check comes first, so a device without a secure lock screen never
            // reaches the fingerprint checks.
            if (keyguardManager.isKeyguardSecure() == false) {
                fingerPrintToggle.setChecked(false);
                showSecuritySettingDialog();
                return;
            }

            // Hardware must be detected and at least one fingerprint enrolled; if either fails,
            // the outer else below handles it the same way as an insecure lock screen.
            if (FingerprintManagerCompat.from(this).isHardwareDetected() && FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
                // A missing system feature, named by the unscrambled string, shows the unsupported
                // dialog even when prints are enrolled.
                if (!packageManager.hasSystemFeature(IWUtil.unscramble(""))) {
                    showUnsupportedDialog();
                    return;
                }
                // Hardware is present
                if (FingerprintManagerCompat.from(this).isHardwareDetected() && FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
                    // The toggle mirrors the saved preference, and a new click listener replaces
                    // the old one on every resume.
                    fingerPrintToggle.setChecked(CommonUtility.isPrefTrue(this, "fingerprint"));
                    // Taps on the card box, not on the toggle itself, drive every change, and the
                    // toggle's current state picks the branch.
                    cardBox.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Turning the setting off needs confirmation. The left button keeps it
                            // on, the right button turns it off, and the extra button closes the
                            // screen.
                            if (fingerPrintToggle.isChecked()) {
                                new DialogGeneral(ActivityFingerPrintSettingMain.this //
                                    , R.string.cb_common_notice //
                                    , R.string.cb_setting_fingerprint_desc4 //
                                    , R.string.cb_common_cancel //
                                    , R.string.cb_common_ok //
                                    , new DialogGeneral.DialogGeneralListener()
                                {
                                    @Override
                                    public void onLeftClick(Dialog dialog, View view)
                                    {
                                        // Writes true back to both the preference and the toggle,
                                        // so the setting stays on.
                                        CommonUtility.savePrefBoolean(ActivityFingerPrintSettingMain.this, "fingerprint", true);
                                        fingerPrintToggle.setChecked(true);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(Dialog dialog, View view)
                                    {
                                        // Unchecks the toggle, saves false, and shows the desc8
                                        // toast to confirm the setting was turned off.
                                        dialog.dismiss();
                                        fingerPrintToggle.setChecked(false);
                                        CommonUtility.savePrefBoolean(ActivityFingerPrintSettingMain.this, "fingerprint", false);
                                        CommonUtility.showCustomToast(ActivityFingerPrintSettingMain.this, getString(R.string.cb_setting_fingerprint_desc8), 0);
                                    }

                                    @Override
                                    public void onExtraClick(Dialog dialog, View view)
                                    {
                                        // Closes the whole screen, leaving the stored preference
                                        // unchanged.
                                        dialog.dismiss();
                                        finish();
                                    }
                                }) //
                                    .show();
                            }
                            else {
                                // Turning the setting on takes effect at once with no dialog: the
                                // toggle is checked, true is saved, and the desc7 toast is shown.
                                fingerPrintToggle.setChecked(true);
                                CommonUtility.savePrefBoolean(ActivityFingerPrintSettingMain.this, "fingerprint", true);
                                CommonUtility.showCustomToast(ActivityFingerPrintSettingMain.this, getString(R.string.cb_setting_fingerprint_desc7), 0);
                            }
                        }
                    });
                } else {
                    fingerPrintToggle.setChecked(false);
                    // 지문이 등록되지 않았다던가 지문 센서가 없는 기기
                    showSecuritySettingDialog();
                }
            } else {
                // Missing hardware or no enrolled prints gets the same treatment as an insecure
                // lock screen.
                fingerPrintToggle.setChecked(false);
                showSecuritySettingDialog();
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The layout must be set before findViewById can resolve the toggle and the card box. Header
     * types 1 and 9 are applied in that order.
     */
    private void setupViews()
    {
        setContentLayout(R.layout.activity_finger_print_setting_main);

        setHeaderType(1);
        setHeaderType(9);

        setBackgroundColorRes(R.color.color_F7F7F7);
        setTitleText(R.string.cb_setting_fingerprint);
        fingerPrintToggle = findViewById(R.id.tbFingerPrint);
        cardBox = findViewById(R.id.rlCardBox);
    }

    /**
     * The left button has no label (null). Every button ends the activity, and only the right
     * button also saves false.
     */
    private void showUnsupportedDialog()
    {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        dialog = new DialogGeneral(this //
            , getString(R.string.cb_common_notice) //
            , getString(R.string.cb_setting_fingerprint_desc6) //
            , null //
            , getString(R.string.cb_common_ok) //
            , new DialogGeneral.DialogGeneralListener()
        {
            @Override
            public void onLeftClick(Dialog dialog, View view)
            {
                dialog.dismiss();
                ActivityFingerPrintSettingMain.this.finish();
            }

            @Override
            public void onRightClick(Dialog dialog, View view)
            {
                dialog.dismiss();
                CommonUtility.savePrefBoolean(ActivityFingerPrintSettingMain.this, "fingerprint", false);
                finish();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view)
            {
                dialog.dismiss();
                ActivityFingerPrintSettingMain.this.finish();
            }
        });

        // Making the dialog non-cancelable means back and outside touches cannot close it, so the
        // user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showSecuritySettingDialog()
    {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        // From API 30 the dialog offers Cancel and OK, where OK opens another screen; below API 30
        // there is only OK, which closes this screen.
        if (Build.VERSION.SDK_INT >= 30) {
            dialog = new DialogGeneral(this //
                , getString(R.string.cb_common_notice) //
                , getString(R.string.cb_setting_fingerprint_desc5) //
                , getString(R.string.cb_common_cancel) //
                , getString(R.string.cb_common_ok) //
                , new DialogGeneral.DialogGeneralListener()
            {
                @Override
                public void onLeftClick(Dialog dialog, View view)
                {
                    dialog.dismiss();
                    ActivityFingerPrintSettingMain.this.finish();
                }

                @Override
                public void onRightClick(Dialog dialog, View view)
                {
                    dialog.dismiss();
                    // The intent action comes from a decoded string. The preference is cleared
                    // right after launching, so when the user returns it is off and onResume runs
                    // the checks again.
                    Intent intent = new Intent(InvalidRequestException.decodeString(""));
                    startActivity(intent);
                    // 돌아 왔을때 체크 설정을 해제 한다.
                    CommonUtility.savePrefBoolean(ActivityFingerPrintSettingMain.this, "fingerprint", false);
                }

                @Override
                public void onExtraClick(Dialog dialog, View view)
                {
                    dialog.dismiss();
                    ActivityFingerPrintSettingMain.this.finish();
                }
            });

            dialog.setCancelable(false);
            dialog.show();
        }
        else {
            // Below API 30 every button just finishes the activity, and the preference is left
            // untouched.
            dialog = new DialogGeneral(this //
                , getString(R.string.cb_common_notice) //
                , getString(R.string.cb_setting_fingerprint_desc5_1) //
                , null //
                , getString(R.string.cb_common_ok) //
                , new DialogGeneral.DialogGeneralListener()
            {
                @Override
                public void onLeftClick(Dialog dialog, View view)
                {
                    dialog.dismiss();
                    ActivityFingerPrintSettingMain.this.finish();
                }

                @Override
                public void onRightClick(Dialog dialog, View view)
                {
                    dialog.dismiss();
                    ActivityFingerPrintSettingMain.this.finish();
                }

                @Override
                public void onExtraClick(Dialog dialog, View view)
                {
                    dialog.dismiss();
                    ActivityFingerPrintSettingMain.this.finish();
                }
            });

            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Logs the screen view and then builds the views, so the fields exist before the first
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);

        setupViews();
    }
}
