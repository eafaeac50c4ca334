/*
 * Runs a phone-payment web page inside a WebView. It reads order fields from the launching intent,
 * adds the device phone number and carrier code, concatenates them onto a fixed base URL and loads
 * the result. The nested WebViewClient intercepts navigations that begin with a result prefix,
 * then URL-decodes and parses the JSON that follows. A result code of "0000" is returned to the
 * caller with RESULT_OK and the activity finishes; any other code shows a failure dialog and the
 * page stays open. NFC foreground dispatch is turned on in onResume and re-delivers intents to
 * this same activity.
 */
package com.mideren.zalbenix3.charge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.nfc.NfcAdapter;
import android.os.Bundle;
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
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.model.PostCardAddModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 휴대폰 결제 화면 (모빌리언스)
 */
public class ActivityChargeMobilance extends Activity {

	private static final String EMPTY = "";
	/**
	 * Built once when the class loads, from the server host, port 60010 and path segments joined
	 * by the path delimiter.
	 */
	private static final String baseUrl = Common.SERVER_HOST + EMPTY + 60010 + Common.PATH_DELIMITER + EMPTY + Common.PATH_DELIMITER + PostCardAddModel.unmaskString(EMPTY);

	private WebView webView;
	
	/**
	 * Filled from intent extras in onCreate before loadPaymentPage runs. A missing extra is
	 * appended as the text "null", because StringBuilder.append with a null String does that.
	 */
	private String orderId;
	private String productName;
	private String amount;
	private String customerId;
	private String authCode;
	private String returnUrl;
	private String deviceInfo;
	private String deviceId;

	/**
	 * NfcAdapter.getDefaultAdapter returns null on devices without NFC. The
	 * enableForegroundDispatch call in onResume then throws, and the empty catch lets the screen
	 * carry on without NFC.
	 */
	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The pending intent is rebuilt on every resume with request code 1001. SINGLE_TOP
			// sends tag intents to this instance, and FLAG_MUTABLE lets the system add the tag
			// extras, which foreground dispatch requires on newer Android versions.
			pendingIntent = PendingIntent.getActivity(this, 1001,
					new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
		} catch (Exception e) {

		}
	}

	private void loadPaymentPage() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextZoom(100);
		// File-scheme access is turned off in all three settings, so pages cannot read local
		// files.
		webSettings.setAllowFileAccess(false);
		/** * Sets whether to allow JavaScript running within the {@code file} scheme * to read content from other {@code file} scheme URLs. If enabled, this may * permit malicious JavaScript to read your local files. * * @param flag {@code true} if JavaScript running in the context of a file * scheme URL should be allowed to load content from other file scheme URLs * @see #getAllowFileAccessFromFileURLs */
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName(ItemSpinner.decodeText(EMPTY));

		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Third-party cookies are accepted so that payment pages served from other hosts can keep
		// their sessions.
		cookieManager.setAcceptThirdPartyCookies(webView, true);
		webView.getSettings().setTextZoom(100);

		webView.setWebViewClient(new WebClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Returning false leaves JavaScript alerts to the WebView's default handling.
				return false;
			}

			@Override
			public void onCloseWindow(WebView window) {
				// When the page closes its window, the activity ends without setting a result.
				finish();
				super.onCloseWindow(window);
			}
		});
		
		// The URL is the base URL followed by alternating separator and value pairs, in this
		// order: product, amount, customer, auth code, return URL, order id, phone number and
		// carrier code.
		String url = new StringBuilder(baseUrl).append(PostCardAddModel.unmaskString(EMPTY)).append(productName)
				.append(ItemSpinner.decodeText(EMPTY)).append(amount)
				.append(PostCardAddModel.unmaskString(EMPTY)).append(customerId)
				.append(ItemSpinner.decodeText(EMPTY)).append(authCode)
				.append(PostCardAddModel.unmaskString(EMPTY)).append(returnUrl)
				.append(ItemSpinner.decodeText(EMPTY)).append(orderId)
				.append(PostCardAddModel.unmaskString(EMPTY)).append(deviceInfo)
				.append(ItemSpinner.decodeText(EMPTY)).append(deviceId).toString();
		webView.loadUrl(url);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);	// 화면 캡쳐 및 최근 앱 목록 방지
		CommonFAnalytics.logScreenView(this);
		if (getIntent() != null) {
			Intent intent = getIntent();
			orderId = intent.getStringExtra("");
			productName = intent.getStringExtra("");
			amount = intent.getStringExtra("");
			customerId = intent.getStringExtra("");
			authCode = intent.getStringExtra("");
			returnUrl = intent.getStringExtra("");
		}
		// Unlike the other URL fields, these two come from the device rather than the intent.
		deviceInfo = Utility.getPhoneNumber(this);
		if ("".equals(deviceId = String.valueOf(Utility.getCarrierCode(this)))) {
			deviceId = "";
		} else if ("".equals(deviceId)) {
			deviceId = "";
		} else if ("".equals(deviceId)) {
			deviceId = "";
		}

		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		pendingIntent = PendingIntent.getActivity(this, 1001,
				new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		// initViews must come before loadPaymentPage, because webView is only assigned there.
		initViews();
		loadPaymentPage();
	}

	private void initViews() {
		setContentView(R.layout.activity_charge_mobiliance);
		webView = (WebView) findViewById(R.id.activity_charge_mobiliance_wv);
	}

	private class WebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith(LotteCardModel.decodeXorString(EMPTY))) {
				// The number of characters skipped comes from a separate decoded constant. The
				// rest of the URL is URL-decoded and parsed as a JSON object that must contain the
				// result-code key.
				String data = url.substring(OTAData.decodeXorString(EMPTY).length(), url.length());
				try {
					data = URLDecoder.decode(data, LotteCardModel.decodeXorString(EMPTY));
					JSONObject jsonObject = new JSONObject(data);
					String resultCode = jsonObject.getString(OTAData.decodeXorString(EMPTY));
					
					if("0000".equals(resultCode)) {
						Intent intent = new Intent();
						intent.putExtra("", jsonObject.toString());
						// Copies an int extra from the launching intent (default 0) into the
						// result, together with the full JSON, so the caller can match the reply
						// to its request.
						intent.putExtra(LotteCardModel.decodeXorString(EMPTY), getIntent().getIntExtra(OTAData.decodeXorString(EMPTY), 0));
						setResult(Activity.RESULT_OK, intent);
						finish();
					}else {
						new DialogGeneral(ActivityChargeMobilance.this, getString(R.string.cb_setting_noti), getString(R.string.cb_charge_phone_pay_failed), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

							@Override
							public void onRightClick(Dialog dialog, View v) {
								dialog.dismiss();
							}

							@Override
							public void onExtraClick(Dialog dialog, View v) {
							}

							@Override
							public void onLeftClick(Dialog dialog, View v) {
							}
						}).show();
					}
				} catch (UnsupportedEncodingException e) {
				} catch (JSONException jSONException) {
				}
				return true;
			}
			// Every other URL loads normally in the WebView.
			return false;
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load, so pages with SSL errors are never shown.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// History is cleared after each finished page and after each load error, so the
			// WebView keeps no back stack of payment pages.
			view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			view.clearHistory();
		}
	}

	/**
	 * Both buttons cancel the handler, so no choice in this dialog lets a load with a certificate
	 * error go on.
	 */
	private void showSslErrorDialog(String message, final SslErrorHandler handler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityChargeMobilance.this);
		builder.setMessage(message);
			builder.setPositiveButton(PostCardAddModel.unmaskString(EMPTY), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setNegativeButton(ItemSpinner.decodeText(EMPTY), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
	}
}
