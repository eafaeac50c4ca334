/*
 * Base activity for screens that show a page in a single WebView. onCreate calls the superclass
 * and then initWebView, which sets the content layout and looks up the WebView by id. It then
 * enables JavaScript, fixes text zoom and disables file-URL access. Subclasses reach the view
 * through getWebView once super.onCreate has returned.
 */
package com.mideren.zalbenix3.history;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.ChipDataModel;
import com.mideren.zalbenix3.vo.api.ChipData;

public class CalendartBaseWebView extends BaseActivity {
    private static final String EMPTY = "";
    private WebView webView;
    /**
     * Defers URL loading to the default and answers an SSL error with a dialog whose two buttons
     * both call handler.cancel(), so the failing load is refused either way.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CalendartBaseWebView.this);
            String message = ChipData.decodeXorString("");
            builder.setMessage(message);
            builder.setPositiveButton(ChipDataModel.decodeString(""),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            builder.setNegativeButton(ChipData.decodeXorString(""),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    private void initWebView() {
        setContentLayout(R.layout.activity_calendar_webview);
        webView= (WebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // A text zoom of 100 keeps page text from scaling with the system font-size setting.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Only calls the default onReceivedTitle, so page titles are not copied into the
        // activity's title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Returns the view found in initWebView; it is null until this class's onCreate has run.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    void handleWebInterface(String target, String companyCode, String cardNumberIdx, String customerName) {    }
}
