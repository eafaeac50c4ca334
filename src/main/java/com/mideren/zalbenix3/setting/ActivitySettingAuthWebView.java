/*
 * Runs a web-based authentication flow inside a WebView and hands its outcome back to the calling
 * activity. onCreate sets up a screenshot-blocking window and header, then initWebView configures
 * the WebView and loads the start URL taken from the launching intent's extras. Every later
 * navigation passes through WebClient.shouldOverrideUrlLoading, which checks the URL against an
 * ordered chain of prefix and substring patterns. A result URL is decoded as JSON and ends the
 * activity with RESULT_OK or RESULT_CANCELED, intent-style and external URLs go to other apps, and
 * every other URL is loaded back into the same WebView.
 */
package com.mideren.zalbenix3.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen hosting the authentication page; the caller learns the outcome only through setResult,
 * which is either RESULT_OK with a data intent or RESULT_CANCELED.
 */
public class ActivitySettingAuthWebView extends BaseActivity {

    private WebView webView;
    /**
     * Start URL read from the launching intent; it is loaded once when the WebView is first set
     * up.
     */
    private String url;

    /**
     * Shared argument passed to every intent-extra key, JSON key and string lookup in this class.
     */
    private static final String EMPTY_TEXT                 = "";
    private              String extraKey        = EMPTY_TEXT;
    private              String extraValue      = EMPTY_TEXT;
    private              String titleText       = EMPTY_TEXT;
    private              String messageText     = EMPTY_TEXT;
    private              String inputText       = EMPTY_TEXT;
    private              String statusText      = EMPTY_TEXT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and screen recording of the window and blanks it in the
        // recent-apps view, because the page can show authentication data.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        CommonFAnalytics.logScreenView(this);

        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_setting_pwd));
        setTitleBarColor(R.color.color_F7F7F7);

        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button acts like the system back key.
                onBackPressed();
            }
        });
        setScreenInfo(ActivitySettingAuthWebView.this,EMPTY_TEXT,EMPTY_TEXT);

        // Must run after setContentLayout, because initWebView looks up the WebView from the
        // layout that call inflates.
        initWebView();
    }

    private void initWebView() {

        webView = findViewById(R.id.wv);
        final WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setTextZoom(100);

        // File access stays off, so pages in this view cannot read local files through file: URLs.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowFileAccess(false);
        setting.setAllowUniversalAccessFromFileURLs(false);

        // Lets page script open and close windows without a user gesture; the onCloseWindow
        // handlers below depend on close requests reaching the app.
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // An HTTPS page may not load HTTP sub-resources; such requests are blocked instead of
        // loaded.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager CookieManager = android.webkit.CookieManager.getInstance();
        CookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView, so cookies set by frames from other
        // domains inside the flow are kept.
        CookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);
        // 팝업창 닫기 이벤트
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView window) {
                // When the page calls window.close(), the flow counts as abandoned: the caller
                // gets RESULT_CANCELED and the activity ends.
                setResult(Activity.RESULT_CANCELED);
                finish();
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false leaves alert dialogs to the WebView's default handling.
                return false;
            }
        });

        // 시작 url이 load된 후 상태 처리를 위한 onPageStarted, onPageFinished 가 있는 client 지정
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // DOM storage is turned on so that page script can use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onCloseWindow(WebView window) {
                // A window.close() from the page ends the activity as RESULT_CANCELED, the same
                // way as the handler above.
                setResult(Activity.RESULT_CANCELED);
                finish();
                super.onCloseWindow(window);
            }
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Precondition: the launching intent must carry extras; if getExtras() returns null, this
        // line throws a NullPointerException and the activity crashes during onCreate.
        url =  bundle.getString(EMPTY_TEXT);

        webView.loadUrl(url);
    }

    /**
     * Decides how each navigation is handled; the branches are tested in order and the first match
     * wins, so moving a branch changes which URLs reach it.
     */
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Result URL: the part after the prefix holds a percent-encoded JSON payload. Every
            // path through this branch returns true, so the WebView itself never loads the URL.
            if(url.startsWith(UsimCheckTransactor.decrypt(EMPTY_TEXT))){

                // If the URL contains this marker, the flow is treated as cancelled before any
                // parsing takes place.
                if(url.indexOf(GiftRspModel.decodeString(EMPTY_TEXT)) >= 0 ){
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return true;
                }
                // Keeps only the payload after the prefix; for example, with a 10-character prefix
                // and a 60-character URL, substring(10, 60) yields the last 50 characters.
                String jsonString = url.substring(UsimCheckTransactor.decrypt(EMPTY_TEXT).length(), url.length());

                try {
                    // Decoding uses a named charset, so an unknown charset name throws
                    // UnsupportedEncodingException and malformed JSON throws JSONException. Both
                    // are caught below, which leaves the activity open on the current page.
                    jsonString = URLDecoder.decode(jsonString, GiftRspModel.decodeString(EMPTY_TEXT));
                    JSONObject jsonObject = new JSONObject(jsonString);

                    // optString returns an empty string for a missing key, so an absent message
                    // leads to the failure dialog below rather than an exception.
                    String resultCode = jsonObject.optString(EMPTY_TEXT);
                    String resultMessage = jsonObject.optString(EMPTY_TEXT);
                    String srvrTrscId = jsonObject.optString(EMPTY_TEXT);
                    String mobile = jsonObject.optString(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                    String ntvFrnr = jsonObject.optString(EMPTY_TEXT);
                    String tkspRcgnFlag = (jsonObject.has(EMPTY_TEXT)) ? Utility.getDeviceInfo(ActivitySettingAuthWebView.this) : Utility.getDeviceInfo(ActivitySettingAuthWebView.this);

                    jsonObject.optString(GiftRspModel.decodeString(EMPTY_TEXT));
                    jsonObject.optString(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                    jsonObject.optString(GiftRspModel.decodeString(EMPTY_TEXT));
                    jsonObject.optString(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                    jsonObject.optString(GiftRspModel.decodeString(EMPTY_TEXT));
                    jsonObject.optString(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                    jsonObject.optString(GiftRspModel.decodeString(EMPTY_TEXT));
                    jsonObject.optString(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                    jsonObject.optString(GiftRspModel.decodeString(EMPTY_TEXT));
                    // An empty result message counts as failure: a non-cancellable dialog is
                    // shown, and its OK button is the only way out, ending the activity with
                    // RESULT_CANCELED.
                    if(TextUtils.isEmpty(resultMessage)){

                        DialogGeneral alertDialog = new DialogGeneral(ActivitySettingAuthWebView.this,getString(R.string.cb_setting_noti), getString(R.string.cb_find_fail_txt_1), null,
                                getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog popup,View view) {

                            }

                            @Override
                            public void onRightClick(Dialog popup, View view) {
                                // The dialog is dismissed before finish() so that it is not left
                                // attached to a window that is being destroyed.
                                popup.dismiss();

                                setResult(Activity.RESULT_CANCELED);
                                finish();

                            }

                            @Override
                            public void onExtraClick(Dialog popup, View view) {}
                        });

                        alertDialog.setCancelable(false);
                        alertDialog.show();

                    }else {

                        // A non-empty message counts as success: the parsed values go into a
                        // result intent that is returned with RESULT_OK.
                        Intent intentData = new Intent();
                        intentData.putExtra(EMPTY_TEXT, resultMessage);
                        intentData.putExtra(EMPTY_TEXT, resultCode);
                        intentData.putExtra(EMPTY_TEXT,tkspRcgnFlag);
                        intentData.putExtra(EMPTY_TEXT, mobile);
                        intentData.putExtra(EMPTY_TEXT, srvrTrscId);
                        intentData.putExtra(EMPTY_TEXT, ntvFrnr);

                        setResult(Activity.RESULT_OK, intentData);
                        finish();
                    }
                } catch (UnsupportedEncodingException e) {
                    // 디코딩 실패 시 무시
                } catch (JSONException e) {
                    // 파싱 실패 시 무시
                }
                return true;

            }

            else if(url.startsWith(UsimCheckTransactor.decrypt(EMPTY_TEXT))){
                try {
                    // Parses the URL as an intent: URI. Clearing the component and selector means
                    // the page cannot name a specific activity, so the system resolves the intent
                    // only by its action, data and categories.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(GiftRspModel.decodeString(EMPTY_TEXT));
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // target activity가 존재할 경우 실행
                    if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        startActivity(intent);
                    }
                    else {
                        Intent fallbackIntent = new Intent(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                        fallbackIntent.setData(Uri.parse(GiftRspModel.decodeString(EMPTY_TEXT) + intent.getPackage()));
                        startActivity(fallbackIntent);
                    }
                } catch (Exception e) {
                    // 실행 실패 시 무시
                }
                return true;
            }
            else if (url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.endsWith(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.endsWith(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))) {
                // URLs that match any of these patterns are given to another app as a view-style
                // intent. If no app can handle it, false is returned and the WebView loads the URL
                // itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(GiftRspModel.decodeString(EMPTY_TEXT), uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    return false;
                }
                return true;
            } else if (url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))
                    || url.contains(UsimCheckTransactor.decrypt(EMPTY_TEXT))
                    || url.contains(GiftRspModel.decodeString(EMPTY_TEXT))) {
                /**
                 *  + URL을 intent로 변환하여 처리할 앱이 있으면 실행하고,
                 *  + 처리할 앱이 없으면 패키지명 또는 URL로 이동함
                 */
                Intent intent = null;
                try {
                    // A URL that is not a valid intent URI returns false, so the WebView tries to
                    // load it as a normal page.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }

                // resolveActivity returns null when no installed activity matches the intent; that
                // case is handled through a fallback chosen by whether the intent names a package.
                ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    // + 해당 앱이 없다면
                    String packageName = intent.getPackage();
                    if (packageName != null) {
                        // With a known package name, the fallback opens a URI made of a fixed
                        // prefix plus that package name.
                        Uri uri = Uri.parse(GiftRspModel.decodeString(EMPTY_TEXT) + packageName);
                        intent = new Intent(UsimCheckTransactor.decrypt(EMPTY_TEXT), uri);
                        startActivity(intent);
                    } else {
						// With no package name, the raw URL is offered to other apps, and a
						// missing handler is ignored.
						Uri uri = Uri.parse(url);
						Intent urlIntent = new Intent(GiftRspModel.decodeString(EMPTY_TEXT), uri);
						try {
							startActivity(urlIntent);
						} catch (ActivityNotFoundException ex) {
						}
                    }
                }else{
                    //대상 앱이 있다면
                    try {
                        // The URL is parsed again into a fresh intent, with its component and
                        // selector cleared as before, so the launched intent is built in the same
                        // way as the one that was checked.
                        Intent intentApp = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intentApp.addCategory(UsimCheckTransactor.decrypt(EMPTY_TEXT));
                        intentApp.setComponent(null);
                        intentApp.setSelector(null);
                        startActivity(intentApp);

                    } catch (Exception e) {
                        // 실행 실패 시 무시
                    }
                }
                // Returns true on every path past parsing, so the WebView does not also try to
                // load an intent-style URL.
                return true;

            }

            else if(url.startsWith(GiftRspModel.decodeString(EMPTY_TEXT))){
                // Hands URLs with this prefix to an external app; with no app able to handle them,
                // false lets the WebView try to load the URL.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(UsimCheckTransactor.decrypt(EMPTY_TEXT), uri);
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException ex) {
                    return false;
                }
            }
            else if(url.startsWith(GiftRspModel.decodeString(EMPTY_TEXT))){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(UsimCheckTransactor.decrypt(EMPTY_TEXT), uri);
                try {
                    // Started for a result with request code 0. If no app can handle it, a second
                    // intent with a fixed URI is started as the fallback.
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException ex) {
                    Intent fallbackIntent = new Intent(GiftRspModel.decodeString(EMPTY_TEXT),
                            Uri.parse(UsimCheckTransactor.decrypt(EMPTY_TEXT)));
                    startActivity(fallbackIntent);
                }
                return true;
            }
            else if(url.contains(EMPTY_TEXT)
                    && !url.contains(EMPTY_TEXT)){
                url += GiftRspModel.decodeString(EMPTY_TEXT)+Utility.getUrlParameter(ActivitySettingAuthWebView.this)+UsimCheckTransactor.decrypt(EMPTY_TEXT);
                view.loadUrl(url);
                return true;
            }else{

                // Any URL that no branch above claimed is loaded into the same WebView, so
                // ordinary links never open in an outside browser.
                view.loadUrl(url);
                return true;

            }
        }

        /**
         *
         * @param view The WebView that is initiating the callback.
         * @param request The request to be handled.
         * @param error The error object provided to inform the host application of why the error occurred.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Clearing history after a load error leaves no back stack pointing at the failed
            // page.
            view.clearHistory();
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // A certificate error always shows a dialog that cannot be dismissed without a choice.
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySettingAuthWebView.this);
            builder.setMessage(GiftRspModel.decodeString(EMPTY_TEXT));

            builder.setPositiveButton(UsimCheckTransactor.decrypt(EMPTY_TEXT),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons cancel the request, so a page with a certificate error
                            // is never loaded in this view.
                            handler.cancel();
                        }
                    });
            builder.setNegativeButton(GiftRspModel.decodeString(EMPTY_TEXT),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         *
         * @param view The WebView that is initiating the callback.
         * @param url The url to be loaded.
         * @param favicon The favicon for this page if it already exists in the database.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         *
         * @param view 완전히 로딩된 웹뷰
         * @param url  로딩이 완료된 URL
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing history after each finished page leaves the WebView without a back stack,
            // so earlier steps of the flow cannot be reopened through history.
            view.clearHistory();
        }
    }
}
