/*
 * Outcome of a reward report: onSuccess carries no data, onFailure a message to show.
 */
package com.dravedor.sdk.greenp.offerwall;

public interface DeviceCallback {
    void onSuccess();

    void onFailure(String msg);
}
