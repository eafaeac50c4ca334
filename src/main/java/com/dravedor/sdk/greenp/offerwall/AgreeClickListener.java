/*
 * When clicked, records the user's consent and then requests banners through DataService.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class AgreeClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final OfferwallBuilder.OnRequestBannerListener listener;
    public final OfferwallBuilder builder;

    public AgreeClickListener(OfferwallBuilder builder, FragmentActivity fragmentActivity, OfferwallBuilder.OnRequestBannerListener onRequestBannerListener) {
        this.builder = builder;
        this.activity = fragmentActivity;
        this.listener = onRequestBannerListener;
    }

    /**
     * The flag is stored under the key agree before the request starts. Each click creates a new
     * DataService from the builder's appUniqKey and passes 4 and the listener to requestBanner.
     */
    @Override
    public void onClick(View view) {
        // Save agreement for later use
        AppUtils.saveAgreement(activity, "agree", true);

        // Request the banners once consent is given
        new DataService(activity, builder.appUniqKey).requestBanner(4, listener);
    }
}
