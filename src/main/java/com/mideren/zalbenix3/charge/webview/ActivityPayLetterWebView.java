/*
 * Hosts a payment page in a WebView: on creation the activity reads six string extras from its
 * launching intent, joins them with strings returned by helper methods into one form body, and
 * POSTs it to the url field. The WebChromeClient opens page popups in full-screen dialogs, shows
 * alert and confirm messages as native dialogs, and finishes the activity when the page closes its
 * window. WebClient checks each main-frame navigation by prefix. It either hands the URL to
 * another app through an intent, returns a result to the caller and finishes, or loads the URL in
 * place. The back key and both header buttons ask for confirmation before leaving.
 */
package com.mideren.zalbenix3.charge.webview;

import android.app.Activity;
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
import com.mideren.zalbenix3.history.CalendarBaseWebViewBridge;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.GiftFailNotiRspModel;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.push.test.InvalidRequestException;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.support.CLog;

import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;

public class ActivityPayLetterWebView extends BaseActivity {
    /**
     * Used as the input to every decode helper call, as the key for each intent extra read in
     * setupWebView, and as the title of the alert and confirm dialogs.
     */
    private static final String emptyString = "";

    private WebView webView;

    /**
     * Hold the intent extras read in setupWebView, six of which go into the POST body; an absent
     * extra is null, and string concatenation then appends the text null in its place.
     */
    private String firstValue = "";
    private String secondValue = "";
    private String thirdValue = "";
    private String fourthValue = "";
    private String fifthValue = "";
    private String sixthValue = "";
    private String seventhValue = "";

    /**
     * Target of the initial POST; it is assigned in setupWebView just before the extras are read,
     * and logged after the request is issued.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the window secure, so the system blocks screenshots and hides its content from the
        // recents thumbnail and non-secure displays while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_charge));
        setTitleBarColor(R.color.color_F7F7F7);
        // The left header button goes through onBackPressed, so it shows the same confirmation as
        // the system back key; the right one uses showExitDialog, which returns to
        // ActivityZalbenix instead of just finishing.
        setLeftButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                showExitDialog();
            }
        });
        setScreenInfo(this, "", "");

        // Runs after setContentLayout so that the R.id.wv lookup inside setupWebView can find the
        // WebView in the inflated layout.
        setupWebView();
    }

    /**
     * Installs both clients before the first load, so the initial POST and any popup it opens are
     * already handled, then builds the form body from the intent extras and posts it.
     */
    private void setupWebView() {
        webView = (WebView) findViewById(R.id.wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        // File access is switched off in all three forms: no file: URLs, and no cross-origin
        // access from pages loaded from files.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Lets page script open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // A secure page in this WebView cannot load any insecure subresource; such requests are
        // blocked rather than downgraded.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only, since the call takes the view as
        // its argument.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient() {
            // Each popup gets its own WebView inside a full-screen dialog; the opener keeps
            // running underneath, and the popup is closed by its own onCloseWindow.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                WebView newWebView = new WebView(ActivityPayLetterWebView.this);
                newWebView.getSettings().setJavaScriptEnabled(true);

                final Dialog dialog = new Dialog(ActivityPayLetterWebView.this);
                dialog.setContentView(newWebView);

                // Reads the dialog window's attributes, sets width and height to match the parent,
                // and writes them back so the popup page fills the screen.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
                dialog.show();

                // A popup's window.close only dismisses its dialog, unlike the main view's
                // onCloseWindow below, which finishes the activity.
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        dialog.dismiss();
                    }
                });

                // Returning false lets the popup WebView load every URL itself, so WebClient's
                // prefix routing does not apply inside popups.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return false;
                    }
                });

                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                // Passing the new view through the transport and sending the message is what
                // attaches it to the opening page; returning true then tells WebView that a window
                // was created.
                resultMsg.sendToTarget();

                CLog.d(CalendarBaseWebViewBridge.decodeString(emptyString));
                return true;
            }

            // Replaces the browser alert with a native non-cancelable dialog whose message is
            // URL-decoded, using a charset name from a helper, before it is shown.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                CLog.d(CalendarBaseWebViewBridge.decodeString(emptyString) + url);
                try {
                    // Any exception thrown while decoding the message or building the dialog is
                    // caught and ignored.
                    new AlertDialog.Builder(ActivityPayLetterWebView.this)
                            .setTitle(emptyString)
                            .setMessage(URLDecoder.decode(message, MethodPaymentModel.unmaskString(emptyString)))
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Exception e) {

                }
                // Returning true tells WebView the app is handling the dialog, so it shows none of
                // its own and waits for result.confirm.
                return true;
            }

            // Follows the same flow as onJsAlert, but a different helper supplies the charset
            // name; the only button calls result.confirm.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                CLog.d(MethodPaymentModel.unmaskString(emptyString) + url);
                try {
                    new AlertDialog.Builder(ActivityPayLetterWebView.this)
                            .setTitle(emptyString)
                            .setMessage(URLDecoder.decode(message, CalendarBaseWebViewBridge.decodeString(emptyString)))
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Exception e) {

                }
                return true;
            }

            // When the page script closes the main window, the whole activity is finished.
            @Override
            public void onCloseWindow(WebView window) {
                finish();
                super.onCloseWindow(window);
                CLog.d(MethodPaymentModel.unmaskString(emptyString));
            }
        });

        // All main-frame navigations now pass through WebClient.shouldOverrideUrlLoading before
        // loading.
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage is enabled only here; the earlier settings block leaves it unchanged.
        webView.getSettings().setDomStorageEnabled(true);

        url = emptyString;

        // Each extra is read with the same key, emptyString.
        Intent intent = getIntent();
        firstValue = intent.getStringExtra(emptyString);
        secondValue = intent.getStringExtra(emptyString);
        thirdValue = intent.getStringExtra(emptyString);
        fourthValue = intent.getStringExtra(emptyString);
        fifthValue = intent.getStringExtra(emptyString);
        sixthValue = intent.getStringExtra(emptyString);

        // Builds the body from twelve pieces, with a helper string before each extra:
        // GiftDinialRspModel.unscramble before the first, third and fifth, and
        // InvalidRequestException.decodeString before the second, fourth and sixth. The extras are
        // appended as given.
        String postUrl = GiftDinialRspModel.unscramble(emptyString) + firstValue +
                InvalidRequestException.decodeString(emptyString) + secondValue +
                GiftDinialRspModel.unscramble(emptyString) + thirdValue +
                InvalidRequestException.decodeString(emptyString) + fourthValue +
                GiftDinialRspModel.unscramble(emptyString) + fifthValue +
                InvalidRequestException.decodeString(emptyString) + sixthValue;

        // EncodingUtils.getBytes converts the body using the charset name the helper returns, and
        // WebView.postUrl sends those bytes as the POST body to url.
        webView.postUrl(url, EncodingUtils.getBytes(postUrl, GiftDinialRspModel.unscramble(emptyString)));

        CLog.d(InvalidRequestException.decodeString(emptyString) + url);
    }

    /**
     * Replaces the default back behaviour with a confirmation: only the right button finishes the
     * activity, while the left and extra buttons just close the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogGeneral dialog = new DialogGeneral(this,
                getString(R.string.cb_common_notice),
                getString(R.string.cb_web_back),
                getString(R.string.cb_common_cancel),
                getString(R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
        // Non-cancelable, so tapping outside the dialog or pressing back cannot dismiss it; the
        // user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same dialog as onBackPressed, but confirming goes back to ActivityZalbenix instead of simply
     * finishing this activity.
     */
    public void showExitDialog() {
        DialogGeneral dialog = new DialogGeneral(this,
                getString(R.string.cb_common_notice),
                getString(R.string.cb_web_back),
                getString(R.string.cb_common_cancel),
                getString(R.string.cb_common_ok),
                new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        // Sets the shared launch-state field on ZalbenixApplication to 0 before
                        // starting ActivityZalbenix.
                        ZalbenixApplication.mainLaunchState = 0;
                        Intent intent = new Intent();
                        // If ActivityZalbenix is already in the task, CLEAR_TOP removes every
                        // activity above it, this one included. SINGLE_TOP makes the existing
                        // instance receive the intent rather than being recreated.
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClass(ActivityPayLetterWebView.this,
                                ActivityZalbenix.class);
                        ActivityPayLetterWebView.this.startActivity(intent);
                        // Passing 0 for both animations makes the switch instant.
                        ActivityPayLetterWebView.this.overridePendingTransition(
                                0, 0);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

     /**
      * Inner class, so its callbacks can call the activity's startActivity, setResult and finish
      * directly.
      */
     class WebClient extends WebViewClient {

        /**
         * Branches are tested in order on helper-returned prefixes, and only the first match runs.
         * Every path returns true, stopping WebView's own load, except the two failure cases in
         * the contains branch, which return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.d(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString) + url);
            // A matching URL is opened in another app through an intent whose action comes from a
            // helper; this view does not load it.
            if (url.startsWith(GiftFailNotiRspModel.unscramble(emptyString))) {
                Uri uri = Uri.parse(url);
                Intent webViewIntent = new Intent(
                        com.mideren.zalbenix3.push.test.Message.decodeText(emptyString), uri);
                startActivity(webViewIntent);
            } else if (url.startsWith(GiftFailNotiRspModel.unscramble(emptyString)) || url.startsWith(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString))
                    || url.startsWith(GiftFailNotiRspModel.unscramble(emptyString)) || url.startsWith(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString))) {
                // Several other prefixes are handed out in the same way, with a different helper
                // supplying the intent action.
                Uri uri = Uri.parse(url);
                Intent webViewIntent = new Intent(
                        GiftFailNotiRspModel.unscramble(emptyString), uri);
                startActivity(webViewIntent);
            } else if (url.startsWith(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString))) {
                // The text after the prefix is taken by length. For example, a 10-character prefix
                // on a 25-character URL leaves the last 15 characters.
                String biodata = url.substring(GiftFailNotiRspModel.unscramble(emptyString).length(),
                        url.length());
                Intent intent = new Intent();
                intent.putExtra(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString), biodata);
                // The caller receives both extras, including the integer 1403, through RESULT_OK
                // once the activity finishes.
                intent.putExtra(GiftFailNotiRspModel.unscramble(emptyString),
                        1403);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            } else if (url.startsWith(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString))) {
                try {
                    // Parses an intent: URI into an Intent; a parse failure lands in the empty
                    // catch, and the method still returns true.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(GiftFailNotiRspModel.unscramble(emptyString));
                    // Clearing the component and selector means the intent resolves only by its
                    // action, data, categories and package, never by an explicit class named in
                    // the URI.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Launches only when the target package has a launcher entry; otherwise a
                    // store intent is built from a helper prefix plus the package name.
                    if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        startActivity(intent);
                    } else {
                        // App not installed: open its store page instead
                        Intent marketIntent = new Intent(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString));
                        marketIntent.setData(Uri.parse(GiftFailNotiRspModel.unscramble(emptyString) + intent.getPackage()));
                        startActivity(marketIntent);
                    }
                } catch (Exception ex) {}
                return true;
            } else if (url.contains(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString))) {

                // Handles URLs that contain a helper string. When the URL also starts with another
                // helper string, the inner block resolves the intent; otherwise control falls
                // through to the plain launch below.
                try {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(GiftFailNotiRspModel.unscramble(emptyString));
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } catch (URISyntaxException e) {
                        // Not an intent uri
                        return false;
                    }

                    // Inside this check, each route returns: a store page, a direct launch, the
                    // data-URI fallback, or false on failure.
                    if (url.startsWith(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString))) {
                        // No activity matches the intent. If it names a package, its store page
                        // opens; without a package, control drops to the data-URI fallback below.
                        if (getPackageManager().resolveActivity(intent, 0) == null) {
                            String packagename = intent.getPackage();
                            if (packagename != null) {
                                Intent marketIntent =
                                        new Intent(GiftFailNotiRspModel.unscramble(emptyString));
                                marketIntent.setData(
                                        Uri.parse(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString)
                                                + packagename));
                                startActivity(marketIntent);
                                return true;
                            }
                        } else {
                            intent.addCategory(GiftFailNotiRspModel.unscramble(emptyString));
                            intent.setComponent(null);

                            try {
                                // Starts the intent only if an activity other than this one would
                                // handle it; -1 requests no result. True means it launched. False
                                // means this activity would handle it, so control drops to the
                                // fallback.
                                if (startActivityIfNeeded(intent, -1)) {
                                    return true;
                                }
                            } catch (ActivityNotFoundException ex) {
                                return false;
                            }
                        }

                        // Fallback: the intent's data string is opened through a helper-supplied
                        // action instead of the intent itself.
                        Uri uri = Uri.parse(intent.getDataString());
                        Intent webViewIntent = new Intent(
                                com.mideren.zalbenix3.push.test.Message.decodeText(emptyString), uri);
                        startActivity(webViewIntent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in this block, including one from the fallback, returns false,
                    // so the WebView loads the original URL itself.
                    return false;
                }

                // Reached only for URLs that contain the helper string but lack the inner prefix:
                // the parsed intent is started directly, and errors are ignored.
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(GiftFailNotiRspModel.unscramble(emptyString));
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception ex) {

                }

                return true;
            } else {
                // replaceAll treats its first argument as a regular expression. The rewritten URL
                // is loaded here, and returning true stops WebView from also loading the original.
                view.loadUrl(url.replaceAll(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString), GiftFailNotiRspModel.unscramble(emptyString)));
            }
            return true;
        }

        /**
         * Logs the error, then defers to the base class, whose default implementation cancels the
         * load.
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       final SslErrorHandler handler, SslError error) {
            CLog.d(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString) + error.toString());

            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            CLog.d(com.mideren.zalbenix3.push.test.Message.decodeText(emptyString) + error.toString());
            // History is cleared after an error too, so the failed page leaves no back entry.
            view.clearHistory();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            CLog.d(GiftFailNotiRspModel.unscramble(emptyString) + url);

            // Clears the back/forward list after every page, so this WebView keeps no earlier
            // entries to return to.
            view.clearHistory();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            CLog.d(GiftFailNotiRspModel.unscramble(emptyString) + url);
        }
    }

}
