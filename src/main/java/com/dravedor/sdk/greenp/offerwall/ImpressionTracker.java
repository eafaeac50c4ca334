/*
 * Both report methods build an AdRequestParams2 from the stored app code, map it to JSON and pass
 * it to send. send fires an ApiRequestTask at the "impression" endpoint with an empty callback.
 * Mapping errors are swallowed, so a failed impression never reaches the caller.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Reports offerwall and ad impressions; the replies are not read. Its listeners carry the steps
 * of GreenpReward.init.
 */
public class ImpressionTracker {
    public static final String IMPRESSION = "impression";

    /**
     * An offerwall impression of the given type for the device.
     */
    public void sendImpression(String deviceId, String type) {
        AdRequestParams2 params = new AdRequestParams2();
        params.setAppCode(AppUtils.appCode);
        try {
            // put returns the same object, so deviceid and imp_type are added beside the mapped
            // params.
            JSONObject json = new JsonMapper().toJson(params).put("deviceid", deviceId).put("imp_type", type);
            send(json);
        } catch (Exception ignored) {
        }
    }

    /**
     * An impression of one ad's detail screen.
     */
    public void track(String adId) {
        AdRequestParams2 params = new AdRequestParams2();
        params.setAppCode(AppUtils.appCode);
        params.setAdid(adId);
        try {
            send(new JsonMapper().toJson(params));
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty callback is still passed, because ApiRequestTask calls it without a null check.
     */
    public void send(JSONObject json) {
        new ApiRequestTask(IMPRESSION, json, new ApiRequestTask.ApiCallback2() {
            @Override
            public void onResponse(String output) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface SettingsListener {
        void onError(String msg);

        void onSettings(JSONObject json);
    }

    public interface UserInfoListener {
        void onError(String msg);

        void setDemographics(String age, String gender);
    }
}
