package com.melvivio.nfilter;

import android.webkit.WebView;

// Takes the focus off the web page's field once the keypad takes the input
public class DeferredClickRunnable implements Runnable {
    public final NFilter filter;
    public final WebView webView;

    public DeferredClickRunnable(NFilter filter, WebView webView) {
        this.filter = filter;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.clearFocus();
    }
}
