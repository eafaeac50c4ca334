/*
 * Uses activity_base_webview as the content and keeps its wv_base WebView for subclasses.
 * Subclasses read it through getWebView after calling super.onCreate; before that call it is null.
 */
package com.mideren.zalbenix3.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;

/**
 * 웹 화면의 바탕: 제목 줄 아래에 WebView 하나를 둔다. 자기 레이아웃을 쓰는 화면은 setContentLayout 으로 바꾼다.
 */
public class BaseWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_base_webview);
        webView = (WebView) findViewById(R.id.wv_base);
    }

    public WebView getWebView() {
        return webView;
    }

    /** 웹 페이지가 알린 메시지 (제목, 내용, 동작, 주소). */
    void showMessage(String title, String message, String action, String uri) {
    }
}
