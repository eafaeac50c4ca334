/*
 * Receives an in-app event name and value when they become available.
 */
package com.eltetec.tracking;

public interface ResultCallback {
    void onResult(String inAppEventName, String inAppEventValue);
}
