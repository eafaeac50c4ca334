/*
 * Turns a raw verify response into a call on the given callback. Status 0 or S reports the url,
 * key and time, any other status reports the server message, and unparsable output reports the
 * exception message. The callback must be a VerifyHandler.ResultCallback, because every path casts
 * to it.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseParser implements ApiRequestTask.ApiCallback2 {
    public final JsonMapper mapper;
    public final RewardApiClient.RequestCallback callback;

    public ResponseParser(RewardApiClient apiClient, JsonMapper mapper, RewardApiClient.RequestCallback callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public void onResponse(String output) {
        try {
            JSONObject jsonObject = new JSONObject(output);

            VerifyResult result = mapper.fromJson(jsonObject, VerifyResult.class);
            if (TextUtils.equals("0", result.getStatus()) || TextUtils.equals("S", result.getStatus())) {

                ((VerifyHandler.ResultCallback) callback).onSuccess(result.getUrl(), result.getKey(), result.getTime());
            } else {
                ((VerifyHandler.ResultCallback) callback).onFailure(result.getMsg());
            }

        } catch (Exception e) {
            ((VerifyHandler.ResultCallback) callback).onFailure(e.getMessage());
        }
    }

}
