/*
 * Callback receiving a request's codes, transaction id and return code.
 */
package com.mideren.zalbenix30.callback;

public interface ZalbenixAPICallbackListener {
    void onResponse(int requestCode, int responseCode, String transactionId, String returnCode);
}
