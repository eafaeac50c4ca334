/*
 * Shows one web page inside the app: the caller passes a title and an address as intent extras,
 * onCreate sets up the WebView and loads the address, and the inner WebClient reacts when a load
 * fails. The back key walks the page history first and closes the screen only when no history is
 * left. A main page that fails to load ends in a notice whose OK button closes the screen, while a
 * certificate error cancels the load and shows a notice that leaves the screen open.
 */
package com.mideren.zalbenix3.hybridweb;

import android.app.Dialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.support.DialogGeneral;

/**
 * 공통 웹 화면: 받은 제목(wvTitle)과 주소(wvLoadUrl)로 웹 페이지를 연다 (본인 확인, 약관 등).
 */
public class ActivityCommonWebView extends BaseActivity {

    /**
     * Set once in onCreate and read by onBackPressed, so the back key relies on onCreate having
     * run first.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_common_webview);
        setHeaderType(9);
        String title = getIntent().getStringExtra(CommonConstant.WEBVIEW_TITLE_KEY);
        // A null or empty title leaves the header's own text in place.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        webView = (WebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // Fixed at 100 so the page's text does not grow or shrink with the system font scale.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        // The client keeps this activity so it can build its dialogs and close the screen.
        webView.setWebViewClient(new WebClient(this));
        String url = getIntent().getStringExtra(CommonConstant.WEBVIEW_LOAD_URL_KEY);
        // With no address nothing is loaded and no error dialog appears, so the screen stays
        // blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    class WebClient extends WebViewClient {
        final ActivityCommonWebView activity;

        WebClient(ActivityCommonWebView activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts and other sub-resources are ignored, and no dialog is
            // built on a screen that is already closing.
            if (!request.isForMainFrame() || activity.isFinishing()) {
                return;
            }
            // 페이지를 열지 못하면 알리고 화면을 닫는다
            new DialogGeneral(activity, activity.getString(R.string.cb_common_notice),
                    activity.getString(R.string.cb_common_webview_error), null, activity.getString(R.string.cb_common_ok),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                        }

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            // The screen closes only after the dialog is dismissed, which returns
                            // the user to the caller.
                            activity.finish();
                        }
                    }).show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled before the dialog is shown, so the page stays unloaded
            // whatever the user taps, and OK only dismisses the dialog.
            handler.cancel();
            // 인증서가 맞지 않는 페이지는 열지 않고 알린다
            new DialogGeneral(activity, activity.getString(R.string.cb_common_notice),
                    activity.getString(R.string.cb_common_ssl_error), null, activity.getString(R.string.cb_common_ok),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                        }

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
