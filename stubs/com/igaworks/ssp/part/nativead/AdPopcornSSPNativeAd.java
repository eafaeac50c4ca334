// Stand-in for the ad network SDK (com.igaworks.ssp): a native ad view placed in a layout, only the members the
// loaders call. A fill writes the creative's title into the bound title view and shows the bound ad view.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igaworks.ssp.SSPStandInAd;
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder;
import com.igaworks.ssp.part.nativead.binder.FacebookViewBinder;
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

public class AdPopcornSSPNativeAd extends FrameLayout {
    private final SSPStandInAd ad = new SSPStandInAd();
    private AdPopcornSSPViewBinder viewBinder;
    private INativeAdEventCallbackListener listener;

    public AdPopcornSSPNativeAd(Context context) {
        super(context);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdPopcornSSPViewBinder(AdPopcornSSPViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void setFacebookAudienceViewBinder(FacebookViewBinder viewBinder) {
    }

    public void setPangleViewBinder(PangleViewBinder viewBinder) {
    }

    public void setPlacementId(String placementId) {
        ad.placementId = placementId;
    }

    public void setPlacementAppKey(String appKey) {
        ad.appKey = appKey;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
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
            if (answer.error != null) {
                listener.onNativeAdLoadFailed(answer.error);
                return;
            }
            if (viewBinder != null) {
                View adView = findViewById(viewBinder.nativeAdViewId);
                TextView title = findViewById(viewBinder.titleViewId);
                if (title != null) title.setText(answer.title);
                if (adView != null) {
                    adView.setVisibility(VISIBLE);
                    adView.setOnClickListener(view -> {
                        if (listener != null) listener.onClicked();
                    });
                }
            }
            listener.onNativeAdLoadSuccess();
        });
    }

    public void destroy() {
        ad.stop();
    }
}
