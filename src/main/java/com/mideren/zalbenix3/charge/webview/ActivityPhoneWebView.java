/*
 * Shows a screen that posts six values from the launching Intent as a form body to a target URL in
 * a WebView, then steers every navigation the page makes. onCreate sets up the header and calls
 * setUpWebView, which configures the main WebView, installs a WebChromeClient for pop-up windows
 * and JavaScript dialogs, and installs a WebClient that routes each URL. For each URL, WebClient
 * either returns a result to the caller through setResult and finish, hands the URL to another app
 * or the store, or loads it in place. The back key and the home action both ask for confirmation
 * through DialogGeneral before leaving.
 */
package com.mideren.zalbenix3.charge.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.TransportUtil;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 웹 페이지에 POST 로 접속하고, 결과 URL 을 받아 호출한 화면에 돌려주는 화면
 */
public class ActivityPhoneWebView extends BaseActivity
{
    //webView
    private WebView webView;

    //Intent로 받아오는 POST param
    private String postParamOne = "";
    /**
     * Like postParamOne, each of these is overwritten in setUpWebView by getStringExtra, which
     * returns null when the Intent lacks that extra; StringBuilder then appends the text null in
     * its place.
     */
    private String postParamTwo = "";
    private String postParamThree = "";
    private String postParamFour = "";
    private String postParamFive = "";
    private String postParamSix = "";

    //TargetURL
    private String targetUrl;
    /**
     * Tag passed to every Log call in WebClient.
     */
    private static final String LOG_TAG = "";

    private String extraValue = "";

    /**
     * Replaces the default back behaviour: the key neither walks WebView history nor finishes at
     * once, but opens a confirm dialog. This path never calls setResult, so the caller gets
     * whatever result was set before, or the default canceled result.
     */
    @Override
    public void onBackPressed()
    {
        DialogGeneral dg = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_web_back),
                getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener()
        {

            // The right (OK) button is the only one that leaves; the dialog is dismissed first so
            // its window is gone before the activity is torn down.
            @Override
            public void onRightClick(Dialog dialog, View v)
            {
                dialog.dismiss();
                finish();
            }

            // The extra and left buttons only close the dialog and keep the user on the current
            // page.
            @Override
            public void onExtraClick(Dialog dialog, View v)
            {
                dialog.dismiss();
            }

            @Override
            public void onLeftClick(Dialog dialog, View v)
            {
                dialog.dismiss();
            }
        });
        // Non-cancelable, so the user has to pick one of the buttons rather than dismiss the
        // dialog by touching outside it.
        dg.setCancelable(false);
        dg.show();
    }

    /**
     * Configures the main WebView, then reads the POST parameters and sends them. It relies on the
     * layout set in onCreate containing R.id.wv, so it must run after setContentLayout.
     */
    private void setUpWebView() {
        webView = findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);     // JavaScript 사용 허용/차단
        webView.getSettings().setTextZoom(100);               // 100%로 폰트 크기 고정
        webView.getSettings().setAllowFileAccessFromFileURLs(false);    // 파일 URL에서 다른 파일 URL 액세스 허용 차단
        webView.getSettings().setAllowFileAccess(false);      // 파일 액세스 허용/차단
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);   // 파일 URL에서 모든 출처의 콘텐츠에 액세스 허용 차단
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// window.open() 메서드 사용 허용(true) / 금지(false)
        // NORMAL lays pages out as written, without narrowing columns or reflowing text.
        webView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NORMAL);

        // mixed Content 를 사용 하도록 설정
        webView.getSettings().setMixedContentMode(android.webkit.
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 쿠키 허용 (서드파티 쿠키 포함)
        CookieManager cm = CookieManager.getInstance();
        // setAcceptCookie applies to every WebView in the process, while third-party acceptance is
        // set per WebView instance. Only this main view gets it; the pop-up WebViews made in
        // onCreateWindow are not given this setting.
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            // Builds a child WebView inside a full-screen Dialog and hands it back through the
            // WebViewTransport carried in resultMsg.obj. WebView loads the new window's content
            // into the child only after sendToTarget, so the transport must be filled first.
            // Returning true reports that a window was created.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // The child gets only JavaScript enabled; the file-access, DOM storage and cookie
                // settings of the main view are not copied to it.
                final WebView newWebView = new WebView(ActivityPhoneWebView.this);
                WebSettings webSettings = newWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                final Dialog dialog = new Dialog(ActivityPhoneWebView.this);
                dialog.setContentView(newWebView);
                // A dialog window's attributes object is a WindowManager.LayoutParams, which is
                // why the cast back below succeeds; MATCH_PARENT on both axes makes the pop-up
                // cover the screen.
                ViewGroup.LayoutParams a = dialog.getWindow().getAttributes();
                a.width = ViewGroup.LayoutParams.MATCH_PARENT;
                a.height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes( (android.view.WindowManager.LayoutParams)a);
                dialog.show();
                // When the pop-up's own script closes its window, only the dialog is dismissed and
                // the activity stays open.
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window)
                    {
                        dialog.dismiss();
                    }
                });
                // Returning false lets the child WebView load every link itself, so none of
                // WebClient's URL routing applies inside pop-ups.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                         return false;
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            // Shows window.confirm as a native dialog. OK calls confirm(), so the page's confirm
            // returns true, and Cancel calls cancel(), so it returns false. Returning true tells
            // WebView the app has taken over the dialog.
            @Override
            public boolean onJsConfirm(WebView view, String url,  String message,  final JsResult result)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPhoneWebView.this)
                        .setTitle("")
                        .setMessage(message)
                         .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                     result.confirm();
                             }
                         })
                         .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 result.cancel();
                             }
                         });
                builder.create().show();
                return true;
            }

            // When the main page closes its window, the whole activity finishes; no result is set
            // here, so the caller sees whatever was set before.
            @Override
            public void onCloseWindow(WebView window) {
                finish();
                super.onCloseWindow(window);
            }

            // The alert is non-cancelable, so OK is the only way out and result.confirm() is
            // reached each time, letting the blocked script continue.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPhoneWebView.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false);
                builder.create().show();
                return true;
            }
        });
        // WebClient decides for each navigation whether to load it, return a result, or launch
        // another app.
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);     // JavaScript 사용 허용/차단
        webView.getSettings().setTextZoom(100);               // 100%로 폰트 크기 고정
        webView.getSettings().setAllowFileAccessFromFileURLs(false);    // 파일 URL에서 다른 파일 URL 액세스 허용 차단
        webView.getSettings().setAllowFileAccess(false);      // 파일 액세스 허용/차단
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);   // 파일 URL에서 모든 출처의 콘텐츠에 액세스 허용 차단

        // DOM storage 사용
        webView.getSettings().setDomStorageEnabled(true);

        // targetUrl is assigned here, just before the POST below uses it.
        targetUrl = "";
        // Each parameter is read once from the launching Intent; none is re-read later.
        Intent intent = getIntent();
        postParamOne = intent.getStringExtra("");
        postParamTwo = intent.getStringExtra("");
        postParamThree = intent.getStringExtra("");
        postParamFour = intent.getStringExtra("");
        postParamFive = intent.getStringExtra("");
        postParamSix = intent.getStringExtra("");

        // Alternates a decoded piece, taken in turn from TransportUtil.decode and
        // GiftRequestRemovelRspModel.decodeText, with the parameters in fixed order One through
        // Six. The parameters are appended unchanged, with no URL encoding done in this method.
        // The result is turned into bytes with a decoded charset name and sent with postUrl.
        String postData = new StringBuilder()
                .append(TransportUtil.decode("")).append(postParamOne)
                .append(GiftRequestRemovelRspModel.decodeText("")).append(postParamTwo)
                .append(TransportUtil.decode("")).append(postParamThree)
                .append(GiftRequestRemovelRspModel.decodeText("")).append(postParamFour)
                .append(TransportUtil.decode("")).append(postParamFive)
                .append(GiftRequestRemovelRspModel.decodeText("")).append(postParamSix)
                .toString();
        //url Post 통신
        webView.postUrl(targetUrl, EncodingUtils.getBytes(postData, TransportUtil.decode("")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // FLAG_SECURE is added before any content is set, so the window is marked secure from the
        // first frame.
        super.onCreate(savedInstanceState);

        // 화면 캡처 금지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        CommonFAnalytics.logScreenView(this);
        // The layout must be set before setUpWebView, which looks up the WebView inside it.
        setContentLayout(R.layout.activity_webview);

        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));
        setTitleBarColor(R.color.color_F7F7F7);
        setLeftButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Routes the left header button to returnToMainActivity, which asks before going home.
        setLeftButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                returnToMainActivity();
            }
        });

        setScreenInfo(this, "", "");
        // Called last, so the header and layout exist before the WebView is found and the POST is
        // sent.
        setUpWebView();
    }

    /**
     * 상단 홈 버튼 클릭 시 확인 후 메인 화면으로 이동
     */
    public void returnToMainActivity()
    {
        // Same confirm dialog as the back key. On OK it goes to the main screen instead of
        // finishing, and it never calls setResult.
        DialogGeneral dg = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_web_back),
                getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener()
        {
            @Override
            public void onRightClick(Dialog dialog, View view)
            {
                dialog.dismiss();
                // Resets the shared static launch state to 0 before the main screen comes up.
                ZalbenixApplication.mainLaunchState = 0;
                final Intent intent = new Intent();
                // With SINGLE_TOP and CLEAR_TOP, if ActivityZalbenix is already in the task, every
                // activity above it, including this one, is finished and the existing instance
                // receives the intent through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(ActivityPhoneWebView.this, ActivityZalbenix.class);
                startActivity(intent);
                // Zero animation resources make the switch to the main screen happen without a
                // transition.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onLeftClick(Dialog dialog, View v)
            {
                dialog.dismiss();
            }

            @Override
            public void onExtraClick(Dialog dialog, View v)
            {
                dialog.dismiss();
            }
        });
        dg.setCancelable(false);
        dg.show();
    }

    /**
     * web client 인증완료후 back app
     */
    class WebClient extends WebViewClient {

        /**
         * Returning true means the app handled the URL and WebView does not load it; false lets
         * WebView load it. A URL that contains none of the decoded markers goes into the first
         * branch, which routes by prefix. A URL that contains any of them goes into the final else
         * branch, which treats it as an intent-scheme URI.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The contains checks short-circuit left to right, so the first marker found stops the
            // checks and sends the URL to the intent-handling branch.
            if(
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString("")) &&
                    !url.contains(NetworkConstant.decode("")) &&
                    !url.contains(CouponItem.decodeString(""))) {

                // 결과값을 호출 화면에 돌려준다
                if (url.startsWith(CouponItem.decodeString(""))) {
                    // Takes everything after the length of a decoded prefix. For example, with a
                    // 10-character prefix and a 25-character URL, resultValue is the last 15
                    // characters.
                    String resultValue = url.substring(NetworkConstant.decode("").length(), url.length());
                    Intent intent = new Intent();
                    // Echoes an int extra from the launching Intent back to the caller, defaulting
                    // to 0 when the extra is missing.
                    intent.putExtra(CouponItem.decodeString(""), getIntent().getIntExtra(NetworkConstant.decode(""), 0));
                    intent.putExtra(CouponItem.decodeString(""), resultValue);
                    // setResult must come before finish so the caller receives RESULT_OK with
                    // these extras; returning true stops WebView from loading the callback URL.
                    ActivityPhoneWebView.this.setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }

                if (url.startsWith(NetworkConstant.decode(""))) {
                    // The tail is parsed only when a decoded marker is absent. Otherwise the
                    // activity finishes without setting a result, and the branch ends at the final
                    // return true.
                    if(url.indexOf(CouponItem.decodeString("")) < 0) {
                        // The text after the prefix is URL-decoded with a decoded charset name and
                        // then parsed as a JSON object.
                        String char_set = url.substring(NetworkConstant.decode("").length(), url.length());
                        try {
                            String sResult = URLDecoder.decode(char_set, CouponItem.decodeString(""));
                            JSONObject jsonData = new JSONObject(sResult);
                            jsonData.optString("");
                            String code = jsonData.optString("");
                            jsonData.optString("");
                            jsonData.optString(NetworkConstant.decode(""));
                            jsonData.optString("");
                            // The phone number is read from the device through
                            // Utility.getPhoneNumber, not from the JSON.
                            String strPhoneNum = jsonData.has("") ?
                                    Utility.getPhoneNumber(ActivityPhoneWebView.this) : Utility.getPhoneNumber(ActivityPhoneWebView.this);
                            jsonData.optString(CouponItem.decodeString(""));
                            jsonData.optString(NetworkConstant.decode(""));
                            jsonData.optString(CouponItem.decodeString(""));
                            jsonData.optString(NetworkConstant.decode(""));
                            jsonData.optString(CouponItem.decodeString(""));
                            jsonData.optString(NetworkConstant.decode(""));
                            jsonData.optString(CouponItem.decodeString(""));
                            jsonData.optString(NetworkConstant.decode(""));
                            jsonData.optString(CouponItem.decodeString(""));

                            // 인증 성공
                            if (!TextUtils.isEmpty(code)) {
                                // The success result carries the code, the device phone number and
                                // the echoed int extra, and is set before finish.
                                Intent intent = new Intent();
                                intent.putExtra("", code);
                                intent.putExtra("", strPhoneNum);
                                intent.putExtra(NetworkConstant.decode(""), getIntent().getIntExtra(CouponItem.decodeString(""), 0));
                                ActivityPhoneWebView.this.setResult(RESULT_OK, intent);

                                finish();
                            } else { // 인증 실패
                                // The left-button text is null, so the OK button on the right is
                                // the only way out; it finishes without a result, so the caller
                                // sees the default canceled result.
                                DialogGeneral dg = new DialogGeneral(ActivityPhoneWebView.this, getString(R.string.cb_setting_noti), getString(R.string.cb_find_fail_txt_1),
                                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                    @Override
                                    public void onRightClick(Dialog dialog, View view) {
                                        dialog.dismiss();
                                        finish();
                                    }

                                    // Left and extra handlers are empty; the right button alone
                                    // acts.
                                    @Override
                                    public void onLeftClick(Dialog dialog, View view) {
                                    }

                                    @Override
                                    public void onExtraClick(Dialog dialog, View view) {
                                    }
                                });
                                // Non-cancelable, so the user cannot stay on the page without
                                // pressing OK.
                                dg.setCancelable(false);
                                dg.show();
                            }
                        } catch (UnsupportedEncodingException | JSONException e) {
                            // 결과 파싱 실패 시 그대로 둔다
                        }
                        // Reached after success, after failure, or after an encoding or JSON
                        // exception. True keeps WebView from loading the callback URL in each
                        // case; after an exception the page simply stays as it is.
                        return true;
                    }
                    else {
                        // Finishes without setResult; control then falls to the branch's final
                        // return true.
                        finish();
                    }
                }
                else if (url.startsWith(NetworkConstant.decode("")))
                {
                    // Clearing the component and selector removes any explicit target the URI
                    // carried, so the intent resolves only by its action, category, data and
                    // package.
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(CouponItem.decodeString(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        PackageManager packageManager = getPackageManager();
                        String packageName = intent.getPackage();
                        // A non-null launch intent means the package is installed; the parsed
                        // intent, not the launch intent, is then started.
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntent != null) {
                            startActivity(intent);
                        }
                        else
                        {
                            // When the package has no launch intent, opens a URI built from a
                            // decoded prefix and the package name. Any exception in this block is
                            // swallowed, and the branch still returns true.
                            Intent i = new Intent(NetworkConstant.decode(""));
                            i.setData(Uri.parse(CouponItem.decodeString("") + intent.getPackage()));
                            startActivity(i);
                        }
                    }
                    catch (Exception e) {
                    }
                }
                else if (
                        !url.contains(NetworkConstant.decode("")) &&
                                !url.contains(CouponItem.decodeString("")) &&
                                !url.contains(NetworkConstant.decode("")) &&
                                !url.contains(CouponItem.decodeString("")) &&
                                !url.contains(NetworkConstant.decode("")) &&
                                !url.contains(CouponItem.decodeString("")) &&
                                !url.contains(NetworkConstant.decode("")) &&
                                !url.contains(CouponItem.decodeString("")) &&
                                !url.contains(NetworkConstant.decode("")) &&
                                !url.contains(CouponItem.decodeString("")) &&
                                !url.contains(NetworkConstant.decode("")) &&
                                !url.contains(CouponItem.decodeString("")) &&
                                !url.endsWith(NetworkConstant.decode("")) &&
                                !url.endsWith(CouponItem.decodeString("")) &&
                                !url.contains(NetworkConstant.decode(""))) {

                    // URLs containing any of these four markers are treated as intent-scheme URIs
                    // and handed to other apps.
                    if (
                            url.contains(NetworkConstant.decode("")) ||
                                    url.contains(CouponItem.decodeString("")) ||
                                    url.contains(NetworkConstant.decode("")) ||
                                    url.contains(CouponItem.decodeString(""))) {
                        Intent intent;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(NetworkConstant.decode(""));
                            intent.setComponent(null);
                            intent.setSelector(null);
                        } catch (URISyntaxException e) {
                            // An unparseable URI returns false, letting WebView try to load it
                            // itself.
                            return false;
                        }

                        // app이 설치되어 있으면 unknown scheme, unknown package가 아님
                        if (getPackageManager().resolveActivity(intent, 0) == null) {
                            // With a package name, opens a URI built from a decoded prefix and
                            // that package name, then stops loading.
                            String packageName = intent.getPackage();
                            if (packageName != null) {
                                Uri uri = Uri.parse(CouponItem.decodeString("") + packageName);
                                Intent intent1 = new Intent(NetworkConstant.decode(""), uri);
                                startActivity(intent1);
                                return true;
                            } else {
                                // Without a package name, the raw URL is offered to any app with a
                                // decoded action; if none handles it, the error is ignored and
                                // true is still returned.
                                Uri uri = Uri.parse(url);
                                Intent intent2 = new Intent(CouponItem.decodeString(""), uri);
                                try {
                                    startActivity(intent2);
                                } catch (ActivityNotFoundException e) {
                                }
                            }
                        } else {
                            // The URL is parsed again into a fresh intent with component and
                            // selector cleared, then started; launch failures are ignored.
                            try {
                                Intent intent3 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent3.addCategory(NetworkConstant.decode(""));
                                intent3.setComponent(null);
                                intent3.setSelector(null);
                                startActivity(intent3);
                            } catch (Exception e) {

                            }
                        }
                        // True in every case of this block, so WebView never loads these URLs.
                        return true;
                    }
                    else if (url.startsWith(CouponItem.decodeString(""))) {
                        // Hands the URL to an external app; if no activity matches, returns false
                        // so WebView loads it instead.
                        Intent intent = new Intent(NetworkConstant.decode(""), Uri.parse(url));
                        try {
                            startActivity(intent);
                            return true;
                        }
                        catch (ActivityNotFoundException e) {

                            return false;
                        }
                    }
                    else if (url.startsWith(CouponItem.decodeString(""))) {
                        Intent intent = new Intent(NetworkConstant.decode(""), Uri.parse(url));
                        try {
                            // Launched for a result with request code 0. If no app handles it, a
                            // fixed decoded URI is opened instead, and true is returned either
                            // way.
                            startActivityForResult(intent, 0);
                        } catch (ActivityNotFoundException e) {
                            Intent pIntent = new Intent(CouponItem.decodeString(""), Uri.parse(NetworkConstant.decode("")));
                            startActivity(pIntent);
                        }
                        return true;
                    }
                    else if (!url.contains("") || url.contains("")) {
                        // Loads the URL in this same WebView, so the next navigation passes
                        // through this router again.
                        view.loadUrl(url);
                        return true;
                    }
                    else {
                        // Appends decoded pieces around the device's local phone number to the
                        // URL, then loads the result in place.
                        view.loadUrl(url+CouponItem.decodeString("")+ Utility.getLocalPhoneNumber(ActivityPhoneWebView.this)+NetworkConstant.decode(""));
                        return true;
                    }
                }
                else {
                    // URLs that matched one of the excluded markers go to an external app; false
                    // lets WebView load them when nothing handles them.
                    Intent intent = new Intent(CouponItem.decodeString(""), Uri.parse(url));
                    try {
                        startActivity(intent);
                        return true;
                    }
                    catch (ActivityNotFoundException e) {
                        return false;
                    }
                }
                // Reached by branches that do not return on their own, such as the finish path and
                // the intent-scheme block.
                return true;
            } else {
                // The URL contained one of the outer markers. It is parsed as an intent URI and
                // its scheme and data are logged, and a parse failure returns false so WebView
                // handles the URL itself.
                try {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(NetworkConstant.decode(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Log.d(LOG_TAG, CouponItem.decodeString("") + intent.getScheme());
                        Log.d(LOG_TAG, NetworkConstant.decode("")+ intent.getDataString());
                    } catch (URISyntaxException e) {
                        Log.e(LOG_TAG, CouponItem.decodeString("") + url + "" + e.getMessage());
                        return false;
                    }

                    // URLs that do not start with a decoded prefix are re-parsed and started
                    // directly; any failure is ignored and true is returned.
                    if (!url.startsWith(NetworkConstant.decode(""))) {
                        try {
                            Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent2.addCategory(CouponItem.decodeString(""));
                            intent2.setComponent(null);
                            intent2.setSelector(null);
                            startActivity(intent2);
                        } catch (Exception e) {

                        }
                        return true;
                    }

                    // package 설치유무 조사
                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                        // When nothing resolves and the package name is null, control falls
                        // through to the data-URI fallback below.
                        String packgName = intent.getPackage();
                        Log.d(LOG_TAG, CouponItem.decodeString("") + packgName);
                        if (packgName != null) {
                            // 설치된 app이 없는 경우 Google play 설치 화면을 띄워준다.
                            Uri uri = Uri.parse(NetworkConstant.decode("") + packgName);
                            Intent intentMarket = new Intent(CouponItem.decodeString(""), uri);

                            startActivity(intentMarket);
                            return true;
                        }
                    } else {
                        // startActivityIfNeeded returns false when this activity would itself be
                        // the only match; in that case the method falls through to the data-URI
                        // fallback.
                        intent.addCategory(NetworkConstant.decode(""));
                        intent.setComponent(null);
                        boolean started;
                        try {
                            started = startActivityIfNeeded(intent, -1);
                        } catch (ActivityNotFoundException e) {
                            return false;
                        }
                        if (started) {
                            return true;
                        }
                    }

                    // 실행할 앱을 찾지 못한 경우 data URI 로 다시 호출
                    Log.d(LOG_TAG, CouponItem.decodeString("") + intent.getPackage());
                    // Fallback for both cases above: the intent's data string is opened with a
                    // decoded action. An ActivityNotFoundException from any launch in this try
                    // returns false.
                    Uri uri = Uri.parse(intent.getDataString());
                    Intent intentView = new Intent(NetworkConstant.decode(""), uri);
                    startActivity(intentView);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e(LOG_TAG, NetworkConstant.decode("") + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            }
        }

        /**
         * This callback fires for errors on any resource, not only the main frame, so a failed
         * sub-resource also wipes the back history.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            view.clearHistory();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Defers to the default WebViewClient handling, which cancels the request, so a page with
         * a certificate error does not load.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * History is cleared after every finished page, so the WebView keeps no back stack. The
         * back key is also routed to the confirm dialog rather than to goBack.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.clearHistory();
        }
    }
}
