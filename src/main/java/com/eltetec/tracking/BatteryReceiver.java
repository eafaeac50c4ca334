/*
 * Records battery details once per registration. The battery-changed broadcast is sticky, so
 * registering the receiver delivers the current state at once. The receiver reads the extras,
 * builds a comma-separated summary, stores it with the plug type and presence flag on the
 * tracker's user info, and then unregisters itself.
 */
package com.eltetec.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.eltetec.tracking.core.log.Logger;

class BatteryReceiver extends BroadcastReceiver {

    /**
     * The tracker whose mUserInfo receives the data and whose getPluggedName turns plug codes into
     * labels.
     */
    final EltetecTracking tracking;

    BatteryReceiver(EltetecTracking tracking) {
        this.tracking = tracking;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Without this guard, the equals call below would throw on a missing action.
        if (intent == null || intent.getAction() == null) return;

        try {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                Logger.error(EltetecTracking.TAG, "onReceive : battery changed");

                // A missing extra reads as 0, false or null, so an absent value looks the same as
                // a real zero.
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                int icon = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

                // For example, level 80, scale 100 and USB power give
                // "...,level:80,plugged:USB,...,scale:100,...". A null technology prints as
                // "null".
                String batteryInfo = "health:" + health + ",icon:" + icon + ",level:" + level + ",plugged:" + tracking.getPluggedName(plugged) +
                        ",present:" + isPresent + ",scale:" + scale + ",status:" + status + ",technology:" + technology + ",temperature:" + temperature +
                        ",voltage:" +voltage;

                // Before init there is no user info, so the reading is dropped, but the receiver
                // still unregisters.
                if (tracking.mUserInfo != null) {
                    tracking.mUserInfo.setBatteryInfo(batteryInfo);
                    tracking.mUserInfo.setPluggedType(tracking.getPluggedName(plugged));
                    tracking.mUserInfo.setBatteryPresent(String.valueOf(isPresent));
                }

                // One reading per registration; each later init registers the receiver again.
                context.unregisterReceiver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
