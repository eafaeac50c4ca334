/*
 * Entry point of the tracker, a lazily created singleton. init with a non-empty access key creates
 * the shared UserInfo and registers the battery receiver. Every execute or inappevent call writes
 * its event type and value onto that UserInfo and then opens an install referrer connection. When
 * the connection succeeds, InstallReferrerListener stores the referrer and calls runTask. runTask
 * starts a SendTask whose callback adds the in-app data and the stored referrer and sends the
 * UserInfo. Calls made before init report error 1001.
 */
package com.eltetec.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.eltetec.tracking.core.log.Logger;
import com.eltetec.tracking.core.network.SendTask;
import com.eltetec.tracking.core.store.TrackingInfoStore;
import com.eltetec.tracking.model.UserInfo;

public class EltetecTracking {

    final static String TAG = "EltetecTracking";

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static EltetecTracking instance;

    /**
     * Bound to this tracker. The same receiver object is registered again on each init.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Null until init gets a non-empty key. BatteryReceiver, setUserInfo and both callbacks read
     * or change it, and each event overwrites its event fields.
     */
    UserInfo mUserInfo;

    public static EltetecTracking getInstance() {
        if (instance == null) {
            instance = new EltetecTracking();
        }

        // This logs on every call, not only when the instance is created.
        Logger.error(TAG, "EltetecTracking start : version=" + BuildConfig.VERSION_NAME);
        return instance;
    }

    private void registerBatteryReceiver(Context context) {
        try {
            if (batteryReceiver != null) {
                IntentFilter batteryFilter = new IntentFilter();
                // This string equals Intent.ACTION_BATTERY_CHANGED, the action BatteryReceiver
                // checks for.
                batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
                context.registerReceiver(batteryReceiver, batteryFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context, String accessKey) {
        // A null or empty key leaves mUserInfo unchanged, so it stays null if init never
        // succeeded.
        if (!TextUtils.isEmpty(accessKey)) {
            mUserInfo = new UserInfo(accessKey);
            mUserInfo.init(context);

            registerBatteryReceiver(context);
        }
    }

    public void execute(Context context) {
        if (mUserInfo == null) {
            reportNotInitialized(context, null);
            return;
        }

        mUserInfo.setEventType("execute");
        // The cast picks the String overload for the null argument.
        mUserInfo.setEventValue((String) null);

        // The "execute" type later makes runTask choose ExecuteCallback.
        requestInstallReferrer(context, "execute", null);
    }

    public void execute(Context context, final EltetecTrackingListener listener) {
        if (mUserInfo == null) {
            reportNotInitialized(context, listener);
            return;
        }

        mUserInfo.setEventType("execute");
        mUserInfo.setEventValue((String) null);

        requestInstallReferrer(context, "execute", listener);
    }

    public void inappevent(Context context, String eventName, String valueName) {
        if (mUserInfo == null) {
            reportNotInitialized(context, null);
            return;
        }

        mUserInfo.setEventType(eventName);
        mUserInfo.setEventValue(valueName);

        // The "inapp" type makes runTask choose InappCallback.
        requestInstallReferrer(context, "inapp", null);
    }

    public void inappevent(Context context, String eventName, String valueName, final EltetecTrackingListener listener) {
        if (mUserInfo == null) {
            reportNotInitialized(context, listener);
            return;
        }

        mUserInfo.setEventType(eventName);
        mUserInfo.setEventValue(valueName);

        requestInstallReferrer(context, "inapp", listener);
    }

    /**
     * Prints a notice and passes code 1001 to the listener when one is given.
     */
    private void reportNotInitialized(Context context, final EltetecTrackingListener listener) {
        System.out.println("[ELTETEC] Please proceed to initialize");
        if (listener != null) {
            listener.onError(1001);
        }
    }

    private void requestInstallReferrer(final Context context, final String type, final EltetecTrackingListener listener) {
        // Each event gets its own client. InstallReferrerListener closes it after reading the
        // referrer.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerListener(this, referrerClient, listener, context, type));
    }

    /**
     * Only the exact strings "execute" and "inapp" start a send; any other type does nothing.
     */
    final void runTask(final Context context, final String type, final EltetecTrackingListener listener) {
        if (type.equals("execute")) {
            new SendTask(context, new ExecuteCallback(this, context, listener)).execute();
        } else if (type.equals("inapp")) {
            new SendTask(context, new InappCallback(this, context, listener)).execute();
        }
    }

    /**
     * Called by the callbacks. It reads the referrer back from the store, where
     * InstallReferrerListener saved it before calling runTask.
     */
    void setUserInfo(Context context, String inAppEventName, String inAppEventValue) {
        if (mUserInfo != null) {
            mUserInfo.setInAppEventName(inAppEventName);
            mUserInfo.setInAppEventValue(inAppEventValue);
            mUserInfo.setReferrer(TrackingInfoStore.getInstance().getReferrer(context));

            Logger.debug(TAG, "setUserInfo : " + mUserInfo.toString());
        } else {
            Logger.error(TAG, "setUserInfo : mUserInfo null");
        }
    }

    /**
     * Splits the stored referrer on "&" and returns the first part that starts with "pinkey=",
     * with every "pinkey=" removed. For example, "src=a&pinkey=ab12" gives "ab12". It returns null
     * when there is no referrer, no match or an exception.
     */
    public String getPinKey(Context context) {
        String result = null;
        try {
            String referrer = TrackingInfoStore.getInstance().getReferrer(context);
            if (!TextUtils.isEmpty(referrer)) {
                String[] parts = referrer.split("&");

                for (String part : parts) {
                    if (part.startsWith("pinkey=")) {
                        result = part.replaceAll("pinkey=", "");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only the AC and USB constants get names. Any other value, including 0 for unplugged, gives
     * "Unknown".
     */
    String getPluggedName(int plugged) {
        String result = "Unknown";
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            result = "AC";
        } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            result = "USB";
        }
        return result;
    }
}
