/*
 * Caller's result hook: success, or an integer error code.
 */
package com.eltetec.tracking;

public interface EltetecTrackingListener {
    public void onSuccess();
    public void onError(int errorCode);
}
