// Stand-in for the ad network SDK (com.igaworks.ssp): a reward video ad, only the members the loaders call. It has
// no video player: showAd reports the ad opened when one is loaded, else an open failure.
package com.igaworks.ssp.part.video;

import android.content.Context;

import com.igaworks.ssp.SSPStandInAd;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

public class AdPopcornSSPRewardVideoAd {
    private final SSPStandInAd ad = new SSPStandInAd();
    private IRewardVideoAdEventCallbackListener listener;

    public AdPopcornSSPRewardVideoAd(Context context) {
    }

    public void setPlacementId(String placementId) {
        ad.placementId = placementId;
    }

    public void setPlacementAppKey(String appKey) {
        ad.appKey = appKey;
    }

    public void setNetworkScheduleTimeout(int seconds) {
    }

    public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public int getCurrentNetwork() {
        return ad.currentNetwork;
    }

    public boolean isReady() {
        return ad.loaded;
    }

    public void loadAd() {
        ad.load(answer -> {
            if (listener == null) return;
            if (answer.error != null) listener.OnRewardVideoAdLoadFailed(answer.error);
            else listener.OnRewardVideoAdLoaded();
        });
    }

    public void showAd() {
        if (listener == null) return;
        if (ad.loaded) listener.OnRewardVideoAdOpened();
        else listener.OnRewardVideoAdOpenFalied();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        ad.stop();
    }
}
