/*
 * Hosts a WebView that shows a server-side authentication page and returns its outcome to the
 * calling activity through setResult. setupViews builds the layout, configures the WebView and
 * loads a URL made from Common.serverUrl, a path and the parameters from Utility.getUrlParameter.
 * The shared webClient watches each navigation: one URL prefix carries a URL-encoded JSON result
 * that is unpacked into result extras, another prefix is handed to another app through an Intent,
 * and any other URL stays in the WebView. The back key walks the WebView history or cancels, and
 * the success, failure and back-key cancel paths return the int extra the activity was started
 * with.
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.GiftReceiveStep2RspModel;
import com.mideren.zalbenix3.model.MonthUseHistoryModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.PaymentMeans;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ActivityRegistAuth extends BaseActivity {
    private static final String EMPTY_STRING = "";

    /**
     * Header back arrow; its listener asks for confirmation before closing.
     */
    private ImageView backButton = null;
    private WebView webView;

    @Override
    public void onBackPressed() {
        // webView is still null if back is pressed before setupViews has run, so this case cancels
        // at once.
        if (webView != null)
        {
            CLog.d(MonthUseHistoryModel.unmaskString("") + webView.getUrl());

            // With history left, the back key moves back one page unless the current URL matches
            // one of two markers; those pages close the activity instead.
            if(webView.canGoBack())
            {
                if(webView.getUrl().contains("") ||
                        webView.getUrl().contains(GiftReceiveStep2RspModel.decodeString(""))) {
                    Intent intent = new Intent();
                    // Passes back the int extra from the launching intent unchanged, or 0 if it
                    // was not supplied, so the caller can tell which request was cancelled.
                    intent.putExtra(MonthUseHistoryModel.unmaskString(""), getIntent().getIntExtra(GiftReceiveStep2RspModel.decodeString(""), 0));
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    // Called after finish() to turn off the exit animation; the same pair ends
                    // every exit path in this class.
                    overridePendingTransition(0, 0);
                }
                else
                {
                    webView.goBack();
                }
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra(MonthUseHistoryModel.unmaskString(""), getIntent().getIntExtra(GiftReceiveStep2RspModel.decodeString(""), 0));
                setResult(RESULT_CANCELED, intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra(MonthUseHistoryModel.unmaskString(""), getIntent().getIntExtra(GiftReceiveStep2RspModel.decodeString(""), 0));
            setResult(RESULT_CANCELED, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Html 웹뷰 설정
     */
    private void setupViews() {
        // setContentLayout comes from BaseActivity; the view lookups below only work once it has
        // run.
        setContentLayout(R.layout.activity_regist_auth);

        findViewById(R.id.rl_base_title).setVisibility(View.GONE);

        backButton = (ImageView) findViewById(R.id.ivBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog for the header back arrow. The right button closes the
                // activity without calling setResult, so the caller gets RESULT_CANCELED with no
                // data. The left and extra buttons only dismiss the dialog.
                DialogGeneral dialogGeneralDim = new DialogGeneral(ActivityRegistAuth.this, getString(R.string.cb_common_notice),
                        PaymentMeans.decodeXorString(""), UserInfoData.decodeXorString(""), PaymentMeans.decodeXorString(""), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
                // Not cancelable, so the user must press one of the buttons.
                dialogGeneralDim.setCancelable(false);
                dialogGeneralDim.show();
            }
        });

        //WebView 기본설정
        webView = (WebView) findViewById(R.id.wv);
        // Blocks plain-HTTP subresources on a secure page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only, so the auth page can keep
        // cookies set by embedded frames.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // A zoom of 100 keeps the page layout independent of the system font scale.
        webView.getSettings().setTextZoom(100);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        // File access is turned off together with the two file-URL access settings below, so
        // loaded pages cannot read local files.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);      // 파일 URL로부터의 액세스를 비활성화
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false); // 파일 URL의 콘텐츠가 모든 출처(origin)의 콘텐츠에 액세스하지 못하도록 설정

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        // webClient is a field initializer, so it already exists when setupViews runs from
        // onCreate.
        webView.setWebViewClient(webClient);
        // Each page is fetched from the network and no cached copy is used.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//캐쉬를 사용안함

        // The request parameters from Utility.getUrlParameter are inserted between a fixed path
        // and a fixed suffix.
        String url = Common.serverUrl + GiftReceiveStep2RspModel.decodeString("") + Utility.getUrlParameter(this) + MonthUseHistoryModel.unmaskString("");
        CLog.d(GiftReceiveStep2RspModel.decodeString("") + url);
        webView.loadUrl(url);
    }

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true at the end means the WebView never loads a URL by itself; each branch
            // decides what happens to it.
            CLog.d(OTAData.decodeXorString("") + url);

            if (url.startsWith(UserInfoData.decodeXorString(""))) {

                // A URL with this prefix that also contains the marker is treated as a cancel;
                // without the marker it carries the result.
                if (url.indexOf(OTAData.decodeXorString("")) < 0) {
                    // Removes the prefix, so the rest of the URL is the encoded JSON. For example,
                    // with a 10-character prefix and a 40-character URL, query is the last 30
                    // characters.
                    String query = url.substring(UserInfoData.decodeXorString("").length(), url.length());
                    CLog.d(OTAData.decodeXorString("") + query);

                    try {
                        // Decoding or JSON parsing errors go to the catch block, which cancels
                        // instead of returning partial data.
                        query = URLDecoder.decode(query, UserInfoData.decodeXorString(""));

                        JSONObject json = new JSONObject(query);

                        // optString returns an empty string for a missing key instead of throwing,
                        // so absent fields come back as empty extras.
                        String stResultMsg = json.optString("");

                        String stResultCode = json.optString("");

                        String stReferenceNumber = json.optString("");

                        String stIssueCompanyNumber = json.optString(OTAData.decodeXorString(""));

                        String stRequestType = json.optString("");

                        if (json.has("")) {
                            Utility.updateAuthState(ActivityRegistAuth.this);
                        } else {
                            Utility.updateAuthState(ActivityRegistAuth.this);
                        }

                        json.optString(UserInfoData.decodeXorString(""));
                        json.optString(OTAData.decodeXorString(""));
                        json.optString(UserInfoData.decodeXorString(""));
                        json.optString(OTAData.decodeXorString(""));
                        json.optString(UserInfoData.decodeXorString(""));
                        json.optString(OTAData.decodeXorString(""));
                        json.optString(UserInfoData.decodeXorString(""));
                        json.optString(OTAData.decodeXorString(""));
                        json.optString(UserInfoData.decodeXorString(""));

                        // The five parsed values are sent back with RESULT_OK, along with the
                        // launching int extra.
                        Intent resultIntent = new Intent();

                        // 처리 타입
                        resultIntent.putExtra(OTAData.decodeXorString(""), stRequestType);

                        // 참조번호
                        resultIntent.putExtra(UserInfoData.decodeXorString(""), stReferenceNumber);

                        // 결과값
                        resultIntent.putExtra("", stResultCode);

                        // 결과 메세지
                        resultIntent.putExtra(OTAData.decodeXorString(""), stResultMsg);

                        // 발급사 코드
                        resultIntent.putExtra("", stIssueCompanyNumber);

                        resultIntent.putExtra(UserInfoData.decodeXorString(""), getIntent().getIntExtra(OTAData.decodeXorString(""), 0));

                        // RESULT_OK is set only on this path, where the JSON was parsed without an
                        // exception.
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        // A malformed payload ends the flow as cancelled, echoing the launching
                        // int extra.
                        Intent intent = new Intent();
                        intent.putExtra(UserInfoData.decodeXorString(""), getIntent().getIntExtra(OTAData.decodeXorString(""), 0));

                        setResult(RESULT_CANCELED, intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(UserInfoData.decodeXorString(""), getIntent().getIntExtra(OTAData.decodeXorString(""), 0));

                    setResult(RESULT_CANCELED, intent);
                    finish();
                    overridePendingTransition(0, 0);
                    return true;
                }
            } else if (url.startsWith(UserInfoData.decodeXorString(""))) {
                // This prefix is opened by another app through an Intent with a fixed action, and
                // the WebView stays on its current page.
                Intent intent = new Intent(OTAData.decodeXorString(""), Uri.parse(url));
                startActivity(intent);
            } else {
                // Other URLs load in this same WebView instead of an external browser.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 인증서 오류를 알리고 연결을 취소
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityRegistAuth.this);
            builder.setMessage(UserInfoData.decodeXorString(""));

            builder.setPositiveButton(OTAData.decodeXorString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            builder.setNegativeButton(UserInfoData.decodeXorString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen view before the layout is built.
        CommonFAnalytics.logScreenView(this);
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays while
        // authentication data is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Runs after super.onCreate so the base activity is set up before setContentLayout.
        setupViews();
    }
}
