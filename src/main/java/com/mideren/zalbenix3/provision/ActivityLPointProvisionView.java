/*
 * Shows a terms page in a WebView and lets the user toggle an agree mark that is handed back to
 * the caller. onCreate reads four intent extras, then calls initViews, which needs agreeFlag
 * already set and builds the WebView with its client attached. Only then does onCreate compose the
 * page URL and load it. The WebViewClient field keeps some URL prefixes inside the WebView and
 * hands the rest to other apps as intents, with fallbacks when no app answers. It also shows or
 * hides the OK button for each page and pairs a progress indicator with page start and finish.
 */
package com.mideren.zalbenix3.provision;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.setting.cashbeelock.LockHistory;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

import java.net.URISyntaxException;

public class ActivityLPointProvisionView extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled from intent extras in onCreate. agreeFlag has equals called on it in initViews and
	 * onClick, so a missing extra (null) throws there.
	 */
	private String statusCode;
	private String subCode;
	private String extraParam;
	private String agreeFlag;

	private static final String EMPTY = "";
	/**
	 * Static, so it is computed once when the class loads and is shared by every instance.
	 */
	private static final String baseUrl = Common.SERVER_URL + MenuId.decode("");

	private RelativeLayout okButtonLayout = null;
	private WebView webView;
	private TextView agreeCheckBox;

	/**
	 * Back steps through the WebView's history first and closes the screen only when there is no
	 * page left to return to, using no transition animation.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Must run after agreeFlag is assigned and before any loadUrl, because it creates webView and
	 * attaches the client.
	 */
	private void initViews() {
		setContentLayout(R.layout.activity_lpoint_provision_view);

		setHeaderType(1);
		setHeaderType(9);

		setTitleText(R.string.cb_provision_title);

		setStatusBarColor(R.color.color_F7F7F7);

		okButtonLayout = (RelativeLayout) findViewById(R.id.btnOk);

		webView = (WebView) findViewById(R.id.wbContent);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// A fixed 100 percent text zoom keeps page text from scaling with the system font size
		// setting.
		webSettings.setTextZoom(100);

		// File URLs and file access are all turned off, while JavaScript and script-opened windows
		// stay enabled.
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		agreeCheckBox = (TextView) findViewById(R.id.tvAgree);
		agreeCheckBox.setOnClickListener(this);

		// The starting icon comes from the incoming flag: equal to the compared value shows the
		// selected drawable, otherwise the normal one.
		if (agreeFlag.equals("")) {
			agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_select, 0, 0, 0);
		} else {
			agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_nor, 0, 0, 0);
		}

		setScreenInfo(this, "", "");

		webView.setWebViewClient(webViewClient);
	}

	@Override
	public void onClick(View v) {

		// A tap switches the icon to the other state and writes the matching extra into the
		// launching intent. It then returns RESULT_OK with that intent and finishes, so the
		// toggled icon is seen only briefly.
		if (v.getId() == R.id.tvAgree) {

			Intent intent = getIntent();

			if (agreeFlag.equals("")) {
				agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_nor, 0, 0, 0);
				intent.putExtra(NetworkException.decodeXorString(""), "");
			} else {
				agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_checkbox_select, 0, 0, 0);
				intent.putExtra(MenuId.decode(""), "");
			}

			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Starts from a default value and replaces it only for status codes "08", "07" and "06". For
	 * example "06" gets its value whatever the code is, while "05" keeps the default. A null
	 * statusCode throws NullPointerException in the String switch.
	 */
	private String resolveTargetUrl(final String statusCode, final String code) {
		String targetUrl = NetworkException.decodeXorString("");
		switch (statusCode) {
			case "08":
				if ("".equals(code)) {
					targetUrl = NetworkException.decodeXorString("");
				} else if ("".equals(code)) {
					targetUrl = MenuId.decode("");
				}
				break;
			case "07":
				if ("".equals(code)) {
					targetUrl = NetworkException.decodeXorString("");
				} else if ("".equals(code)) {
					targetUrl = MenuId.decode("");
				}
				break;
			case "06":
				targetUrl = MenuId.decode("");
				break;
			default:
				break;
		}

		return targetUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonFAnalytics.logScreenView(this);

		// An extra that is absent comes back as null.
		statusCode = getIntent().getStringExtra(NetworkException.decodeXorString(""));
		subCode = getIntent().getStringExtra("");
		extraParam = getIntent().getStringExtra("");
		agreeFlag = getIntent().getStringExtra(MenuId.decode(""));

		initViews();

		// The resolved value replaces the title resource set in initViews.
		String targetUrl = resolveTargetUrl(statusCode, subCode);

		// The URL is the base followed by the status code, sub code and extra parameter, with
		// decoded separators between them. A null extra is appended as the text "null" by Java
		// string concatenation.
		String webUrl = baseUrl + NetworkException.decodeXorString("") + statusCode + MenuId.decode("") + subCode
				      + NetworkException.decodeXorString("") + extraParam;

		setTitleText(targetUrl);
		webView.loadUrl(webUrl);

		CLog.d(MenuId.decode("") + webUrl);
	}


	/**
	 * A field initializer runs before onCreate, so the client already exists when initViews
	 * attaches it.
	 */
	WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

			Log.d(PurseMobileData.xorDecode(""), LockHistory.xorDecode("") + url);
			// URLs with these prefixes are loaded in this same WebView.
			if (url.startsWith("")
				|| url.startsWith("")
				|| url.startsWith(PurseMobileData.xorDecode(""))) {
				webView.loadUrl(url);
				return false;
			}

			// Other schemes are handed to an external app; if none is installed, fall back
			Intent intent = null;
			try {
				// Adding a category and clearing the component and selector stops the parsed URL
				// from choosing a particular component to launch.
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory(LockHistory.xorDecode(""));
				intent.setComponent(null);
				intent.setSelector(null);

				Log.d(PurseMobileData.xorDecode(""), LockHistory.xorDecode("") + intent.getDataString());
			} catch (URISyntaxException e) {
				Log.e(PurseMobileData.xorDecode(""), LockHistory.xorDecode("") + url + "" + e.getMessage());
				return false;
			}
			// The intent is rebuilt from only an action and the data string, which drops the
			// package and extras of the parsed one.
			Uri uri = Uri.parse(intent.getDataString());
			intent = new Intent(PurseMobileData.xorDecode(""), uri);

			try {
				startActivity(intent);

				// For one prefix this screen closes once the other app has launched.
				if (url.startsWith(LockHistory.xorDecode(""))) {
					finish();
				}
			} catch (ActivityNotFoundException e) {
				if (url.startsWith(PurseMobileData.xorDecode(""))) {
					String notFoundErrorHtml = LockHistory.xorDecode("");
					view.loadData(notFoundErrorHtml, PurseMobileData.xorDecode(""), LockHistory.xorDecode(""));
					return false;
				} else if (url.startsWith(PurseMobileData.xorDecode(""))) {
					try {
						Intent marketIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(LockHistory.xorDecode(""));
						intent.setComponent(null);
						intent.setSelector(null);

						String packageName = marketIntent.getPackage();
						Log.d(PurseMobileData.xorDecode(""), LockHistory.xorDecode("") + packageName);
						marketIntent = new Intent(PurseMobileData.xorDecode(""));
						marketIntent.setData(Uri.parse(LockHistory.xorDecode("") + packageName));
						startActivity(marketIntent);

					} catch (URISyntaxException e1) {
						Log.e(PurseMobileData.xorDecode(""), LockHistory.xorDecode("") + e1);
					}
				}
			}

			// Returning true tells the WebView the app has handled the URL, so it does not load
			// it.
			return true;
		}

		@Override
		public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
			// Both dialog buttons call handler.cancel, so the page does not load past the
			// certificate error whichever button is pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLPointProvisionView.this);
			builder.setMessage(PurseMobileData.xorDecode(""));
			builder.setPositiveButton(LockHistory.xorDecode(""), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setNegativeButton(PurseMobileData.xorDecode(""), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The OK button is shown again or hidden at the start of every page, depending on
			// whether the URL contains the marker.
			if (url.contains(LockHistory.xorDecode(""))) {
				okButtonLayout.setVisibility(View.VISIBLE);
			} else {
				okButtonLayout.setVisibility(View.GONE);
			}
			// The progress indicator shown here is hidden in onPageFinished.
			showProgress();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideProgress();
		}
	};
}
