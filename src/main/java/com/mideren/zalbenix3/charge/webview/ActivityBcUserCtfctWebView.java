/*
 * Hosts an identity-verification web page in a WebView and turns each navigation it makes into an
 * activity result, a launch of another app, or a load inside the view. initWebView configures the
 * WebView, reads six string extras from the launching intent, builds a form body from four of them
 * and posts it. From then on WebClient.shouldOverrideUrlLoading sends every navigation through an
 * ordered chain of prefix and substring tests, and the first test that matches decides the
 * outcome. The title-bar buttons and the back key ask for confirmation before leaving, and
 * onCreate must set the content layout before initWebView, which looks up the WebView by id.
 */
package com.mideren.zalbenix3.charge.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.FrameLayout;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneral.DialogGeneralListener;
import com.mideren.zalbenix30.packet.ZalbenixResponse;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 본인인증 WebView
 */
public class ActivityBcUserCtfctWebView extends BaseActivity{

	/**
	 * Tag passed to every android.util.Log call in this class.
	 */
	private static final String logTag = "";
	/**
	 * Assigned in initWebView from the layout, so it is null until onCreate has run that method.
	 */
	private WebView webView;
	/**
	 * Target address for the initial POST in initWebView.
	 */
	private String url;
	/**
	 * Six values filled from the launching intent's string extras in initWebView; getStringExtra
	 * yields null for an absent extra, and string concatenation then writes the text "null" into
	 * the post body. Only the first, fourth, fifth and sixth feed that body.
	 */
	String extraFirst="";
	String extraSecond="";
	String extraThird="";
	String extraFourth="";
	String extraFifth="";
	String extraSixth="";
	
	/**
	 * Decides for each navigation of the main WebView whether it ends this screen with a result,
	 * leaves for another app, or loads in place.
	 */
	class WebClient extends WebViewClient {

		/**
		 * Returning true tells the WebView not to load the URL itself, and false lets it load
		 * normally. The branches are tested top to bottom, so a URL that matches several tests
		 * takes the earliest one; reordering them changes behavior. Even the final fallback
		 * returns true after calling loadUrl itself.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String Purl) {

			String url = Purl;
			// Logs every intercepted URL before any branch is chosen.
			CLog.d(ChargeCompleteRspModel.decodeString("") + url);

			if (url.startsWith(Marketing.decode(""))) {

				// The part after the first N characters becomes the result data, N being the
				// length of the ChargeCompleteRspModel string; with N of 8 and a 20-character URL,
				// dataUrl holds the last 12 characters.
				final String dataUrl = url.substring(ChargeCompleteRspModel.decodeString("").length(),
						url.length());

				Intent intent = new Intent();
				// Copies the caller's integer extra into the result (0 when it was absent) so the
				// caller can match the result to its request.
				intent.putExtra(Marketing.decode(""), getIntent().getIntExtra(ChargeCompleteRspModel.decodeString(""), 0));
				intent.putExtra(Marketing.decode(""), dataUrl);
				// setResult has to come before finish, otherwise the caller receives
				// RESULT_CANCELED with no data.
				setResult(RESULT_OK, intent);

				finish();
				return true;
			} else if (url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode(""))
					|| url.contains(ChargeCompleteRspModel.decodeString("")) ||
			url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode(""))
			|| url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode(""))
			|| url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode(""))
			|| url.contains(ChargeCompleteRspModel.decodeString(""))
			|| url.contains(Marketing.decode(""))
			|| url.contains(ChargeCompleteRspModel.decodeString(""))
			|| url.contains(Marketing.decode(""))
			|| url.contains(ChargeCompleteRspModel.decodeString(""))
			|| url.contains(Marketing.decode(""))
			|| url.contains(ChargeCompleteRspModel.decodeString(""))
			|| url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString("")) || url.contains(Marketing.decode("")) ||
					url.contains(ChargeCompleteRspModel.decodeString(""))) {
				// Taken when the URL contains any one of the listed substrings; the URL is treated
				// as an intent: URI and handed to another app instead of being loaded.
				Intent intent = null;

				try {
					// URI_INTENT_SCHEME parses the full intent: syntax; a malformed URI throws
					// URISyntaxException, caught below with a false return so the WebView loads
					// the URL itself.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Marketing.decode(""));
					// Clearing component and selector makes resolution rely on action, data and
					// category, so the URI cannot name a specific class to start.
					intent.setComponent(null);
					intent.setSelector(null);

					Log.d(logTag, ChargeCompleteRspModel.decodeString("") + intent.getScheme());
					Log.d(logTag, Marketing.decode("") + intent.getDataString());

					// For URLs without this prefix the URI is parsed again with flag 1, the value
					// of URI_INTENT_SCHEME, and started; any failure is ignored and true is still
					// returned, so the WebView never loads it.
					if (!url.startsWith(Marketing.decode(""))) {
						try {
							Intent intent2 = Intent.parseUri(url, 1);
							intent2.addCategory(ChargeCompleteRspModel.decodeString(""));
							intent2.setComponent(null);
							intent2.setSelector(null);
							startActivity(intent2);
						} catch(Exception e){}
						return true;
					} else if (getPackageManager().resolveActivity(intent, 0) == null) {
						String packagename = intent.getPackage();
						Log.d(logTag, ChargeCompleteRspModel.decodeString("") + packagename);
						if (packagename != null) {
							Uri uri = Uri.parse(Marketing.decode("") + packagename);
							Intent intent2 = new Intent(ChargeCompleteRspModel.decodeString(""), uri);
							startActivity(intent2);
							return true;
						}
					} else {
						intent.addCategory(Marketing.decode(""));
						intent.setComponent(null);

						boolean started;
						try {
							// Request code -1 asks for no result; startActivityIfNeeded returns
							// false when this activity itself would handle the intent, which also
							// leads to the data-URI retry.
							started = startActivityIfNeeded(intent, -1);
						} catch (ActivityNotFoundException e) {
							return false;
						}
						if (started) {
							return true;
						}
					}

					// 처리할 앱이 없으면 데이터 URI로 다시 시도
					Log.d(logTag, ChargeCompleteRspModel.decodeString("") + intent.getPackage());
					// Reached when no package was named or startActivityIfNeeded returned false;
					// the intent's data string is opened with a fresh intent built from a fixed
					// action.
					Uri uri = Uri.parse(intent.getDataString());
					Intent intent2 = new Intent(Marketing.decode(""), uri);
					startActivity(intent2);

					return true;
				} catch (ActivityNotFoundException e) {

					// No activity could take the intent, so false lets the WebView try the URL
					// itself.
					Log.e(logTag, Marketing.decode("")
							+ e.getMessage());
					e.printStackTrace();
					return false;
				} catch (URISyntaxException e) {
					Log.e(logTag, ChargeCompleteRspModel.decodeString("")
							+ url + "" + e.getMessage());
					return false;
				}
			} else if (url.startsWith(ChargeCompleteRspModel.decodeString(""))){
				
				// Second result branch, built like the first with the two decoders' roles swapped
				// for the stripped length and the extra keys.
				final String dataUrl = url.substring(Marketing.decode("").length(),
						url.length());
				
				Intent intent = new Intent();
				intent.putExtra(ChargeCompleteRspModel.decodeString(""), getIntent().getIntExtra(Marketing.decode(""), 0));
				intent.putExtra(ChargeCompleteRspModel.decodeString(""), dataUrl);
				setResult(RESULT_OK, intent);
				finish();
				return true;
				
			} else if (url.startsWith(Marketing.decode(""))) {
				// Only URLs that lack the searched substring are parsed as JSON; the others reach
				// finish below without setResult, so the caller receives RESULT_CANCELED.
				int indexCardi = url.indexOf(ChargeCompleteRspModel.decodeString(""));
				if (indexCardi < 0) {
					try {

						// The text after the prefix is URL-decoded with the charset named by the
						// decoder and parsed as a JSON object; optString returns an empty string
						// for any missing key.
						String strBody = url.substring(Marketing.decode("").length(),
								url.length());
						strBody = URLDecoder.decode(strBody, ChargeCompleteRspModel.decodeString(""));
						JSONObject jsonObj = new JSONObject(strBody);

						final String SECCHECKTYPE_VALUE = jsonObj.optString("");
						final String HSK_VALUE = jsonObj.optString("");
						final String TX_SEQ_ID_VALUE = jsonObj.optString("");
						final String NU = jsonObj.optString(Marketing.decode(""));
						jsonObj.optString("");

						// Both outcomes of the has test call Utility.getPhoneNumber, so the phone
						// value comes from the device whatever the JSON holds.
						final String PHONE_NUM_VALUE = (jsonObj.has("") ? Utility
								.getPhoneNumber(ActivityBcUserCtfctWebView.this) : Utility.getPhoneNumber(ActivityBcUserCtfctWebView.this));
						final String PRICE_VALUE = jsonObj.optString(ChargeCompleteRspModel.decodeString(""));
						final String REG_NUMB_VALUE = jsonObj.optString(Marketing.decode(""));
						final String bc_card_no_VALUE = jsonObj.optString(ChargeCompleteRspModel.decodeString(""));
						final String CERT_NUMB = jsonObj.optString(Marketing.decode(""));
						final String CERT_NO = jsonObj.optString(ChargeCompleteRspModel.decodeString(""));
						final String BIRTHDAY_VALUE = jsonObj.optString(Marketing.decode(""));
						final String MARKETING1 = jsonObj.optString(ChargeCompleteRspModel.decodeString(""));
						final String MARKETING2 = jsonObj.optString(Marketing.decode(""));
						final String MARKETING3 = jsonObj.optString(ChargeCompleteRspModel.decodeString(""));

						// A non-empty HSK_VALUE ends the flow with that value, the phone number
						// and the caller's integer extra; the other parsed values are not placed
						// in this result.
						if (!TextUtils.isEmpty(HSK_VALUE)) {
							final Intent intent = new Intent();
							intent.putExtra("", HSK_VALUE);
							intent.putExtra("", PHONE_NUM_VALUE);
							intent.putExtra(Marketing.decode(""), getIntent().getIntExtra(ChargeCompleteRspModel.decodeString(""), 0));
							setResult(RESULT_OK, intent);
							finish();
							return true;
						} else {
							// With no HSK_VALUE a notice is shown, and its OK button closes the
							// screen without a result; it is not cancelable, so OK is the only way
							// out.
							DialogGeneral dialogGeneralContent = new DialogGeneral(ActivityBcUserCtfctWebView.this,
									getString(R.string.cb_setting_noti),
									getString(R.string.cb_find_fail_txt_1),
									null,
									getString(R.string.cb_common_ok), new DialogGeneralListener() {

								@Override
								public void onRightClick(
										Dialog dialog, View v) {
									dialog.dismiss();
									finish();
								}

								@Override
								public void onLeftClick(
										Dialog dialog, View v) {}

								@Override
								public void onExtraClick(
										Dialog dialog, View v) {}
							});
							dialogGeneralContent.setCancelable(false);
							dialogGeneralContent.show();
						}
						
						return true;


					} catch (UnsupportedEncodingException e) {

						return true;
					} catch (JSONException e) {

						return true;
					}
				}

				finish();
				return true;


			} else if (url.startsWith(Marketing.decode(""))) {
				// Starts the app named by the intent's package when it has a launcher entry,
				// otherwise opens a URI of a fixed prefix plus that package; any exception,
				// including a missing package, is swallowed and the URL is still consumed.
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(ChargeCompleteRspModel.decodeString(""));
					intent.setComponent(null);
					intent.setSelector(null);
					if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
						startActivity(intent);
						return true;
					}
					Intent intentMarket = new Intent(Marketing.decode(""));
					intentMarket.setData(Uri.parse(ChargeCompleteRspModel.decodeString("") + intent.getPackage()));
					startActivity(intentMarket);
					return true;
				} catch (Exception e) {
				}
				return true;
			} else if (url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.endsWith(Marketing.decode("")) || url.endsWith(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode(""))) {
				// URLs matching these substrings or suffixes are opened by another app with a
				// fixed action; when none can handle them, false lets the WebView load them.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(ChargeCompleteRspModel.decodeString(""), uri);
				try {
					startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			} else if (url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))
					|| url.contains(Marketing.decode("")) || url.contains(ChargeCompleteRspModel.decodeString(""))) {
				// Another intent: URI branch, with the same component and selector clearing as
				// above.
				Intent intent;
				try {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Marketing.decode(""));
					intent.setComponent(null);
					intent.setSelector(null);
				} catch (URISyntaxException e) {
					return false;
				}
				// An unresolvable intent falls back to a URI built from its package, or, with no
				// package, to opening the raw URL, where a missing handler is ignored. Every path
				// except a malformed URI returns true.
				if (getPackageManager().resolveActivity(intent, 0) == null) {
					String packagename = intent.getPackage();
					if (packagename != null) {
						Uri uri = Uri.parse(ChargeCompleteRspModel.decodeString("") + packagename);
						Intent intent2 = new Intent(Marketing.decode(""), uri);
						startActivity(intent2);
						return true;
					}
					Uri uri = Uri.parse(url);
					Intent intent2 = new Intent(ChargeCompleteRspModel.decodeString(""), uri);
					try {
						startActivity(intent2);
					} catch (ActivityNotFoundException e) {
					}
				} else {
					try {
						Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent2.addCategory(Marketing.decode(""));
						intent2.setComponent(null);
						intent2.setSelector(null);
						startActivity(intent2);
					} catch (Exception e) {}
				}
				return true;
			} else if (url.startsWith(ChargeCompleteRspModel.decodeString(""))) {
				// Opens the URL in another app; a missing handler returns false so the WebView
				// loads it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Marketing.decode(""), uri);
				try {
					startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			} else if (url.startsWith(ChargeCompleteRspModel.decodeString(""))) {
				// Started with request code 0; if no app handles it, a fixed URI is opened with a
				// fixed action instead.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Marketing.decode(""), uri);

				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Intent intmarket = new Intent(ChargeCompleteRspModel.decodeString(""), Uri.parse(Marketing.decode("")));
					startActivity(intmarket);
				}
				return true;
			} else if (url.contains("") && !url.contains("")) {

				// Appends the local phone number between two fixed fragments and reloads the
				// extended address in this same WebView.
				view.loadUrl(url + 
						ChargeCompleteRspModel.decodeString("") +Utility.getLocalPhoneNumber(ActivityBcUserCtfctWebView.this)+ 
						Marketing.decode(""));

				return true;
			} else {
				// Every other URL loads in this WebView, which keeps later navigations flowing
				// through this client.
				view.loadUrl(url);
				return true;
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * History is cleared after every page, so the WebView never holds pages to go back to; the
		 * back key is handled by onBackPressed instead.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			view.clearHistory();
		}


		// 에러발생시 호출되는 부분
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Clears history on load errors too, so a failed page is not kept as a back entry.
			super.onReceivedError(view, request, error);
			view.clearHistory();
		}
		
		/**
		 * Shows a non-cancelable notice on certificate errors; both buttons call handler.cancel(),
		 * so the failing page is never loaded.
		 */
		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBcUserCtfctWebView.this);
			builder.setMessage(ChargeCompleteRspModel.decodeString(""));
			builder.setPositiveButton(Marketing.decode(""), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setNegativeButton(ChargeCompleteRspModel.decodeString(""), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			final AlertDialog dlg = builder.create();
			dlg.setCancelable(false);
			dlg.show();
		}
		
	}

	/**
	 * Configures the WebView and starts the flow; the clients are set before postUrl so the first
	 * page and its redirects already go through WebClient and the chrome client.
	 */
	private void initWebView(){

		webView = (WebView)findViewById(R.id.wv);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextZoom(100);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		// setJavaScriptCanOpenWindowsAutomatically true : window.open() 메소드를 허용
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// mixed contents를 허용하지 않도록 WebSettings의 MixedContentMode을 변경함
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		// 쿠키 저장 여부
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Third-party cookies are accepted for this WebView, so pages from other hosts embedded in
		// the flow can keep their sessions.
		cookieManager.setAcceptThirdPartyCookies(webView, true);

		webView.getSettings().setTextZoom(100);

		// Shows pop-up windows in a full-screen dialog and turns JavaScript alert and confirm into
		// native dialogs.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view,
					boolean isDialog,
					boolean isUserGesture,
					Message resultMsg) {
				// The pop-up gets its own WebView with JavaScript on; its settings are separate
				// from the main view's.
				WebView newWebView = new WebView(ActivityBcUserCtfctWebView.this);

				WebSettings webSettings  = newWebView.getSettings();
				webSettings.setJavaScriptEnabled(true);

				final Dialog dialog = new Dialog(ActivityBcUserCtfctWebView.this);
				dialog.setContentView(newWebView);

				WindowManager.LayoutParams params= dialog.getWindow().getAttributes();
				params.width = FrameLayout.LayoutParams.FILL_PARENT;
				params.height = FrameLayout.LayoutParams.FILL_PARENT;
				dialog.getWindow().setAttributes(params);
				dialog.show();

				newWebView.setWebChromeClient(new WebChromeClient() {
					@Override 
					public void onCloseWindow(WebView window) {
						dialog.dismiss();
					}
				});

				// The pop-up loads every URL itself and never goes through WebClient's routing.
				newWebView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
						return false;
					}


				});

				((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
				// Passing the new WebView back through the WebViewTransport message is what loads
				// the pop-up's content; returning true reports that a window was created.
				resultMsg.sendToTarget();
				return true;
			}

			// Returning true means this code answers the prompt; the page script waits until
			// confirm or cancel is called on the result.
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(ActivityBcUserCtfctWebView.this)
				.setTitle("")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				})
				.create()
				.show();
				return true;
			};
			// Not cancelable, so the only way out is OK, which always calls confirm and releases
			// the waiting script.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result)
			{
				new AlertDialog.Builder(ActivityBcUserCtfctWebView.this)
				.setTitle("")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AlertDialog.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						result.confirm();
					}
				})
				.setCancelable(false)
				.create()
				.show();
				return true;
			};

			// A window.close() from the main page ends this screen without setting a result.
			public void onCloseWindow(WebView window) {
				finish();
				super.onCloseWindow(window);
			}

		});

		webView.setWebViewClient(new WebClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setTextZoom(100);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setDomStorageEnabled(true); 

		url=""; 
        // The six extras are read after the clients are set and before the body is built.
        Intent intent = getIntent();
        extraFirst = intent.getStringExtra("");
        extraSecond = intent.getStringExtra("");
        extraThird = intent.getStringExtra("");
        extraFourth = intent.getStringExtra("");
        extraFifth = intent.getStringExtra("");
        extraSixth = intent.getStringExtra("");
 
        // The body joins four pieces, each a decoded fragment followed by an extra value, in the
        // order first, sixth, fifth, fourth.
        String strPostData = "";
        strPostData+= ZalbenixResponse.decrypt("")+ extraFirst;
        strPostData+= LimitDataModel.decodeXorString("")+ extraSixth;
        strPostData+= ZalbenixResponse.decrypt("")+ extraFifth;
        strPostData+= LimitDataModel.decodeXorString("")+ extraFourth;

        // The body is encoded with the charset named by the decrypted string and sent as an HTTP
        // POST to url.
        webView.postUrl(url, EncodingUtils.getBytes(strPostData, ZalbenixResponse.decrypt("") ));
	}
	
    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recording. The content layout has
     * to be set before initWebView, which finds the WebView in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SECURE
				);
        CommonFAnalytics.logScreenView(this);
        setContentLayout(R.layout.activity_webview);
        setHeaderType(1);
        // Two header types are set one after the other, and the second call comes last.
        setHeaderType(9);
        setTitleText(LimitDataModel.decodeXorString(""));
		setTitleBarColor(R.color.color_F7F7F7);
		
        setLeftButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        
        setRightButtonListener(new View.OnClickListener() {

        	@Override
        	public void onClick(View v) {
        		showReturnToMainDialog();
        	}
        });
        
        setScreenInfo(this, "", "");
        
        initWebView();
    }
    
    /**
     * Does not call super, so the back key never goes back in web history; it asks first, and OK
     * finishes the screen with RESULT_CANCELED unless a result was set earlier.
     */
    @Override  
    public void onBackPressed() {  	
		DialogGeneral dialogGeneralContent = new DialogGeneral(ActivityBcUserCtfctWebView.this,
				getString(R.string.cb_common_notice), 
				getString(R.string.cb_web_back2), 
				getString(R.string.cb_common_cancel), 
				getString(R.string.cb_common_ok), new DialogGeneralListener() {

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
		dialogGeneralContent.setCancelable(false);
		dialogGeneralContent.show();
    }
	
	/**
	 * Asks before leaving the whole flow for the main screen; Cancel only closes the dialog.
	 */
	public void showReturnToMainDialog(){
		DialogGeneral dialogGeneralContent = new DialogGeneral(ActivityBcUserCtfctWebView.this, 
				getString(R.string.cb_common_notice), 
				getString(R.string.cb_web_back),
				getString(R.string.cb_common_cancel), 
				getString(R.string.cb_common_ok), new DialogGeneralListener() {

			@Override
			public void onRightClick(Dialog dialog, View v) {
				dialog.dismiss();

		        // Resets the application-wide launch state to 0 before the main screen is brought
		        // forward.
		        ZalbenixApplication.mainLaunchState = 0;
		        Intent intentMain = new Intent();
		        // With CLEAR_TOP and SINGLE_TOP, an ActivityZalbenix instance already in the task
		        // is reused and every activity above it, this one included, is closed;
		        // overridePendingTransition(0, 0) turns off the transition animation.
		        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
		        		| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        intentMain.setClass(ActivityBcUserCtfctWebView.this, ActivityZalbenix.class);
		        startActivity(intentMain);
		        overridePendingTransition(0, 0);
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
		dialogGeneralContent.setCancelable(false);
		dialogGeneralContent.show();
    }
}
