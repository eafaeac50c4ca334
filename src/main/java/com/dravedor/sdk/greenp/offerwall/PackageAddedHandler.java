/*
 * The listener given to PackageAddedReceiver. It keeps the AdContentActivity that
 * PackageAddedRunnable later updates.
 */
package com.dravedor.sdk.greenp.offerwall;

import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;

/**
 * Ties a PackageAddedReceiver to the ad screen that registered it.
 */
public class PackageAddedHandler implements PackageAddedReceiver.PackageAddedListener {
    public final AdContentActivity context;

    public PackageAddedHandler(AdContentActivity context) {
        this.context = context;
    }
}
