/*
 * Second step of SDK setup, reached after the device-info request answers. setDemographics stores
 * age and gender in preferences and then requests the offerwall settings, with InitCallback
 * handling the reply. onError, or any failure to start that request, ends setup by reporting
 * failure to the app's listener.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.os.AsyncTask;

public final class UserInfoCallback implements ImpressionTracker.UserInfoListener {
    public final Context context;
    public final String userId;
    public final GreenpReward.OnGreenpRewardListener listener;

    public UserInfoCallback(Context context, String userId, GreenpReward.OnGreenpRewardListener listener) {
        this.context = context;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        listener.onResult(false, msg);
    }

    @Override
    public void setDemographics(String age, String gender) {
        AppUtils.putPreference(context, "age", age);
        AppUtils.putPreference(context, "gender", gender);
        // One new ImpressionTracker is shared by SettingsResponseHandler and InitCallback, so the
        // tracker that receives the settings is the one that sends the impression.
        final ImpressionTracker ita = new ImpressionTracker();
        InitCallback initCallback = new InitCallback(context, listener, ita, userId);
        // Only the app code is set on this request.
        AdRequestParams2 request = new AdRequestParams2();
        request.setAppCode(AppUtils.appCode);
        try {
            JsonMapper mapper = new JsonMapper();
            // The first argument is produced by CipherUtil.decrypt at call time. The reply goes to
            // SettingsResponseHandler, which is given initCallback.
            ApiRequestTask mTask = new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliKwYZR3ef+T4tUlCiz/Ax2MiYVQxm4JwFPr15tw/a2qA9", "YOUR_CIPHER_KEY"),
                    mapper.toJson(request), new SettingsResponseHandler(ita, initCallback));
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            initCallback.onError(e.getMessage());
        }
    }
}
