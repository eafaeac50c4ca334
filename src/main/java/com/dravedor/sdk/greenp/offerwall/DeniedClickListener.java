/*
 * Given to the privacy dialog as the refuse button's listener. onClick reports failure to the
 * banner listener with a fixed message and a null banner.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.view.View;

/**
 * Handles the refuse button of the privacy dialog: no banner is requested.
 */
public class DeniedClickListener implements View.OnClickListener {
    public final OfferwallBuilder builder;
    public final OfferwallBuilder.OnRequestBannerListener listener;

    public DeniedClickListener(OfferwallBuilder builder, OfferwallBuilder.OnRequestBannerListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The view argument is not read; DialogBuilder.ButtonListener passes null here.
        listener.onResult(false, "privacy terms denied", null);
    }
}
