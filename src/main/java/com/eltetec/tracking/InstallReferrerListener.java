/*
 * Handles the answer from one install referrer connection. On OK it reads the referrer, logs it,
 * saves it in TrackingInfoStore, closes the connection and hands the stored event type and
 * listener to runTask. Failures become listener codes: 2001 for read errors and developer errors,
 * 2002 for unsupported, 2003 for unavailable and 2004 for a lost connection. A response code not
 * listed here is ignored.
 */
package com.eltetec.tracking;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.eltetec.tracking.core.log.Logger;
import com.eltetec.tracking.core.store.TrackingInfoStore;

class InstallReferrerListener implements InstallReferrerStateListener {

    /**
     * Everything needed to resume this one event after the service answers.
     */
    final EltetecTracking tracking;
    final InstallReferrerClient referrerClient;
    final EltetecTrackingListener listener;
    final Context context;
    final String type;

    InstallReferrerListener(EltetecTracking tracking, InstallReferrerClient referrerClient, EltetecTrackingListener listener, Context context, String type) {
        this.tracking = tracking;
        this.referrerClient = referrerClient;
        this.listener = listener;
        this.context = context;
        this.type = type;
    }

    @Override public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    // Missing referrer details are reported as 2001.
                    if (response == null) {
                        listener.onError(2001);
                        return;
                    }

                    String installReferrer = response.getInstallReferrer();
                    // The timestamps are in seconds and are only logged.
                    long referralClickTime = response.getReferrerClickTimestampSeconds();
                    long appInstallTime = response.getInstallBeginTimestampSeconds();

                    Logger.error(EltetecTracking.TAG, "[ELTETEC] init - InstallReferrer : " + installReferrer + ", clickTimeStamp : " + referralClickTime + ", installTimestamp : " + appInstallTime);

                    Logger.error(EltetecTracking.TAG, "[ELTETEC] init - Install referrer to preferences");
                    // Must happen before runTask, because setUserInfo reads the referrer back from
                    // this store.
                    TrackingInfoStore.getInstance().saveReferrer(context, installReferrer);

                    // Closed before the send starts, since this client is not used again.
                    referrerClient.endConnection();

                    tracking.runTask(context, type, listener);
                } catch (RemoteException e) {
                    Logger.error(EltetecTracking.TAG, "[ELTETEC] init - " + e.getMessage());
                    if (listener != null) {
                        listener.onError(2001);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(2001);
                    }
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Logger.error(EltetecTracking.TAG, "[ELTETEC] init - InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                if (listener != null) {
                    listener.onError(2002);
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Logger.error(EltetecTracking.TAG, "[ELTETEC] init - InstallReferrer Response.SERVICE_UNAVAILABLE");
                if (listener != null) {
                    listener.onError(2003);
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                Logger.error(EltetecTracking.TAG, "[ELTETEC] init - InstallReferrer Response.DEVELOPER_ERROR");
                if (listener != null) {
                    listener.onError(2001);
                }
                break;
            // The -1 response gets code 2004, the same code onInstallReferrerServiceDisconnected
            // uses.
            case -1:
                Logger.error(EltetecTracking.TAG, "[ELTETEC] init - InstallReferrer Response.SERVICE_DISCONNECTED");
                if (listener != null) {
                    listener.onError(2004);
                }
                break;
        }
    }

    /**
     * Runs if the service connection drops. It only reports 2004 and does not reconnect.
     */
    @Override public void onInstallReferrerServiceDisconnected() {
        System.out.println("[ELTETEC] install referrer service disconnected");
        Logger.error(EltetecTracking.TAG, "[ELTETEC] init - onInstallReferrerServiceDisconnected");
        if (listener != null) {
            listener.onError(2004);
        }
    }
}
