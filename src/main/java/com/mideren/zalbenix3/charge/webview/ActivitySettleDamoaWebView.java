/*
 * Hosts a charge page in a WebView and returns its outcome to the calling activity. On creation it
 * joins five intent extras with separator strings into a form body, POSTs it to a target URL, and
 * then routes every navigation through WebClient. URLs matching certain prefixes are read as
 * results: a value is cut from the URL or from a URL-encoded JSON payload, put into a result
 * Intent with the integer 1402, returned with RESULT_OK, and the activity finishes. Other URLs are
 * sent to external apps, with a store page as fallback, or reloaded in the same WebView. The back
 * key and the header button both ask for confirmation before leaving.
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

import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.MainPopupInfo;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettleDamoaWebView extends BaseActivity {

    private WebView webView;
    /**
     * Payload cut from a result URL by the third branch of shouldOverrideUrlLoading; one sub-case
     * parses it at once, the other only stores it, and each matching URL overwrites it.
     */
    private String pendingResult = emptyValue;

    /**
     * A static compile-time constant, so it is already set when the instance fields above read it,
     * even though it is declared after them.
     */
    private static final String emptyValue = "";

    /**
     * Does not call super, so the back key never closes the page directly; only the dialog's right
     * (OK) button finishes, while cancel and the extra button just dismiss, and
     * setCancelable(false) forces a choice.
     */
    public void onBackPressed() {
        DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
                getString(R.string.cb_web_back), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();

                finish();
            }

            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Assigned in setupWebView just before the initial POST; the POST is its only use.
     */
    private String targetUrl;

    /**
     * The five form values, appended in this order into the POST body; getStringExtra returns null
     * for a missing extra, and StringBuilder appends a null String as the four letters "null".
     */
    private String formFirst = emptyValue;
    private String formSecond = emptyValue;
    private String formThird = emptyValue;
    private String formFourth = emptyValue;
    private String formFifth = emptyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any content is shown so the payment page stays out of screenshots and the
        // recent-apps thumbnail.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        //screen 전환 로그
        CommonFAnalytics.logScreenView(this);

        setContentLayout(R.layout.activity_webview);

        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));
        setTitleColor(R.color.color_F7F7F7);

        // Routes the header's left button through the same confirmation dialog as the back key.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setScreenInfo(this, emptyValue, emptyValue);

        // Must run after setContentLayout, because it looks up R.id.wv in that layout.
        setupWebView();
    }


    private void setupWebView() {
        webView = (WebView) findViewById(R.id.wv);

        WebSettings settings = webView.getSettings();
        // JavaScript is needed by the page, while the file-access flags below keep file: URLs from
        // reading local files or other origins.
        settings.setJavaScriptEnabled(true);

        settings.setTextZoom(100);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Lets the page open windows by script; a matching window.close reaches onCloseWindow,
        // which finishes the activity.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // An https page may not pull in plain http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled only for this WebView instance, so payment frames from
        // other domains can keep their sessions.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning false hands the alert to the WebView's default handling.
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {

                return false;
            }

            public void onCloseWindow(WebView w) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
                super.onCloseWindow(w);

            }
        });
        // All page navigation goes through WebClient.shouldOverrideUrlLoading below.
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setDomStorageEnabled(true);
        // Replaces the chrome client set above, so from here on only this one's callbacks run;
        // onCloseWindow still finishes the activity.
        webView.setWebChromeClient(new WebChromeClient() {
           @Override
           public void onReceivedTitle(WebView view, String title) {
               super.onReceivedTitle(view, title);
           }

           public void onCloseWindow(WebView w) {
               finish();
               super.onCloseWindow(w);

           }
       });


        targetUrl = "";
        Intent intent = getIntent();
        // Each extra is read by its key; any that is absent becomes null here.
        formFirst = intent.getStringExtra("");
        formSecond = intent.getStringExtra("");
        formThird = intent.getStringExtra("");
        formFourth = intent.getStringExtra("");
        formFifth = intent.getStringExtra("");

        // insert(0, ...) on an empty builder acts as a first append, giving separator, formFirst,
        // separator, formSecond, and so on up to formFifth, with the two decoders alternating for
        // the separators.
        String postData = new StringBuilder().insert(0, TTCardUpdateData.decodeText(""))
                .append(formFirst)
                .append(MainPopupInfo.xorDecode(""))
                .append(formSecond)
                .append(TTCardUpdateData.decodeText(""))
                .append(formThird)
                .append(MainPopupInfo.xorDecode(""))
                .append(formFourth)
                .append(TTCardUpdateData.decodeText(""))
                .append(formFifth)
                .toString();

        // Sends the body bytes, encoded in the named charset, as a POST to targetUrl; the response
        // page is the first one the WebClient sees.
        webView.postUrl(targetUrl, EncodingUtils.getBytes(postData, MainPopupInfo.xorDecode("")));
    }

    /**
     * WebViewClient
     */
    class WebClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The default handling in super cancels the load on any certificate error, so a page
            // with a bad certificate is never shown.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            if (url.startsWith(Sender.decodeString(""))) {
                // Drops the leading marker by its length and keeps the rest; for example, a
                // 6-character marker on a 20-character URL leaves the last 14 characters.
                String strCT = url.substring(Splash.decodeString("").length(), url.length());

                Intent intentChargeAuth = new Intent();
                intentChargeAuth.putExtra(Sender.decodeString(""), strCT);
                intentChargeAuth.putExtra(Splash.decodeString(""), 1402);
                // The caller's onActivityResult gets RESULT_OK with the cut value and 1402 as
                // extras once finish runs.
                setResult(RESULT_OK, intentChargeAuth);
                finish();
                return true;

            } else if (url.startsWith(Sender.decodeString(""))) {
                String strCT = url.substring(Splash.decodeString("").length(), url.length());

                Intent intentChargeAuth = new Intent();
                intentChargeAuth.putExtra(Sender.decodeString(""), strCT);
                intentChargeAuth.putExtra(Splash.decodeString(""), 1402);
                setResult(RESULT_OK, intentChargeAuth);
                finish();
                return true;

            } else if (url.startsWith(Sender.decodeString(""))) {
                // The JSON starts two characters after the second marker's index; a marker at
                // index 30 gives a substring from 32, and an absent marker (index -1) gives one
                // from 1.
                if (url.indexOf(Splash.decodeString("")) > -1) {

                    pendingResult = url.substring(url.indexOf(Sender.decodeString("")) + 2, url.length());

                    // A parse error or a missing key is swallowed, so the activity stays open on
                    // the current page.
                    try {
                        JSONObject jsResult = new JSONObject(pendingResult);
                        String strCT = jsResult.getString(Splash.decodeString(""));

                        Intent intentChargeAuth = new Intent();
                        intentChargeAuth.putExtra("", strCT);
                        intentChargeAuth.putExtra(Sender.decodeString(""), 1402);
                        setResult(RESULT_OK, intentChargeAuth);
                        finish();

                    } catch (Exception e) {
                    }

                } else if (url.indexOf(Splash.decodeString("")) > -1) {
                    // Only stores the decoded payload and does not finish; the one-argument
                    // URLDecoder.decode uses the platform default charset.
                    pendingResult = URLDecoder.decode(url.substring(url.indexOf(Sender.decodeString("")) + 2, url.length()));
                }

                // Both sub-cases consume the navigation, so the WebView never loads these URLs.
                return true;

            } else if (url.startsWith(Splash.decodeString(""))) {

                // Only a URL without the inner marker carries a JSON result; one with it closes
                // the activity at once with no result.
                if (url.indexOf(Sender.decodeString("")) < 0) {
                    String strData = url.substring(Splash.decodeString("").length(), url.length());
                    String retData = null;
                    try {
                        // The charset name is passed as a string, so an unknown name throws
                        // UnsupportedEncodingException and ends up in the catch below.
                        retData = URLDecoder.decode(strData, Sender.decodeString(""));
                        JSONObject object = new JSONObject(retData);

                        // optString returns an empty string for missing keys instead of throwing,
                        // so absent fields never abort the parse.
                        String strResult = object.optString("");
                        String strCT = object.optString("");
                        String strCID = object.optString("");
                        String strAmount = object.optString(Splash.decodeString(""));
                        String strReason = object.optString(emptyValue);
                        String newMdn = emptyValue;

                        // newMdn comes from Utility.getPhoneNumber on either path, whatever the
                        // JSON holds.
                        if (object.has("")) {
                            newMdn = Utility.getPhoneNumber(ActivitySettleDamoaWebView.this);
                        } else {
                            newMdn = Utility.getPhoneNumber(ActivitySettleDamoaWebView.this);
                        }
                        String strNextX = object.optString(Sender.decodeString(""));
                        String strNextY = object.optString(Splash.decodeString(""));
                        String strLinkName = object.optString(Sender.decodeString(""));
                        String strLinkX = object.optString(Splash.decodeString(""));
                        String strLinkY = object.optString(Sender.decodeString(""));
                        String strLinkX2 = object.optString(Splash.decodeString(""));
                        String strLinkY2 = object.optString(Sender.decodeString(""));
                        object.optString(Splash.decodeString(""));
                        object.optString(Sender.decodeString(""));

                        // strCT alone decides the outcome: non-empty returns it with the phone
                        // number and 1402, empty shows a failure notice.
                        if (!TextUtils.isEmpty(strCT)) {

                            Intent intentChargeAuth = new Intent();
                            intentChargeAuth.putExtra("", strCT);
                            intentChargeAuth.putExtra("", newMdn);
                            intentChargeAuth.putExtra(Splash.decodeString(""), 1402);
                            setResult(RESULT_OK, intentChargeAuth);
                            finish();
                        } else {

                            DialogGeneral confirmDialog = new DialogGeneral(ActivitySettleDamoaWebView.this, ActivitySettleDamoaWebView.this.getString(R.string.cb_setting_noti),
                                    ActivitySettleDamoaWebView.this.getString(R.string.cb_find_fail_txt_1), null, ActivitySettleDamoaWebView.this.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                public void onLeftClick(Dialog dialog, View view) {
                                }

                                // Closing the notice finishes without setResult, so the caller
                                // sees RESULT_CANCELED.
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    finish();
                                }

                                public void onExtraClick(Dialog dialog, View view) {
                                }

                            });
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        }
                    } catch (UnsupportedEncodingException | JSONException e) {
                    }
                    // Also reached after a decode or JSON failure, which leaves the activity open
                    // with no result.
                    return true;
                } else {

                    finish();
                    return true;
                }

            } else if (url.startsWith(Sender.decodeString(""))) {
                // Launch the target app if installed, otherwise open its store page
                try {
                    // Clearing the component and selector leaves the parsed Intent able to name
                    // only a package, category and data, not a specific activity class.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Splash.decodeString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);

                    // Opens the app if the package has a launch activity; otherwise builds a store
                    // URI by appending the package name, and any exception here is swallowed
                    // before the final return true.
                    if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        startActivity(intent);
                    } else {
                        Intent Market_intent = new Intent(Sender.decodeString(""));
                        Market_intent.setData(Uri.parse(Splash.decodeString("") + intent.getPackage()));
                        startActivity(Market_intent);
                    }
                } catch (Exception e){
                }

            } else {
                // URLs containing any of these markers, or ending with either suffix, are handed
                // to an outside app; if none handles them, returning false lets the WebView load
                // them itself.
                if (url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.endsWith(Sender.decodeString("")) || url.endsWith(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString(""))) {

                    Uri linkUri = Uri.parse(url);
                    Intent intent = new Intent(Splash.decodeString(""), linkUri);

                    try {
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else if (url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString("")) ||
                        url.contains(Sender.decodeString("")) || url.contains(Splash.decodeString(""))) {

                    // A URL that does not parse as an intent URI falls back to loading in the
                    // WebView.
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Sender.decodeString(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } catch (URISyntaxException e) {
                        return false;
                    }

                    // With no matching activity, a known package opens its store search page, and
                    // a URL without a package is tried once as a plain view intent, ignoring
                    // failure.
                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                        String packagename = intent.getPackage();
                        if (packagename != null) {
                            Uri uri = Uri.parse(Splash.decodeString("") + packagename);
                            Intent searchIntent = new Intent(Sender.decodeString(""), uri);
                            startActivity(searchIntent);
                            return true;
                        } else {
                            Uri uri = Uri.parse(url);
                            intent = new Intent(Splash.decodeString(""), uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    } else {
                        // The URL is parsed again and cleaned the same way before it is started,
                        // and a launch error is ignored.
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Sender.decodeString(""));
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e){
                        }
                    }
                    return true;

                } else if (url.startsWith(Splash.decodeString(""))) {
                    // This scheme goes to an outside activity, or back to the WebView when none
                    // exists.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Sender.decodeString(""), uri);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }

                } else if (url.startsWith(Splash.decodeString(""))) {
                    Uri uri = Uri.parse(url);
                    Intent isp_Intent = new Intent(Sender.decodeString(""), uri);
                    try {
                        // Started with request code 0; if no app answers, a fixed store URI is
                        // opened instead.
                        startActivityForResult(isp_Intent, 0);
                    } catch (ActivityNotFoundException e) {
                        Intent Market_intent = new Intent(Splash.decodeString(""), Uri.parse(Sender.decodeString("")));
                        startActivity(Market_intent);
                    }
                    return true;

                } else if (url.contains("") && !url.contains("")) {
                    // Reloads the same URL with the output of Utility.getUrlParameter placed
                    // between two added strings.
                    view.loadUrl(new StringBuilder().insert(0, url)
                            .append(Splash.decodeString(""))
                            .append(Utility.getUrlParameter(ActivitySettleDamoaWebView.this))
                            .append(Sender.decodeString(""))
                            .toString());
                    return true;
                }
                // Loading the URL here and returning true keeps the WebView from loading it a
                // second time.
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Clearing history after errors and after every finished page leaves the WebView with
            // no earlier page to go back to, which fits onBackPressed handling the back key by
            // itself.
            view.clearHistory();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.clearHistory();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Nothing is added beyond the default; page-start events need no handling here.
            super.onPageStarted(view, url, favicon);
        }
    }

}
