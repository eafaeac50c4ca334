// Stand-in for the listener of the com.mobwith ad SDK's interstitial (ending) dialog.
package com.mobwith.sdk.callback;

import com.mobwith.sdk.Key;

public interface iInterstitialCallback {
    void onClickEvent(Key.INTERSTITIAL_KEYCODE actionCode);

    void onLoadedAdInfo(boolean success, String errorMessage);

    void onOpened();

    void onClosed();
}
