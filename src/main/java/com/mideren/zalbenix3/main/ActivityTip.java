/*
 * Shows a web page in a WebView and turns some link taps in that page into native screens.
 * onCreate chooses the screen for the point-service link from the user's service type and stored
 * point number, builds the page address from fixed parts and the user number, and loads it.
 * WebViewClientClass checks each URL the page navigates to by prefix and substring, then opens an
 * app screen, another app, an external link or an intent, or loads the URL in the same view. Back
 * steps through web history before leaving.
 */
package com.mideren.zalbenix3.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.ActivityRegiLpoint;
import com.mideren.zalbenix3.cashbeesvc.ActivitySvcLpoint;
import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.setting.ActivityPostPay;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix30.support.Common;
import com.mideren.cashbeewear.packet.NetworkMessage;

public class ActivityTip extends BaseActivity {

	// ///////// Constant Value ///////////////////////////////
	private static final String EMPTY = "";

	// ///////////////////////////////////////////////////
	// ////////// Override Methods ///////////////////////
	// ///////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_tip);
		setHeaderType(1);
		setHeaderType(9);
		setTitleBarColor(R.color.color_F7F7F7);
		
		// 애널리틱스 호출(화면진입시)
		CommonFAnalytics.logScreenView(this);

		// Header 타이틀 설정
		setTitleText(R.string.cb_setting_tip);

		// targetIntent is chosen before the page loads so link taps can start it: the
		// point-service screen only when userInfo exists, its serviceType matches, and lpointModel
		// holds a non-empty point number; every other case opens the registration screen.
		if(ZalbenixApplication.userInfo!=null &&  "".equals(ZalbenixApplication.userInfo.serviceType)){
			if(ZalbenixApplication.lpointModel == null || ZalbenixApplication.lpointModel.getPointNo().equals(EMPTY)){
				targetIntent = new Intent(this, ActivityRegiLpoint.class);
			} else {
				targetIntent = new Intent(this, ActivitySvcLpoint.class);
			}
		} else {
			targetIntent = new Intent(this, ActivityRegiLpoint.class);
		}
		
		webView = (WebView) findViewById(R.id.webview);

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onCloseWindow(WebView window) {
				// A window.close() from the page closes this activity.
				ActivityTip.this.finish();
				super.onCloseWindow(window);
			}

			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				// Returning false leaves the alert to the WebView's default handling.
				return false;
			}

		});

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		// webview 텍스트 사이즈 조절
		settings.setTextZoom(100);

		webView.setWebViewClient(new WebViewClientClass());
		settings.setLoadWithOverviewMode(true);
		// webview 텍스트 사이즈 조절(end)

		StringBuilder url = new StringBuilder(EMPTY);
		// Parts are appended in this order: base URL, the number 60010, the page parameter, a
		// fixed suffix, then the user number; userInfo must be non-null at this point.
		url.append(Common.WEB_BASE_URL);
		url.append(60010);
		url.append(Common.pageParam);
		url.append(Marketing.decode(""));
		url.append(ZalbenixApplication.userInfo.userNo);

		webView.loadUrl(url.toString());

		// The header's left button goes through onBackPressed, so it also steps back in web
		// history first.
		setLeftButtonListener(backClickListener);
	}

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ActivityTip.this.onBackPressed();
		}
	};
	Intent targetIntent = null;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	private class WebViewClientClass extends WebViewClient {
		/* WebView의 URL Loading을 intercept해서 변환 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			String orgUrl = EMPTY;
			// URLs are sorted by prefix first and substring second, and the first matching branch
			// wins, so reordering the checks changes which screen opens.
			if (url.startsWith(NetworkMessage.xorDecode(""))) {

				if (url.contains(LoadUnloadData.decodeString(""))) {


					// An empty stored preference opens ActivityPostPay; any other value opens
					// ActivitySimpleCardAddStep.
					if (CommonUtility.getPrefString(ActivityTip.this, "").equals(EMPTY)) {
						Intent intent = new Intent(ActivityTip.this,
								ActivityPostPay.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(ActivityTip.this,
								ActivitySimpleCardAddStep.class);
						startActivity(intent);
					}

				} else if (url.contains(NetworkMessage.xorDecode(""))
						|| url.contains(LoadUnloadData.decodeString(""))) {
					startActivity(targetIntent);
				} else if (url.contains(NetworkMessage.xorDecode(""))) {

					Intent i = ActivityTip.this.getPackageManager()
							.getLaunchIntentForPackage(
									LoadUnloadData.decodeString(""));

					// A null launch intent means the package can't be launched directly, so an
					// intent built from a fixed action and URI is started instead.
					if (i == null) {

						i = new Intent(NetworkMessage.xorDecode(""),
								Uri.parse(LoadUnloadData.decodeString("")));
						startActivity(i);
					} else {
						startActivity(i);
					}

				} else {
					// 처리할 페이지가 없는 경우 외부 링크로 처리
					orgUrl = url.replaceAll(NetworkMessage.xorDecode(""),
							"");

					new Linker().openLink(ActivityTip.this, orgUrl);
				}

			} else if (url.startsWith(LoadUnloadData.decodeString(""))) {
				orgUrl = url.replaceAll(NetworkMessage.xorDecode(""),
						"");
				// stopLoading halts the current navigation before the stripped address is handed
				// to another app.
				view.stopLoading();

				Uri uri = Uri.parse(orgUrl);
				Intent intent = new Intent(
						LoadUnloadData.decodeString(""), uri);
				startActivity(intent);

			} else {
				if (url.startsWith(NetworkMessage.xorDecode(""))) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(
							LoadUnloadData.decodeString(""), uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {
						return false;
					}
				} else {
					webView.loadUrl(url);
				}
			}
			// Returning true tells the WebView the URL was handled here, so it doesn't navigate on
			// its own; the plain-URL branch loads it explicitly with loadUrl.
			return true;
		}
	}

	private WebView webView = null;

}
