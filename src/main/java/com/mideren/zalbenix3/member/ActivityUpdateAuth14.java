/*
 * Hosts a web page in a WebView for an authentication step and turns the page's final navigation
 * into an activity result for the caller. setUpViews configures the WebView and loads a URL built
 * from Common.webUrl and Utility.getUrlParameter. webViewClient then watches each navigation, and
 * a URL with the callback prefix is URL-decoded into JSON whose fields become RESULT_OK extras. A
 * back press, the close dialog, window.close() from the page, a cancel marker in the callback, or
 * a payload that cannot be parsed ends the screen without RESULT_OK. Exits through onBackPressed
 * and webViewClient echo back the int extra the launching intent carried, which defaults to 0.
 */
package com.mideren.zalbenix3.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.ChargIncompleteModel;
import com.mideren.zalbenix3.model.MainIncompleteModelDetail;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ActivityUpdateAuth14 extends BaseActivity
{
    /**
     * Created in setUpViews; onBackPressed still checks it for null, so a back press before setup
     * simply cancels.
     */
    private WebView webView;
    private ImageView closeButton;

    private static final String EMPTY_STRING = "";
    /**
     * Goes back through the page history where it can, but leaves the screen from the two marked
     * pages and when there is no history; each exit here returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed()
    {
       if(webView != null)
       {
          CLog.d(ZalbenixUsimCheck.decodeXorString("") + webView.getUrl());

          if(webView.canGoBack())
          {
             // Leave the screen instead of navigating back from these pages
             if(webView.getUrl().contains("") || webView.getUrl().contains(Result.decodeString("")) )
             {
                // Copies the launching intent's int extra (0 if absent) into the result, so the
                // caller gets back the value it sent.
                Intent intent = new Intent();
                intent.putExtra(ZalbenixUsimCheck.decodeXorString(""), getIntent().getIntExtra(Result.decodeString(""), 0));
                setResult(RESULT_CANCELED, intent);
                finish();
                // Passing 0 for both animations closes the activity without a transition.
                overridePendingTransition(0, 0);
             }
             else
             webView.goBack();
          }
          else
          {
             // With no page history to return to, back closes the screen with the same cancel
             // result.
             Intent intent = new Intent();
             intent.putExtra(ZalbenixUsimCheck.decodeXorString(""), getIntent().getIntExtra(Result.decodeString(""), 0));
             setResult(RESULT_CANCELED, intent);
             finish();
             overridePendingTransition(0, 0);
          }
       }
       else
       {
          // The WebView was never created, so back cancels in the same way.
          Intent intent = new Intent();
          intent.putExtra(ZalbenixUsimCheck.decodeXorString(""), getIntent().getIntExtra(Result.decodeString(""), 0));
          setResult(RESULT_CANCELED, intent);
          finish();
          overridePendingTransition(0, 0);
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);

        // FLAG_SECURE is set before any content is shown, which keeps the page out of screenshots
        // and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setUpViews();
    }

    private void setUpViews()
    {
        setContentLayout(R.layout.activity_update14_auth);
        findViewById(R.id.rl_base_title).setVisibility(View.GONE);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        // The close icon asks for confirmation first. Only the right-hand button finishes, and
        // because no result is set the caller receives RESULT_CANCELED with no data.
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogGeneral dialogGeneral = new DialogGeneral(ActivityUpdateAuth14.this,
                        getString(R.string.cb_common_notice),
                        MainIncompleteModelDetail.decodeXorString(""),
                        SettleFeeData.decodeXorString(""),
                        MainIncompleteModelDetail.decodeXorString(""),
                        new DialogGeneral.DialogGeneralListener()
                        {
                            @Override
                            public void onRightClick(Dialog dialog, View view)
                            {
                                dialog.dismiss();

                                finish();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View view)
                            {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view)
                            {
                                dialog.dismiss();
                            }
                        });

                // Non-cancelable, so back or an outside tap cannot dismiss the dialog; one of its
                // buttons must be pressed.
                dialogGeneral.setCancelable(false);
                dialogGeneral.show();
            }
        });

        webView = (WebView) findViewById(R.id.wv);

        // HTTP subresources are refused on HTTPS pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // A WebView does not accept third-party cookies by default, so they are enabled here along
        // with ordinary cookies.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // A fixed 100% text zoom keeps the page layout independent of the system font size.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setTextZoom(100);
        // Pages cannot read local files, and file URLs cannot reach other origins.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient()
        {
            // A window.close() from the page finishes the activity without setting a result, which
            // the caller sees as RESULT_CANCELED.
            @Override
            public void onCloseWindow(WebView window)
            {
                ActivityUpdateAuth14.this.finish();
                ActivityUpdateAuth14.this.overridePendingTransition(0, 0);

                super.onCloseWindow(window);

            }

            // Returning false leaves the alert to the WebView's default handling.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                return false;
            }
        });
        // webViewClient is a field that is initialized with the instance, so it already exists
        // when setUpViews runs from onCreate.
        webView.setWebViewClient(webViewClient);
        // No cache is used, so each visit fetches the page from the server.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The URL joins, in this order, the base web address, a fixed path, the app's parameters
        // from Utility.getUrlParameter and a fixed suffix.
        String loadUrl = Common.webUrl + ZalbenixUsimCheck.decodeXorString("") + Utility.getUrlParameter(this) + Result.decodeString("");
        CLog.d(ZalbenixUsimCheck.decodeXorString("") + loadUrl);
        webView.loadUrl(loadUrl);
    }

    /**
     * Intercepts every navigation. Callback URLs become activity results, a second prefix is
     * handed to another activity, and everything else loads in this WebView.
     */
    private WebViewClient webViewClient = new WebViewClient()
    {
        // Always returns true, so the WebView never navigates on its own; ordinary URLs are loaded
        // explicitly in the final branch.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String newUrl)
        {
            CLog.d(ChargIncompleteModel.decodeString("") + newUrl);
            if(newUrl.startsWith(AppLogData.decodeString("")))
            {
                // A cancel marker in the callback URL ends the screen as cancelled without parsing
                // anything.
                if(newUrl.indexOf(ChargIncompleteModel.decodeString("")) >= 0)
                {
                    Intent intent = new Intent();
                    intent.putExtra(AppLogData.decodeString(""), getIntent().getIntExtra(ChargIncompleteModel.decodeString(""), 0));
                    setResult(RESULT_CANCELED, intent);
                    ActivityUpdateAuth14.this.finish();
                    ActivityUpdateAuth14.this.overridePendingTransition(0, 0);
                }
                else
                {
                    // The payload is everything after the prefix: with a 10-character prefix, a
                    // 60-character URL leaves a 50-character payload.
                    String retData = newUrl.substring(AppLogData.decodeString("").length(), newUrl.length());
                    CLog.d(ChargIncompleteModel.decodeString("") + retData);

                    try
                    {
                        // The payload is URL-encoded JSON, e.g. %7B%22a%22%3A%221%22%7D decodes to
                        // {"a":"1"}; a bad escape, an unknown charset or invalid JSON throws and
                        // falls to the catch below.
                        String decodedJsonStr = URLDecoder.decode(retData, AppLogData.decodeString(""));
                        JSONObject jsonObj = new JSONObject(decodedJsonStr);

                        // 결과값.
                        String retCd = jsonObj.optString("");
                        // optString returns an empty string for a missing key, so absent fields
                        // reach the caller as empty extras rather than nulls.
                        String retMsg = jsonObj.optString("");
                        String retMsg2 = jsonObj.optString("");
                        String azTranSeqNo = jsonObj.optString(ChargIncompleteModel.decodeString(""));
                        String azForward = jsonObj.optString("");

                        if(jsonObj.has("") == true)
                        {
                            // Both branches refresh the stored auth state, so it is updated
                            // whatever the response contains.
                            Utility.updateAuthState(ActivityUpdateAuth14.this);
                        }
                        else
                        {
                            Utility.updateAuthState(ActivityUpdateAuth14.this);
                        }

                        jsonObj.optString(AppLogData.decodeString(""));
                        jsonObj.optString(ChargIncompleteModel.decodeString(""));
                        jsonObj.optString(AppLogData.decodeString(""));
                        jsonObj.optString(ChargIncompleteModel.decodeString(""));
                        jsonObj.optString(AppLogData.decodeString(""));
                        jsonObj.optString(ChargIncompleteModel.decodeString(""));
                        jsonObj.optString(AppLogData.decodeString(""));
                        jsonObj.optString(ChargIncompleteModel.decodeString(""));
                        jsonObj.optString(AppLogData.decodeString(""));

                        // The parsed fields and the echoed int extra are returned with RESULT_OK,
                        // the only path in this screen that reports success.
                        Intent intent = new Intent();
                        intent.putExtra(ChargIncompleteModel.decodeString(""), azForward);
                        intent.putExtra(AppLogData.decodeString(""), retMsg2);
                        intent.putExtra("", retMsg);
                        intent.putExtra(ChargIncompleteModel.decodeString(""), retCd);
                        intent.putExtra("", azTranSeqNo);
                        intent.putExtra(AppLogData.decodeString(""), getIntent().getIntExtra(ChargIncompleteModel.decodeString(""), 0));
                        setResult(RESULT_OK, intent);
                        ActivityUpdateAuth14.this.finish();
                        ActivityUpdateAuth14.this.overridePendingTransition(0, 0);
                    }
                    catch (Exception e)
                    {
                        // Any failure while decoding or parsing is reported as a cancellation,
                        // with the same echoed extra.
                        Intent intent = new Intent();
                        intent.putExtra(AppLogData.decodeString(""), getIntent().getIntExtra(ChargIncompleteModel.decodeString(""), 0));
                        setResult(RESULT_CANCELED, intent);
                        ActivityUpdateAuth14.this.finish();
                        ActivityUpdateAuth14.this.overridePendingTransition(0, 0);
                    }
                }
            }
            else if(newUrl.startsWith(AppLogData.decodeString("")))
            {
                // URLs with this prefix are handed to another activity through an intent built
                // from the URL, and the WebView stays on its current page.
                Intent intent = new Intent(ChargIncompleteModel.decodeString(""), Uri.parse(newUrl));
                startActivity(intent);
            }
            else
            {
                view.loadUrl(newUrl);
            }

            return true;
        }

        // Delegates to the default handling, which cancels the load on a certificate error.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
        {
            super.onReceivedSslError(view, handler, error);
        }
    };
    
}
