// Stand-in for the ad network SDK (com.igaworks.ssp): banner events, as the loaders implement them.
package com.igaworks.ssp.part.banner.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IBannerEventCallbackListener {
    void OnBannerAdReceiveSuccess();

    void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode);

    void OnBannerAdClicked();
}
