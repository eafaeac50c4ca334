/*
 * Hosts one WebView that loads a page URL taken from the launching intent's extras and watches
 * each navigation to either return a result to the caller, hand the URL to another app, or keep
 * loading it in place. onCreate prepares the secure window, analytics, a share dialog and the
 * layout, then calls initWebView, which configures settings, cookies and clients and starts the
 * load. The inner WebClient sorts each URL by prefix, substring or suffix checks. Callback-style
 * URLs carry JSON that is parsed into a result intent, set with setResult, after which the
 * activity finishes. Other matches become intents for external apps or a store page, and page
 * loads and errors clear the WebView's back history.
 */
package com.mideren.zalbenix3.simplecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix30.support.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLotteWebView extends BaseActivity {

    /**
     * Passed to setTextZoom as a percentage, so 100 renders page text at its normal size.
     */
    private final int textZoom = 100;
    private final int requestCode = 2001;

    /**
     * Holds the text after the delimiter in the most recent callback URL. shouldOverrideUrlLoading
     * writes it and then reads it back when it builds the result intent.
     */
    String decodedUrl = null;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private JSONObject resultJson;
    private String lastUrl;
    private String title;
    private String sourceTag;
    private String startUrl;
    private WebView webView;
    private Activity hostActivity;

    private int pendingState = -999;
    private int loadState = 0;
    private int stepIndex = 0;
    private String menuTitle = "";
    private String fallbackUrl = "";
    private String lastScheme = "";
    private String lastMessage = "";
    private String errorText = null;
    private String pendingMessage = null;
    private JSONObject configJson;
    private String pendingUrl;
    private JSONObject payload;
    private Linker.LinkerType linkerType;
    private String pageTitle;
    private JSONObject extraJson;
    /**
     * Each of these two keys is used for more than one extra. emptyKeyA reads the title and the
     * start URL and also writes the result value. emptyKeyB reads the load URL and the source tag
     * and also writes the device info, so the caller must use these same keys.
     */
    private static final String emptyKeyA = "";
    private static final String emptyKeyB = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        CommonFAnalytics.logScreenView(this);

        // 페이스북 설정
        callbackManager = CallbackManager.Factory.create();
        // The callback manager has to exist before registerCallback below can attach to it.
        shareDialog = new ShareDialog(this);

        // All three callbacks are empty, so a share's success, cancel or error leaves no trace in
        // this activity.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {}
            @Override
            public void onCancel() {}
            @Override
            public void onError(FacebookException error) {}
        });

        // The layout must be set before initWebView, because its findViewById(R.id.wv) returns
        // null until the content view contains that id.
        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setStatusBarColor(R.color.color_F7F7F7);

        setScreenInfo(ActivityLotteWebView.this,emptyKeyA, emptyKeyB);

        // initWebView calls getIntent().getExtras() with no null check, so the activity must be
        // started with extras or it throws a NullPointerException here.
        initWebView();
        hostActivity = this;
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv);

        WebSettings webSettings = webView.getSettings();

        // Pages drive the flow by navigating to special URLs, which the WebClient intercepts, and
        // that needs scripts to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(textZoom); // 글자 100%

        // 보안처리 : fileUri 스키마 처리.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Lets scripts call window.open without a user gesture. When such a window closes,
        // onCloseWindow finishes the whole activity.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // With NEVER_ALLOW, an HTTPS page cannot load any HTTP subresource, and the WebView blocks
        // those resources instead of showing them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView so that frames from other domains
        // inside a page can keep their sessions.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(textZoom);
        // A second setWebChromeClient call later in this method replaces this client, so its
        // onJsAlert override stops applying once initWebView returns.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                finish();
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning false means the WebView shows its own default alert dialog for the
                // page.
                return false;
            }
        });
        // The client is set before any loadUrl so that onPageStarted and the error and finish
        // hooks also cover the first load.
        webView.setWebViewClient(new WebClient());

        Bundle extras = getIntent().getExtras();

        // When present, this extra is loaded at once. The header becomes type 6 if the URL equals
        // the cb_event_title string, and type 9 if it differs or is missing.
        String url = extras.getString(emptyKeyB);
        if(url!=null){
            if(url.equals(ActivityLotteWebView.this.getResources().getText(R.string.cb_event_title))){
                setHeaderType(6);
            }else{
                setHeaderType(9);
            }
            // A later loadUrl(startUrl) in this method replaces this load before it completes, so
            // this URL only stays in view if that one fails to start.
            webView.loadUrl(url);
        }else{
            setHeaderType(9);
        }

        String strTitle = extras.getString(emptyKeyA);

        title = strTitle;
        sourceTag = extras.getString(emptyKeyB);

        // The title falls back to web_title_event when the extra is null or empty. The empty
        // if-body just leaves a non-empty title as it is.
        if(title != null && title.length()>0){

        }else{
            title = getString(R.string.web_title_event);
        }

        // Normalised so that later code can use sourceTag without a null check.
        if(sourceTag == null){
            sourceTag = "";
        }

        // Reads the same key as the title above, so startUrl and title come from one extra.
        startUrl = extras.getString(emptyKeyA);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(textZoom);

        // 보안처리 : fileUri 스키마 처리.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // DOM storage lets pages use localStorage and sessionStorage, which some web flows need in
        // order to keep state across page navigations.
        webView.getSettings().setDomStorageEnabled(true);
        // This replaces the first chrome client. onReceivedTitle only delegates to super, so page
        // titles never change the header, and closing a script-opened window still finishes the
        // activity.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
            }

            @Override
            public void onCloseWindow(WebView window) {
                finish();
                super.onCloseWindow(window);
            }

        });
        webView.loadUrl(startUrl);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity instead of stepping back in the WebView. The history is cleared
        // on every page finish and error anyway, so there would be nothing to step back to.
        super.onBackPressed();
    }

    /**
     * Routes each navigation in order: callback URLs, further callback URLs, intent-style URLs,
     * external-app URLs, intent URLs with a store fallback, two more scheme prefixes, a
     * phone-number rewrite, and finally plain loading.
     */
    class WebClient extends WebViewClient {

        /**
         * Returning true tells the WebView not to load the URL itself. The last branch still loads
         * it by calling view.loadUrl explicitly before that return.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url.startsWith(MchtFeeInfListModel.xorDecode(""))) {

                // The JSON starts two characters after the first occurrence of the delimiter and
                // runs to the end of the URL.
                if(url.indexOf(Splash.decodeString("")) > -1) {

                    decodedUrl = url.substring(url.indexOf(MchtFeeInfListModel.xorDecode("")) + 2, url.length());

                    try {
                        JSONObject oJsonParser = new JSONObject(decodedUrl);
                        // getString throws when the key is missing. The empty catch then leaves
                        // the activity open with no result, but the outer branch still returns
                        // true, so the URL never loads.
                        String resultValue = oJsonParser.getString(Splash.decodeString(""));

                        Intent intent = new Intent();
                        intent.putExtra(emptyKeyA, resultValue);
                        intent.putExtra(MchtFeeInfListModel.xorDecode(""), decodedUrl);
                        // Passes on the int extra from the starting intent, with 0 as the default,
                        // so the caller can tell which request this result answers.
                        intent.putExtra(Splash.decodeString(""), getIntent().getIntExtra(MchtFeeInfListModel.xorDecode(""), 0));

                        // RESULT_OK carries the extracted value and the raw JSON string. finish
                        // then delivers them to the caller's onActivityResult.
                        setResult(Activity.RESULT_OK, intent);

                        finish();

                    } catch (Exception e) {
                    }
                }
                else if (url.indexOf(Splash.decodeString("")) > -1) {
                    // This case only URL-decodes the same tail into decodedUrl. It sets no result
                    // and does not finish.
                    decodedUrl = URLDecoder.decode(url.substring(url.indexOf(MchtFeeInfListModel.xorDecode("")) + 2, url.length()));
                }
                // Every URL with this prefix is consumed here, whether or not an inner case
                // matched, so none of them ever loads in the WebView.
                return true;
            }

            else if (url.startsWith(Splash.decodeString(""))) {

                // JSON is parsed only when the marker is absent. URLs that contain it fall through
                // and finish with no result set.
                if(url.indexOf(MchtFeeInfListModel.xorDecode("")) < 0){
                    // Strips the prefix by its length, and the rest of the URL is taken as
                    // URL-encoded JSON. For example, with a 6-character prefix, a 40-character URL
                    // yields a 34-character encoded string.
                    String jsonObj = url.substring(Splash.decodeString("").length(), url.length());
                    try {
                        // decode with a charset name throws UnsupportedEncodingException for an
                        // unknown charset, and the catch below handles it.
                        String decoded = URLDecoder.decode(jsonObj, MchtFeeInfListModel.xorDecode(""));

                        JSONObject oJsonParser = new JSONObject(decoded);

                        oJsonParser.optString("");
                        // Only resultData is kept from these reads. optString returns an empty
                        // string for a missing key, so none of these reads can throw.
                        String resultData = oJsonParser.optString("");
                        oJsonParser.optString("");
                        oJsonParser.optString(Splash.decodeString(""));
                        oJsonParser.optString("");
                        // Both arms of the conditional call getDeviceInfo, so deviceInfo does not
                        // depend on whether the key is present.
                        String deviceInfo = oJsonParser.has("") ? Utility.getDeviceInfo(ActivityLotteWebView.this)
                                : Utility.getDeviceInfo(ActivityLotteWebView.this);
                        oJsonParser.optString(MchtFeeInfListModel.xorDecode(""));
                        oJsonParser.optString(Splash.decodeString(""));
                        oJsonParser.optString(MchtFeeInfListModel.xorDecode(""));
                        oJsonParser.optString(Splash.decodeString(""));
                        oJsonParser.optString(MchtFeeInfListModel.xorDecode(""));
                        oJsonParser.optString(Splash.decodeString(""));
                        oJsonParser.optString(MchtFeeInfListModel.xorDecode(""));
                        oJsonParser.optString(Splash.decodeString(""));
                        oJsonParser.optString(MchtFeeInfListModel.xorDecode(""));

                        // TextUtils.isEmpty treats both a missing key and an empty value as
                        // failure.
                        if(!TextUtils.isEmpty(resultData)) {

                            Intent intent = new Intent();
                            intent.putExtra(emptyKeyA, resultData);
                            intent.putExtra(emptyKeyB, deviceInfo);
                            intent.putExtra(Splash.decodeString(""), getIntent().getIntExtra(MchtFeeInfListModel.xorDecode(""), 0));

                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }else{
                            // On failure, a dialog that cannot be cancelled offers only a right
                            // button. Pressing it finishes without calling setResult, so the
                            // caller receives RESULT_CANCELED.
                            DialogGeneral dialog = new DialogGeneral(
                                    ActivityLotteWebView.this, // context
                                    getString(R.string.cb_setting_noti), // title
                                    getString(R.string.cb_find_fail_txt_1), // message
                                    null, // left_button
                                    getString(R.string.cb_common_ok), // right_button
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onLeftClick(Dialog dialog, View v) {
                                            // left_button => listener 가 있으면 정의
                                        }

                                        @Override
                                        public void onRightClick(Dialog dialog, View v) {
                                            dialog.dismiss();
                                            ActivityLotteWebView.this.finish();
                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View v) {

                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                        return true;

                    } catch (UnsupportedEncodingException | JSONException e) {
                        // Bad encoding or malformed JSON is consumed silently. The method returns
                        // true and the activity stays open on the current page.
                        return true;
                    }

                }

                // Reached only when the marker was present, and it closes the activity with no
                // result.
                ActivityLotteWebView.this.finish();
                return true;
            }

            else if (url.startsWith(Splash.decodeString(""))) {
                try {
                    // Parses the URL as an intent: URI. Clearing the component and selector leaves
                    // only the action, data, categories and package to decide which app handles
                    // it.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(MchtFeeInfListModel.xorDecode(""));
                    intent.setComponent(null);
                    intent.setSelector(null);

                    // 실행 가능한 앱이 없으면 패키지명으로 대체 이동
                    if (ActivityLotteWebView.this.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        ActivityLotteWebView.this.startActivity(intent);
                    } else {
                        Intent fallbackIntent = new Intent(Splash.decodeString(""));
                        fallbackIntent.setData(Uri.parse(MchtFeeInfListModel.xorDecode("") + intent.getPackage()));
                        ActivityLotteWebView.this.startActivity(fallbackIntent);
                    }
                } catch (Exception e) {
                }
            } else if (url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.endsWith(Splash.decodeString(""))
                    || url.endsWith(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))) {

                // A URL matching any of these substrings or suffixes is handed to an external app.
                // If no app can handle it, returning false lets the WebView load the URL itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(MchtFeeInfListModel.xorDecode(""), uri);

                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    return false;
                }

            } else if (url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))
                    || url.contains(Splash.decodeString(""))
                    || url.contains(MchtFeeInfListModel.xorDecode(""))) {

                Intent intent = null;

                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Splash.decodeString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }
                // No activity resolves the intent. If it names a package, the store-style URI for
                // that package opens. If not, the raw URL is tried in a view intent, and a failure
                // there is ignored.
                if (ActivityLotteWebView.this.getPackageManager().resolveActivity(intent, 0) == null) {

                    String packagename = intent.getPackage();

                    if (packagename != null) {
                        Uri uri = Uri.parse(MchtFeeInfListModel.xorDecode("") + packagename);

                        Intent intent2 = new Intent(Splash.decodeString(""), uri);

                        ActivityLotteWebView.this.startActivity(intent2);
                        return true;

                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent2 = new Intent(MchtFeeInfListModel.xorDecode(""), uri);
                        try {
                            ActivityLotteWebView.this.startActivity(intent2);
                        } catch (ActivityNotFoundException anfe) {
                        }
                    }
                } else {

                    try {
                        // Parses the URL again and starts the resulting intent directly. If that
                        // fails, the catch falls through to the final return true, so nothing
                        // loads.
                        Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent2.addCategory(Splash.decodeString(""));
                        intent2.setComponent(null);
                        intent2.setSelector(null);

                        ActivityLotteWebView.this.startActivity(intent2);
                        return true;
                    } catch (Exception e) {
                    }
                }
            } else if (url.startsWith(MchtFeeInfListModel.xorDecode(""))) {
                // URLs with this prefix go to an external activity. If none is found, returning
                // false lets the WebView try to load the URL itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Splash.decodeString(""), uri);

                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    return false;
                }

            } else if (url.startsWith(MchtFeeInfListModel.xorDecode(""))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Splash.decodeString(""), uri);

                try {
                    // Started with request code 0. If no activity matches, a fixed fallback URI
                    // opens instead, and both paths return true.
                    startActivityForResult(intent, 0);
                    return true;
                } catch (ActivityNotFoundException e) {

                    Uri fallbackUri = Uri.parse(Splash.decodeString(""));
                    Intent intent2 = new Intent(MchtFeeInfListModel.xorDecode(""), fallbackUri);
                    startActivity(intent2);
                    return true;
                }

            } else if (url.contains("") && !url.contains("")) {
                view.loadUrl(url + MchtFeeInfListModel.xorDecode("") + Utility.getLocalPhoneNumber(ActivityLotteWebView.this) + Splash.decodeString(""));
                return true;

            } else {
                // Every other URL loads in this same WebView.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The default handler cancels the request, so a page with a certificate error does not
            // load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // onPageStarted also fires for loads that never pass through shouldOverrideUrlLoading,
            // such as loadUrl calls and redirects. A match stops the WebView load and opens the
            // URL in an external activity instead.
            if ((url.indexOf(MchtFeeInfListModel.xorDecode("")) >= 0
                    || url.indexOf(Splash.decodeString("")) >= 0
                    || url.indexOf(MchtFeeInfListModel.xorDecode("")) >= 0)
            ) {

                view.stopLoading();
                Uri uri = Uri.parse(url);

                Intent intent = new Intent(Splash.decodeString(""), uri);

                startActivity(intent);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            WebView webView = view;
            // Clearing history on every error and page finish keeps the WebView's back list empty,
            // which fits with the back key closing the whole activity.
            webView.clearHistory();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebView webView = view;
            webView.clearHistory();
        }
    }
}
