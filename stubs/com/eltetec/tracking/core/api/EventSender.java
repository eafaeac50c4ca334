// Stand-in for the tracking SDK's event sender (com.eltetec.tracking.core.api.EventSender), which posts the user info
// to the tracking service: that service can't be had here, so it only logs the event and tells the listener.
package com.eltetec.tracking.core.api;

import android.content.Context;
import android.util.Log;

import com.eltetec.tracking.EltetecTrackingListener;
import com.eltetec.tracking.model.UserInfo;

public class EventSender {

    private final EltetecTrackingListener listener;

    public EventSender(Context context) {
        this(context, null);
    }

    public EventSender(Context context, EltetecTrackingListener listener) {
        this.listener = listener;
    }

    public void sendExecute(UserInfo userInfo) {
        send("execute", userInfo);
    }

    public void sendInappEvent(UserInfo userInfo) {
        send("inapp", userInfo);
    }

    private void send(String type, UserInfo userInfo) {
        Log.i("EventSender", type + ": " + userInfo);
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
