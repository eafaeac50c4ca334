// Stand-in for the ad network SDK (com.igaworks.ssp): a banner ad view, only the members the loaders call. A fill
// shows the creative's title; a tap reports the click and shows it in a CenteredToast.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPStandInAd;
import com.igaworks.ssp.common.widget.CenteredToast;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

import java.util.HashMap;

public class AdPopcornSSPBannerAd extends FrameLayout {
    private final SSPStandInAd ad = new SSPStandInAd();
    private AdSize adSize = AdSize.BANNER_320x50;
    private BannerAnimType bannerAnimType = BannerAnimType.NONE;
    private int refreshTime;
    private IBannerEventCallbackListener bannerEventCallbackListener;

    public AdPopcornSSPBannerAd(Context context) {
        super(context);
    }

    public void setAutoBgColor(boolean autoBgColor) {
    }

    public void setPlacementId(String placementId) {
        ad.placementId = placementId;
    }

    public void setPlacementAppKey(String appKey) {
        ad.appKey = appKey;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public BannerAnimType getBannerAnimType() {
        return bannerAnimType;
    }

    public void setBannerAnimType(BannerAnimType bannerAnimType) {
        this.bannerAnimType = bannerAnimType;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setNetworkScheduleTimeout(int seconds) {
    }

    public void setMediationExtras(HashMap<String, Object> extras) {
    }

    public IBannerEventCallbackListener getBannerEventCallbackListener() {
        return bannerEventCallbackListener;
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.bannerEventCallbackListener = listener;
    }

    public int getCurrentNetwork() {
        return ad.currentNetwork;
    }

    public void loadAd() {
        ad.load(answer -> {
            if (bannerEventCallbackListener == null) return;
            if (answer.error != null) {
                bannerEventCallbackListener.OnBannerAdReceiveFailed(answer.error);
                return;
            }
            TextView creative = new TextView(getContext());
            creative.setText(answer.title);
            creative.setGravity(Gravity.CENTER);
            creative.setOnClickListener(view -> {
                new CenteredToast(getContext()).showMessage(answer.title, Toast.LENGTH_SHORT);
                if (bannerEventCallbackListener != null) bannerEventCallbackListener.OnBannerAdClicked();
            });
            removeAllViews();
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            bannerEventCallbackListener.OnBannerAdReceiveSuccess();
        });
    }

    public void stopAd() {
        ad.stop();
    }
}
