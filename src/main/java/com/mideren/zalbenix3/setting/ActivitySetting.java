/*
 * Shows a settings screen with three rows. The rows report whether the app is exempt from battery
 * optimization, whether it may use background data on a metered network, and whether power saving
 * is off. Each row shows an on or off string in a matching colour. setupViews runs once from
 * onCreate: it sets the layout, fills the fixed texts and stores the row and status views in
 * fields. onResume re-reads the system state every time the screen returns, so changes made in the
 * activities the rows open appear on return. Tapping a row starts an activity whose intent action
 * comes from a decoded string.
 */
package com.mideren.zalbenix3.setting;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.CancelChargeModel;
import com.mideren.zalbenix3.model.MainPopupInfo;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;

public class ActivitySetting extends BaseActivity implements View.OnClickListener {
    /**
     * Outer row containers, hidden in onResume when a check does not apply to the device or
     * network; the inner layouts below are the ones that receive clicks.
     */
    private LinearLayout ignoreBatteryTopLayout = null;
    private LinearLayout ignoreBackgroundDataTopLayout = null;
    private LinearLayout batterySaverTopLayout = null;
    private LinearLayout ignoreBatteryLayout = null;
    private LinearLayout ignoreBackgroundDataLayout = null;
    private LinearLayout batterySaverLayout = null;
    /**
     * Status labels rewritten on every onResume; like every view field here they stay null until
     * setupViews assigns them.
     */
    private TextView ignoreBatteryStatus = null;
    private TextView ignoreBackgroundDataStatus = null;
    private TextView batterySaverStatus = null;
    private TextView text1 = null;
    private TextView text2 = null;
    private TextView text3 = null;
    private TextView text4 = null;
    private TextView text5 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // Must run here, because onResume runs after onCreate and dereferences the status and row
        // fields that this call fills in.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service name is a decoded string and the result is cast to PowerManager; the same
        // instance is reused further down for the power-save check.
        PowerManager powerManager = (PowerManager) getSystemService(MainPopupInfo.xorDecode(""));
        // isIgnoringBatteryOptimizations exists only from API 23, so on older devices the whole
        // row is hidden instead of showing a status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                ignoreBatteryStatus.setText(R.string.cb_setting_on);
                ignoreBatteryStatus.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            } else {
                ignoreBatteryStatus.setText(R.string.cb_setting_off);
                ignoreBatteryStatus.setTextColor(ContextCompat.getColor(this, R.color.color_B7BEC1));
            }
        } else {
            ignoreBatteryTopLayout.setVisibility(View.GONE);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CancelChargeModel.decodeText(""));
        // The restriction status is only shown on a metered network; on an unmetered network, or
        // below API 24 where getRestrictBackgroundStatus does not exist, the row is hidden.
        if (connectivityManager.isActiveNetworkMetered()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int status = connectivityManager.getRestrictBackgroundStatus();
                // Disabled and whitelisted both leave the app free to use background data, so both
                // show on; enabled shows off. Any other value leaves the label unchanged.
                switch (status) {
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                        ignoreBackgroundDataStatus.setText(R.string.cb_setting_on);
                        ignoreBackgroundDataStatus.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                        break;
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                        ignoreBackgroundDataStatus.setText(R.string.cb_setting_on);
                        ignoreBackgroundDataStatus.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                        break;
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                        ignoreBackgroundDataStatus.setText(R.string.cb_setting_off);
                        ignoreBackgroundDataStatus.setTextColor(ContextCompat.getColor(this, R.color.color_B7BEC1));
                        break;
                }
            } else {
                ignoreBackgroundDataTopLayout.setVisibility(View.GONE);
            }
        } else {
            ignoreBackgroundDataTopLayout.setVisibility(View.GONE);
        }

        // The test is negated: the label reads on when power saving is not active, so on means no
        // restriction applies, as in the other two rows.
        if (!powerManager.isPowerSaveMode()) {
            batterySaverStatus.setText(R.string.cb_setting_on);
            batterySaverStatus.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        } else {
            batterySaverStatus.setText(R.string.cb_setting_off);
            batterySaverStatus.setTextColor(ContextCompat.getColor(this, R.color.color_B7BEC1));
        }
    }

    private void setupViews() {
        // The layout must be set before the findViewById lookups below, which would otherwise find
        // no views.
        setContentLayout(R.layout.activity_setting);
        setHeaderType(1);
        setHeaderType(9);
        setTitleBarColor(R.color.color_F7F7F7);
        
        text1 = (TextView) findViewById(R.id.tv_text1);
        text2 = (TextView) findViewById(R.id.tv_text2);
        text3 = (TextView) findViewById(R.id.tv_text3);
        // These three strings contain HTML markup, so they are parsed into Spanned text rather
        // than set as plain strings.
        Spanned text3Spanned = Html.fromHtml(getResources().getString(R.string.activity_setting_text5));
        text3.setText(text3Spanned);
        text4 = (TextView) findViewById(R.id.tv_text4);
        Spanned text4Spanned = Html.fromHtml(getResources().getString(R.string.activity_setting_text8));
        text4.setText(text4Spanned);
        text5 = (TextView) findViewById(R.id.tv_text5);
        Spanned text5Spanned = Html.fromHtml(getResources().getString(R.string.activity_setting_text11));
        text5.setText(text5Spanned);

        // equals is called on the returned value, so getPrefString must not return null here or
        // this line throws. The comparison picks between two sets of title and intro texts.
        String storedValue = CommonUtility.getPrefString(this, "");
        if (storedValue.equals("")) {
            setTitleText(R.string.cb_setting_setting2);
            text1.setText(getResources().getString(R.string.activity_setting_text12));
            text2.setText(getResources().getString(R.string.activity_setting_text13));
        } else {
            setTitleText(R.string.cb_setting_setting);
            text1.setText(getResources().getString(R.string.activity_setting_text1));
            text2.setText(getResources().getString(R.string.activity_setting_text2));
        }

        ignoreBatteryTopLayout = (LinearLayout) findViewById(R.id.ll_setting_ignore_battery_top);
        ignoreBackgroundDataTopLayout = (LinearLayout) findViewById(R.id.ll_setting_ignore_background_data_top);
        batterySaverTopLayout = (LinearLayout) findViewById(R.id.ll_setting_battery_saver_top);

        ignoreBatteryLayout = (LinearLayout) findViewById(R.id.ll_setting_ignore_battery);
        ignoreBackgroundDataLayout = (LinearLayout) findViewById(R.id.ll_setting_ignore_background_data);
        batterySaverLayout = (LinearLayout) findViewById(R.id.ll_setting_battery_saver);
        // All three rows share this activity as their click listener; onClick tells them apart by
        // view id.
        ignoreBatteryLayout.setOnClickListener(this);
        ignoreBackgroundDataLayout.setOnClickListener(this);
        batterySaverLayout.setOnClickListener(this);

        ignoreBatteryStatus = (TextView) findViewById(R.id.tv_setting_ignore_battery);
        ignoreBackgroundDataStatus = (TextView) findViewById(R.id.tv_setting_ignore_background_data);
        batterySaverStatus = (TextView) findViewById(R.id.tv_setting_battery_saver);
    }

    @Override
    public void onClick(View view) {
        // Each branch builds an intent whose action is a decoded string and starts it; clicks from
        // views with other ids are ignored.
        int id = view.getId();
        if (id == R.id.ll_setting_ignore_battery) {
            Intent intent = new Intent(MainPopupInfo.xorDecode(""));
            startActivity(intent);
        } else if (id == R.id.ll_setting_ignore_background_data) {
            // Besides the action, this intent carries a URI made by appending the app's package
            // name to a decoded prefix.
            Intent intent = new Intent(CancelChargeModel.decodeText(""), Uri.parse(MainPopupInfo.xorDecode("") + getPackageName()));
            startActivity(intent);
        } else if (id == R.id.ll_setting_battery_saver) {
            Intent intent = new Intent(CancelChargeModel.decodeText(""));
            startActivity(intent);
        }
    }
}
