/*
 * Turns the reply to a link request into an outcome for an AdClickResultHandler. Status 0 or S
 * passes on the returned URL; any other status passes the original request URL together with the
 * server's message.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Resolves a link request into a final URL or an error for the AdClickResultHandler.
 */
public class LinkResponseCallback implements ApiRequestTask.ApiCallback2 {
    public final JsonMapper jsonParser;
    /**
     * onResponse casts this callback to AdClickResultHandler, so it must be one.
     */
    public final RewardApiClient.ActionCallback callback;
    public final String requestUrl;

    public LinkResponseCallback(RewardApiClient rewardApiClient, JsonMapper jsonParser, RewardApiClient.ActionCallback callback, String requestUrl) {
        this.jsonParser = jsonParser;
        this.callback = callback;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onResponse(String responseText) {
        LinkResponse linkResponse;
        try {
            JsonMapper jsonParser = this.jsonParser;
            JSONObject json = new JSONObject(responseText);

            linkResponse = jsonParser.fromJson(json, LinkResponse.class);
            if (!TextUtils.equals(linkResponse.getStatus(), "0") && !TextUtils.equals(linkResponse.getStatus(), "S")) {
                ((AdClickResultHandler) this.callback).handleResult(false, this.requestUrl, linkResponse.getMsg());
            } else {
                ((AdClickResultHandler) this.callback).handleResult(true, linkResponse.getUrl(), null);
            }
        } catch (Exception e) {
            // On a parse error handleResult is not called. Instead, hideProgress and
            // navigator.showMessage are called on the handler's ac field with the exception
            // message.
            String message = e.getMessage();
            AdClickResultHandler resultHandler = (AdClickResultHandler) this.callback;
            resultHandler.ac.hideProgress();
            resultHandler.ac.navigator.showMessage(message);
        }
    }
}
