/*
 * Final step of SDK setup: it receives the settings JSON and completes init. onSettings loads the
 * settings into OfferwallSettings and caches the raw JSON under "settings". It sends an impression
 * when the impression flag is "Y", creates GreenpReward.builder and then reports success. A null
 * JSON or an error reports failure instead.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public final class InitCallback implements ImpressionTracker.SettingsListener {
    public final GreenpReward.OnGreenpRewardListener listener;
    public final Context context;
    public final ImpressionTracker impressionTracker;
    public final String userId;

    public InitCallback(Context context, GreenpReward.OnGreenpRewardListener listener, ImpressionTracker impressionTracker, String userId) {
        this.context = context;
        this.listener = listener;
        this.impressionTracker = impressionTracker;
        this.userId = userId;
    }

    @Override
    public void onError(String msg) {
        Log.e("GREENP", "error : " + msg);
        this.listener.onResult(false, msg);
    }

    @Override
    public void onSettings(JSONObject json) {
        if (json != null) {
            OfferwallSettings.loadSettings(context, json);
            AppUtils.putPreference(context, "settings", json.toString());
        } else {
            this.listener.onResult(false, "setting data is null");
            return;
        }
        // The settings are read back through OfferwallSettings rather than from the raw json, so
        // the impression check sees the values just loaded.
        OfferwallSettings s = OfferwallSettings.getSettings(context);
        if (TextUtils.equals(s.getImpChk(), "Y")) {
            this.impressionTracker.sendImpression(userId, "1");
        }
        // builder is set before onResult(true), so a listener that calls getOfferwallBuilder
        // inside its callback gets a non-null value.
        GreenpReward.builder = new OfferwallBuilder();
        this.listener.onResult(true, "");
    }
}
