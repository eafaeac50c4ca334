/*
 * Shows a charge page in a WebView by posting form data built from five intent extras, then
 * watches each navigation the page starts and turns matching URLs into an activity result, a
 * launch of another app, or a load inside the same WebView. onCreate builds the header and layout
 * first, because setupWebView looks the WebView up in that layout before it configures it,
 * installs the clients and sends the POST. WebClient.shouldOverrideUrlLoading is the main decision
 * point: it tests the URL against a chain of prefixes and substrings, and the first match wins.
 * Results that close the screen with RESULT_OK carry the number 1301 as an extra, and the back
 * button asks for confirmation before closing.
 */
package com.mideren.zalbenix3.charge.webview;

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

import com.zalbenix.chipmanager.entity.InfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.TransUseHistoryModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettleMyWebView extends BaseActivity {

    private static final String EMPTY = "";

    private WebView webView;
    private String postUrl;

    /**
     * These fields hold the intent extras read in setupWebView, in the same order in which they
     * are placed into the POST body.
     */
    private String firstExtra = "";
    private String secondExtra = "";
    private String thirdExtra = "";
    private String fourthExtra = "";
    private String fifthExtra = "";
    /**
     * Set by the navigation branches that find a marker in the URL; it holds the URL text that
     * starts two characters after the marker's index.
     */
    private String jsonPayload = "";

    /**
     * Must run after setContentLayout, since findViewById returns null until the layout with the
     * WebView is in place.
     */
    private void setupWebView() {
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        // Turning off file access keeps pages from reading local files through file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Lets script open windows without a user gesture; closing such a window from script
        // reaches onCloseWindow, which finishes the activity.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // With MIXED_CONTENT_NEVER_ALLOW, a secure page cannot load insecure subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies that other domains set are kept for this WebView as well.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);
        // A WebView holds a single WebChromeClient, so this one is replaced by the client set
        // further down and its callbacks never run.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                finish();
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false leaves the alert to the WebView's default handling.
                return false;
            }
        });
        // All page navigations pass through WebClient, which decides whether the app handles a URL
        // or the WebView loads it.
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage lets the page use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // This is the chrome client in effect; a script-closed window finishes the activity.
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
        postUrl = "";
        Intent intent = getIntent();
        firstExtra = intent.getStringExtra("");
        secondExtra = intent.getStringExtra("");
        thirdExtra = intent.getStringExtra("");
        fourthExtra = intent.getStringExtra("");
        fifthExtra = intent.getStringExtra("");
        // The body alternates separator text returned by the two decode helpers with the five
        // extras, in a fixed order: separator, first extra, separator, second extra, and so on up
        // to the fifth extra.
        String postData =
                TransUseHistoryModel.decodeXor("") +
                        firstExtra +
                        UserInfoData.decodeXorString("") +
                        secondExtra +
                        TransUseHistoryModel.decodeXor("") +
                        thirdExtra +
                        UserInfoData.decodeXorString("") +
                        fourthExtra +
                        TransUseHistoryModel.decodeXor("") +
                        fifthExtra;
        // EncodingUtils.getBytes converts the body with the charset named by the decoded string,
        // and postUrl loads postUrl as an HTTP POST with those bytes.
        webView.postUrl(postUrl, EncodingUtils.getBytes(postData, UserInfoData.decodeXorString("")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this screen and hides its content
        // in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(ActivitySettleMyWebView.this);
        setContentLayout(R.layout.activity_webview);

        // 액션바 커스텀
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));

        // 액션바 백그라운드 변경
        setTitleBarColor(R.color.color_F7F7F7);

        // 액션바 왼쪽버튼 액션 리스너
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 백버튼 클릭시
                onBackPressed();
            }
        });

        setScreenInfo(ActivitySettleMyWebView.this, "", "");

        setupWebView();
    }

    /**
     * Handles both the hardware back key and the header's left button; super.onBackPressed is
     * never called, so back never steps through the WebView's history.
     */
    @Override
    public void onBackPressed() {
        DialogGeneral generalDialog = new DialogGeneral(
                ActivitySettleMyWebView.this
                , getString(R.string.cb_common_notice)
                , getString(R.string.cb_web_back)
                , getString(R.string.cb_common_cancel)
                , getString(R.string.cb_common_ok)
                , new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            // Only the right (OK) button closes the screen; the left and extra buttons just
            // dismiss the dialog.
            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        }
        );
        // Not cancelable, so tapping outside or pressing back on the dialog does nothing; the user
        // has to pick a button.
        generalDialog.setCancelable(false);
        generalDialog.show();
    }

    /**
     * The page lifecycle callbacks in this client only call super; the routing logic sits in
     * shouldOverrideUrlLoading.
     */
    class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final
        SslError error) {
            // The default WebViewClient cancels the load on an SSL error, so a page with an
            // invalid certificate is not shown.
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Returning true means the app has handled the URL and the WebView loads nothing;
         * returning false lets the WebView load it. The branches are tested top to bottom and only
         * the first match runs.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith(InfoData.decodeString(""))) {
                try {
                    // The parameter is the URL after the prefix length: with a 10-character
                    // prefix, a 25-character URL yields a 15-character parameter.
                    String param = url.substring(OTAData.decodeXorString("").length(), url.length());

                    Intent callIntent = new Intent();
                    callIntent.putExtra(InfoData.decodeString(""), param);
                    callIntent.putExtra(OTAData.decodeXorString(""), 1301);
                    setResult(RESULT_OK, callIntent);
                    finish();
                } catch (Exception e) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else if (url.startsWith(InfoData.decodeString(""))) {
                String param = url.substring(OTAData.decodeXorString("").length(), url.length());
                Intent callIntent = new Intent();
                callIntent.putExtra(InfoData.decodeString(""), param);
                callIntent.putExtra(OTAData.decodeXorString(""), 1301);
                setResult(RESULT_OK, callIntent);
                finish();
                return true;
            } else if (url.startsWith(InfoData.decodeString(""))) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (url.startsWith(OTAData.decodeXorString(""))) {
                // Hands the whole URL to another app through an intent with the decoded action.
                Intent intent = new Intent(InfoData.decodeString(""), Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith(OTAData.decodeXorString(""))) {
                if (url.indexOf(InfoData.decodeString("")) > -1) {
                    // The payload starts two characters past the marker: if the marker is found at
                    // index 30, the payload begins at index 32 and runs to the end of the URL.
                    jsonPayload = url.substring(url.indexOf(OTAData.decodeXorString("")) + 2, url.length());
                    try {
                        JSONObject obj = new JSONObject(jsonPayload);
                        // getString throws when the key is missing; the empty catch then leaves
                        // the screen open, and the branch still returns true.
                        String jsonEncStr = obj.getString(InfoData.decodeString(""));
                        Intent callIntent = new Intent();
                        callIntent.putExtra("", jsonEncStr);
                        callIntent.putExtra(OTAData.decodeXorString(""), 1301);
                        setResult(RESULT_OK, callIntent);
                        finish();
                    } catch (Exception e) {
                    }
                    return true;
                } else if (url.indexOf(InfoData.decodeString("")) > -1) {
                    // The single-argument URLDecoder.decode uses the platform default charset; the
                    // payload is only stored here, and no result is set.
                    jsonPayload = URLDecoder.decode(url.substring(url.indexOf(OTAData.decodeXorString("")) + 2, url.length()));
                    return true;
                }
                return true;
            } else if (url.startsWith(InfoData.decodeString(""))) {
                // Only a URL without the marker is parsed; a URL that contains it closes the
                // screen at the else branch.
                if (url.indexOf(OTAData.decodeXorString("")) < 0) {
                    String param = url.substring(InfoData.decodeString("").length(), url.length());
                    try {
                        // The text after the prefix is URL-decoded with the named charset and must
                        // form a JSON object.
                        String findData = URLDecoder.decode(param, OTAData.decodeXorString(""));
                        JSONObject jsonObject = new JSONObject(findData);

                        jsonObject.optString("");
                        String jsonCardNum = jsonObject.optString("");
                        jsonObject.optString("");
                        jsonObject.optString(InfoData.decodeString(""));
                        jsonObject.optString("");
                        // Both arms of the has check call Utility.getUserId, so the user id always
                        // comes from Utility, whatever the JSON holds.
                        String jsonUserId = jsonObject.has("") ? Utility.getUserId(ActivitySettleMyWebView.this) : Utility.getUserId(ActivitySettleMyWebView.this);
                        jsonObject.optString(OTAData.decodeXorString(""));
                        jsonObject.optString(InfoData.decodeString(""));
                        jsonObject.optString(OTAData.decodeXorString(""));
                        jsonObject.optString(InfoData.decodeString(""));
                        jsonObject.optString(OTAData.decodeXorString(""));
                        jsonObject.optString(InfoData.decodeString(""));
                        jsonObject.optString(OTAData.decodeXorString(""));
                        jsonObject.optString(InfoData.decodeString(""));
                        jsonObject.optString(OTAData.decodeXorString(""));
                        // optString gives an empty string for a missing key, so a missing card
                        // number leads to the notice dialog rather than a result.
                        if (!TextUtils.isEmpty(jsonCardNum)) {
                            Intent callIntent = new Intent();
                            callIntent.putExtra("", jsonCardNum);
                            callIntent.putExtra("", jsonUserId);
                            callIntent.putExtra(InfoData.decodeString(""), 1301);

                            setResult(RESULT_OK, callIntent);
                            finish();
                        } else {
                            // The left button text is null and the left and extra handlers do
                            // nothing; only OK dismisses the dialog and closes the screen.
                            DialogGeneral generalDialog = new DialogGeneral(
                                    ActivitySettleMyWebView.this
                                    , getString(R.string.cb_setting_noti)
                                    , getString(R.string.cb_find_fail_txt_1)
                                    , null
                                    , getString(R.string.cb_common_ok)
                                    , new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, View view) {

                                }

                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {

                                }
                            }
                            );
                            generalDialog.setCancelable(false);
                            generalDialog.show();
                        }
                    } catch (UnsupportedEncodingException | JSONException e) {

                    }
                } else {
                    // Finishing without setResult gives the caller the default result,
                    // RESULT_CANCELED.
                    finish();
                }
                return true;
            } else if (url.startsWith(OTAData.decodeXorString(""))) {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, which parses an intent URI into action,
                    // package and extras.
                    Intent intent = Intent.parseUri(url, 1);
                    intent.addCategory(InfoData.decodeString(""));
                    // Clearing the component and selector stops the page from naming a specific
                    // component; the intent is then resolved only by its action, category and
                    // package.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If the package has a launch intent the parsed intent is started; otherwise
                    // an intent built from the decoded prefix plus the package name is opened. Any
                    // exception is swallowed and the branch still returns true.
                    if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        startActivity(intent);
                    } else {
                        Intent mIntent = new Intent(OTAData.decodeXorString(""));
                        mIntent.setData(Uri.parse(InfoData.decodeString("") + intent.getPackage()));
                        startActivity(mIntent);
                    }
                } catch (Exception e) {
                }
                return true;
            } else if (url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.endsWith(OTAData.decodeXorString("")) ||
                    url.endsWith(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString(""))) {
                // URLs that contain any of these substrings, or end with one of the suffixes, go
                // to an external app; if no activity handles the intent, false lets the WebView
                // try to load the URL itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(InfoData.decodeString(""), uri);
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException ex) {
                    return false;
                }
            } else if (url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString("")) ||
                    url.contains(OTAData.decodeXorString("")) ||
                    url.contains(InfoData.decodeString(""))) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory(OTAData.decodeXorString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }
                // When no activity resolves the intent, a known package leads to an intent built
                // from the prefix plus the package name; without a package, the raw URL is tried
                // as an intent with the decoded action, and a missing handler is ignored.
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    String pkgName = intent.getPackage();
                    if (pkgName != null) {
                        Uri uri = Uri.parse(InfoData.decodeString("") + pkgName);
                        Intent mIntent = new Intent(OTAData.decodeXorString(""), uri);
                        startActivity(mIntent);
                        return true;
                    }
                    Uri uri = Uri.parse(url);
                    Intent mIntent = new Intent(InfoData.decodeString(""), uri);
                    try {
                        startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                    }

                } else {
                    try {
                        // The URL is parsed again with the same category and the same clearing of
                        // component and selector, then started; failures are ignored.
                        Intent callIntent = Intent.parseUri(url, 1);
                        callIntent.addCategory(OTAData.decodeXorString(""));
                        callIntent.setComponent(null);
                        callIntent.setSelector(null);
                        startActivity(callIntent);
                    } catch (Exception e) {
                    }
                }
                return true;
            } else if (url.startsWith(InfoData.decodeString(""))) {
                Uri uri = Uri.parse(url);
                // If no app handles this action, false hands the URL back to the WebView.
                Intent intent = new Intent(OTAData.decodeXorString(""), uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    return false;
                }
                return true;
            } else if (url.startsWith(InfoData.decodeString(""))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(OTAData.decodeXorString(""), uri);
                try {
                    // Started with request code 0; if no activity handles it, a fallback intent
                    // with a decoded URI is opened instead.
                    startActivityForResult(intent, 0);

                } catch (ActivityNotFoundException ex) {
                    Intent mIntent = new Intent(InfoData.decodeString(""), Uri.parse(OTAData.decodeXorString("")));
                    startActivity(mIntent);
                }
                return true;
            } else if (url.contains("") && !url.contains("")) {
                // The URL is reloaded with the device's local phone number placed between two
                // decoded strings, and true stops the original load.
                view.loadUrl(url + InfoData.decodeString("") + Utility.getLocalPhoneNumber(ActivitySettleMyWebView.this) + OTAData.decodeXorString(""));
                return true;
            } else {
                // Any other URL is loaded in the same WebView by hand, so navigation stays inside
                // this screen.
                view.loadUrl(url);
                return true;
            }

            return true;
        }
    }
}
