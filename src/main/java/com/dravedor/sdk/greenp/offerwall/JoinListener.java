/*
 * Passed to the ad service's sendRequest after an install. Both results first hide the progress
 * overlay. Success marks the ad completed and shows a confirmation alert; failure shows the
 * message in an error alert.
 */
package com.dravedor.sdk.greenp.offerwall;

import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;

/**
 * Result of the reward report for the ad shown: success marks the ad completed.
 */
public class JoinListener implements DeviceCallback {
    public final AdContentActivity ac;

    public JoinListener(AdContentActivity ac) {
        this.ac = ac;
    }

    @Override
    public void onSuccess() {
        ac.hideProgress();
        AdContentActivity.setCompleted(ac, true);
        ac.navigator.showAlert(ac.getString(R.string.adbc_gr_common_confirm), ac.getString(R.string.adbc_gr_ad_join_complete));
    }

    @Override
    public void onFailure(String msg) {
        ac.hideProgress();
        ac.navigator.showAlert(ac.getString(R.string.adbc_gr_common_err), msg);
    }
}
