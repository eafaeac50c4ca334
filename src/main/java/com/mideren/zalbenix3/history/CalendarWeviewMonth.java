/*
 * Shows a month calendar page in the WebView that its parent activity sets up. onCreate first lets
 * the parent inflate the layout and find the WebView. Its own initWebView then fetches that view
 * through getWebView, sets the header and title bar, and repeats the zoom and file-access
 * settings. It then installs its own WebViewClient, turns on DOM storage and loads a URL assembled
 * from shared prefix and suffix constants. The order matters: running initWebView before
 * super.onCreate would make getWebView return null.
 */
package com.mideren.zalbenix3.history;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix30.support.Common;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

public class CalendarWeviewMonth extends CalendartBaseWebView {
    private static final String EMPTY2 = "";
    WebView webView2;
    /**
     * Both URL overloads defer to the default, so the WebView keeps navigating inside itself. An
     * SSL error opens a dialog whose two buttons both call handler.cancel(), so the failing load
     * is refused whichever is pressed.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CalendarWeviewMonth.this);
            String message = MenuId.decode("");
            builder.setMessage(message);
            builder.setPositiveButton(GiftRequestRemovelRspModel.decodeText(""),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            builder.setNegativeButton(MenuId.decode(""),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    };
    /**
     * This class and its parent each declare a private initWebView, so neither overrides the other
     * and each class's onCreate runs its own.
     */
    private void initWebView() {
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_svc_center_menu2);
        setTitleBarColor(R.color.color_F7F7F7);
        webView2 = getWebView();
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setTextZoom(100);
        webView2.getSettings().setAllowFileAccess(false);

        webView2.getSettings().setAllowFileAccessFromFileURLs(false);
        webView2.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView2.setWebViewClient(webViewClient);
        webView2.getSettings().setDomStorageEnabled(true); //로컬스토리지 접근 가능?
        // This chrome client only calls the default onReceivedTitle, so page titles never replace
        // the title text set above.
        webView2.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Built by concatenation: the prefix, the number 60010 rendered as decimal text, then the
        // suffix; the unscrambled tail is appended on the next line.
        String sUrl = "" + Common.WEB_URL_PREFIX + 60010 + Common.WEB_URL_SUFFIX;
        sUrl += ConsumerBasePacket.unscramble("");

        webView2.loadUrl(sUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }
}
