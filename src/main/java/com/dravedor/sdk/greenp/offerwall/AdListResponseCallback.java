/*
 * Parses a server reply into a StatusResult and reports the outcome to a DeviceCallback, either as
 * success or as failure with a message.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import org.json.JSONObject;

public class AdListResponseCallback implements ApiRequestTask.ApiCallback2 {
    public final JsonMapper jsonParser;
    public final DeviceCallback callback;

    public AdListResponseCallback(AdRequestFactory adRequestFactory, JsonMapper jsonParser, DeviceCallback callback) {
        this.jsonParser = jsonParser;
        this.callback = callback;
    }

    @Override
    public void onResponse(String responseText) {
        try {
            JSONObject json = new JSONObject(responseText);
            // Invalid JSON or a mapping error jumps to the catch and is reported through onFailure
            // with the exception's message.
            StatusResult result = jsonParser.fromJson(json, StatusResult.class);
            // A null status or any other value fails; for example, status "E" calls onFailure with
            // the server's msg.
            if (!TextUtils.equals(result.getStatus(), "0") && !TextUtils.equals(result.getStatus(), "S")) {
                // Failed
                callback.onFailure(result.getMsg());
            } else {
                // Status "0" or "S" is a success
                callback.onSuccess();
            }
        } catch (Exception e) {
            // Failed
            callback.onFailure(e.getMessage());
        }
    }
}
