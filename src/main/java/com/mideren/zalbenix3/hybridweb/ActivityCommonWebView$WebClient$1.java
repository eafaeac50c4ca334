package com.mideren.zalbenix3.hybridweb;

import android.app.Dialog;
import android.view.View;

import com.mideren.zalbenix3.support.DialogGeneral;

class ActivityCommonWebView$WebClient$1
        implements DialogGeneral.DialogGeneralListener {
    final ActivityCommonWebView.WebClient webClient;

    ActivityCommonWebView$WebClient$1(ActivityCommonWebView.WebClient client) {
        webClient = client;
    }

    @Override
    public void onExtraClick(Dialog dialog, View view) {
    }

    @Override
    public void onLeftClick(Dialog dialog, View view) {
    }

    @Override
    public void onRightClick(Dialog dialog, View view) {
        dialog.dismiss();
        this.webClient.activity.finish();
    }
}
