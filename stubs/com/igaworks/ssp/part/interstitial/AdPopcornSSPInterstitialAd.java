// Stand-in for the ad network SDK (com.igaworks.ssp): an interstitial ad, only the members the loaders call. It has
// no full-screen player: showAd reports the ad opened when one is loaded, else an open failure.
package com.igaworks.ssp.part.interstitial;

import android.app.Activity;
import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SSPStandInAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

import java.util.HashMap;

public class AdPopcornSSPInterstitialAd {
    private final SSPStandInAd ad = new SSPStandInAd();
    private IInterstitialEventCallbackListener listener;

    public AdPopcornSSPInterstitialAd(Context context) {
    }

    public void setPlacementId(String placementId) {
        ad.placementId = placementId;
    }

    public void setPlacementAppKey(String appKey) {
        ad.appKey = appKey;
    }

    public void setCurrentActivity(Activity activity) {
    }

    public void setCustomExtras(HashMap<String, Object> extras) {
    }

    public void setInterstitialEventCallbackListener(IInterstitialEventCallbackListener listener) {
        this.listener = listener;
    }

    public int getCurrentNetwork() {
        return ad.currentNetwork;
    }

    public boolean isLoaded() {
        return ad.loaded;
    }

    public void loadAd() {
        ad.load(answer -> {
            if (listener == null) return;
            if (answer.error != null) listener.OnInterstitialReceiveFailed(answer.error);
            else listener.OnInterstitialLoaded();
        });
    }

    public void showAd() {
        if (listener == null) return;
        if (ad.loaded) listener.OnInterstitialOpened();
        else listener.OnInterstitialOpenFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "no loaded ad to show"));
    }

    public void onResume() {
    }

    public void destroy() {
        ad.stop();
    }
}
