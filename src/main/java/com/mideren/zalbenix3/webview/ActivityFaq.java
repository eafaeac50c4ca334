/*
 * Loads the FAQ page from CommonConstant.FAQ_URL into the base screen's WebView. JavaScript and
 * DOM storage are on, file access is off and text zoom is fixed at 100%. Back steps through the
 * page history and closes the screen only when no history is left.
 */
package com.mideren.zalbenix3.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.support.CommonFAnalytics;

/**
 * 자주 묻는 질문 화면 (고객센터, 옆 메뉴).
 */
public class ActivityFaq extends BaseWebViewActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setHeaderType(9);
        setTitleText(R.string.cb_svc_center_faq);
        setTitleBarColor(R.color.color_F7F7F7);
        webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(CommonConstant.FAQ_URL);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
