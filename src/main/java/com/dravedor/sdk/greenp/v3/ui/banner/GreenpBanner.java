/*
 * Holds a banner's type, app key and BannerData; getFragment builds a new offerwall fragment on
 * every call, so each caller gets its own instance.
 */
package com.dravedor.sdk.greenp.v3.ui.banner;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dravedor.sdk.greenp.offerwall.BannerData;
import com.dravedor.sdk.greenp.offerwall.OfferwallFragment;

/**
 * A banner the server granted. The fragment banner (OfferwallBuilder.BANNER_FRAGMENT) is the
 * offerwall itself, to be placed in the host's own screen.
 */
public class GreenpBanner {
    public final int type;
    public final String appUniqKey;
    public final BannerData bannerData;

    public GreenpBanner(int type, String appUniqKey, BannerData bannerData) {
        this.type = type;
        this.appUniqKey = appUniqKey;
        this.bannerData = bannerData;
    }

    public Fragment getFragment() {
        Bundle args = new Bundle();
        // The app key travels under "referrer", the same argument that OfferwallActivity fills
        // from its intent extra.
        args.putString("referrer", appUniqKey);
        OfferwallFragment fragment = new OfferwallFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
