/*
 * Shows a terms page in a WebView, with an agree checkbox whose new state is sent back to the
 * caller as the activity result. onCreate runs initViews first, which configures the WebView and
 * attaches webClient, and only then loads a page. If the intent carries a non-empty path extra,
 * that path is loaded directly under the server host; otherwise buildUrl assembles the address
 * from the params array. webClient keeps ordinary links inside the WebView and sends one URL
 * prefix to an external activity. It also shows progress while pages load and asks the user about
 * SSL errors.
 */
package com.mideren.zalbenix3.provision;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

public class ActivityProvisionView extends BaseActivity implements View.OnClickListener {

    // 서버 주소 + 포트 + 경로
    private static final String baseUrl = new StringBuilder().insert(0, "").append(Common.SERVER_HOST)
            .append(60010).append(Common.SERVER_PATH)
            .append(DemandListModel.unscramble(""))
            .toString();

    /**
     * Checkbox label; tapping it flips the agreement and closes the screen with a result.
     */
    private TextView agreeView;
    /**
     * Agreement state read from the launching intent; onClick writes its inverse back.
     */
    private boolean agreeChecked;

    private WebView webView;

    /**
     * String array from the intent; buildUrl reads indexes 0 to 2, and initViews also reads index
     * 3.
     */
    String[] params;

    /**
     * Must run before any page load, because it assigns webView and attaches webClient. The field
     * initializer has already created webClient by the time this runs.
     */
    private void initViews() {
        this.setContentLayout(R.layout.activity_provision_view);
        this.setHeaderType(1);
        this.setTitleText(R.string.cb_provision_title);
        this.setStatusBarColor(R.color.color_F7F7F7);
        this.webView = (WebView) this.findViewById(R.id.wbContent);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A fixed 100 percent text zoom keeps the page at its own size whatever the system font
        // scale is.
        settings.setTextZoom(100);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.agreeView = (TextView) this.findViewById(R.id.tvAgree);
        this.agreeView.setOnClickListener(this);
        // The checkbox drawable is chosen from this extra, so the screen opens showing the
        // caller's current choice.
        this.agreeChecked = this.getIntent().getBooleanExtra(LPointRegRspModel.decodeXorString(""), false);
        if (this.agreeChecked) {
            this.agreeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_select, 0, 0, 0);
        } else {
            this.agreeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_nor, 0, 0, 0);
        }

        this.setScreenInfo(this, "", "");
        this.webView.setWebViewClient(this.webClient);
        this.params = this.getIntent().getStringArrayExtra(DemandListModel.unscramble(""));
        // Reading params[3] needs at least four elements whenever the array is present.
        if (this.params != null && this.params[3].equals("")) {
            ((RelativeLayout) this.findViewById(R.id.btnOk)).setVisibility(View.GONE);
        }

        // The confirm button is also hidden when this boolean extra is true, whatever params
        // holds.
        if (this.getIntent().getBooleanExtra(LPointRegRspModel.decodeXorString(""), false)) {
            ((RelativeLayout) this.findViewById(R.id.btnOk)).setVisibility(View.GONE);
        }

    }

    /**
     * values must be non-null with at least three elements. Index 1 sets the title, and indexes 0
     * and 2 go into the URL.
     */
    private String buildUrl(String[] values) {

        // A title containing the marker text is replaced by a fixed title; any other value is
        // shown as given.
        if (values[1].contains(LPointRegRspModel.decodeXorString(""))) {
            this.setTitleText(DemandListModel.unscramble(""));
        } else {
            this.setTitleText(values[1]);
        }

        String option;
        // The saved preference decides which of two literals becomes option, and option is
        // inserted twice into the URL.
        String pref = CommonUtility.getPrefString(this.getBaseContext(), "");
        if (!"".equals(pref) && !pref.equals("")) {
            option = "";
        } else {
            option = "";
        }

        // baseUrl is the server host, the number 60010 as decimal text, the server path and a
        // suffix.
        StringBuffer buffer = new StringBuffer(ActivityProvisionView.baseUrl);
        // The order matters: values[0], option twice, then values[2] at the end, each after its
        // own separator.
        buffer.append(LPointRegRspModel.decodeXorString("")).append(values[0]).append("").append(DemandListModel.unscramble("")).append(option).append("").append(LPointRegRspModel.decodeXorString("")).append(option).append("").append(DemandListModel.unscramble("")).append("").append(LPointRegRspModel.decodeXorString("")).append("").append(DemandListModel.unscramble("")).append(values[2]);
        return buffer.toString();
    }

    /**
     * Each tap stores the inverse of agreeChecked in the launching intent, returns that intent as
     * RESULT_OK and finishes. The caller therefore sees only the toggled value and never a second
     * tap.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvAgree) {
            Intent intent = this.getIntent();
            if (this.agreeChecked) {
                this.agreeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_nor, 0, 0, 0);
                intent.putExtra(DemandListModel.unscramble(""), false);
            } else {
                this.agreeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_select, 0, 0, 0);
                intent.putExtra(LPointRegRspModel.decodeXorString(""), true);
            }

            this.setResult(RESULT_OK, intent);
            this.finish();
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 and 0 removes the exit animation.
        this.overridePendingTransition(0, 0);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        this.initViews();
        // params and agreeChecked are read again here with the same keys that initViews used.
        this.params = this.getIntent().getStringArrayExtra(DemandListModel.unscramble(""));
        this.agreeChecked = this.getIntent().getBooleanExtra(LPointRegRspModel.decodeXorString(""), false);
        String path = this.getIntent().getStringExtra(DemandListModel.unscramble(""));
        // A non-empty path extra takes priority: the confirm button is hidden and params is not
        // consulted.
        if (!TextUtils.isEmpty(path)) {
            this.setTitleText(LPointRegRspModel.decodeXorString(""));
            ((RelativeLayout) this.findViewById(R.id.btnOk)).setVisibility(View.GONE);
            this.webView.loadUrl(new StringBuilder().insert(0, "").append(Common.SERVER_HOST).append(60010).append(Common.SERVER_PATH).append(path).toString());
            CLog.d(new StringBuilder().insert(0, DemandListModel.unscramble("")).append(Common.SERVER_HOST).append(60010).append(Common.SERVER_PATH).append(path).toString());
        } else {
            // When there is no path extra, params must be present, because buildUrl indexes it
            // without a null check.
            String url = this.buildUrl(this.params);
            CLog.d(new StringBuilder().insert(0, LPointRegRspModel.decodeXorString("")).append(url).toString());
            if (!TextUtils.isEmpty(url)) {
                this.webView.loadUrl(url);
            }

        }
    }

    /**
     * Created when the activity is constructed, so it already exists when initViews attaches it.
     */
    WebViewClient webClient = new WebViewClient() {
        // Returning true in both branches stops the WebView's default handling. Matching URLs go
        // to another app, and all other URLs are reloaded explicitly in the same view.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(ServiceCenterModel.decodeXorString(""))) {
                try {
                    Uri uri = Uri.parse(url);
                    // Any exception from starting the activity, such as no app to handle the URI,
                    // is swallowed, and the page stays as it is.
                    Intent intent = new Intent(LMenuCardInfo.decodeXorString(""), uri);
                    ActivityProvisionView.this.startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                view.loadUrl(url);
            }

            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the progress indicator, and onPageFinished hides it again.
            ActivityProvisionView.this.showProgress();
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ActivityProvisionView.this.hideProgress();
        }

        // The load waits on the handler until the user taps a button. Both buttons call cancel, so
        // the page behind the SSL error is not shown either way.
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProvisionView.this);
            builder.setMessage(LMenuCardInfo.decodeXorString(""));
            builder.setPositiveButton(ServiceCenterModel.decodeXorString(""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(LMenuCardInfo.decodeXorString(""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        }
    };
}
