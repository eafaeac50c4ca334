/*
 * Last step of an in-app event. When the send task reports the in-app name and value, it puts them
 * and the stored referrer onto the shared user info. It then sends that info as an in-app event,
 * passing the caller's listener when there is one.
 */
package com.eltetec.tracking;

import android.content.Context;

import com.eltetec.tracking.core.api.EventSender;

class InappCallback implements ResultCallback {

    final EltetecTracking tracking;
    final Context context;
    final EltetecTrackingListener listener;

    InappCallback(EltetecTracking tracking, Context context, EltetecTrackingListener listener) {
        this.tracking = tracking;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(String inAppEventName, String inAppEventValue) {
        tracking.setUserInfo(context, inAppEventName, inAppEventValue);

        EventSender sender = listener == null ? new EventSender(context) : new EventSender(context, listener);
        sender.sendInappEvent(tracking.mUserInfo);
    }
}
