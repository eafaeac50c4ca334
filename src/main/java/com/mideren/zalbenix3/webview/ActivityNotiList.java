/*
 * Shows a notification list, or a single notice, inside a WebView with pull-to-refresh. onCreate
 * reads an optional URL from the intent, then parseIntent and setupViews run, and only then
 * loadNotiList, because loadNotiList needs the views that setupViews finds. loadNotiList picks one
 * of three URLs and caches the built list URL in both this.url and
 * ZalbenixApplication.notiListUrl, so later refreshes and back presses reuse it. The WebViewClient
 * logs navigation, blocks pages whose certificate fails, and clears history on certain pages so
 * that back leaves the screen.
 */
package com.mideren.zalbenix3.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.CardDetailInfoModel;
import com.mideren.zalbenix3.model.GiftDetailRspModel;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Utility;

public class ActivityNotiList extends BaseWebViewActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String EMPTY = "";
    WebView webView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Relative page path from the intent; when set and no URL was passed, loadNotiList opens
     * NOTI_DETAIL_URL plus this path.
     */
    private String path;
    /**
     * linkerType, requestId and title are filled only by parseIntent, and only when the intent
     * carries its marker extra.
     */
    private Linker.LinkerType linkerType;
    private String requestId;
    private String title;
    private String url;
    /**
     * These codes match the case labels 100 and 200 in handler; both lead to loadNotiList.
     */
    private final int MSG_REFRESH = 100;
    private final int MSG_RETRY = 200;

    @Override
    void showMessage(String title, String message, String action, String uri) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        if (getIntent() != null) {
            // Read before loadNotiList runs: a non-empty value here skips both the detail and the
            // built-list branches.
            this.url = getIntent().getStringExtra("");
        }
        parseIntent();
        setupViews();
        loadNotiList();
    }

    @Override
    public void onRefresh() {
        refreshNotiList();
    }

    private void refreshNotiList() {
        loadNotiList();
    }

    private void loadNotiList() {
        // loadUrl returns before the page arrives, so the spinner is turned off again at the end
        // of this same call rather than when loading ends.
        this.swipeRefresh.setRefreshing(true);
        // Branch order: a known URL wins, then a detail path, then a list URL built from device
        // and login data. After the first build this.url is non-empty, so every later refresh
        // takes the first branch and reloads the same address.
        if (TextUtils.isEmpty(this.url)) {
            this.path = getIntent().getStringExtra("");
            if (TextUtils.isEmpty(this.path)) {
                String loginCardNo = CommonUtility.getPrefString(this, "");
                int carrieName = Utility.getCarrierCode(this);
                String deviceMobileNo = Utility.getPhoneNumber(this);
                String urlParam = ZalbenixApplication.urlParam;
                // A stored preference being empty selects NOTI_LIST_URL_DEFAULT; any other value
                // selects NOTI_LIST_URL.
                ZalbenixApplication.notiListUrl = CommonUtility.getPrefString(this, "").equals("") ? CommonConstant.NOTI_LIST_URL_DEFAULT : CommonConstant.NOTI_LIST_URL;
                // Appends the login card number, the carrier code (an int, turned into text by
                // concatenation), the device phone number and the app-wide URL parameter, each
                // after its own separator. The result is also stored in the shared static field
                // for other code to read.
                ZalbenixApplication.notiListUrl = ZalbenixApplication.notiListUrl + GiftPossibleAmountModel.decodeString("") + loginCardNo + NetworkConstant.decode("") + carrieName + GiftPossibleAmountModel.decodeString("") + deviceMobileNo + NetworkConstant.decode("") + urlParam;
                this.url = ZalbenixApplication.notiListUrl;
                CLog.d(GiftPossibleAmountModel.decodeString("") + this.url);
                // The load is posted to the WebView's message queue instead of being called
                // directly.
                this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNotiList.this.webView.loadUrl(ActivityNotiList.this.url);
                    }
                });
            } else {
                this.webView.loadUrl(CommonConstant.NOTI_DETAIL_URL + this.path);
            }
        } else {
            this.webView.loadUrl(this.url);
        }
        this.swipeRefresh.setRefreshing(false);
    }

    private void setupViews() {
        // Both header types are applied in this order, and the later call is the one left in
        // effect for anything the two share.
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(com.mideren.zalbenix3.R.string.cb_svc_center_menu1);
        setTitleBarColor(com.mideren.zalbenix3.R.color.color_F7F7F7);
        setScreenInfo(this, "", "");
        // Must come before the findViewById calls, which look up views inside this layout.
        setContentLayout(com.mideren.zalbenix3.R.layout.activity_notilist_webview);
        this.webView = (WebView) findViewById(com.mideren.zalbenix3.R.id.notilist_wv);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(com.mideren.zalbenix3.R.id.swipeRefresh);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // A fixed 100 percent zoom keeps the page text size apart from the system font-size
        // setting.
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        this.swipeRefresh.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours.
        this.swipeRefresh.setColorSchemeColors(new int[]{CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_616C74), CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_64717B), CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_6A6D53), CommonUtility.getColorCompat(this, com.mideren.zalbenix3.R.color.color_6C7881)});
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // The extras are read only when the marker extra is present; otherwise the three fields
        // stay null.
        if (intent != null && intent.hasExtra("")) {
            this.requestId = intent.getStringExtra("");
            this.title = intent.getStringExtra("");
            try {
                // An extra value that names no LinkerType constant throws
                // IllegalArgumentException, which leaves linkerType null.
                this.linkerType = Linker.LinkerType.valueOf(intent.getStringExtra(""));
            } catch (IllegalArgumentException e) {
                this.linkerType = null;
            }
        }
    }

    // Going back reloads the list page instead of stepping through history
    @Override
    public void onBackPressed() {
        this.webView.copyBackForwardList();
        if (!this.webView.canGoBack()) {
            finish();
        } else {
            // In the detail branch of loadNotiList this.url stays null, so back finishes the
            // activity instead of reloading.
            if (this.url == null) {
                finish();
            }
            this.webView.loadUrl(this.url);
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    ActivityNotiList.this.refreshNotiList();
                    break;
                case 200:
                    ActivityNotiList.this.loadNotiList();
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload logs view.getUrl(), the page currently shown, not the URL being
            // requested.
            CLog.d(CardDetailInfoModel.decodeString("") + view.getUrl().toString());
            // Super returns false, so the WebView loads the link itself; the override only adds
            // logging.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.d(CardDetailInfoModel.decodeString("") + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityNotiList.this);
            alertDialog.setMessage(GiftDetailRspModel.unscramble(""));
            alertDialog.setPositiveButton(CardDetailInfoModel.decodeString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alertDialog.setNegativeButton(GiftDetailRspModel.unscramble(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            alertDialog.create().show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing history on the matching page makes canGoBack false, so the next back press
            // finishes the activity.
            if (url.contains(GiftDetailRspModel.unscramble(""))) {
                view.clearHistory();
            }
        }
    };
}
