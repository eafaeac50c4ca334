package com.dravedor.sdk.greenp.offerwall;

import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

public class RewardApiClient {


    /**
     * Reports the device for ad adidx, taking appCode and userId from the static AppUtils fields.
     * The result reaches callback only through the response handler below. If building the request
     * throws, callback must be a JoinListener.
     */
    public void sendRequest(String deviceId, String adidx, final DeviceCallback callback) {
        AdClickParams params = new AdClickParams();
        params.setAdidx(adidx);
        params.setAppCode(AppUtils.appCode);
        params.setDeviceId(deviceId);
        params.setUserId(AppUtils.userId);

        // send to server
        try {
            JsonMapper mapper = new JsonMapper();
            // The endpoint is produced by CipherUtil.decrypt on every call.
            ApiRequestTask task = new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliK6TGwhhiiiwYEZ+USymDxT5/G+VJuI2zwE+Y00qNeC/L", "REPLACE_WITH_KEY"), mapper.toJson(params), new ApiRequestTask.ApiCallback2() {
                @Override
                public void onResponse(String output) {
                    try {
                        JSONObject jsonObject = new JSONObject(output);

                        StatusResult result = mapper.fromJson(jsonObject, StatusResult.class);
                        // Status "0" or "S" counts as success. Any other status, or a parse error,
                        // calls onFailure with the message.
                        if (TextUtils.equals("0", result.getStatus()) || TextUtils.equals("S", result.getStatus())) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(result.getMsg());
                        }

                    } catch (Exception e) {
                        callback.onFailure(e.getMessage());
                    }
                }


            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        } catch (Exception e) {
            ((JoinListener) callback).onFailure(e.getMessage());
        }

    }

    public interface ActionCallback {
    }

    public interface RequestCallback {
    }
}
