// Stand-in for the ending-ad dialog of the com.mobwith ad SDK (not served by any registry): no ad network here,
// so loading never finds an ad and the dialog is never shown.
package com.mobwith.sdk;

import android.app.Activity;

import com.mobwith.sdk.callback.iInterstitialCallback;

public class EndingDialog {
    private iInterstitialCallback listener;

    public EndingDialog(Activity activity) {
    }

    public EndingDialog setBackCancel(boolean backCancel) {
        return this;
    }

    public EndingDialog setUnitId(String unitId) {
        return this;
    }

    public EndingDialog build() {
        return this;
    }

    public void setAdListener(iInterstitialCallback listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null)
            listener.onLoadedAdInfo(false, "no ad network");
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isShowing() {
        return false;
    }

    public void show() {
    }
}
