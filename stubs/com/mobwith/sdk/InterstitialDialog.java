// Stand-in for the interstitial ad dialog of the com.mobwith ad SDK (not served by any registry): no ad network
// here, so loading reports that no ad was found and showing does nothing.
package com.mobwith.sdk;

import android.app.Activity;

import com.mobwith.sdk.callback.iInterstitialCallback;

public class InterstitialDialog {
    private iInterstitialCallback listener;

    public InterstitialDialog(Activity activity) {
    }

    public InterstitialDialog setBackCancel(boolean backCancel) {
        return this;
    }

    public InterstitialDialog setType(Key.INTERSTITIAL_TYPE type) {
        return this;
    }

    public InterstitialDialog setUnitId(String unitId) {
        return this;
    }

    public InterstitialDialog build() {
        return this;
    }

    public void setAdListener(iInterstitialCallback listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null)
            listener.onLoadedAdInfo(false, "no ad network");
    }

    public void show() {
    }
}
