/*
 * An immutable request that holds a code, a Bundle and a listener, plus the reasons a request can
 * fail.
 */
package com.zenvitec.buzzscreen.bridge;

import android.os.Bundle;

/**
 * One message for the partner's MessengerService: the request code travels as the message's what, the data as its
 * Bundle, and the listener hears the reply or why none came.
 */
public class Request {

    private final int code;
    /**
     * Held by reference, so any later change the caller makes to this Bundle is seen through
     * getData.
     */
    private final Bundle data;
    private final OnResponseListener listener;

    public Request(int code, Bundle data, OnResponseListener listener) {
        this.code = code;
        this.data = data;
        this.listener = listener;
    }

    public int getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    public OnResponseListener getListener() {
        return listener;
    }

    /**
     * These are the values passed to OnResponseListener.onFail.
     */
    public enum FailReason {
        SERVICE_NOT_CONNECTED, TEMPORARILY_DISCONNECTED, REQUEST_TIMEOUT, UNKNOWN_REQUEST, NOT_ACCEPTABLE
    }

    public interface OnResponseListener {
        void onResponse(Bundle data);

        void onFail(FailReason reason);
    }
}
