/*
 * Opens a news address in the base screen's WebView with the same settings as the FAQ screen. The
 * address comes from the launching intent, and back walks the web history before it closes the
 * screen.
 */
package com.mideren.zalbenix3.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.support.CommonFAnalytics;

/**
 * 소식 화면: 받은 주소(푸시의 NEWS, 메뉴의 안내 페이지)를 웹으로 연다.
 */
public class ActivityNews extends BaseWebViewActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setHeaderType(9);
        setTitleText(R.string.cb_news_title);
        setTitleBarColor(R.color.color_F7F7F7);
        webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // When the intent carries no such extra, or an empty one, CommonConstant.NEWS_URL is
        // loaded instead.
        String url = getIntent().getStringExtra("");
        if (TextUtils.isEmpty(url)) {
            url = CommonConstant.NEWS_URL;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page loaded, so back then finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
