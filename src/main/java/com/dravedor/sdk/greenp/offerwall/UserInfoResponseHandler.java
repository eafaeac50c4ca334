/*
 * Parses the raw reply string as JSON and reports either the demographics or an error message to
 * the UserInfoListener.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the device-info reply: on status "0" or "S" it passes the user's age and gender on.
 */
public class UserInfoResponseHandler implements ApiRequestTask.ApiCallback2 {
    public final ImpressionTracker tracker;
    public final ImpressionTracker.UserInfoListener listener;

    public UserInfoResponseHandler(ImpressionTracker tracker, ImpressionTracker.UserInfoListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void onResponse(String output) {
        try {
            JSONObject json = new JSONObject(output);
            // A missing "status" makes getString throw, so the catch reports the exception's
            // message instead.
            String status = json.getString("status");
            if (TextUtils.equals(status, "0") || TextUtils.equals(status, "S")) {
                // optString gives empty strings for an absent "age" or "gender", so a successful
                // reply never passes nulls here.
                listener.setDemographics(json.optString("age"), json.optString("gender"));
            } else {
                listener.onError(json.optString("msg"));
            }
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }
    }
}
