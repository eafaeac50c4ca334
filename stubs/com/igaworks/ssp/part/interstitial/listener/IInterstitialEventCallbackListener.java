// Stand-in for the ad network SDK (com.igaworks.ssp): interstitial events, as the loaders implement them.
package com.igaworks.ssp.part.interstitial.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialEventCallbackListener {
    void OnInterstitialLoaded();

    void OnInterstitialReceiveFailed(SSPErrorCode sspErrorCode);

    void OnInterstitialOpened();

    void OnInterstitialOpenFailed(SSPErrorCode sspErrorCode);

    void OnInterstitialClosed(int reason);

    void OnInterstitialClicked();
}
