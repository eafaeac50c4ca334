package com.melvivio.nfilter;

import android.webkit.WebView;

// Takes the focus off the web page's field once the keypad takes the input
public class DeferredViewRunnable implements Runnable {
    public final NFilter filter;
    public final WebView webView;

    public DeferredViewRunnable(NFilter filter, WebView webView) {
        this.filter = filter;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.clearFocus();
    }
}
