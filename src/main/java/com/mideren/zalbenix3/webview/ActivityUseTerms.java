/*
 * Shows a terms page in the WebView that the base activity supplies. setupWebView applies the
 * header and WebView settings, then builds termsUrl from the user's division code, the merchant
 * number and an optional domain preference, and loads it. The header title follows the page title,
 * with some titles skipped and some URLs forced to a fixed title. The back key and the
 * page-finished hook both steer back-navigation to termsUrl.
 */
package com.mideren.zalbenix3.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zalbenix.chipmanager.entity.TransData;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

public class ActivityUseTerms extends BaseWebViewActivity {
    private static final String EMPTY = "";
    private boolean loaded = false;

    WebView webView;
    String termsUrl;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dropping history on this page leaves nothing to go back to, so onBackPressed
            // finishes the activity.
            if (url.contains(DirectChargeModel.unscramble(""))) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityUseTerms.this);
            alertDialog.setMessage(RefundableHistoryModel.decodeXorString(""));
            alertDialog.setPositiveButton(DirectChargeModel.unscramble(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alertDialog.setNegativeButton(RefundableHistoryModel.decodeXorString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alertDialog.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        setupWebView();
    }

    private void setupWebView() {
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(com.mideren.zalbenix3.R.string.cb_svc_center_menu4);
        setTitleBarColor(com.mideren.zalbenix3.R.color.color_F7F7F7);
        this.webView = getWebView();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title replaces the header text unless it is empty or equals one of
                // three excluded titles.
                if (!(TextUtils.isEmpty(title) || GiftPossibleAmountModel.decodeString("").equals(title) || WidgetModel.decodeXor("").equals(title) || GiftPossibleAmountModel.decodeString("").equals(title))) {
                    ActivityUseTerms.this.setTitleText(title);
                }
                // These URL checks run after the title check, so on a matching page the fixed
                // title wins over the page's own.
                if (ActivityUseTerms.this.webView.getUrl().contains(WidgetModel.decodeXor(""))) {
                    ActivityUseTerms.this.setTitleText(GiftPossibleAmountModel.decodeString(""));
                }
                if (ActivityUseTerms.this.webView.getUrl().contains(WidgetModel.decodeXor(""))) {
                    ActivityUseTerms.this.setTitleText(GiftPossibleAmountModel.decodeString(""));
                }
            }
        });
        // Maps the user's division code: one value gives one string, a second value gives another,
        // and any other value gives null.
        String ITS_DIV = ZalbenixApplication.userInfo.itsDiv.equals("") ? "" : ZalbenixApplication.userInfo.itsDiv.equals("") ? "" : null;
        String sIsDomain = CommonUtility.getPrefString(this, "");
        // The URL is kept in a field so that onBackPressed can reload it later.
        this.termsUrl = CommonConstant.TERMS_URL + TransData.xorDecode("") + ITS_DIV + InvalidRequestException.decodeString("") + Common.MCHT_NUM.value + TransData.xorDecode("");
        // The domain preference is appended only when it differs from the marker value.
        if (!sIsDomain.equals(InvalidRequestException.decodeString(""))) {
            this.termsUrl += TransData.xorDecode("") + sIsDomain;
        }
        CLog.d(InvalidRequestException.decodeString("") + this.termsUrl);
        this.webView.loadUrl(this.termsUrl);
    }

    @Override
    public void onBackPressed() {
        WebBackForwardList historyList = this.webView.copyBackForwardList();
        if (!this.webView.canGoBack()) {
            finish();
        } else {
            // canGoBack is true in this branch, so the entry at currentIndex - 1 exists.
            String prevUrl = historyList.getItemAtIndex(historyList.getCurrentIndex() - 1).getUrl();
            // When the previous page or the current page matches one of these URL markers, back
            // reloads termsUrl instead of stepping back one entry.
            if ((prevUrl.contains(InvalidRequestException.decodeString("")) && !prevUrl.contains("")) || this.webView.getUrl().contains(TransData.xorDecode("")) || prevUrl.contains(InvalidRequestException.decodeString(""))) {
                this.webView.loadUrl(this.termsUrl);
            } else {
                this.webView.goBack();
            }
        }
    }

    @Override
    void showMessage(String first, String second, String third, String fourth) {
        // The four arguments fill the format pattern; a duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, String.format(TransData.xorDecode(""), new Object[]{first, second, third, fourth}), 0).show();
    }
}
