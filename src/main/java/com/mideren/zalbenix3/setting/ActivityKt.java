/*
 * Settings screen that shows a web page in a WebView with JavaScript on, file access off and zoom
 * enabled, loading a URL decoded at runtime. The inner WebViewClient handles every navigation
 * itself. URLs starting with a decoded prefix are handed to another activity through an Intent,
 * and all other URLs load in the same WebView.
 */
package com.mideren.zalbenix3.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.GiftDetailRspModel;
import com.mideren.zalbenix3.vo.ItemUseMonth;

public class ActivityKt extends BaseActivity {

	private static final String emptyString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_kt);

		setHeaderType(1);
		setHeaderType(9);

		setBackgroundColorRes(R.color.color_F7F7F7);
		setTitleText(R.string.cb_setting_kt);

		WebView mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A text zoom of 100 keeps page text at its designed size whatever the system font scale
		// is.
		mWebView.getSettings().setTextZoom(100);

		// Together with the next two settings, this blocks the page from reading local files,
		// including through file URLs.
		mWebView.getSettings().setAllowFileAccess(false);
		mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

		mWebView.setWebViewClient(new WebViewClientClass());
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		WebSettings webSettings = mWebView.getSettings();

		// Built In Zoom Enabled
		webSettings.setBuiltInZoomControls(true);
		// Support Zoom Enabled
		webSettings.setSupportZoom(true);

		mWebView.loadUrl(ItemUseMonth.decodeText(""));
	}

	private class WebViewClientClass extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// For a matching URL, a decoded action string and the parsed Uri build an Intent. Any
			// exception from parsing or starting it is caught, so the current page stays put.
			if (url.startsWith(CancelLoadData.decodeString(""))) {
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(GiftDetailRspModel.unscramble(""),
							uri);
					startActivity(intent);
				} catch (Exception exc) {
					// gracefully ignore
				}
			} else {
				view.loadUrl(url);
			}
			// Returning true tells the WebView not to navigate on its own. Non-matching URLs still
			// load because the else branch calls loadUrl itself.
			return true;
		}

		// loading이 끝났을때 이벤트
		@Override
		public void onPageFinished(WebView view, String url) {
			// Only the default behaviour runs when a page finishes loading.
			super.onPageFinished(view, url);
		}

	}

}
