/*
 * Shows a web page that the activity opens by POSTing a form built from the launching intent's
 * string extras and the device's carrier name and code, then steers every navigation that page
 * makes. WebClient checks each URL against decoded prefixes and markers in a fixed order and acts
 * on the first match. It may put extras into a RESULT_OK reply and finish, or hand the URL to
 * another app through an Intent. It may also reload the URL with the phone number appended, or
 * load it in place. initWebView must run after the layout is set, because it looks up the WebView
 * and starts the POST at once.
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
import android.util.Log;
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
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.model.StampPuzzleModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.support.Utility;
import com.mideren.cashbeewear.packet.Opcodes;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers read the outcome through setResult: every reply built here carries an int copied from
 * the launching intent, defaulting to 0 when that extra is absent.
 */
public class ActivitySettlePhoneWebView extends BaseActivity {
    /**
     * Assigned once in the static initializer below and used as the tag for every log line.
     */
    private static final String LOG_TAG;
    /**
     * Target of the initial POST; initWebView sets it just before posting.
     */
    private String postUrl;
    /**
     * Assigned in initWebView from the layout; WebClient's handler works on its own webView
     * parameter instead, which names the same view for pages shown in it.
     */
    private WebView webView;
    /**
     * These extras are read from the launching intent in initWebView and joined into the POST
     * body; a missing extra comes back null and is appended as that text.
     */
    private String extraValueOne = "";
    private String extraValueTwo = "";
    private String extraValueThree = "";
    private String extraValueFour = "";
    private String extraValueSix = "";
    private String extraValueFive = "";
    private String extraValueSeven = "";

    /**
     * Routing for the main WebView only; popup windows opened by the page get their own client
     * that routes nothing.
     */
    class WebClient extends WebViewClient {

        // Routes result callbacks, external app schemes and ordinary pages
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true from this method means the WebView does not load the URL itself,
            // while returning false lets it load the URL normally.
            if (url.startsWith(Opcodes.xorDecode(""))) {
                // The remainder after the prefix becomes the result value; the cut length comes
                // from a separately decoded string, so both must be the same length or the value
                // is shifted.
                String substring = url.substring(GiftPossibleAmountModel.decodeString("").length(), url.length());
                Intent resultIntent = new Intent();
                // Both extras share a decoded key expression, so which one ends up in the reply
                // depends on what each decode call returns.
                resultIntent.putExtra(Opcodes.xorDecode(""), ActivitySettlePhoneWebView.this.getIntent().getIntExtra(GiftPossibleAmountModel.decodeString(""), 0));
                resultIntent.putExtra(Opcodes.xorDecode(""), substring);
                ActivitySettlePhoneWebView.this.setResult(RESULT_OK, resultIntent);
                ActivitySettlePhoneWebView.this.finish();
                // Returning true stops the WebView from also trying to load the result URL.
                return true;
            } else if (url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))
                    || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))) {
                // URLs carrying any of these markers are treated as app-launch links and parsed as
                // intent URIs.
                Intent intent;
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so the URL is read in the intent: URI
                    // format with its action, package and extras.
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory(Opcodes.xorDecode(""));
                    // Clearing the component and selector means the intent is resolved by its
                    // action, data and category rather than sent to a class named inside the URL.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    Log.d(LOG_TAG, GiftPossibleAmountModel.decodeString("") + intent.getScheme());
                    Log.d(LOG_TAG, Opcodes.xorDecode("") + intent.getDataString());
                } catch (URISyntaxException e) {
                    Log.e(LOG_TAG, GiftPossibleAmountModel.decodeString("") + url + "" + e.getMessage());
                    return false;
                }
                // URLs without this prefix are launched straight away, and any failure is
                // swallowed so the page stays where it is.
                if (!url.startsWith(Opcodes.xorDecode(""))) {
                    try {
                        Intent parseUri = Intent.parseUri(url, 1);
                        parseUri.addCategory(GiftPossibleAmountModel.decodeString(""));
                        parseUri.setComponent(null);
                        parseUri.setSelector(null);
                        ActivitySettlePhoneWebView.this.startActivity(parseUri);
                    } catch (Exception e2) {
                    }
                    // True even if the launch failed, so the WebView never tries to load this
                    // link.
                    return true;
                }
                try {
                    // resolveActivity returning null means no installed activity matches, so the
                    // code falls back to a URI built from the intent's package.
                    if (ActivitySettlePhoneWebView.this.getPackageManager().resolveActivity(intent, 0) == null) {
                        String packageName = intent.getPackage();
                        Log.d(LOG_TAG, GiftPossibleAmountModel.decodeString("") + packageName);
                        if (packageName != null) {
                            // The URI is a decoded prefix followed by the package name, for
                            // example the prefix plus the package named in the link.
                            Uri uri = Uri.parse(Opcodes.xorDecode("") + packageName);
                            ActivitySettlePhoneWebView.this.startActivity(new Intent(GiftPossibleAmountModel.decodeString(""), uri));
                            return true;
                        }
                    } else {
                        // startActivityIfNeeded with request code -1 asks for no result; it
                        // returns false when this activity would itself be the best match.
                        intent.addCategory(Opcodes.xorDecode(""));
                        intent.setComponent(null);
                        boolean started;
                        try {
                            // ActivityNotFoundException here returns false, so the WebView tries
                            // to load the URL itself.
                            started = ActivitySettlePhoneWebView.this.startActivityIfNeeded(intent, -1);
                        } catch (ActivityNotFoundException e) {
                            return false;
                        }
                        if (started) {
                            return true;
                        }
                    }
                    // Reached when nothing resolved and the intent had no package, or when
                    // startActivityIfNeeded declined; the intent's data is then opened with a
                    // separate action.
                    Log.d(LOG_TAG, GiftPossibleAmountModel.decodeString("") + intent.getPackage());
                    Uri uri = Uri.parse(intent.getDataString());
                    ActivitySettlePhoneWebView.this.startActivity(new Intent(Opcodes.xorDecode(""), uri));
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e(LOG_TAG, Opcodes.xorDecode("") + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            } else if (url.startsWith(GiftPossibleAmountModel.decodeString(""))) {
                // Same handling as the first branch: the text after the prefix goes into the reply
                // and the activity closes with RESULT_OK.
                String substring3 = url.substring(Opcodes.xorDecode("").length(), url.length());
                Intent intent = new Intent();
                intent.putExtra(GiftPossibleAmountModel.decodeString(""), ActivitySettlePhoneWebView.this.getIntent().getIntExtra(Opcodes.xorDecode(""), 0));
                intent.putExtra(GiftPossibleAmountModel.decodeString(""), substring3);
                ActivitySettlePhoneWebView.this.setResult(RESULT_OK, intent);
                ActivitySettlePhoneWebView.this.finish();
                return true;
            } else if (url.startsWith(Opcodes.xorDecode(""))) {
                // When the URL lacks this marker, the remainder is a URL-encoded JSON object; when
                // it has the marker, the activity just closes without setting a result.
                if (url.indexOf(GiftPossibleAmountModel.decodeString("")) < 0) {
                    String substring2 = url.substring(Opcodes.xorDecode("").length(), url.length());

                    try {
                        // The remainder is percent-decoded with a decoded charset name before
                        // parsing; of the optString reads below, only optString is kept, and the
                        // others have no effect.
                        JSONObject jSONObject = new JSONObject(URLDecoder.decode(substring2, GiftPossibleAmountModel.decodeString("")));
                        jSONObject.optString("");
                        String optString = jSONObject.optString("");
                        jSONObject.optString("");
                        jSONObject.optString(Opcodes.xorDecode(""));
                        jSONObject.optString("");
                        // Both sides of the check read the carrier name, so the reply carries it
                        // whether or not the JSON has that key.
                        String clientInfo = jSONObject.has("")
                                ? Utility.getCarrierName(ActivitySettlePhoneWebView.this)
                                : Utility.getCarrierName(ActivitySettlePhoneWebView.this);
                        jSONObject.optString(GiftPossibleAmountModel.decodeString(""));
                        jSONObject.optString(Opcodes.xorDecode(""));
                        jSONObject.optString(GiftPossibleAmountModel.decodeString(""));
                        jSONObject.optString(Opcodes.xorDecode(""));
                        jSONObject.optString(GiftPossibleAmountModel.decodeString(""));
                        jSONObject.optString(Opcodes.xorDecode(""));
                        jSONObject.optString(GiftPossibleAmountModel.decodeString(""));
                        jSONObject.optString(Opcodes.xorDecode(""));
                        jSONObject.optString(GiftPossibleAmountModel.decodeString(""));
                        // A non-empty value closes the flow with RESULT_OK; an empty or missing
                        // one shows a failure notice instead of a reply.
                        if (!TextUtils.isEmpty(optString)) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("", optString);
                            resultIntent.putExtra("", clientInfo);
                            // The int from the launching intent is echoed back here as well,
                            // defaulting to 0.
                            resultIntent.putExtra(Opcodes.xorDecode(""), ActivitySettlePhoneWebView.this.getIntent().getIntExtra(GiftPossibleAmountModel.decodeString(""), 0));
                            ActivitySettlePhoneWebView.this.setResult(RESULT_OK, resultIntent);
                            ActivitySettlePhoneWebView.this.finish();
                        } else {
                            // Only the right button acts, closing the dialog and the activity; the
                            // left and extra callbacks do nothing.
                            final DialogGeneral dialogGeneral = new DialogGeneral(ActivitySettlePhoneWebView.this, ActivitySettlePhoneWebView.this.getString(R.string.cb_setting_noti), ActivitySettlePhoneWebView.this.getString(R.string.cb_find_fail_txt_1), (String) null, ActivitySettlePhoneWebView.this.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                }

                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    ActivitySettlePhoneWebView.this.finish();
                                }
                            });
                            // The notice cannot be dismissed with the back key, so the user must
                            // press OK, which finishes the activity.
                            dialogGeneral.setCancelable(false);
                            dialogGeneral.show();
                        }
                        return true;
                    } catch (UnsupportedEncodingException | JSONException jSONException) {
                        // Bad encoding or malformed JSON is swallowed, and the page stays open
                        // with no result set.
                        return true;
                    }
                }
                // Reached only when the URL carries the marker checked above.
                ActivitySettlePhoneWebView.this.finish();
                return true;
            } else if (url.startsWith(Opcodes.xorDecode(""))) {
                try {
                    // Parsed as an intent URI; if that package has a launcher entry, the intent is
                    // started, otherwise a URI built from the package name is opened.
                    Intent intent = Intent.parseUri(url, 1);
                    intent.addCategory(GiftPossibleAmountModel.decodeString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // A link with no package passes null here, and the resulting exception falls
                    // into the catch below, which also returns true.
                    if (ActivitySettlePhoneWebView.this.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        ActivitySettlePhoneWebView.this.startActivity(intent);
                        return true;
                    }
                    // Opens a decoded prefix plus the package name with a decoded action when the
                    // package has no launch intent.
                    Intent intent4 = new Intent(Opcodes.xorDecode(""));
                    intent4.setData(Uri.parse(GiftPossibleAmountModel.decodeString("") + intent.getPackage()));
                    ActivitySettlePhoneWebView.this.startActivity(intent4);
                    return true;
                } catch (Exception e2) {
                    return true;
                }
            } else if (url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.endsWith(Opcodes.xorDecode("")) || url.endsWith(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode(""))) {
                // URLs with these markers or endings are opened by another app as plain data URIs.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(GiftPossibleAmountModel.decodeString(""), uri);
                try {
                    ActivitySettlePhoneWebView.this.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // With no app to take the URI, false lets the WebView try to load it.
                    return false;
                }
            } else if (url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString("")) || url.contains(Opcodes.xorDecode("")) || url.contains(GiftPossibleAmountModel.decodeString(""))) {
                Intent intent;
                try {
                    // Same intent URI parsing as the app-launch branch, but with a shorter marker
                    // list and a simpler fallback.
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory(Opcodes.xorDecode(""));
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    return false;
                }
                // When nothing resolves, a package name leads to a URI built from it; otherwise
                // the raw URL is offered to any app, and a missing handler is ignored.
                if (ActivitySettlePhoneWebView.this.getPackageManager().resolveActivity(intent, 0) == null) {
                    String packageName = intent.getPackage();
                    if (packageName != null) {
                        Uri uri = Uri.parse(GiftPossibleAmountModel.decodeString("") + packageName);
                        ActivitySettlePhoneWebView.this.startActivity(new Intent(Opcodes.xorDecode(""), uri));
                        return true;
                    }
                    // Reached only when the parsed intent names no package.
                    Uri uri = Uri.parse(url);
                    try {
                        ActivitySettlePhoneWebView.this.startActivity(new Intent(GiftPossibleAmountModel.decodeString(""), uri));
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // The URL is parsed again, so this launch uses a fresh intent with the
                    // component and selector cleared.
                    try {
                        Intent parseUri = Intent.parseUri(url, 1);
                        parseUri.addCategory(Opcodes.xorDecode(""));
                        parseUri.setComponent(null);
                        parseUri.setSelector(null);
                        ActivitySettlePhoneWebView.this.startActivity(parseUri);
                    } catch (Exception e2) {
                    }
                }
                // Every path through this branch keeps the URL out of the WebView.
                return true;
            } else if (url.startsWith(GiftPossibleAmountModel.decodeString(""))) {
                // These URLs are started with a decoded action; false is returned if no activity
                // handles them.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Opcodes.xorDecode(""), uri);
                try {
                    ActivitySettlePhoneWebView.this.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } else if (url.startsWith(GiftPossibleAmountModel.decodeString(""))) {
                // Started for a result with request code 0. If no app handles it, a fixed decoded
                // URI is opened instead, and that second call has no catch.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Opcodes.xorDecode(""), uri);
                try {
                    ActivitySettlePhoneWebView.this.startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    ActivitySettlePhoneWebView.this.startActivity(new Intent(GiftPossibleAmountModel.decodeString(""), Uri.parse(Opcodes.xorDecode(""))));
                }
                return true;
            } else if (url.contains("") && !url.contains("")) {
                // The device phone number is inserted between two decoded pieces after the URL and
                // the new URL is loaded; the second marker check stops a URL that already has it
                // from being extended again.
                StringBuilder sb = new StringBuilder(url);
                sb.append(GiftPossibleAmountModel.decodeString(""));
                sb.append(Utility.getLocalPhoneNumber(ActivitySettlePhoneWebView.this));
                sb.append(Opcodes.xorDecode(""));
                webView.loadUrl(sb.toString());
                return true;
            } else {
                // Loads every other URL explicitly and returns true, so routing runs again for any
                // redirect it causes.
                webView.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Clearing history after each page means WebView back navigation has no earlier pages
            // to return to.
            webView.clearHistory();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // History is also cleared after a load error, so a failed page leaves no back stack.
            webView.clearHistory();
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            // Pages whose certificate fails validation are never loaded
            sslErrorHandler.cancel();
        }
    }

    static {
        // The log tag is fixed here once, when the class loads.
        LOG_TAG = "";
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so leaving needs the user to confirm; the left and extra
        // buttons only dismiss the dialog.
        DialogGeneral dialogGeneral = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_web_back), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                ActivitySettlePhoneWebView.this.finish();
            }
        });
        // Non-cancelable, so the dialog closes only through one of its buttons.
        dialogGeneral.setCancelable(false);
        dialogGeneral.show();
    }

    private void initWebView() {
        // Requires the content layout to be set first, because it looks up the view by id.
        this.webView = (WebView) findViewById(R.id.wv);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        // File access is turned off before any page loads, so file URLs cannot be read from page
        // scripts.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Lets scripts open windows with no user gesture; those windows are served by
        // onCreateWindow below.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // MIXED_CONTENT_NEVER_ALLOW blocks plain HTTP sub-resources on HTTPS pages.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView, so embedded frames from other sites
        // keep their sessions.
        instance.setAcceptThirdPartyCookies(this.webView, true);
        this.webView.getSettings().setTextZoom(100);
        // Handles script dialogs and popup windows natively, since a WebView without a chrome
        // client does not handle them this way.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
                // The page's script waits until confirm or cancel is called on jsResult, which
                // each button does.
                new AlertDialog.Builder(ActivitySettlePhoneWebView.this).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.confirm();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.cancel();
                    }
                }).create().show();
                // True tells the WebView that this code shows the dialog and answers jsResult.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                // The alert cannot be dismissed by the back key, so OK and thus jsResult.confirm
                // is the only way to close it.
                new AlertDialog.Builder(ActivitySettlePhoneWebView.this).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.confirm();
                    }
                }).setCancelable(false).create().show();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
                // Each popup gets a new WebView with JavaScript on, shown in a dialog; it has none
                // of the main view's file-access or mixed-content settings.
                final WebView webView2 = new WebView(ActivitySettlePhoneWebView.this);
                webView2.getSettings().setJavaScriptEnabled(true);
                final Dialog dialog = new Dialog(ActivitySettlePhoneWebView.this);
                dialog.setContentView(webView2);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // -1 is MATCH_PARENT, making the popup dialog fill the window.
                attributes.width = -1;
                attributes.height = -1;
                dialog.getWindow().setAttributes(attributes);
                dialog.show();
                webView2.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView webView) {
                        dialog.dismiss();
                    }
                });
                // Returning false lets the popup load every URL itself, so none of WebClient's
                // routing applies inside it.
                webView2.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                        return false;
                    }
                });
                ((WebView.WebViewTransport) message.obj).setWebView(webView2);
                // Sending the message after setting the transport's WebView hands the popup to the
                // opener; without it the new window never loads.
                message.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView webView) {
                // A window.close() from the main page ends the activity without a result.
                ActivitySettlePhoneWebView.this.finish();
                super.onCloseWindow(webView);
            }
        });
        // The client is set before the POST below, so the first page and all later navigations
        // pass through WebClient.
        this.webView.setWebViewClient(new WebClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        // postUrl is assigned right before the request that uses it.
        this.postUrl = "";
        Intent intent = getIntent();
        this.extraValueOne = intent.getStringExtra("");
        this.extraValueTwo = intent.getStringExtra("");
        this.extraValueThree = intent.getStringExtra("");
        this.extraValueFour = intent.getStringExtra("");
        this.extraValueFive = intent.getStringExtra("");
        // Carrier name and code are read now and go into the body after the five extras.
        String clientInfo = Utility.getCarrierName(this);
        int clientCode = Utility.getCarrierCode(this);
        // The body alternates decoded separators with values: the five extras, then the carrier
        // name, then the carrier code.
        StringBuilder sb = new StringBuilder(256);
        sb.append(StampLocker.decodeXorString(""));
        sb.append(this.extraValueOne);
        sb.append(StampPuzzleModel.decodeXorString(""));
        sb.append(this.extraValueTwo);
        sb.append(StampLocker.decodeXorString(""));
        sb.append(this.extraValueThree);
        sb.append(StampPuzzleModel.decodeXorString(""));
        sb.append(this.extraValueFour);
        sb.append(StampLocker.decodeXorString(""));
        sb.append(this.extraValueFive);
        sb.append(StampPuzzleModel.decodeXorString(""));
        sb.append(clientInfo);
        sb.append(StampLocker.decodeXorString(""));
        sb.append(clientCode);
        // The body is turned into bytes with a decoded charset name and sent as the POST payload.
        this.webView.postUrl(this.postUrl, EncodingUtils.getBytes(sb.toString(), StampPuzzleModel.decodeXorString("")));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        // The layout must be set before initWebView, which looks up the WebView in it.
        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));
        setTitleBarColor(R.color.color_F7F7F7);
        // The left header button follows the same confirm-then-finish path as the back key.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySettlePhoneWebView.this.onBackPressed();
            }
        });
        // The right header button asks before jumping back to the main screen.
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySettlePhoneWebView.this.returnToMainScreen();
            }
        });
        setScreenInfo(this, "", "");
        // Starts the page load, so it runs last, once the header and screen info are set.
        initWebView();
    }

    public void returnToMainScreen() {
        // Same prompt as the back key, but confirming goes to the main screen instead of just
        // closing this activity.
        DialogGeneral dialogGeneral = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_web_back), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                // Resets the shared launch state in ZalbenixApplication before the main activity
                // is brought forward.
                ZalbenixApplication.mainLaunchState = 0;
                Intent intent = new Intent();
                // 603979776 is FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_SINGLE_TOP, so an
                // existing ActivityZalbenix in the task is reused and the activities above it are
                // closed.
                intent.addFlags(603979776);
                intent.setClass(ActivitySettlePhoneWebView.this, ActivityZalbenix.class);
                ActivitySettlePhoneWebView.this.startActivity(intent);
                // Passing 0 for both animations makes the switch to the main screen instant.
                ActivitySettlePhoneWebView.this.overridePendingTransition(0, 0);
            }
        });
        dialogGeneral.setCancelable(false);
        dialogGeneral.show();
    }
}
