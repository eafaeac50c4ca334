/*
 * requestBanner builds the request from the stored app code, the device id and the banner type,
 * and posts it to the "banner" endpoint. The listener gets the outcome on the main thread when the
 * reply arrives, or at once if the request could not be built.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dravedor.sdk.greenp.v3.ui.banner.GreenpBanner;

import org.json.JSONObject;

/**
 * Requests the banner data of one banner type and hands the built GreenpBanner to the listener.
 */
public class DataService {
    public static final String BANNER = "banner";
    public final Context context;
    /**
     * Handed unchanged to every GreenpBanner this service builds.
     */
    public final String appUniqKey;

    public DataService(Context context, String appUniqKey) {
        this.context = context;
        this.appUniqKey = appUniqKey;
    }

    public void requestBanner(final int type, final OfferwallBuilder.OnRequestBannerListener listener) {
        try {
            final JsonMapper mapper = new JsonMapper();
            AdRequestParams2 params = new AdRequestParams2();
            params.setAppCode(AppUtils.appCode);
            // put returns the same JSONObject, so the chain adds deviceid and type to the mapped
            // params; type 2 sends "type":2.
            JSONObject json = mapper.toJson(params).put("deviceid", AppUtils.getDeviceId(context)).put("type", type);
            new ApiRequestTask(BANNER, json, new ApiRequestTask.ApiCallback2() {
                @Override
                public void onResponse(String output) {
                    try {
                        JSONObject reply = new JSONObject(output);
                        // The reply object is mapped twice: first as StatusResult for the status
                        // check, then, on success, as BannerData.
                        StatusResult result = mapper.fromJson(reply, StatusResult.class);
                        if (TextUtils.equals("0", result.getStatus()) || TextUtils.equals("S", result.getStatus())) {
                            BannerData data = mapper.fromJson(reply, BannerData.class);
                            listener.onResult(true, "", new GreenpBanner(type, appUniqKey, data));
                        } else {
                            listener.onResult(false, result.getMsg(), null);
                        }
                    } catch (Exception e) {
                        // Also reached when the reply is empty or not JSON; the listener then gets
                        // the parse error's message.
                        listener.onResult(false, e.getMessage(), null);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // Runs if mapping the params or starting the task throws, before any reply exists.
            listener.onResult(false, e.getMessage(), null);
        }
    }
}
