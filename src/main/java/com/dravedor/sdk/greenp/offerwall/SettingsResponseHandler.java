/*
 * Parses the raw reply string as JSON and routes it to one of the two SettingsListener callbacks.
 * On success the listener gets the whole parsed object; on any other status it gets the server's
 * message.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the settings reply: on status "0" or "S" the reply itself is the settings object.
 */
public class SettingsResponseHandler implements ApiRequestTask.ApiCallback2 {
    public final ImpressionTracker tracker;
    public final ImpressionTracker.SettingsListener listener;

    public SettingsResponseHandler(ImpressionTracker tracker, ImpressionTracker.SettingsListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void onResponse(String output) {
        try {
            JSONObject json = new JSONObject(output);
            // getString throws when "status" is absent, so such a reply lands in the catch below
            // and reports the exception's message.
            String status = json.getString("status");
            if (TextUtils.equals(status, "0") || TextUtils.equals(status, "S")) {
                listener.onSettings(json);
            } else {
                // optString yields an empty string when the reply carries no "msg".
                listener.onError(json.optString("msg"));
            }
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }
    }
}
