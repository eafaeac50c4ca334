/*
 * Starts the SDK through a chain of asynchronous steps that ends in one OnGreenpRewardListener
 * call. init stores the app code and user ID in AppUtils statics and in the "adbc_reward"
 * preferences. It then checks that the advertising ID library is present and runs AdIdTask. The
 * task's callback posts device details through ApiRequestTask, and UserInfoCallback and
 * InitCallback carry the chain on to a settings request. InitCallback fills the static builder
 * only on success, so getOfferwallBuilder returns null until then.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

public class GreenpReward {
    public static OfferwallBuilder builder;

    // initialization method using the interface
    public static void init(final Context context, String code, String uid, final OnGreenpRewardListener listener) {
        AppUtils.appCode = code;
        AppUtils.userId = uid;
        context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).edit().putString("appCode", code).apply();
        context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).edit().putString("userId", uid).apply();

        boolean classEnable = false;
        try {
            // Loading the class by name detects whether the ads-identifier library is present
            // before AdIdTask, which calls it directly, is started.
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            classEnable = true;
        } catch (ClassNotFoundException e) {
            // Play services ads library is missing
        }

        if (!classEnable) {
            listener.onResult(false, "GooglePlayService Not Enabled");
            return;
        }

        AdIdTask mTask = new AdIdTask(context);
        mTask.callback = new AdIdTask.AdIdCallback() {
            @Override
            public void onReceived(String adid) {
                // This runs on the main thread after AdIdTask finishes. adid is stored exactly as
                // received, even when it is an error message or null.
                AppUtils.adid = adid;
                AppUtils.putPreference(context, "adid", adid);
                String deviceId = AppUtils.getDeviceId(context);
                ImpressionTracker tracker = new ImpressionTracker();
                UserInfoCallback userInfoCallback = new UserInfoCallback(context, deviceId, listener);
                DeviceInfoParams request = new DeviceInfoParams();
                request.setAdid(adid);
                request.setUserId(AppUtils.userId);
                request.setAppCode(AppUtils.appCode);
                request.setDeviceId(deviceId);
                // The same device ID value is sent as both deviceId and androidId.
                request.setAndroidId(deviceId);
                request.setModel(Build.MODEL);
                request.setBrand(Build.BRAND);
                request.setSdkVer("3.1.1");
                try {
                    JsonMapper mapper = new JsonMapper();
                    ApiRequestTask apiTask = new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliK7WWU3MFduqV/nrG1lkirt10wo/e2bqYPuuUGpKH8CK7", "YOUR_CIPHER_KEY"),
                            mapper.toJson(request), new UserInfoResponseHandler(tracker, userInfoCallback));
                    // THREAD_POOL_EXECUTOR lets the request run in parallel with other AsyncTasks
                    // instead of queuing on the default serial executor.
                    apiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    // A failure while building or starting the request reaches the app's listener
                    // as a failed result through userInfoCallback.
                    userInfoCallback.onError(e.getMessage());
                }
            }
        };
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns null, after logging an error, until InitCallback has set builder, so callers must
     * check the result.
     */
    public static OfferwallBuilder getOfferwallBuilder() {
        if (builder == null) {
            Log.e("GreenpReward", "not initialized");
        }
        return builder;
    }

    public interface OnGreenpRewardListener {
        void onResult(boolean success, String msg);
    }
}
