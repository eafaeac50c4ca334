/*
 * Hosts a secure WebView that loads a URL handed in by the launching Intent and turns the page's
 * navigations into a result for the calling activity. onCreate sets up the window, header, WebView
 * settings, cookies and clients, then loads the page. WebClient.shouldOverrideUrlLoading tests
 * each navigated URL against a chain of prefixes and substrings produced by decode helpers in two
 * model classes. Depending on which test matches first, it finishes with RESULT_OK and extras,
 * finishes cancelled, hands the URL to another app through an Intent, or reloads a URL inside the
 * same WebView. Back presses and the header's left button both go through a confirmation dialog
 * before the activity closes.
 */
package com.mideren.zalbenix3.charge.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.GiftReceiveStep2RspModel;
import com.mideren.zalbenix3.model.RefundStep2RspModel2;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 충전 웹 View
 */
public class ActivitySinhanWebView extends BaseActivity {

    /**
     * The single WebView for this screen; it is assigned in onCreate before any client callback
     * can run.
     */
    private WebView webView;
    /**
     * URL read from the launching Intent's extras and loaded once in onCreate.
     */
    private String pageUrl;

    private String textA = "";
    private String textH = "";
    private String textK = "";
    private String textJ = "";
    private String textLower = "";
    /**
     * Written only by one branch of shouldOverrideUrlLoading; it holds the text found after a
     * marker in the navigated URL.
     */
    private String resultValue = "";
    private static final String EMPTY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording and blanks the recent-apps
        // thumbnail. It is set before any content is shown so that no frame is captured.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setHeaderType(9);
        setTitle(getString(R.string.cb_charge_charge));
        setTitleBarColor(R.color.color_F7F7F7);
        // The header's left button goes through onBackPressed, so it shows the same confirmation
        // dialog as the hardware back key.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setScreenInfo(this, "", "");

        webView = (WebView)findViewById(R.id.wv);
        WebSettings set = webView.getSettings();
        // JavaScript is on and text zoom is pinned at 100 so that system font scaling does not
        // change the page layout. All file-URL access is turned off, and scripts may open windows,
        // which pairs with onCloseWindow finishing the activity.
        set.setJavaScriptEnabled(true);
        set.setTextZoom(100);
        set.setAllowFileAccessFromFileURLs(false);
        set.setAllowFileAccess(false);
        set.setAllowUniversalAccessFromFileURLs(false);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // MIXED_CONTENT_NEVER_ALLOW stops an HTTPS page from loading any HTTP subresource.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView, so frames from other origins inside
        // the page can keep their sessions.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onCloseWindow(WebView w) {
                finish();
                super.onCloseWindow(w);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }
        });

        // Every navigation the page starts is routed through WebClient.shouldOverrideUrlLoading
        // below.
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage lets the pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // When page script calls window.close(), onCloseWindow finishes the activity without
        // setting a result.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onCloseWindow(WebView w) {
                finish();
                super.onCloseWindow(w);
            }
        });

        // getExtras() is dereferenced directly, so launching this activity without any extras
        // throws a NullPointerException here.
        pageUrl = getIntent().getExtras().getString("");
        webView.loadUrl(pageUrl);

        // This debug log prints the loaded URL after a prefix taken from
        // EventMainPrmnInf.unscramble.
        CLog.d(EventMainPrmnInf.unscramble("") + pageUrl);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog. Only the right button
        // finishes the activity, and because no result is set first, the caller receives the
        // Activity default, RESULT_CANCELED.
        DialogGeneral backDialog = new DialogGeneral(this
                , getString(R.string.cb_common_notice)
                , getString(R.string.cb_web_back)
                , getString(R.string.cb_common_cancel)
                , getString(R.string.cb_common_ok)
                , new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onRightClick(Dialog d, View v) {
                d.dismiss();
                finish();
            }
            @Override
            public void onLeftClick(Dialog d, View v) {
                d.dismiss();
            }
            @Override
            public void onExtraClick(Dialog d, View v) { d.dismiss(); }
        });
        // The dialog cannot be cancelled, so back presses and taps outside it are ignored and the
        // user must pick one of the buttons.
        backDialog.setCancelable(false);
        backDialog.show();
    }

    /**
     * Decides what happens to each URL the page navigates to. The checks run in order and only the
     * first matching branch acts.
     */
    class WebClient extends WebViewClient {

        /**
         * Returning true keeps the WebView from loading the URL itself, while returning false lets
         * it load normally. Branches that do not return fall through to the final return true, so
         * they also block the load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Starts as the mobile base URL; one branch extends it into a reload URL and another
            // replaces it with the current URL.
            String city = CommonConstant.MOBILE_BASE_URL + "";
            CLog.d(RefundStep2RspModel2.decodeXorString("") + url);

            // Result branch: the text after the prefix becomes an extra returned with RESULT_OK.
            // The number of characters stripped comes from RefundStep2RspModel2's helper, not from
            // the helper used in the startsWith test. If that length exceeds the URL's length,
            // substring throws, and the catch turns this into RESULT_CANCELED.
            if (url.startsWith(GiftReceiveStep2RspModel.decodeString(""))) {
                try {

                    String urlResult = url.substring(RefundStep2RspModel2.decodeXorString("").length(), url.length());
                    Intent intent = new Intent();
                    intent.putExtra(GiftReceiveStep2RspModel.decodeString(""), urlResult);
                    setResult(RESULT_OK, intent);
                    finish();

                } catch (Exception e) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }else if (url.startsWith(RefundStep2RspModel2.decodeXorString(""))) {

                // Same shape as the branch above, but it returns true explicitly and has no try
                // block around the substring.
                String urlResult = url.substring(GiftReceiveStep2RspModel.decodeString("").length(), url.length());
                Intent intent = new Intent();
                intent.putExtra(RefundStep2RspModel2.decodeXorString(""), urlResult);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }else if (url.startsWith(GiftReceiveStep2RspModel.decodeString(""))) {
                // Ends the screen with RESULT_CANCELED and no extras, then falls through to the
                // final return true.
                setResult(RESULT_CANCELED);
                finish();
            }else if (url.startsWith(RefundStep2RspModel2.decodeXorString(""))) {
                // Passes the URL to another app using an action string from the decode helper. The
                // WebView stays open and the load is blocked.
                Intent user = new Intent(GiftReceiveStep2RspModel.decodeString(""), Uri.parse(url));
                startActivity(user);
            }else if (url.startsWith(RefundStep2RspModel2.decodeXorString(""))) {
                // Two markers are checked in order. For either one, the value starts two
                // characters past the marker's index; for example, a marker found at index 30
                // gives a substring from index 32. Only the first marker returns the value and
                // closes the screen.
                if (url.indexOf(GiftReceiveStep2RspModel.decodeString("")) > -1) {
                    resultValue = url.substring(url.indexOf(RefundStep2RspModel2.decodeXorString("")) + 2, url.length());
                    Intent on = new Intent();
                    on.putExtra(GiftReceiveStep2RspModel.decodeString(""), resultValue);
                    setResult(RESULT_OK, on);
                    finish();
                    return true;
                } else if (url.indexOf(RefundStep2RspModel2.decodeXorString("")) > -1) {
                    resultValue = url.substring(url.indexOf(GiftReceiveStep2RspModel.decodeString("")) + 2, url.length());
                    // The single-argument URLDecoder.decode uses the platform default charset. In
                    // this case the value is kept in resultValue and the activity stays open.
                    resultValue = URLDecoder.decode(resultValue);
                }
                return true;
            }else if (url.startsWith(RefundStep2RspModel2.decodeXorString(""))) {
                // The remainder after the prefix decides the outcome. If it contains a marker, the
                // activity finishes without a result. Otherwise a URL is built from the base URL,
                // a decoded path and a value from the launching Intent, and loaded in the same
                // WebView.
                String resultVal = url.substring(GiftReceiveStep2RspModel.decodeString("").length(), url.length());
                if (resultVal.contains(RefundStep2RspModel2.decodeXorString(""))) {
                    finish();
                } else {
                    // Overwrites the remainder with a value taken from the launching Intent's
                    // extras, so the URL's own text is not used in the reload.
                    resultVal = getIntent().getExtras().getString("");
                    city = city + "";
                    city += GiftReceiveStep2RspModel.decodeString("");
                    city += resultVal;
                    CLog.d(RefundStep2RspModel2.decodeXorString("") + city);
                    view.loadUrl(city);

                    return true;
                }
            }else if (url.startsWith(GiftReceiveStep2RspModel.decodeString(""))) {
                // JSON payload branch. When the marker is absent, the text after the prefix is
                // URL-decoded and parsed as a JSON object. When the marker is present, the
                // activity simply finishes.
                String end;
                int indexA = url.indexOf(RefundStep2RspModel2.decodeXorString(""));
                if (indexA < 0) {
                    end = url.substring(GiftReceiveStep2RspModel.decodeString("").length(), url.length());

                    String accountNum = "", deviceId = "", phoneNo = "", name = "", cardNum = "";
                    try {
                        // The charset name comes from a decode helper; an unknown name throws
                        // UnsupportedEncodingException, which the catch below swallows.
                        String decodeUrl = URLDecoder.decode(end, RefundStep2RspModel2.decodeXorString(""));
                        JSONObject jsonObject = new JSONObject(decodeUrl);
                        // optString returns an empty string for a missing key, so absent fields
                        // become empty extras instead of throwing.
                        String bankName = jsonObject.optString("");
                        accountNum = jsonObject.optString("");
                        name = jsonObject.optString("");
                        deviceId = jsonObject.optString(GiftReceiveStep2RspModel.decodeString(""));
                        cardNum = jsonObject.optString("");

                        // Both branches read the device's phone number through Utility, so the
                        // JSON key only decides which call path runs, not where the number comes
                        // from.
                        if (jsonObject.has("")) {
                            phoneNo = Utility.getPhoneNumber(ActivitySinhanWebView.this);
                        } else {
                            phoneNo = Utility.getPhoneNumber(ActivitySinhanWebView.this);
                        }

                        jsonObject.optString(RefundStep2RspModel2.decodeXorString(""));
                        jsonObject.optString(GiftReceiveStep2RspModel.decodeString(""));
                        jsonObject.optString(RefundStep2RspModel2.decodeXorString(""));
                        jsonObject.optString(GiftReceiveStep2RspModel.decodeString(""));
                        jsonObject.optString(RefundStep2RspModel2.decodeXorString(""));
                        jsonObject.optString(GiftReceiveStep2RspModel.decodeString(""));
                        jsonObject.optString(RefundStep2RspModel2.decodeXorString(""));
                        jsonObject.optString(GiftReceiveStep2RspModel.decodeString(""));
                        jsonObject.optString(RefundStep2RspModel2.decodeXorString(""));

                        // A non-empty account number is the success test. On success, six extras
                        // go back with RESULT_OK. Otherwise a notice dialog appears, and its OK
                        // button finishes the activity without a result.
                        if (!TextUtils.isEmpty(accountNum)) {
                            Intent ms = new Intent();
                            ms.putExtra("", accountNum);
                            ms.putExtra("", bankName);
                            ms.putExtra("", phoneNo);
                            ms.putExtra("", deviceId);
                            ms.putExtra("", name);
                            ms.putExtra("", cardNum);
                            setResult(RESULT_OK, ms);
                            finish();
                        } else {
                            // The left label is null and the left and extra callbacks do nothing,
                            // so only the right button acts.
                            DialogGeneral dialogGeneral = new DialogGeneral(ActivitySinhanWebView.this
                                    , getString(R.string.cb_setting_noti)
                                    , getString(R.string.cb_find_fail_txt_1)
                                    , null
                                    , getString(R.string.cb_common_ok)
                                    , new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog d, View v) {
                                    d.dismiss();
                                    finish();
                                }
                                @Override
                                public void onLeftClick(Dialog d, View v) {
                                }
                                @Override
                                public void onExtraClick(Dialog d, View v) {
                                }
                            });
                            dialogGeneral.setCancelable(false);
                            dialogGeneral.show();
                        }
                        // Returned after either outcome. A parse failure skips this line and
                        // reaches the final return true.
                        return true;

                    } catch (UnsupportedEncodingException | JSONException e) {
                        // malformed payload: the URL is consumed without a result
                    }
                } else {
                    finish();
                }
            }else if (url.startsWith(GiftReceiveStep2RspModel.decodeString(""))) {
                // Flag 1 is Intent.URI_INTENT_SCHEME. Clearing the component and selector stops
                // the URL from naming an explicit target. If the package has no launch intent, a
                // second Intent is built from a decoded prefix plus the package name. Any
                // exception is swallowed, and the load stays blocked.
                try {
                    Intent config = Intent.parseUri(url, 1);
                    config.addCategory(RefundStep2RspModel2.decodeXorString(""));
                    config.setComponent(null);
                    config.setSelector(null);
                    if (getPackageManager().getLaunchIntentForPackage(config.getPackage()) != null) {
                        startActivity(config);
                    } else {
                        Intent star = new Intent(GiftReceiveStep2RspModel.decodeString(""));
                        star.setData(Uri.parse(RefundStep2RspModel2.decodeXorString("") + config.getPackage()));
                        startActivity(star);
                    }
                } catch (Exception e) {
                }
            } else {
                // The first group of substring and suffix tests hands the URL to an outside app.
                // If no app can handle it, the branch returns false so the WebView loads the URL
                // itself.
                if (url.contains(GiftReceiveStep2RspModel.decodeString("")) ||
                        url.contains(RefundStep2RspModel2.decodeXorString(""))|| url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString("")) || url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString("")) || url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString("")) || url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString("")) || url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString("")) || url.endsWith(GiftReceiveStep2RspModel.decodeString(""))
                        || url.endsWith(RefundStep2RspModel2.decodeXorString("")) || url.contains(GiftReceiveStep2RspModel.decodeString(""))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(RefundStep2RspModel2.decodeXorString(""), uri );
                    try {
                        startActivity(intent);
                        return true;
                    } catch(ActivityNotFoundException e){
                        return false;
                    }
                } else if (url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString("")) || url.contains(GiftReceiveStep2RspModel.decodeString(""))
                        || url.contains(RefundStep2RspModel2.decodeXorString(""))) {
                    Intent intent = null;

                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(GiftReceiveStep2RspModel.decodeString(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } catch (URISyntaxException ex) {
                        // invalid uri scheme
                        return false;
                    }

                    // no activity can handle the intent
                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                        // open the store page of the target package, or the URL itself
                        String packageName = intent.getPackage();
                        // With a package name, the user goes to a URL built from a decoded prefix
                        // plus that name. Without one, the raw URL is viewed, and a missing
                        // handler is ignored.
                        if (packageName != null){
                            Uri uriex = Uri.parse(RefundStep2RspModel2.decodeXorString("") + packageName);
                            Intent marketIntent = new Intent(GiftReceiveStep2RspModel.decodeString(""), uriex );

                            startActivity(marketIntent);
                        } else {
                            Uri uriex = Uri.parse(url);
                            Intent marketIntent = new Intent(RefundStep2RspModel2.decodeXorString(""), uriex );

                            try {
                                startActivity(marketIntent);
                            } catch(ActivityNotFoundException e) {
                            }
                        }

                    } else {
                        try {
                            // The URL is parsed again rather than reusing the intent above, and
                            // the same category, component and selector changes are applied before
                            // launching. Failures are ignored.
                            Intent in = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            in.addCategory(GiftReceiveStep2RspModel.decodeString(""));
                            in.setComponent(null);
                            in.setSelector(null);

                            startActivity(in);
                        }catch (Exception e){
                        }
                    }
                    return true;
                } else if (url.startsWith(RefundStep2RspModel2.decodeXorString(""))) {
                    // Opens the URL in an outside app, falling back to in-WebView loading by
                    // returning false when no activity matches.
                    Uri uri = Uri.parse(url);
                    Intent external = new Intent(GiftReceiveStep2RspModel.decodeString(""), uri);
                    try {
                        startActivity(external);
                        return true;
                    } catch(ActivityNotFoundException e) {
                        return false;
                    }
                } else if (url.startsWith(RefundStep2RspModel2.decodeXorString(""))) {
                    Uri uri = Uri.parse(url);
                    String urlScheme = GiftReceiveStep2RspModel.decodeString("");

                    Intent mobile = new Intent(urlScheme, uri );
                    try {
                        // This starts the app for a result with request code 0. If no activity
                        // matches, it opens a fixed URL made from two decoded strings instead.
                        startActivityForResult(mobile, 0);
                    } catch(ActivityNotFoundException e) {
                        String market = RefundStep2RspModel2.decodeXorString("");
                        String marketUrl = GiftReceiveStep2RspModel.decodeString("");
                        Intent marketIntent = new Intent(market, Uri.parse(marketUrl));
                        startActivity(marketIntent);
                    }

                    return true;
                } else {

                    // When the substring tests pass, the device's local phone number is inserted
                    // between two decoded strings, appended to the URL, and the result is loaded.
                    // Any other URL is reloaded as is.
                    if (url.contains("") && !url.contains("")) {

                        city = url;
                        city += RefundStep2RspModel2.decodeXorString("") + Utility.getLocalPhoneNumber(ActivitySinhanWebView.this) + GiftReceiveStep2RspModel.decodeString("");
                        view.loadUrl(city);

                        return true;
                    } else {

                        view.loadUrl(url);
                        return true;
                    }
                }
            }
            // Reached by the branches that do not return early, so those URLs are never loaded by
            // the WebView itself.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The superclass default cancels the load on any certificate error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // History is cleared after every finished page and every load error, so the WebView
            // keeps no back stack.
            view.clearHistory();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            view.clearHistory();
        }
    }
}
