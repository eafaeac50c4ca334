/*
 * Hosts a screenshot-blocked WebView that POSTs a form built from five launching-intent extras to
 * postUrl, then watches each URL the page navigates to. onCreate sets up the window and header and
 * then calls initWebView, which configures the WebView, attaches the clients and issues the POST.
 * WebClient.shouldOverrideUrlLoading tests each URL against an ordered chain of prefix and
 * substring checks. The first match decides whether to return data through setResult and finish,
 * hand the URL to another app as an intent, or load it in this WebView. Every result intent also
 * carries an int copied from the launching intent (default 0), and the back button and header
 * button both finish only after a confirmation dialog.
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
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.ZalbenixManager;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that runs one card settlement page and ends either with RESULT_OK plus the values read
 * from a callback URL, or with no result when the user leaves or a callback asks it to close.
 */
public class ActivitySettleCardWebView extends BaseActivity {
    /**
     * Used throughout as the extra key and as the argument to each decode call, so every key,
     * prefix and separator below is derived from this one constant.
     */
    private static final String emptyText = "";

    /**
     * Bound in initWebView after the layout is set; the WebClient reloads into it and its history
     * is cleared on finish and on error.
     */
    private WebView webView;
    /**
     * Target of the initial POST, assigned in initWebView just before the form body is built.
     */
    private String postUrl;

    /**
     * Five values read from the launching intent; they are joined with decoded separators into the
     * POST body, in order from one to five.
     */
    private String postFieldOne = "";
    private String postFieldTwo = "";
    private String postFieldThree = "";
    private String postFieldFour = "";
    private String postFieldFive = "";

    /**
     * Text cut from a callback URL inside shouldOverrideUrlLoading; the JSON branch parses it
     * immediately after storing it.
     */
    private String callbackPayload = "";

    private void initWebView() {
        webView = findViewById(R.id.wv);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // JS 활성화
        settings.setTextZoom(100); // 폰트 크기 배율 고정
        settings.setAllowFileAccessFromFileURLs(false); // 파일 접근 권한 제한
        settings.setAllowFileAccess(false); // 파일 접근 권한 제한
        settings.setAllowUniversalAccessFromFileURLs(false); // 파일 접근 권한 제한
        // Lets page script open new windows without a user gesture; a window.close() from script
        // then reaches onCloseWindow, which finishes this activity.
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // JS가 자동으로 새 창을 열 수 있는지 설정
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Blocks HTTP subresources on HTTPS pages instead of loading them silently.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Cookies, including third-party ones for this WebView, stay accepted so that session
        // cookies set by other hosts during the flow are kept across redirects.
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setTextZoom(100); // 폰트 크기 배율 고정
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onCloseWindow(WebView window) { // script를 이용한 windows.close 대응
                finish();
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return false;
            }
        });
        // Routes every navigation through WebClient so callback URLs are caught before the WebView
        // loads them.
        webView.setWebViewClient(new WebClient()); // Java에서 웹뷰 컨트롤하는 부분
        webView.getSettings().setJavaScriptEnabled(true); // JS 활성화
        webView.getSettings().setTextZoom(100); //  폰트 크기 배율 고정
        webView.getSettings().setAllowFileAccessFromFileURLs(false); // 파일 접근 권한 제한
        webView.getSettings().setAllowFileAccess(false); // 파일 접근 권한 제한
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false); // 파일 접근 권한 제한
        // DOM storage is enabled here along with the repeated file-access and zoom settings, so
        // pages that rely on localStorage keep working.
        webView.getSettings().setDomStorageEnabled(true);

        // A WebView holds one chrome client at a time, so this client is attached last; it
        // finishes the activity when page script closes the window.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onCloseWindow(WebView window) { // script를 이용한 windows.close 대응
                finish();
                super.onCloseWindow(window);
            }
        });

        /* 웹뷰를 로드한다. */
        postUrl = emptyText;

        // All five fields come from the same intent; a missing extra yields null, which
        // StringBuilder.append writes out as the text "null".
        Intent intentPayload = getIntent();

        postFieldOne = intentPayload.getStringExtra(emptyText);
        postFieldTwo = intentPayload.getStringExtra(emptyText);
        postFieldThree = intentPayload.getStringExtra(emptyText);
        postFieldFour = intentPayload.getStringExtra(emptyText);
        postFieldFive = intentPayload.getStringExtra(emptyText);

        // Builds the body as field one, separator, field two and so on, alternating
        // GiftDinialRspModel.unscramble and ZalbenixManager.decodeString as separators, with no
        // separator before the first field or after the last.
        StringBuilder postDataBuilder = (new StringBuilder())
                .append(GiftDinialRspModel.unscramble(emptyText)).append(postFieldOne)
                .append(ZalbenixManager.decodeString(emptyText)).append(postFieldTwo)
                .append(GiftDinialRspModel.unscramble(emptyText)).append(postFieldThree)
                .append(ZalbenixManager.decodeString(emptyText)).append(postFieldFour)
                .append(GiftDinialRspModel.unscramble(emptyText)).append(postFieldFive);

        // Encodes the body with the charset name returned by ZalbenixManager.decodeString, then
        // sends it to postUrl as an HTTP POST instead of a GET load.
        webView.postUrl(postUrl, EncodingUtils.getBytes(postDataBuilder.toString(), ZalbenixManager.decodeString(emptyText)));


    }

    @Override
    public void onBackPressed() {
        // Confirms before leaving; only onRightClick also finishes the activity, while the left
        // and extra buttons just dismiss and keep the page open.
        DialogGeneral dialogGeneral = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_web_back), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

        });
        // Not cancelable, so touching outside or pressing back again cannot dismiss it without a
        // button choice.
        dialogGeneral.setCancelable(false);
        dialogGeneral.show();
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots, screen recording and non-secure
        // displays while card data is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        // The layout must be set before initWebView runs findViewById for the WebView.
        setContentLayout(R.layout.activity_webview);

        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));
        setTitleBarColor(R.color.color_F7F7F7);

        // The header's left button calls onBackPressed, so both exits show the same confirmation
        // dialog.
        setLeftButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });

        setScreenInfo(this, emptyText, emptyText);
        // Called last, so the POST starts only after the header and screen info are set.
        initWebView();
    }
    
    /**
     * Decides per URL whether the page continues, the activity returns a result, or another app
     * takes over.
     */
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) { // url 로딩되기 전 이를 해석하는 부분
            // Checks run top to bottom and the first matching branch wins, so the order of these
            // prefix tests sets which handler a URL reaches.
            if (str.startsWith(StampCouponStmpRvInfModel.decodeXorString(emptyText))) {
                // url에서 꼬리부분을 받는다
                String resultCode = str.substring(GiftGiveStep2RspModel.decodeValue(emptyText).length(), str.length());
                // 값을 가지고 종료한다
                Intent tokenIntent = new Intent();
                // The text after the prefix becomes the result value, e.g. for a 12-character
                // prefix and a 20-character URL it is the last 8 characters.
                tokenIntent.putExtra(StampCouponStmpRvInfModel.decodeXorString(emptyText), resultCode);
                // The int read from the launching intent, or 0 if absent, goes back with the
                // result so the caller can match it to its request.
                tokenIntent.putExtra(GiftGiveStep2RspModel.decodeValue(emptyText), getIntent().getIntExtra(StampCouponStmpRvInfModel.decodeXorString(emptyText), 0));
                // RESULT_OK is set before finish() so the caller receives this intent in
                // onActivityResult.
                setResult(RESULT_OK, tokenIntent);
                finish();
            } else if (str.startsWith(GiftGiveStep2RspModel.decodeValue(emptyText))) {
                // url 끝부분을 받는다
                String resultCode = str.substring(StampCouponStmpRvInfModel.decodeXorString(emptyText).length(), str.length());
                // 값을 가지고 종료한다
                Intent tokenIntent = new Intent();
                tokenIntent.putExtra(GiftGiveStep2RspModel.decodeValue(emptyText), resultCode);
                tokenIntent.putExtra(StampCouponStmpRvInfModel.decodeXorString(emptyText), getIntent().getIntExtra(GiftGiveStep2RspModel.decodeValue(emptyText), 0));
                setResult(RESULT_OK, tokenIntent);
                finish();
            } else if (str.startsWith(StampCouponStmpRvInfModel.decodeXorString(emptyText))) {
                // 파싱 해야 하는 경우
                if (str.indexOf(GiftGiveStep2RspModel.decodeValue(emptyText)) > -1) {
                    // The payload starts two characters after the marker's position, so a marker
                    // at index 30 gives text from index 32 to the end.
                    callbackPayload = str.substring(str.indexOf(StampCouponStmpRvInfModel.decodeXorString(emptyText)) + 2, str.length());
                    try {
                        // If the payload is not valid JSON or lacks the key, the exception is
                        // swallowed, no result is set and the page stays open.
                        JSONObject retData = new JSONObject(callbackPayload);
                        String resultValue = retData.getString(GiftGiveStep2RspModel.decodeValue(emptyText));
                        Intent tokenIntent = new Intent();
                        tokenIntent.putExtra(emptyText, resultValue);
                        tokenIntent.putExtra(StampCouponStmpRvInfModel.decodeXorString(emptyText), getIntent().getIntExtra(GiftGiveStep2RspModel.decodeValue(emptyText), 0));
                        setResult(RESULT_OK, tokenIntent);
                        finish();
                    } catch (Exception e) {
                    }
                } else if (str.indexOf(StampCouponStmpRvInfModel.decodeXorString(emptyText)) > -1) {
                    // This branch only stores the URL-decoded tail; the activity does not finish,
                    // and the method falls through to return true, so the URL is not loaded.
                    callbackPayload = URLDecoder.decode(str.substring(str.indexOf(GiftGiveStep2RspModel.decodeValue(emptyText)) + 2, str.length()));
                }
            } else if (str.startsWith(StampCouponStmpRvInfModel.decodeXorString(emptyText))) {
                if (str.indexOf(GiftGiveStep2RspModel.decodeValue(emptyText)) < 0) {
                    // Runs only when the marker is absent; the tail after the prefix is
                    // URL-decoded with a named charset and then parsed as JSON.
                    String credentialString = str.substring(StampCouponStmpRvInfModel.decodeXorString(emptyText).length(), str.length());
                    try {
                        // An unknown charset or invalid JSON is caught below and does nothing,
                        // leaving the activity open with no result.
                        String jsonStringData = URLDecoder.decode(credentialString, GiftGiveStep2RspModel.decodeValue(emptyText));
                        JSONObject jsonTokens = new JSONObject(jsonStringData);
                        jsonTokens.optString(emptyText);
                        String accessTokenData = jsonTokens.optString(emptyText);
                        jsonTokens.optString(emptyText);
                        jsonTokens.optString(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        jsonTokens.optString(emptyText);
                        // The phone number comes from Utility.getPhoneNumber whichever way the
                        // has() check goes.
                        String userPhone = jsonTokens.has(emptyText) ?
                                Utility.getPhoneNumber(ActivitySettleCardWebView.this) : Utility.getPhoneNumber(ActivitySettleCardWebView.this);
                        jsonTokens.optString(GiftGiveStep2RspModel.decodeValue(emptyText));
                        jsonTokens.optString(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        jsonTokens.optString(GiftGiveStep2RspModel.decodeValue(emptyText));
                        jsonTokens.optString(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        jsonTokens.optString(GiftGiveStep2RspModel.decodeValue(emptyText));
                        jsonTokens.optString(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        jsonTokens.optString(GiftGiveStep2RspModel.decodeValue(emptyText));
                        jsonTokens.optString(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        jsonTokens.optString(GiftGiveStep2RspModel.decodeValue(emptyText));

                        // An empty or missing token, which optString returns as an empty string,
                        // leads to the failure dialog instead of a result.
                        if (!TextUtils.isEmpty(accessTokenData)) {
                            Intent loginIntent = new Intent();
                            loginIntent.putExtra(emptyText, accessTokenData);
                            loginIntent.putExtra(emptyText, userPhone);
                            loginIntent.putExtra(StampCouponStmpRvInfModel.decodeXorString(emptyText), getIntent().getIntExtra(GiftGiveStep2RspModel.decodeValue(emptyText), 0));
                            setResult(RESULT_OK, loginIntent);
                            finish();
                        } else {
                            // Only the right button does anything; it dismisses the dialog and
                            // finishes without setting a result.
                            DialogGeneral dialogGeneral = new DialogGeneral(ActivitySettleCardWebView.this, ActivitySettleCardWebView.this.getString(R.string.cb_setting_noti), ActivitySettleCardWebView.this.getString(R.string.cb_find_fail_txt_1), null, ActivitySettleCardWebView.this.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                }
                            });
                            // Not cancelable, so the user must press the button that closes the
                            // activity.
                            dialogGeneral.setCancelable(false);
                            dialogGeneral.show();
                        }
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {

                    } catch (JSONException jSONException) {

                    }
                } else {
                    // URLs that contain the marker close the activity without setResult, so the
                    // caller gets RESULT_CANCELED.
                    finish();
                }
            } else if (str.startsWith(StampCouponStmpRvInfModel.decodeXorString(emptyText))) {

                Intent intent = null;
                try {
                    // Parses an intent-scheme URL into an Intent; a malformed URL throws and lands
                    // in the empty catch, and the method then returns true.
                    intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(GiftGiveStep2RspModel.decodeValue(emptyText));
                    // Clearing the component and selector means resolution goes by action, data
                    // and categories rather than by any class the page named.
                    intent.setComponent(null);
                    intent.setSelector(null);

                    // A non-null launch intent shows the target package is installed and
                    // launchable, so the parsed intent is started directly.
                    Intent excuteIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    if (excuteIntent != null) {
                        startActivity(intent);
                    } else {
                        // Otherwise it builds a fallback intent whose data is the decoded prefix
                        // followed by the package name.
                        Intent marketIntent = new Intent(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        marketIntent.setData(Uri.parse((new StringBuilder())
                                .append(GiftGiveStep2RspModel.decodeValue(emptyText))
                                .append(intent.getPackage())
                                .toString()));
                        startActivity(marketIntent);
                    }
                    // Returning true inside the try stops the WebView from loading the intent URL
                    // itself.
                    return true;
                } catch (Exception ex) {

                }
            } else if (str.startsWith(StampCouponStmpRvInfModel.decodeXorString(emptyText))) {
                try {
                    // Same flow as the branch above, but it has no return inside the try and
                    // reaches the final return true.
                    Intent intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(GiftGiveStep2RspModel.decodeValue(emptyText));
                    intent.setComponent(null);
                    intent.setSelector(null);

                    Intent excuteIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    if (excuteIntent != null) {
                        startActivity(intent);
                    } else {
                        Intent marketIntent = new Intent(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                        marketIntent.setData(Uri.parse((new StringBuilder())
                                .append(GiftGiveStep2RspModel.decodeValue(emptyText))
                                .append(intent.getPackage())
                                .toString()));
                        startActivity(marketIntent);
                    }
                } catch (Exception ex) {

                }
            } else if (str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.endsWith(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.endsWith(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))) {
                // Hands any URL matching one of these substrings or suffixes to another app
                // through an intent whose data is the whole URL.
                Intent intent = new Intent(GiftGiveStep2RspModel.decodeValue(emptyText), Uri.parse(str));

                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // When no app can handle it, false lets the WebView try to load the URL
                    // itself.
                    return false;
                }
            } else if (str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))
                    || str.contains(StampCouponStmpRvInfModel.decodeXorString(emptyText))
                    || str.contains(GiftGiveStep2RspModel.decodeValue(emptyText))) {
                try {
                    // Before starting the parsed intent, checks whether any activity resolves it.
                    Intent intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // No resolvable activity: the package named in the URL is used to build a
                    // fallback intent, and only if there is none is the raw URL tried as data.
                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                        String packageName = intent.getPackage();
                        if (packageName != null) {
                            Uri uri = Uri.parse((new StringBuilder())
                                    .append(GiftGiveStep2RspModel.decodeValue(emptyText))
                                    .append(packageName)
                                    .toString());
                            // The fallback is started and true is returned, so the WebView does
                            // not navigate.
                            Intent marketIntent = new Intent(StampCouponStmpRvInfModel.decodeXorString(emptyText), uri);
                            startActivity(marketIntent);
                            return true;
                        }
                        Uri uri2 = Uri.parse(str);
                        // With no package in the URL, the raw URL is offered to another app; if
                        // none accepts it, true is still returned and the page stays where it is.
                        Intent marketIntent1 = new Intent(GiftGiveStep2RspModel.decodeValue(emptyText), uri2);
                        try {
                            startActivity(marketIntent1);
                        } catch (ActivityNotFoundException e) {
                            // If this intent also has no handler, the failure is absorbed and the
                            // WebView stays on the current page.
                            return true;
                        }
                    } else {
                        try {
                            // The URL is parsed again into a fresh intent, cleared of its
                            // component and selector the same way, and started; any failure
                            // returns true.
                            Intent excuteIntent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                            excuteIntent.addCategory(StampCouponStmpRvInfModel.decodeXorString(emptyText));
                            excuteIntent.setComponent(null);
                            excuteIntent.setSelector(null);
                            startActivity(excuteIntent);
                        } catch (Exception e) {
                            return true;
                        }
                    }
                } catch (URISyntaxException e) {
                    // A URL that cannot be parsed returns false, so the WebView attempts the load
                    // instead.
                    return false;
                }
            } else if (str.startsWith(GiftGiveStep2RspModel.decodeValue(emptyText))) {
                Uri uri = Uri.parse(str);
                // Opens the URL in another app; if none handles it, false hands the load back to
                // the WebView.
                Intent marketIntent = new Intent(StampCouponStmpRvInfModel.decodeXorString(emptyText), uri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } else if (str.startsWith(GiftGiveStep2RspModel.decodeValue(emptyText))) {
                Uri uri = Uri.parse(str);
                Intent marketIntent = new Intent(StampCouponStmpRvInfModel.decodeXorString(emptyText), uri);

                try {
                    // Started with request code 0; this activity defines no onActivityResult, so
                    // no result is handled here.
                    startActivityForResult(marketIntent, 0);
                } catch (ActivityNotFoundException e) {
                    // If the first intent has no handler, a second intent with a fixed decoded URI
                    // is started instead.
                    Intent markIntent = new Intent(GiftGiveStep2RspModel.decodeValue(emptyText), Uri.parse(StampCouponStmpRvInfModel.decodeXorString(emptyText)));
                    startActivity(markIntent);
                }
                return true;
            } else if (str.contains(emptyText) && !str.contains(emptyText)) { // URL 설정
                // Reloads the URL with the local phone number appended between two decoded pieces,
                // in this WebView.
                webView.loadUrl((new StringBuilder())
                        .append(str)
                        .append(GiftGiveStep2RspModel.decodeValue(emptyText))
                        .append(Utility.getLocalPhoneNumber(ActivitySettleCardWebView.this))
                        .append(StampCouponStmpRvInfModel.decodeXorString(emptyText)).toString());
            } else { // 일반 URL 요청
                // Ordinary URLs are loaded explicitly, and the true returned below stops the
                // WebView from starting a second load of the same URL.
                webView.loadUrl(str);
            }
            // Reached by branches that did not return earlier, including swallowed exceptions, so
            // those URLs are not loaded by the WebView.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Clearing history after an error drops the back-forward list, including the failed
            // entry.
            view.clearHistory();
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError sslerror) { //SSL 설정
            // The default handler cancels the load on any certificate error, so pages with bad
            // certificates do not open.
            super.onReceivedSslError(webView, handler, sslerror);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing history after each finished load keeps only the current page in the
            // back-forward list.
            view.clearHistory();
        }

    }

}
