// Stand-in for the ad network SDK (com.igaworks.ssp): native ad events, as the loaders implement them.
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
    void onNativeAdLoadSuccess();

    void onNativeAdLoadFailed(SSPErrorCode sspErrorCode);

    void onImpression();

    void onClicked();
}
