/*
 * Loads a web page in a WebView by POSTing a form body built from five string extras of the
 * launching Intent, then watches every navigation. WebClient checks each URL: some prefixes end
 * the activity with RESULT_OK and extras carrying text cut from the URL plus the code 1401, others
 * are handed to other apps as Intents, and the rest are reloaded in the same WebView. The Chrome
 * client turns JavaScript alerts and confirms into native dialogs and opens window.open targets in
 * a full-screen dialog. The header's left button and the back key both ask for confirmation before
 * closing.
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
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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
import com.mideren.zalbenix3.model.GiftRequestRspModel;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix30.entity.ManageData;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettlePassWebView extends BaseActivity {
    private static final String EMPTY_STRING = "";

    /**
     * Set once in setupWebView from R.id.wv; WebClient works on the WebView passed to its
     * callbacks rather than on this field.
     */
    private WebView webView;
    /**
     * Target of the initial POST, assigned in setupWebView just before the post is sent.
     */
    private String postUrl;
    /**
     * The five extras are read from the launching Intent in setupWebView; getStringExtra gives
     * null for a missing extra, and string concatenation then writes the text null into the form
     * body.
     */
    private String extraFirst = "";
    private String extraSecond = "";
    private String extraThird = "";
    private String extraFourth = "";
    private String extraFifth = "";
    /**
     * Last JSON or URL-decoded text cut from a callback URL in WebClient; it is a field, so each
     * later matching URL overwrites it.
     */
    private String decodedPayload = "";

    /**
     * Configures the WebView and both clients, then sends the one POST that starts the page; the
     * clients are installed before postUrl so the first load and every redirect after it already
     * go through WebClient and the dialog handlers.
     */
    private void setupWebView() {
        webView = (WebView) findViewById(R.id.wv);
        final WebSettings settings = webView.getSettings();
        // JavaScript is needed for the page's alerts, confirms and window.open calls, which the
        // Chrome client below turns into native dialogs and a child window.
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Scripts may call window.open without a user gesture; each such call reaches
        // onCreateWindow below.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // http resources inside an https page are blocked instead of loaded.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookiemanager = CookieManager.getInstance();
        cookiemanager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView, so frames from other hosts in the
        // page keep their sessions.
        cookiemanager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true tells WebView the app shows the alert itself; the script stays paused
            // until result.confirm() runs, and setCancelable(false) leaves the OK button as the
            // only way out, so confirm is always reached.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(ActivitySettlePassWebView.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            // 새창 지원 : javaScript의 window.open
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The child WebView gets JavaScript but none of the file-access, DOM storage or
                // cookie settings applied to the main view.
                final WebView childView = new WebView(ActivitySettlePassWebView.this);
                childView.getSettings().setJavaScriptEnabled(true);
                // The size is set through the window attributes after setContentView so the dialog
                // fills the screen.
                final Dialog dialog = new Dialog(ActivitySettlePassWebView.this);
                dialog.setContentView(childView);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();

                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                dialog.show();
                // Closing the child page from script dismisses only its dialog and leaves the main
                // page and activity open.
                childView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        dialog.dismiss();
                    }
                });
                childView.setWebViewClient(new WebViewClient() {
                    // Returning false lets the child WebView load every URL itself, so links
                    // inside the popup skip the routing done by WebClient.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return false;
                    }
                });

                ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
                // The child must be placed on the transport before sendToTarget, which hands it
                // back to WebView to load the new window's content into.
                resultMsg.sendToTarget();

                // Returning true reports that a window was created; false would make WebView drop
                // the window.open request.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final android.webkit.JsResult result) {
                // Same pattern as the alert: OK maps to confirm and Cancel to cancel, so the
                // script's confirm() receives true or false.
                new AlertDialog.Builder(ActivitySettlePassWebView.this).setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .create()
                        .show();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // window.close() in the main page ends the whole activity without setting a
                // result, so the caller gets RESULT_CANCELED.
                finish();
                super.onCloseWindow(window);
            }
        });

        // WebClient is installed before the POST below so redirects in the first response are
        // routed too.
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage is enabled only for the main view, for page scripts that use localStorage or
        // sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        postUrl = "";

        Intent oIntent = getIntent();
        extraFirst = oIntent.getStringExtra("");
        extraSecond = oIntent.getStringExtra("");
        extraThird = oIntent.getStringExtra("");
        extraFourth = oIntent.getStringExtra("");
        extraFifth = oIntent.getStringExtra("");

        // The body joins the five extras with separator strings, taken alternately from
        // ManageData.decodeString and MenuId.decode.
        String postData = "" +
                ManageData.decodeString("") + extraFirst +
                MenuId.decode("") + extraSecond +
                ManageData.decodeString("") + extraThird +
                MenuId.decode("") + extraFourth +
                ManageData.decodeString("") + extraFifth;

        // The body is turned into bytes with the charset named by MenuId.decode before being sent
        // as the POST body.
        webView.postUrl(postUrl, EncodingUtils.getBytes(postData, MenuId.decode("")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 보안 스샷방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        // setupWebView looks up R.id.wv, so the layout is set first and setupWebView runs last.
        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));
        setTitleBarColor(R.color.color_F7F7F7);
        // The header's left button goes through onBackPressed, so it shows the same confirmation
        // as the system back key.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setScreenInfo(ActivitySettlePassWebView.this, "", "");
        setupWebView();
    }

    @Override
    public void onBackPressed() {
        // Back never steps through the WebView's history; it only asks whether to leave. The right
        // button finishes without setting a result, and the left and extra buttons just close the
        // dialog.
        DialogGeneral oDialogGeneral = new DialogGeneral(this,
                getString(R.string.cb_common_notice),
                getString(R.string.cb_web_back),
                getString(R.string.cb_common_cancel),
                getString(R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {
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
        // Not cancelable, so the dialog cannot be dismissed by touching outside or pressing back
        // again; the user must pick a button.
        oDialogGeneral.setCancelable(false);
        oDialogGeneral.show();
    }

    /**
     * Routes every navigation of the main WebView and clears its history after each finished page
     * or error.
     */
    class WebClient extends WebViewClient {
        /**
         * The String overload; on newer platforms the default WebResourceRequest overload forwards
         * here. A branch returns true when it has consumed the URL and false only to let WebView
         * load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Callback URL: the characters after the cut go back to the caller with 1401, and
            // finish() ends the activity with RESULT_OK. If CardInfo.xorDecode returns 10
            // characters and the URL has 25, substring keeps the last 15.
            if (url.startsWith(GiftRequestRspModel.decodeString(""))) {
                String strLen = url.substring(CardInfo.xorDecode("").length(), url.length());
                Intent i = new Intent();
                i.putExtra(GiftRequestRspModel.decodeString(""), strLen);
                i.putExtra(CardInfo.xorDecode(""), 1401);
                setResult(RESULT_OK, i);
                finish();
                return true;
            } else if (url.startsWith(GiftRequestRspModel.decodeString(""))) {
                // Handled the same way as the previous branch.
                String strLen = url.substring(CardInfo.xorDecode("").length(), url.length());
                Intent i = new Intent();
                i.putExtra(GiftRequestRspModel.decodeString(""), strLen);
                i.putExtra(CardInfo.xorDecode(""), 1401);
                setResult(RESULT_OK, i);
                finish();
                return true;
            } else if (url.startsWith(GiftRequestRspModel.decodeString(""))) {
                // With the first marker present, the text starting two characters after another
                // marker's index is parsed as JSON and one field goes back to the caller; a marker
                // at index 30 makes the JSON start at index 32. A parse or lookup failure is
                // swallowed and the activity stays on the page.
                if (url.indexOf(CardInfo.xorDecode("")) > -1) {
                    decodedPayload = url.substring(url.indexOf(GiftRequestRspModel.decodeString("")) + 2, url.length());
                    try {
                        JSONObject oResponse = new JSONObject(decodedPayload);
                        String strResult = oResponse.getString(CardInfo.xorDecode(""));
                        Intent oIntent = new Intent();
                        oIntent.putExtra("", strResult);
                        oIntent.putExtra(GiftRequestRspModel.decodeString(""), 1401);
                        setResult(RESULT_OK, oIntent);
                        finish();
                    } catch (Exception e) {
                        // DO NOTHING
                    }
                    return true;
                } else if (url.indexOf(CardInfo.xorDecode("")) > -1) {
                    // With the second marker, the payload is only URL-decoded into decodedPayload
                    // and the activity stays open; one-argument URLDecoder.decode uses the
                    // platform default charset.
                    decodedPayload = URLDecoder.decode(url.substring(url.indexOf(GiftRequestRspModel.decodeString("")) + 2, url.length()));
                }
                return true;
            } else if (url.startsWith(CardInfo.xorDecode(""))) {
                // This callback form is read only when the URL lacks a given marker: the rest of
                // the URL is URL-decoded with a named charset and parsed as JSON.
                if (url.indexOf(GiftRequestRspModel.decodeString("")) < 0) {
                    String strLen = url.substring(CardInfo.xorDecode("").length(), url.length());
                    try {
                        strLen = URLDecoder.decode(strLen, GiftRequestRspModel.decodeString(""));
                        JSONObject oJson = new JSONObject(strLen);
                        oJson.optString("");
                        String cn1 = oJson.optString("");
                        oJson.optString("");
                        oJson.optString(CardInfo.xorDecode(""));

                        oJson.optString("");
                        String uv19 = "";

                        // Both branches fill uv19 from Utility.getPhoneNumber, so the key check
                        // does not change the value.
                        if (oJson.has("")) {
                            uv19 = Utility.getPhoneNumber(ActivitySettlePassWebView.this);
                        } else {
                            uv19 = Utility.getPhoneNumber(ActivitySettlePassWebView.this);
                        }

                        oJson.optString(GiftRequestRspModel.decodeString(""));
                        oJson.optString(CardInfo.xorDecode(""));
                        oJson.optString(GiftRequestRspModel.decodeString(""));
                        oJson.optString(CardInfo.xorDecode(""));
                        oJson.optString(GiftRequestRspModel.decodeString(""));
                        oJson.optString(CardInfo.xorDecode(""));
                        oJson.optString(GiftRequestRspModel.decodeString(""));
                        oJson.optString(CardInfo.xorDecode(""));
                        oJson.optString(GiftRequestRspModel.decodeString(""));

                        // optString returns an empty string for a missing key, so a missing or
                        // empty cn1 shows a notice whose OK button finishes without a result;
                        // otherwise cn1 and the phone number go back with RESULT_OK and 1401.
                        if (TextUtils.isEmpty(cn1)) {
                            DialogGeneral oDialogGeneral = new DialogGeneral(ActivitySettlePassWebView.this,
                                    getString(R.string.cb_setting_noti),
                                    getString(R.string.cb_find_fail_txt_1),
                                    null,
                                    getString(R.string.cb_common_ok),
                                    new DialogGeneral.DialogGeneralListener() {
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
                            oDialogGeneral.setCancelable(false);
                            oDialogGeneral.show();
                        } else {
                            Intent i = new Intent();
                            i.putExtra("", cn1);
                            i.putExtra("", uv19);
                            i.putExtra(CardInfo.xorDecode(""), 1401);
                            setResult(RESULT_OK, i);
                            finish();
                        }

                        return true;
                    } catch (UnsupportedEncodingException | JSONException e) {
                        // Bad encoding or JSON is swallowed, and returning true keeps the WebView
                        // on the current page.
                        return true;
                    }
                } else {
                    // A URL with the marker closes the activity without a result; the method then
                    // reaches the final return true.
                    finish();
                }
            } else if (url.startsWith(GiftRequestRspModel.decodeString(""))) {
                try {
                    // An intent-scheme URL is parsed into an Intent, given a category, and
                    // stripped of component and selector, so only the package and category steer
                    // which app receives it.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(CardInfo.xorDecode(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If the package has a launch intent, the parsed intent is started; otherwise
                    // a URI made of a decoded prefix plus the package name is opened with a
                    // decoded action. Any exception is swallowed and the URL still counts as
                    // consumed.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    if (launchIntent != null)
                        startActivity(intent);
                    else {
                        Intent newIntent = new Intent(GiftRequestRspModel.decodeString(""));
                        newIntent.setData(Uri.parse(CardInfo.xorDecode("") + intent.getPackage()));
                        startActivity(newIntent);
                    }
                } catch (Exception e) {
                    // DO NOTHING
                }
                return true;
            } else if (url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.endsWith(GiftRequestRspModel.decodeString(""))
                    || url.endsWith(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))) {
                // URLs matching any listed fragment or suffix are handed to another app; if none
                // can take them, returning false lets the WebView try to load them itself.
                Intent intent = new Intent(CardInfo.xorDecode(""), Uri.parse(url));
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } else if (url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))
                    || url.contains(GiftRequestRspModel.decodeString(""))
                    || url.contains(CardInfo.xorDecode(""))) {
                // Parsed like the earlier intent-scheme branch, but here resolveActivity decides
                // whether any app can take the intent.
                Intent intent = null;

                try {
                    // URL 만들기
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(GiftRequestRspModel.decodeString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }

                // 해당 앱 실행 시도
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    // fall back
                    String packageName = intent.getPackage();

                    // With a package name, a URI of a decoded prefix plus the package is opened;
                    // without one, the raw URL is offered to other apps and a missing handler is
                    // ignored.
                    if (packageName != null) {
                        Uri uri = Uri.parse(CardInfo.xorDecode("") + packageName);
                        intent = new Intent(GiftRequestRspModel.decodeString(""), uri);
                        startActivity(intent);
                        return true;
                    } else {
                        Uri uri = Uri.parse(url);
                        intent = new Intent(CardInfo.xorDecode(""), uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                } else {
                    try {
                        // The URL is parsed again instead of reusing the intent built above; any
                        // failure to start it is swallowed.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(GiftRequestRspModel.decodeString(""));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        // DO NOTHING
                    }
                }
                return true;

            } else if (url.startsWith(CardInfo.xorDecode(""))) {
                // Handed to another app; returning false falls back to loading the URL in the
                // WebView.
                Uri uri = Uri.parse(url);
                Intent mapIntent = new Intent(GiftRequestRspModel.decodeString(""), uri);
                try {
                    startActivity(mapIntent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } else if (url.startsWith(CardInfo.xorDecode(""))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(GiftRequestRspModel.decodeString(""), uri);
                try {
                    // Started with request code 0; when no app takes the URL, a fixed URI from
                    // GiftRequestRspModel.decodeString is opened instead.
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Intent callPlayStore = new Intent(CardInfo.xorDecode(""),
                            Uri.parse(GiftRequestRspModel.decodeString("")));
                    startActivity(callPlayStore);
                }
                return true;
            } else if (url.contains("")
                    && !url.contains("")) {
                // The local phone number is placed between two decoded fragments appended to the
                // URL, and that URL is loaded in place of the original.
                view.loadUrl(url + CardInfo.xorDecode("")
                        + Utility.getLocalPhoneNumber(ActivitySettlePassWebView.this)
                        + GiftRequestRspModel.decodeString(""));
                return true;
            } else {
                // Any other URL is loaded with loadUrl and consumed, so each redirect it triggers
                // comes back through this method.
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        /**
         * Both buttons cancel the handler, so either choice only closes the dialog;
         * setCancelable(false) ensures one of them runs, because a request that is neither
         * proceeded nor cancelled stays pending.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // SSL 에러 발생시 페이지를 로딩하지 않는다.
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySettlePassWebView.this);
            builder.setMessage(CardInfo.xorDecode(""));
            builder.setPositiveButton(GiftRequestRspModel.decodeString(""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(CardInfo.xorDecode(""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Clearing history here and after every finished page keeps canGoBack false, in line
            // with onBackPressed, which never goes back within the page.
            view.clearHistory();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.clearHistory();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Adds nothing to the default behaviour.
            super.onPageStarted(view, url, favicon);
        }
    }
}
