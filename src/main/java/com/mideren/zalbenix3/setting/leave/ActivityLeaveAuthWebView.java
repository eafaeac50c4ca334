/*
 * Runs the in-app identity check for leaving the service inside a WebView, and then carries out
 * the leave itself. onCreate sets up a secure screen and calls setupWebView, which loads the start
 * URL passed in the intent extras. WebClient intercepts each navigation: it either ends the flow,
 * parses the page's returned JSON and calls requestLeaveAuth, hands the URL to another app, or
 * loads it in the WebView. The server reply comes back through onResponse, is posted to
 * messageHandler, and reaches handleLeaveResponse. On success that method clears local work,
 * preferences and services, then opens the next leave screen.
 */
package com.mideren.zalbenix3.setting.leave;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.work.WorkManager;

import com.zenvitec.buzzscreen.extension.BuzzScreenHost;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.bgsvc.ZalbenixWalkService;
import com.mideren.zalbenix3.model.ConvertZalbenixRspModel;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own API callback, so requestLeaveAuth passes this and the reply later arrives in
 * onResponse.
 */
public class ActivityLeaveAuthWebView extends BaseActivity implements ZalbenixAPICallbackListener {

    private static final String emptyText = "";
    private String statusText = emptyText;
    private String titleText = emptyText;
    private String messageText = emptyText;
    private String tokenText = emptyText;
    private String codeText = emptyText;
    private String resultText = emptyText;
    private WebView webView;
    /**
     * Holds the start URL so that isTargetHost can compare later links against its host.
     */
    private String targetUrl;

    /**
     * Called on the main thread through messageHandler. The body is parsed before resultCode is
     * checked, so a reply that is not JSON takes the catch path and shows the fallback message
     * even when resultCode is 0.
     */
    private void handleLeaveResponse(int resultCode, String response) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A result code of 0 means success. Any other code shows the server's "msg" text
            // instead.
            if (resultCode == 0) {
                // Cleanup steps share one swallowed try, so a failure in any of them skips the
                // rest of that block but never stops the deactivation and navigation below.
                try {
                    WorkManager.getInstance(this).cancelAllWork();
                    // The preference key starts with today's date, formatted in the Korean locale,
                    // and then has a decoded suffix appended, so only today's entry is reset.
                    String dateText = new SimpleDateFormat(emptyText, Locale.KOREA).format(new Date());
                    StringBuilder keyBuilder = new StringBuilder();
                    keyBuilder.insert(0, dateText);
                    keyBuilder.append(GiftGiveStep2RspModel.decodeValue(emptyText));
                    CommonUtility.savePrefBoolean(this, keyBuilder.toString(), false);
                    CommonUtility.savePrefBoolean(this, MainTimeLineModel.xorDecode(emptyText), false);
                    CommonUtility.savePrefBoolean(this, emptyText, false);
                    // Stops the background walk service so it no longer runs once the account is
                    // gone.
                    stopService(new Intent(this, ZalbenixWalkService.class));
                    ((NotificationManager) getSystemService(GiftGiveStep2RspModel.decodeValue(emptyText))).cancel(6628);
                } catch (Exception ignored) {
                }
                // Runs outside the inner try, so deactivation is still requested if the cleanup
                // above threw.
                BuzzScreenHost.requestDeactivation();
                CommonUtility.savePrefBoolean(this, emptyText, false);
                CommonUtility.savePrefBoolean(this, emptyText, false);
                SharedPreferences.Editor editor = getSharedPreferences(emptyText, 0).edit();
                editor.clear();
                // commit() writes synchronously, so the preference file is already empty before
                // the next screen starts.
                editor.commit();
                startActivity(new Intent(this, ActivityLeaveStap3.class));
                // A transition of (0, 0) switches to the next leave step without animation.
                overridePendingTransition(0, 0);
                return;
            }
            showMessage(jsonObject.getString("msg"), true);
        } catch (Exception e) {
            showMessage(emptyText, true);
        }
    }

    /**
     * The Handler is built while the activity is constructed on the main thread, so it is bound to
     * the main looper. Replies that arrive through onResponse are therefore processed where UI
     * calls are allowed.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;

            // Only message code 6024 is acted on; messages with any other code are dropped.
            // Returning false lets Handler.handleMessage run as well.
            if (what == 6024) {
                handleLeaveResponse(msg.arg1, (String) msg.obj);
            }
            return false;
        }
    });

    private void setupWebView() {
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        // File access is turned off, so pages cannot read local files through file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Lets page script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // An HTTPS page will not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView, so pages from other hosts can keep
        // their sessions.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView webView) {
                ActivityLeaveAuthWebView.this.setResult(RESULT_CANCELED);
                ActivityLeaveAuthWebView.this.finish();
                super.onCloseWindow(webView);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return false;
            }
        });
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage is enabled for pages that keep state in localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // When the page calls window.close(), the activity finishes with RESULT_CANCELED, and the
        // caller treats that as an abandoned check.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onCloseWindow(WebView webView) {
                ActivityLeaveAuthWebView.this.setResult(RESULT_CANCELED);
                ActivityLeaveAuthWebView.this.finish();
                super.onCloseWindow(webView);
            }
        });
        // The launching intent must carry extras with the start URL; the value is kept in
        // targetUrl before loading.
        String string = getIntent().getExtras().getString(emptyText);
        this.targetUrl = string;
        webView.loadUrl(string);
    }

    /**
     * Shows progress and sends a JSON body with request tag 7254, using this activity as the
     * callback. Progress is hidden in handleLeaveResponse when the reply is processed.
     */
    public void requestLeaveAuth(String str, String str2, String str3) {
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(emptyText, emptyText);
            jsonObject.put(emptyText, str);
            jsonObject.put(emptyText, str2);
            jsonObject.put(emptyText, str3);
            apiManager.requestWithTag(this, 7254, jsonObject.toString(), this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Routes every navigation. A result prefix ends the check, intent-style and other app links go
     * to external activities, and everything else is loaded in this WebView.
     */
    class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A URL with the result prefix carries the page's outcome instead of a page to show.
            if (url.startsWith(ConvertZalbenixRspModel.decodeLabel(""))) {
                // A URL containing the marker ends the flow as cancelled.
                if (url.indexOf(ZalbenixUsimCheck.decodeXorString("")) >= 0) {
                    ActivityLeaveAuthWebView.this.setResult(RESULT_CANCELED);
                    ActivityLeaveAuthWebView.this.finish();
                } else {
                    // The page hands back its result as URL-encoded JSON after the prefix
                    String encodedJson = url.substring(ConvertZalbenixRspModel.decodeLabel("").length(), url.length());
                    try {
                        // The text after the prefix is URL-decoded and then parsed as JSON. A
                        // decoding or parse error is swallowed, and the WebView stays where it is.
                        JSONObject jsonObject = new JSONObject(URLDecoder.decode(encodedJson, ZalbenixUsimCheck.decodeXorString("")));
                        // optString returns an empty string for a missing key, so an absent field
                        // simply reads as empty.
                        String firstValue = jsonObject.optString("");
                        String requiredValue = jsonObject.optString("");
                        String thirdValue = jsonObject.optString("");
                        String fourthValue = jsonObject.optString(ConvertZalbenixRspModel.decodeLabel(""));
                        String fifthValue = jsonObject.optString("");
                        String phoneNumber;
                        if (jsonObject.has("")) {
                            phoneNumber = Utility.getPhoneNumber(ActivityLeaveAuthWebView.this);
                        } else {
                            phoneNumber = Utility.getPhoneNumber(ActivityLeaveAuthWebView.this);
                        }
                        jsonObject.optString(ZalbenixUsimCheck.decodeXorString(""));
                        jsonObject.optString(ConvertZalbenixRspModel.decodeLabel(""));
                        jsonObject.optString(ZalbenixUsimCheck.decodeXorString(""));
                        jsonObject.optString(ConvertZalbenixRspModel.decodeLabel(""));
                        jsonObject.optString(ZalbenixUsimCheck.decodeXorString(""));
                        jsonObject.optString(ConvertZalbenixRspModel.decodeLabel(""));
                        jsonObject.optString(ZalbenixUsimCheck.decodeXorString(""));
                        jsonObject.optString(ConvertZalbenixRspModel.decodeLabel(""));
                        jsonObject.optString(ZalbenixUsimCheck.decodeXorString(""));
                        // Without the required value, the check counts as failed. A dialog that
                        // cannot be dismissed by tapping outside or pressing back closes the
                        // activity with RESULT_CANCELED once OK is pressed.
                        if (TextUtils.isEmpty(requiredValue)) {
                            DialogGeneral dialogGeneral = new DialogGeneral(ActivityLeaveAuthWebView.this, ActivityLeaveAuthWebView.this.getString(R.string.cb_setting_noti), ActivityLeaveAuthWebView.this.getString(R.string.cb_find_fail_txt_1), null, ActivityLeaveAuthWebView.this.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                }

                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    ActivityLeaveAuthWebView.this.setResult(RESULT_CANCELED);
                                    ActivityLeaveAuthWebView.this.finish();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                }
                            });
                            dialogGeneral.setCancelable(false);
                            dialogGeneral.show();
                        } else {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("", requiredValue);
                            resultIntent.putExtra("", firstValue);
                            resultIntent.putExtra("", phoneNumber);
                            resultIntent.putExtra("", fourthValue);
                            resultIntent.putExtra("", thirdValue);
                            resultIntent.putExtra("", fifthValue);
                            // Starts the leave request; its reply comes back through onResponse.
                            requestLeaveAuth("", "", "");
                        }
                    } catch (UnsupportedEncodingException | JSONException ignored) {
                    }
                }
            } else {
                if (url.startsWith(ConvertZalbenixRspModel.decodeLabel(""))) {
                    try {
                        // Flag 1 is Intent.URI_INTENT_SCHEME, so an intent: URI is parsed into its
                        // action, package and extras. Clearing the component and selector leaves
                        // resolution to intent filters alone.
                        Intent schemeIntent = Intent.parseUri(url, 1);
                        schemeIntent.addCategory(ZalbenixUsimCheck.decodeXorString(""));
                        schemeIntent.setComponent(null);
                        schemeIntent.setSelector(null);
                        // If the target package has a launcher entry it is started. Otherwise a
                        // fallback URI is built as a prefix followed by the package name, for
                        // example the prefix plus "a.b" for package "a.b". Any exception here is
                        // swallowed.
                        if (ActivityLeaveAuthWebView.this.getPackageManager().getLaunchIntentForPackage(schemeIntent.getPackage()) != null) {
                            ActivityLeaveAuthWebView.this.startActivity(schemeIntent);
                        } else {
                            Intent fallbackIntent = new Intent(ConvertZalbenixRspModel.decodeLabel(""));
                            StringBuilder uriBuilder = new StringBuilder();
                            uriBuilder.insert(0, ZalbenixUsimCheck.decodeXorString(""));
                            uriBuilder.append(schemeIntent.getPackage());
                            fallbackIntent.setData(Uri.parse(uriBuilder.toString()));
                            ActivityLeaveAuthWebView.this.startActivity(fallbackIntent);
                        }
                    } catch (Exception ignored) {
                    }
                } else if (url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.endsWith(ConvertZalbenixRspModel.decodeLabel("")) || url.endsWith(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel(""))) {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent(ZalbenixUsimCheck.decodeXorString(""), uri);
                    try {
                        ActivityLeaveAuthWebView.this.startActivity(viewIntent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else if (url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString("")) || url.contains(ConvertZalbenixRspModel.decodeLabel("")) || url.contains(ZalbenixUsimCheck.decodeXorString(""))) {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, 1);
                        intent.addCategory(ConvertZalbenixRspModel.decodeLabel(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } catch (URISyntaxException e) {
                        return false;
                    }
                    // If no activity resolves, the flow opens a store-style fallback built from
                    // the package name when one is present. Without a package, it tries to view
                    // the raw URL and ignores failure.
                    if (ActivityLeaveAuthWebView.this.getPackageManager().resolveActivity(intent, 0) == null) {
                        String packageName = intent.getPackage();
                        if (packageName != null) {
                            StringBuilder uriBuilder = new StringBuilder();
                            uriBuilder.insert(0, ZalbenixUsimCheck.decodeXorString(""));
                            uriBuilder.append(packageName);
                            Intent fallbackIntent = new Intent(ConvertZalbenixRspModel.decodeLabel(""), Uri.parse(uriBuilder.toString()));
                            ActivityLeaveAuthWebView.this.startActivity(fallbackIntent);
                            return true;
                        }
                        Intent viewIntent = new Intent(ZalbenixUsimCheck.decodeXorString(""), Uri.parse(url));
                        try {
                            ActivityLeaveAuthWebView.this.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else {
                        try {
                            // An activity resolves, so the URL is parsed again and started with
                            // the same category and cleared targets.
                            Intent launchIntent = Intent.parseUri(url, 1);
                            launchIntent.addCategory(ConvertZalbenixRspModel.decodeLabel(""));
                            launchIntent.setComponent(null);
                            launchIntent.setSelector(null);
                            ActivityLeaveAuthWebView.this.startActivity(launchIntent);
                        } catch (Exception ignored) {
                        }
                    }
                } else if (url.startsWith(ZalbenixUsimCheck.decodeXorString(""))) {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent(ConvertZalbenixRspModel.decodeLabel(""), uri);
                    try {
                        ActivityLeaveAuthWebView.this.startActivity(viewIntent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else if (url.startsWith(ZalbenixUsimCheck.decodeXorString(""))) {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent(ConvertZalbenixRspModel.decodeLabel(""), uri);
                    try {
                        ActivityLeaveAuthWebView.this.startActivityForResult(viewIntent, 0);
                    } catch (ActivityNotFoundException e) {
                        Intent fallbackIntent = new Intent(ZalbenixUsimCheck.decodeXorString(""), Uri.parse(ConvertZalbenixRspModel.decodeLabel("")));
                        ActivityLeaveAuthWebView.this.startActivity(fallbackIntent);
                    }
                    return true;
                } else if (url.contains("") && !url.contains("") && isTargetHost(url)) {
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.insert(0, url);
                    urlBuilder.append(ZalbenixUsimCheck.decodeXorString(""));
                    urlBuilder.append(Utility.getLocalPhoneNumber(ActivityLeaveAuthWebView.this));
                    urlBuilder.append(ConvertZalbenixRspModel.decodeLabel(""));
                    webView.loadUrl(urlBuilder.toString());
                } else {
                    // Loaded explicitly, because the true returned below means the WebView will
                    // not load it on its own.
                    webView.loadUrl(url);
                }
            }
            // True tells the WebView that the app has handled this URL.
            return true;
        }

        /**
         * Returns false when either URL is null or the link has no host. Hosts are compared
         * without case, so "Auth.Host" and "auth.host" match.
         */
        private boolean isTargetHost(String url) {
            if (targetUrl == null || url == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            String targetHost = Uri.parse(targetUrl).getHost();
            return host != null && host.equalsIgnoreCase(targetHost);
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            // Defers to the default handling, which cancels the load on a certificate error.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // The back/forward list is emptied after an error, just as it is after every finished
            // page below.
            webView.clearHistory();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            webView.clearHistory();

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE blocks screenshots and recording of this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_leave_auth_webview);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.leave_title));
        setTitleBarColor(R.color.color_F7F7F7);
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's left button behaves like the system back button.
                onBackPressed();
            }
        });

        setScreenInfo(this, emptyText, emptyText);
        // Must run after setContentLayout, because it looks up the WebView in that layout.
        setupWebView();
    }

    @Override
    public void onResponse(int what, int resCode, String resMessage, String resData) {
        Message message = new Message();
        message.what = what;
        message.arg1 = resCode;
        message.obj = resData;
        this.messageHandler.sendMessage(message);
    }
}
