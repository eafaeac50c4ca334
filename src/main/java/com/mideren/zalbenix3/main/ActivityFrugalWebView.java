/*
 * Shows a web page in a WebView under the app's standard header and turns certain link taps into
 * app screens or outside intents. onCreate sets up the header, turns on JavaScript, fixes the text
 * zoom, installs both clients and then loads an address built from Common.WEB_BASE_URL, the page
 * number 60010, Common.WEB_URL_PARAM and the result of ZalbeNixStringUtil.decrypt. Each link tap
 * goes through WebViewClientClass.shouldOverrideUrlLoading, which starts an app activity, hands
 * the link to Linker, fires an intent, or loads the URL in the same WebView. The back key and the
 * header's left button both step back through the WebView history before leaving the screen.
 */
package com.mideren.zalbenix3.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.setting.ActivityPostPay;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix30.support.ZalbeNixStringUtil;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.MideRenDESUtil;

public class ActivityFrugalWebView extends BaseActivity {

    /**
     * Set in onCreate and read by onBackPressed and the client's fallback load, so both need
     * onCreate to have run first.
     */
    private WebView webView = null;
    private Intent returnIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_tip);
        setHeaderType(1);

        setHeaderType(9);

        setTitleBarColor(R.color.color_F7F7F7);

        CommonFAnalytics.logScreenView(this);

        setTitleText(R.string.cb_frugal_webview_title);

        webView = (WebView) findViewById(R.id.webview);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning false lets the WebView show its own default alert dialog for the
                // page's alert().
                return false;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // When the page's script closes its window, the whole screen finishes instead of
                // staying on a closed page.
                ActivityFrugalWebView.this.finish();
                super.onCloseWindow(window);
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Fixed at 100 percent so the system font-size setting does not rescale the page.
        webSettings.setTextZoom(100);

        // Set before loading so that links tapped on the first page already pass through
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new WebViewClientClass());
        // Overview mode zooms out so a page wider than the screen first fits its width.
        webSettings.setLoadWithOverviewMode(true);
        // The leading empty string makes the whole expression string concatenation, so 60010 is
        // appended as digits and never added as a number.
        webView.loadUrl(EMPTY_STRING + Common.WEB_BASE_URL + 60010 + Common.WEB_URL_PARAM + ZalbeNixStringUtil.decrypt(EMPTY_STRING));

        // The header's left button reuses onBackPressed, so both back paths share the history
        // handling.
        setLeftButtonListener(backClickListener);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {

        // History comes first: after following two links inside the page, two presses go back
        // through those pages and the third closes the screen.
        if (webView.canGoBack()) {

            webView.goBack();

        } else {
            super.onBackPressed();
        }
    }

    private static final String EMPTY_STRING = "";

    /**
     * Returning true tells the WebView the URL was handled here and must not be loaded by it;
     * returning false lets the WebView load it itself.
     */
    private class WebViewClientClass extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(ItemSpinner.decodeText(EMPTY_STRING))) {
                // Inside this prefix group the substring tests run in order and the first match
                // wins, so reordering the branches changes which action a URL gets.
                if (url.contains(MideRenDESUtil.decodeString(EMPTY_STRING))) {

                    // An empty stored preference sends the user to ActivityPostPay; any stored
                    // value sends them to ActivitySimpleCardAddStep.
                    if (CommonUtility.getPrefString(ActivityFrugalWebView.this, EMPTY_STRING).equals(EMPTY_STRING)) {
                        Intent intent = new Intent(ActivityFrugalWebView.this, ActivityPostPay.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityFrugalWebView.this, ActivitySimpleCardAddStep.class);
                        startActivity(intent);
                    }

                } else if (url.contains(ItemSpinner.decodeText(EMPTY_STRING)) || url.contains(MideRenDESUtil.decodeString(EMPTY_STRING))) {
                    startActivity(returnIntent);
                } else if (url.contains(ItemSpinner.decodeText(EMPTY_STRING))) {
                    // The analytics event is logged before leaving the page, so it is recorded
                    // whichever app ends up opening.
                    CommonFAnalytics.logEvent(ActivityFrugalWebView.this, MideRenDESUtil.decodeString(EMPTY_STRING));

                    // Open the installed app, otherwise fall back to a view intent
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(ItemSpinner.decodeText(EMPTY_STRING));
                    // getLaunchIntentForPackage gives null when the package is not installed or
                    // has no launcher activity; the fallback then builds an intent from an action
                    // and a URI.
                    if (launchIntent == null) {

                        Intent fallbackIntent = new Intent(MideRenDESUtil.decodeString(EMPTY_STRING), Uri.parse(ItemSpinner.decodeText(EMPTY_STRING)));
                        startActivity(fallbackIntent);

                    } else {
                        startActivity(launchIntent);
                    }
                } else {
                    String appLinkUrl;

                    // replaceAll reads its first argument as a regular expression and strips every
                    // match before Linker opens the link.
                    appLinkUrl = url.replaceAll(MideRenDESUtil.decodeString(EMPTY_STRING), EMPTY_STRING);
                    new Linker().openLink(ActivityFrugalWebView.this, appLinkUrl);
                }

            } else if (url.startsWith(ItemSpinner.decodeText(EMPTY_STRING))) {
                String appLinkUrl;

                appLinkUrl = url.replaceAll(MideRenDESUtil.decodeString(EMPTY_STRING), EMPTY_STRING);

                // Stops any load already started for this URL before the link is handed to another
                // app.
                view.stopLoading();

                Uri uri = Uri.parse(appLinkUrl);
                Intent intent = new Intent(ItemSpinner.decodeText(EMPTY_STRING), uri);
                startActivity(intent);
            } else {
                if (url.startsWith(MideRenDESUtil.decodeString(EMPTY_STRING))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(ItemSpinner.decodeText(EMPTY_STRING), uri);
                    // If no installed activity can take the intent, returning false lets the
                    // WebView try to load the URL itself.
                    try {
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else {
                    // The URL is loaded explicitly in this WebView and then reported as handled by
                    // the return below.
                    webView.loadUrl(url);
                }
            }
            // Every branch other than the caught exception reports the URL as handled.
            return true;
        }
    }



}
