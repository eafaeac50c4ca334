/*
 * Opens a user guide in the WebView that the base activity supplies. loadGuide sets up the header
 * and the WebView, turns off the cache, and loads either the URL given in an intent extra or
 * USER_GUIDE_URL. In both cases the stored domain preference is appended unless it equals a marker
 * value. The WebViewClient lets the WebView handle links itself and stops loading any page whose
 * certificate fails.
 */
package com.mideren.zalbenix3.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.model.RefundStep2RspModel2;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix30.support.CLog;

public class ActivityUserGuide extends BaseWebViewActivity {
    private static final String EMPTY = "";

    WebView webView;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Super returns false, so the WebView follows links itself; the same holds for the
            // request overload below.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityUserGuide.this);
            alertDialog.setMessage(WebViewBridge.decodeString(""));
            alertDialog.setPositiveButton(ShimmerViewHelper.decodeString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alertDialog.setNegativeButton(WebViewBridge.decodeString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alertDialog.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        loadGuide();
    }

    private void loadGuide() {
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(com.mideren.zalbenix3.R.string.cb_svc_center_menu2);
        setTitleBarColor(com.mideren.zalbenix3.R.color.color_F7F7F7);
        this.webView = getWebView();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so each load fetches fresh content instead of using
        // the cache.
        this.webView.getSettings().setCacheMode(2);
        String sIsDomain = CommonUtility.getPrefString(this, "");
        String path = getIntent().getStringExtra(MainTimeLineModel.xorDecode(""));
        // An intent-supplied URL takes priority; the method returns early here, so USER_GUIDE_URL
        // is used only when the extra is absent.
        if (path != null) {
            if (!sIsDomain.equals(RefundStep2RspModel2.decodeXorString(""))) {
                // The domain preference is added to the end of the URL as it stands, with no
                // separator added by this code.
                path = path + sIsDomain;
            }
            this.webView.loadUrl(path);
            CLog.d(MainTimeLineModel.xorDecode("") + path);
            return;
        }
        // Default guide address, used only when no extra was passed; the same domain suffix rule
        // applies.
        String url = CommonConstant.USER_GUIDE_URL;
        if (!sIsDomain.equals(RefundStep2RspModel2.decodeXorString(""))) {
            url = url + sIsDomain;
        }
        this.webView.loadUrl(url);
        // Logged after loadUrl, which does not wait for the page to load.
        CLog.d(MainTimeLineModel.xorDecode("") + url);
    }
}
