/*
 * Hosts a web page in a WebView and turns chosen navigations from that page into activity results,
 * dialogs or intents for other apps. onCreate secures the window, prepares a Facebook share
 * dialog, sets up the header and calls setupWebView, which reads a title, a value and the start
 * URL from the launching intent's extras and loads that URL. Each link the page then follows goes
 * through WebClient.shouldOverrideUrlLoading, whose ordered tests are checked top to bottom and
 * the first match returns. A match may hand data back with setResult and finish, open another app,
 * or load the URL in place. History is cleared after every load or error, and both choices in the
 * certificate-error dialog cancel the load.
 */
package com.mideren.zalbenix3.simplecharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.support.CLog;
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

/**
 * Screen state is filled in by setupWebView and consumed by the nested WebClient, which reaches
 * the outer fields and methods (setResult, finish, getIntent) directly.
 */
public class ActivitySamsungWebView extends BaseActivity {
    private static final String EMPTY_TEXT = "";
    private static final String EMPTY_VALUE = "";

    private WebView web;

    private Activity activity;
    /**
     * Text zoom in percent; 100 keeps the page's own text size and is applied both times the
     * settings are set up.
     */
    private final int defaultZoom = 100;
    private final int requestCode = 2001;

    private Linker.LinkerType linkerType;
    private String title;
    private String valueE;

    public ActivitySamsungWebView(){
        resultJson = null; // 값 리턴용
        valueH = null;
        valueU = null;
    }

    /**
     * Created in onCreate before the share dialog registers against it; the registered callbacks
     * ignore success, cancel and error alike.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window, so the loaded page
        // cannot be captured.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // The share dialog is bound to this activity here, so its callback is in place before any
        // share could start.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result)
            {
            }

            @Override
            public void onCancel()
            {
            }

            @Override
            public void onError(FacebookException error)
            {
            }
        });

        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setStatusBarColor(R.color.color_F7F7F7);
        setScreenInfo(this, "", "");
        // Must run after setContentLayout, because setupWebView finds the WebView by id in that
        // layout and fails if the view is not yet inflated.
        setupWebView();
        // Set after setupWebView; nothing in setupWebView reads it.
        activity = this;
    }

    /**
     * 웹뷰 초기 세팅
     */
    private void setupWebView(){

        web = (WebView) findViewById(R.id.wv);
        WebSettings mWebSettings = web.getSettings();
        // JavaScript is required for the page to drive the custom-scheme navigations handled by
        // WebClient.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setTextZoom(defaultZoom);
        // The three file-access switches keep page scripts from reading local files or reaching
        // other origins through file URLs.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        // Lets page scripts call window.open without a user gesture.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // An HTTPS page may not load any HTTP subresource; such requests are blocked rather than
        // shown.
        web.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted only for this WebView instance, which embedded sign-in
        // or payment frames may rely on.
        cookieManager.setAcceptThirdPartyCookies(web, true);

        web.getSettings().setTextZoom(defaultZoom);
        // This client is replaced by the one set further down before any URL loads, so its
        // callbacks only take effect if that later call is removed.
        web.setWebChromeClient( new WebChromeClient(){
            /**
             * JavaScript의 alert 창이 떴을 경우 호출됨.
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return false;
            }

            /**
             * Javascript의 window.close 이벤트가 발생했을 때 실행된다.
             */
            @Override
            public void onCloseWindow(WebView window) {
                // window.close from the page ends the whole screen; finish runs first, and the
                // activity is torn down on a later main-thread pass.
                finish();
                super.onCloseWindow(window);
            }
        } );
        web.setWebViewClient(new WebClient());

        // Precondition: the launching intent must carry extras, since the bundle is used below
        // without a null check.
        Intent intent   = getIntent();
        Bundle bundle   = intent.getExtras();

        String title = bundle.getString("");
        // Example: if the extra equals the cb_event_title resource text, header type 6 is used and
        // the title is shown; any other text gives type 9 with the title shown, and a missing
        // extra gives type 9 with no title set.
        if (title != null){
            if (title.equals(getResources().getText(R.string.cb_event_title)))
                setHeaderType(6);
            else
                setHeaderType(9);

            setTitleText(title);
        } else {
            setHeaderType(9);
        }

        // Kept separately from the header text so a fallback title exists even when the extra is
        // missing.
        this.title = bundle.getString("");
        valueE = bundle.getString("");

        // An absent or zero-length title falls back to the web_title_event string.
        if(this.title == null || this.title.length() == 0) {
            this.title = getString(R.string.web_title_event);
        }

        // Normalised so later code can treat valueE as non-null.
        if(valueE == null) {
            valueE = "";
        }

        // Start URL stored in the field; the url parameter of shouldOverrideUrlLoading shadows it
        // inside WebClient.
        url = bundle.getString("");

        // Repeats the earlier settings on the same WebSettings object, so the values stay the
        // same.
        web.getSettings().setJavaScriptEnabled ( true ); // javascript 사용설정
        web.getSettings().setTextZoom(defaultZoom);
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage enables localStorage and sessionStorage, which many single-page web apps
        // need in order to run.
        web.getSettings().setDomStorageEnabled(true);

        // Replaces the chrome client set above; from here on only this client's onReceivedTitle
        // and onCloseWindow overrides are active.
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            /**
             * Javascript의 window.close 이벤트가 발생했을 때 실행된다.
             */
            @Override
            public void onCloseWindow(WebView window) {
                finish();
                super.onCloseWindow(window);
            }
        });

        // The first page load happens only after both clients and all settings are in place, so
        // its navigations are already routed through WebClient.
        web.loadUrl(url);
    }

    /**
     * 하드웨어 백버튼 처리
     */
    @Override
    public void onBackPressed() {
        // Delegates straight to the base class; since history is cleared after every page, the
        // WebView itself keeps no back stack to walk.
        super.onBackPressed();
    }

    /**
     * Holds the JSON text taken from the most recent result URL in the first branch of
     * shouldOverrideUrlLoading; package-private so WebClient can write it.
     */
    String resultJson = null;   // 값 리턴
    private int lastResultCode = -999;
    private JSONObject payloadC;
    private JSONObject payloadK;
    private int counterD = 0;
    private int counterB = 0;
    private String valueF = "";
    private String valueL = "";
    private String valueJ = "";
    private String valueM = "";
    private JSONObject payloadQ;
    private JSONObject payloadD;
    private String valueH = null;
    private String valueU = null;
    private String valueA;
    private String url;
    private String valueC;
    private String extraValue;

    /**
     * WebBrowser Client
     *
     */
    class WebClient extends WebViewClient {

        /**
         * Returning true means this method handled the URL, even when it only started an intent or
         * loaded the URL itself; false lets the WebView load it normally, which happens only when
         * no activity could be started or an intent URI failed to parse.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.d(ItemPostpaidDemand.decodeText("") + url);

            // First branch: URLs with this prefix never load in the WebView; the method returns
            // true for them whatever their content.
            if (url.startsWith(CbException.decodeXorString(""))) {
                if (url.indexOf(ItemPostpaidDemand.decodeText("")) > -1) {
                    // The JSON begins two characters after the marker. Example: a marker at index
                    // 10 gives the substring from 12 to the end; if the marker is absent, indexOf
                    // returns -1 and the substring starts at 1.
                    resultJson = url.substring(url.indexOf(CbException.decodeXorString("")) + 2, url.length());
                    try {
                        // Malformed JSON or a missing key throws into the empty catch, so the
                        // screen stays open with no result set.
                        JSONObject jsonobj = new JSONObject(resultJson);
                        String data = jsonobj.getString(ItemPostpaidDemand.decodeText(""));

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("", data);
                        resultIntent.putExtra(CbException.decodeXorString(""), resultJson);
                        // The int extra from the launching intent, default 0, is echoed back so
                        // the caller can match this result to its request.
                        resultIntent.putExtra(ItemPostpaidDemand.decodeText(""), getIntent().getIntExtra(CbException.decodeXorString(""),0));
                        // RESULT_OK is set before finish, so the caller's onActivityResult
                        // receives this intent.
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                    catch (Exception e) {

                    }
                    return true;
                } else if (url.indexOf(ItemPostpaidDemand.decodeText("")) > -1) {
                    // Unlike the branch above, this JSON is URL-decoded first, using the
                    // single-argument decode and so the platform default charset.
                    resultJson = URLDecoder.decode(url.substring(url.indexOf(CbException.decodeXorString("")) + 2, url.length()));
                    try {
                        JSONObject jsonobj = new JSONObject(resultJson);
                        final String data = jsonobj.getString(ItemPostpaidDemand.decodeText(""));
                        // Both arms build the same dialog that shows the returned field; only
                        // pressing OK closes it, and that also finishes the screen.
                        if(data.equals(CbException.decodeXorString(""))) {

                            DialogGeneral dialog = new DialogGeneral(ActivitySamsungWebView.this
                                    , getString(R.string.cb_setting_noti)
                                    , ItemPostpaidDemand.decodeText("") + data + CbException.decodeXorString("")
                                    , null
                                    , getString(R.string.cb_common_ok)
                                    , new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog activityObject, View view) {

                                }

                                @Override
                                public void onRightClick(Dialog activityObject, View view) {
                                    activityObject.dismiss();
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog activityObject, View view) {

                                }
                            });
                            // Not cancelable, so back or an outside tap cannot dismiss it; the OK
                            // button is the only way out.
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {

                            DialogGeneral dialog = new DialogGeneral(ActivitySamsungWebView.this
                                    , getString(R.string.cb_setting_noti)
                                    , ItemPostpaidDemand.decodeText("") + data + CbException.decodeXorString("")
                                    , null
                                    , getString(R.string.cb_common_ok)
                                    , new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog activityObject, View view) {

                                }

                                @Override
                                public void onRightClick(Dialog activityObject, View view) {
                                    activityObject.dismiss();
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog activityObject, View view) {

                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                    catch (Exception e) {
                    }
                }
                // Reached even when neither marker is present, so such URLs are silently
                // swallowed.
                return true;
            }

            // Second branch: these URLs carry URL-encoded JSON straight after the prefix; a URL
            // that contains the marker checked next skips parsing and simply finishes the screen.
            if (url.startsWith(ItemPostpaidDemand.decodeText(""))) {
                if (url.indexOf(CbException.decodeXorString("")) < 0) {
                    // Example: with a prefix of length 8, everything from index 8 to the end is
                    // taken as the encoded JSON.
                    String encodedJSON = url.substring(ItemPostpaidDemand.decodeText("").length(), url.length());
                    try {
                        // Decoded with an explicit charset, unlike the first branch's
                        // default-charset decode.
                        String decodedJSON = URLDecoder.decode(encodedJSON,CbException.decodeXorString(""));
                        JSONObject jsonRecvData = new JSONObject(decodedJSON);

                        jsonRecvData.optString("");
                        String EWPValue = jsonRecvData.optString("");
                        jsonRecvData.optString("");
                        jsonRecvData.optString(ItemPostpaidDemand.decodeText(""));
                        jsonRecvData.optString("");

                        String phoneNo;
                        if(jsonRecvData.has("")) {
                            phoneNo = Utility.getPhoneNumber(ActivitySamsungWebView.this);
                        }
                        else {
                            phoneNo = Utility.getPhoneNumber(ActivitySamsungWebView.this);
                        }

                        jsonRecvData.optString(CbException.decodeXorString(""));
                        jsonRecvData.optString(ItemPostpaidDemand.decodeText(""));
                        jsonRecvData.optString(CbException.decodeXorString(""));
                        jsonRecvData.optString(ItemPostpaidDemand.decodeText(""));
                        jsonRecvData.optString(CbException.decodeXorString(""));
                        jsonRecvData.optString(ItemPostpaidDemand.decodeText(""));
                        jsonRecvData.optString(CbException.decodeXorString(""));
                        jsonRecvData.optString(ItemPostpaidDemand.decodeText(""));
                        jsonRecvData.optString(CbException.decodeXorString(""));

                        // A non-empty value is returned to the caller together with the device
                        // phone number and the echoed request int; an empty or missing one shows
                        // the cb_find_fail_txt_1 dialog, which finishes on OK.
                        if (!TextUtils.isEmpty(EWPValue)) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("", EWPValue);
                            resultIntent.putExtra("", phoneNo);
                            resultIntent.putExtra(ItemPostpaidDemand.decodeText(""), getIntent().getIntExtra(CbException.decodeXorString(""),0));
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }
                        else {

                            DialogGeneral dialog = new DialogGeneral(ActivitySamsungWebView.this
                                    , getString(R.string.cb_setting_noti)
                                    , getString(R.string.cb_find_fail_txt_1)
                                    , null
                                    , getString(R.string.cb_common_ok)
                                    , new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog activityObject, View view) {

                                }

                                @Override
                                public void onRightClick(Dialog activityObject, View view) {
                                    activityObject.dismiss();
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog activityObject, View view) {

                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                        // Whether a result or a dialog follows, the URL is consumed here.
                        return true;
                    }
                    catch (UnsupportedEncodingException | JSONException e) {
                        // Decode or parse failures are swallowed and the URL is still consumed, so
                        // the page stays as it was.
                        return true;
                    }
                }
                finish();
                return true;
            }

            if (url.startsWith(ItemPostpaidDemand.decodeText(""))) {
                try {
                    // The intent is rebuilt from an intent-scheme URI; a category is added, and
                    // component and selector are cleared, so the URI cannot name a specific class
                    // to launch.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(CbException.decodeXorString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If the target package has a launcher entry the parsed intent is started;
                    // otherwise a second intent whose data is a fixed prefix plus that package
                    // name is opened.
                    if(ActivitySamsungWebView.this.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        ActivitySamsungWebView.this.startActivity(intent);
                    } else {
                        Intent goIntent = new Intent(ItemPostpaidDemand.decodeText(""));
                        goIntent.setData(Uri.parse(CbException.decodeXorString("") + intent.getPackage()));
                        ActivitySamsungWebView.this.startActivity(goIntent);
                    }
                } catch (Exception Ex) {
                }
                // Any failure to parse or start is ignored and the URL is still consumed.
                return true;
            }

            // URLs matching any of these substrings or suffixes are handed to another app through
            // an intent built from the raw URL.
            if (url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.endsWith(ItemPostpaidDemand.decodeText("")) ||
                    url.endsWith(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText(""))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(CbException.decodeXorString(""), uri);
                try {
                    startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    // With no app to take the intent, returning false lets the WebView try the URL
                    // itself.
                    return false;
                }
                return true;
            }

            if (url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString("")) ||
                    url.contains(ItemPostpaidDemand.decodeText("")) ||
                    url.contains(CbException.decodeXorString(""))) {
                Intent intent = null;
                try {
                    // Only a malformed intent URI returns false; component and selector are
                    // cleared as in the earlier intent branch.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(ItemPostpaidDemand.decodeText(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }
                PackageManager mgr       = getPackageManager();
                // resolveActivity with flags 0 returns null when no installed activity matches the
                // intent.
                ResolveInfo resMgr       = mgr.resolveActivity(intent, 0);
                if(resMgr == null) {
                    String packageName  = intent.getPackage();
                    if (packageName != null) {
                        // With a known package name, the fallback opens a fixed prefix plus that
                        // name; it is started without a catch, unlike the branch below.
                        Uri uri             = Uri.parse(CbException.decodeXorString("") + packageName);
                        Intent marketIntent = new Intent(ItemPostpaidDemand.decodeText(""), uri);
                        startActivity(marketIntent);
                        return true;
                    } else {
                        // Without a package name, the raw URL is offered to any app, and a missing
                        // handler is ignored.
                        Uri uri             = Uri.parse(url);
                        Intent marketIntent = new Intent(CbException.decodeXorString(""), uri);
                        try {
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                } else {
                    try {
                        // The URI is parsed again and the same clearing applied, then started;
                        // failures are ignored.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(ItemPostpaidDemand.decodeText(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                // After a successful parse this branch always consumes the URL, whether or not
                // anything was started.
                return true;
            }

            else if (url.startsWith(CbException.decodeXorString(""))) {
                // Hands the URL to another app; false lets the WebView load it when nothing can
                // handle it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(ItemPostpaidDemand.decodeText(""), uri);
                try {
                    startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    return false;
                }
                return true;
            }

            else if (url.startsWith(CbException.decodeXorString(""))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(ItemPostpaidDemand.decodeText(""), uri);
                try {
                    // Started for a result with request code 0; if no activity handles it, a
                    // second intent with a fixed URI is started instead, with no catch of its own.
                    startActivityForResult(intent,0);
                } catch(ActivityNotFoundException e) {
                    Intent intent2 = new Intent(CbException.decodeXorString(""), Uri.parse(ItemPostpaidDemand.decodeText("")));
                    startActivity(intent2);
                }
                return true;
            }

            else if (url.contains("") && !url.contains("")) {
                // Appends the local phone number between two fixed strings and reloads; the second
                // test in the condition keeps a URL that already carries the other marker from
                // being changed.
                view.loadUrl(url + CbException.decodeXorString("") + Utility.getLocalPhoneNumber(ActivitySamsungWebView.this) + ItemPostpaidDemand.decodeText(""));
                return true;
            }
            else {
                // Every remaining URL is loaded by this same WebView, so ordinary links never
                // leave the screen.
                view.loadUrl(url);
                return true;
            }
        }

        /**
         * SSL 인증서 오류 시 화면 표시 필요
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The message and both button labels come from decoded resources built inside this
            // method.
            final AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySamsungWebView.this);
            String message = CbException.decodeXorString("");
            builder.setMessage(message);
            builder.setPositiveButton(ItemPostpaidDemand.decodeText(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons call cancel and proceed is never called, so a page with a
                    // certificate error is never displayed.
                    handler.cancel();
                }
            });
            builder.setNegativeButton(CbException.decodeXorString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog alertDialog = builder.create();
            // Not cancelable, so the user must press one of the two buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

        /**
         * 페이지 로딩 처리 이벤트
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A page whose URL contains any of these markers is stopped before it renders and
            // passed to another app as a view-style intent; startActivity here has no catch.
            if(url.indexOf(ItemPostpaidDemand.decodeText("")) >= 0 || url.indexOf(CbException.decodeXorString("")) >= 0 || url.indexOf(ItemPostpaidDemand.decodeText("")) >= 0) {
                view.stopLoading();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(CbException.decodeXorString(""), uri);
                startActivity(intent);
            }
        }

        /**
         * 페이지 로딩 마침 이벤트
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing history after every finished page means canGoBack stays false, so back
            // navigation always leaves the screen instead of stepping through pages.
            super.onPageFinished(view, url);

            // Clear History
            view.clearHistory();
        }

        /**
         * Page 에러 발생시
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // History is also cleared after a load error, so a failed page never becomes a
            // back-navigation target.
            super.onReceivedError(view, request, error);

            // Clear History
            view.clearHistory();

        }

    }

}
