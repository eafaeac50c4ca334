/*
 * Reads the activity from its handler and changes the ad screen's public fields directly.
 */
package com.dravedor.sdk.greenp.offerwall;

import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;

/**
 * Runs on the main thread once the ad's app is installed: the join button turns into "open app"
 * and the install is reported for the reward.
 */
public class PackageAddedRunnable implements Runnable {
    public final PackageAddedHandler handler;

    public PackageAddedRunnable(PackageAddedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AdContentActivity ac = handler.context;
        ac.joinButton.setTag(true);
        ac.joinButton.setText(R.string.adbc_gr_ad_launch);
        // JoinListener hides this overlay on either result.
        ac.showProgress();
        // Reports with the device id and the shown ad's id; JoinListener then marks the ad
        // completed or shows the error.
        ac.adService.sendRequest(AppUtils.getDeviceId(ac), ac.ad.getAdId(), new JoinListener(ac));
    }
}
