/*
 * Hosts an identity-verification web page in a WebView and returns its outcome to the calling
 * activity through setResult. onCreate runs initLayout, which configures the WebView and loads a
 * page built from Common.baseUrl plus Utility.getUrlParameter; the webViewClient field then
 * inspects each navigation. A URL with one particular prefix carries URL-encoded JSON whose fields
 * are copied into a RESULT_OK intent, while parse failures and the back key produce
 * RESULT_CANCELED. The page closing its own window, or the confirmed back icon, ends the activity
 * without calling setResult. Every intent built here carries back an int extra read from the
 * launching intent, defaulting to 0.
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
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.webview.WebViewBridge;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * webView stays null until initLayout runs from onCreate, which is why onBackPressed checks it
 * before use.
 */
public class ActivityRegistAuth14 extends BaseActivity {
	private static final String EMPTY = "";
	private ImageView			ivBack;
	private WebView				webView;


	/**
	 * When the page has history, the current URL decides between closing the activity and stepping
	 * back one page; with no history, or before the WebView exists, it always closes with
	 * RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if (webView != null) {
			CLog.d(WebViewBridge.decodeString("") + webView.getUrl());

			if (webView.canGoBack() == true) {
				if (webView.getUrl().contains("") == true
					|| webView.getUrl().contains(GiftRspModel.decodeString("")) == true) {
					Intent intent = new Intent();
					// The launching intent's int extra is passed back unchanged, or 0 when the
					// launching intent lacks it.
					intent.putExtra(WebViewBridge.decodeString(""), getIntent().getIntExtra(GiftRspModel.decodeString(""), 0));
					setResult(RESULT_CANCELED, intent);

					finish();

					// Passing 0 for both animations after finish() closes the screen with no
					// transition.
					overridePendingTransition(0, 0);
				}
				else {
					webView.goBack();
				}
			}
			else {
				Intent intent = new Intent();
				intent.putExtra(WebViewBridge.decodeString(""), getIntent().getIntExtra(GiftRspModel.decodeString(""), 0));
				setResult(RESULT_CANCELED, intent);

				finish();

				overridePendingTransition(0, 0);
			}
		}
		else {
			Intent intent = new Intent();
			intent.putExtra(WebViewBridge.decodeString(""), getIntent().getIntExtra(GiftRspModel.decodeString(""), 0));
			setResult(RESULT_CANCELED, intent);

			finish();

			overridePendingTransition(0, 0);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 애널리틱스
		CommonFAnalytics.logScreenView(this);

		// 화면 캡처 방지
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		initLayout();
	}


	/**
	 * 레이아웃을 설정한다.
	 */
	private void initLayout() {
		// 전체 레이아웃 설정
		setContentLayout(R.layout.activity_regist_auth);

		// 상태바 설정
		findViewById(R.id.rl_base_title).setVisibility(View.GONE);

		// 이전
		ivBack = (ImageView)findViewById(R.id.ivBack);
		// The right button dismisses and finishes without calling setResult, so the caller
		// receives RESULT_CANCELED with no data; the left and extra buttons only dismiss.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogGeneral dialogGeneral = new DialogGeneral(
					ActivityRegistAuth14.this, getString(R.string.cb_common_notice), ZalbenixException.decodeXorString(""),
					RefundableHistoryModel.decodeXorString(""), ZalbenixException.decodeXorString(""),
					new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onRightClick(Dialog aDlg, View aView) {
							aDlg.dismiss();
							finish();
						}

						@Override
						public void onLeftClick(Dialog aDlg, View vView) {
							aDlg.dismiss();
						}

						@Override
						public void onExtraClick(Dialog vDlg, View cView) {
							vDlg.dismiss();
						}
					});
				// Not cancelable, so the back key or an outside touch cannot close the dialog; the
				// user must pick a button.
				dialogGeneral.setCancelable(false);
				dialogGeneral.show();
			}
		});

		// WebView
		webView = (WebView)findViewById(R.id.wv);

		// 혼합 콘텐츠 호환 모드
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// CookieManager is a process-wide singleton, so accepting cookies here also applies to
		// other WebViews in the app.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// 서드파티 쿠키 허용
		cookieManager.setAcceptThirdPartyCookies(webView, true);

		webView.getSettings().setTextZoom(100);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setTextZoom(100);

		// 파일 접근 차단
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

		// window.close() from the page ends the activity without setResult, so the caller sees
		// RESULT_CANCELED and null data.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onCloseWindow(WebView window) {
				finish();

				overridePendingTransition(0, 0);

				super.onCloseWindow(window);
			}


			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// Returning false leaves the alert to WebView's default handling.
				return false;
			}
		});

		// The client is a field initialised at construction, so it already exists when initLayout
		// runs.
		webView.setWebViewClient(webViewClient);
		// LOAD_NO_CACHE makes every page come from the network rather than the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 인증 페이지 접속
		String url = Common.baseUrl + GiftRspModel.decodeString("") + Utility.getUrlParameter(this) + WebViewBridge.decodeString("");
		CLog.d(GiftRspModel.decodeString("") + url);

		webView.loadUrl(url);
	}

	/**
	 * Every branch returns true, so WebView never navigates on its own; ordinary URLs are reloaded
	 * explicitly with view.loadUrl.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			CLog.d(ChargeCompleteRspModel.decodeString("") + url);

			// The prefix checks run in order and the first match wins, so a URL matching the first
			// prefix never reaches the external-intent branch.
			if (url.startsWith(Splash.decodeString("")) == true) {
				// The payload is parsed only when the URL lacks the marker substring; otherwise
				// the result is RESULT_CANCELED.
				if (url.indexOf(ChargeCompleteRspModel.decodeString("")) < 0) {
					// The payload is everything after the prefix: with a 10-character prefix and a
					// 40-character URL, 30 characters remain.
					String data = url.substring(Splash.decodeString("").length(), url.length());
					CLog.d(ChargeCompleteRspModel.decodeString("") + data);

					try {
						// URLDecoder throws on a malformed percent sequence or an unsupported
						// charset, and JSONObject throws on text that is not JSON; both paths end
						// in the catch block, which cancels.
						data = URLDecoder.decode(data, Splash.decodeString(""));

						JSONObject json = new JSONObject(data);
						// optString returns an empty string for a missing key, so absent fields
						// reach the caller as empty strings instead of failing.
						String slCertiResult = json.optString("");
						String slJuminNo = json.optString("");
						String slName = json.optString("");
						String slPid = json.optString(ChargeCompleteRspModel.decodeString(""));
						String slResultMsg = json.optString("");

						if (json.has("")) {
							Utility.getPhoneNumber(ActivityRegistAuth14.this);
						} else {
							Utility.getPhoneNumber(ActivityRegistAuth14.this);
						}

						json.optString(Splash.decodeString(""));
						json.optString(ChargeCompleteRspModel.decodeString(""));
						json.optString(Splash.decodeString(""));
						json.optString(ChargeCompleteRspModel.decodeString(""));
						json.optString(Splash.decodeString(""));
						json.optString(ChargeCompleteRspModel.decodeString(""));
						json.optString(Splash.decodeString(""));
						json.optString(ChargeCompleteRspModel.decodeString(""));
						json.optString(Splash.decodeString(""));

						// All parsed fields travel back as string extras alongside the echoed int
						// extra.
						Intent intent = new Intent();
						intent.putExtra(ChargeCompleteRspModel.decodeString(""), slResultMsg);
						intent.putExtra(Splash.decodeString(""), slName);
						intent.putExtra("", slJuminNo);
						intent.putExtra(ChargeCompleteRspModel.decodeString(""), slCertiResult);
						intent.putExtra("", slPid);

						intent.putExtra(Splash.decodeString(""), getIntent().getIntExtra(ChargeCompleteRspModel.decodeString(""), 0));
						setResult(RESULT_OK, intent);

						finish();

						overridePendingTransition(0, 0);
					}
					catch (Exception ex) {
						Intent intent = new Intent();
						intent.putExtra(Splash.decodeString(""), getIntent().getIntExtra(ChargeCompleteRspModel.decodeString(""), 0));
						setResult(RESULT_CANCELED, intent);

						finish();

						overridePendingTransition(0, 0);
					}
				}
				else {
					Intent intent = new Intent();
					intent.putExtra(Splash.decodeString(""), getIntent().getIntExtra(ChargeCompleteRspModel.decodeString(""), 0));
					setResult(RESULT_CANCELED, intent);

					finish();

					overridePendingTransition(0, 0);
				}
			}
			else if (url.startsWith(Splash.decodeString("")) == true) {
				// Hands the URL to another app through an intent with the decoded action, leaving
				// this page in place.
				Intent intent = new Intent(ChargeCompleteRspModel.decodeString(""), Uri.parse(url));
				startActivity(intent);
			}
			else {
				view.loadUrl(url);
			}

			return true;
		}


		@SuppressWarnings("cast")
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ActivityRegistAuth14.this);
			builder.setMessage(Splash.decodeString(""));
			builder.setNegativeButton(Splash.decodeString(""), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					handler.cancel();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
	};

}
