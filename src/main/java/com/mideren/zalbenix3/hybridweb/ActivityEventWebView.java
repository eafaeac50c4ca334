/*
 * Shows an event page in a WebView and lets the user share the event to other apps. onCreate
 * builds the screen and a Facebook share dialog, then calls setupWebView. setupWebView reads the
 * launching intent's extras into authKey, eventCode, description, imageUrl and targetUrl, loads
 * the page by GET or POST, and sends an event request once the API helper has a connection. The
 * nested WebClient turns URLs that the page navigates to into native actions: opening other apps,
 * closing the screen, going back or showing a notice dialog. showShareSelect passes the chosen row
 * to launchShareTarget, which reads the description, imageUrl and targetUrl fields, so
 * setupWebView must have filled them first. Image shares download on a ThreadTask and hand the
 * result from doInBackground to onPostExecute through the shareBitmap and savedUri fields.
 */
package com.mideren.zalbenix3.hybridweb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.Toast;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.entity.TransData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.model.RefundableAmountModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogEventSelect;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.ZalbenixManager;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.UserInfoData;
import com.mideren.zalbenix30.support.AES256Cipher;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.sdk.common.KakaoSdk;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Button;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.FeedTemplate;
import com.kakao.sdk.template.model.Link;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ZalbenixAPICallbackListener so that requestEventPage can pass this activity as the
 * listener for its request.
 */
public class ActivityEventWebView extends BaseActivity implements ZalbenixAPICallbackListener {

    //이벤트정보
    private String eventCode = "";
    //회원식별키
    private String authKey = "";
    //웹뷰 객체
    private WebView webView;
    /**
     * Read from the intent extras. It is the address loaded into the WebView, the link target of
     * the Kakao share, and the string that eventShareList entries are matched against.
     */
    private String targetUrl;
    /**
     * setupWebView replaces a null extra with an empty string. An empty value makes the Facebook
     * share a link share instead of a photo share.
     */
    private String imageUrl;

    /**
     * Created in onCreate and registered with callbackManager. Both the link share and the photo
     * share use this one dialog.
     */
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Defaults when the extra is missing or empty. A matching eventShareList entry can overwrite
     * it.
     */
    private String description;

    /**
     * Written in shareBitmapPhoto's doInBackground and read in its onPostExecute. The field is not
     * cleared between runs.
     */
    Bitmap            shareBitmap = null;
    /**
     * Set by downloadAndSendFile's background step and read in its onPostExecute to choose between
     * sharing and showing a failure toast.
     */
    Uri               savedUri    = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);

        // The CallbackManager must exist before registerCallback below, because the share dialog
        // reports its results through it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // All three callbacks are empty, so a share that succeeds, is cancelled or fails gives the
        // user no feedback.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

        //레이아웃 설정및 호출
        setContentLayout(R.layout.activity_webview);
        //이미지설정
        setHeaderType(1);
        //타이틀 설정
        setTitleText(getResources().getString(R.string.cb_event_title));

        setTitleBarColor(R.color.color_F7F7F7);

        setScreenInfo(this, "", "");

        //웹뷰설정
        setupWebView();
    }


    //이벤트 요청하기
    public void requestEventPage() {
        // Builds a JSON body from the merchant number, authKey and eventCode, then sends it tagged
        // 7260 with this activity as the listener. authKey and eventCode must be set before the
        // call, which setupWebView does. If building the JSON throws, only a message is shown and
        // nothing is sent.
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("", Common.MCHT_NUM.value);
            jsonData.put("", authKey);
            jsonData.put("",  eventCode);
            ZalbenixAPIHelper.getInstance().requestWithTag(this, 7260, jsonData.toString(), this);
        }catch (Exception e){
            showMessage("", false);
        }
    }


    /**
     * An app counts as installed when getLaunchIntentForPackage returns an intent. If it is
     * installed, media selects one of three paths: a Facebook dialog, a Kakao feed share, or
     * downloading imageUrl and handing it to sendFileIntent. If it is not installed, an intent is
     * started whose data is a fixed prefix followed by packageName, and any failure there is
     * ignored.
     */
    private void launchShareTarget(String packageName, String media) {

        boolean isInstalled = false;
        PackageManager pm = getPackageManager();
        Intent i = pm.getLaunchIntentForPackage(packageName);
        if (i != null) {
            isInstalled = true;
        }
        if (isInstalled) {

            if (media.equals(MethodPaymentModel.unmaskString(""))) {

                // If the Facebook dialog cannot show link content, nothing happens and the user
                // gets no message.
                if (ShareDialog.canShow(ShareLinkContent.class)) {

                    // Compares with an empty string rather than null because setupWebView has
                    // already turned a null image into an empty one.
                    if (imageUrl.equals("")) {

                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentTitle(ZalbenixManager.decodeString(""))
                                .setContentDescription(description)
                                .build();

                        shareDialog.show(content);

                    }
                    else {

                        shareBitmapPhoto();

                    }

                }

            }
            else if (media.equals(MethodPaymentModel.unmaskString(""))) {

                // The Kakao SDK is initialised every time before sharing.
                KakaoSdk.init(this, "");

                ArrayList<Button> kakaoBtns = new ArrayList();
                Button kakaoBtn = new Button(ZalbenixManager.decodeString(""), new Link(targetUrl));

                kakaoBtns.add(kakaoBtn);

                // The same argument map is passed twice, as the Link's third and fourth arguments,
                // and targetUrl fills both of its first two.
                Map<String, String> serverCallbackArgs = new HashMap<String, String>();
                serverCallbackArgs.put("", authKey);
                serverCallbackArgs.put("", description);
                serverCallbackArgs.put("", imageUrl);
                serverCallbackArgs.put("", targetUrl);

                FeedTemplate params = new FeedTemplate(new Content(description, imageUrl, new Link(targetUrl, targetUrl, serverCallbackArgs, serverCallbackArgs)));

                // The callback gets either a result or an error. When sharingResult is null,
                // getIntent throws, and the catch below only logs the message. Otherwise the
                // returned intent gets one extra and is started.
                ShareClient.getInstance().shareDefault(this, params, new Function2<SharingResult, Throwable, Unit>() {
                    @Override
                    public Unit invoke(SharingResult sharingResult, Throwable error) {
                        try {
                            Intent intent = sharingResult.getIntent();
                            intent.putExtra(TransData.xorDecode(""), PurseData.xorDecode(""));
                            startActivity(intent);
                        }
                        catch (Exception e) {
                            CLog.d(TransData.xorDecode("") + e.getMessage());
                        }
                        return null;
                    }
                });

            }
            else {

                // instaType 0 makes downloadAndSendFile finish through sendFileIntent.
                downloadAndSendFile(imageUrl, 0);

            }
        }
        else {

            try {
                Intent intent = new Intent(MethodPaymentModel.unmaskString(""));
                intent.setData(Uri.parse(ZalbenixManager.decodeString("") + packageName));
                startActivity(intent);
            } catch (Exception e) {}
        }
    }


    /**
     * 인스타 공유
     */
    public void sendFileToApp(String filePath, Uri uri) {

        try {

            Intent sendInstagram = new Intent(ZalbenixManager.decodeString(""));
            sendInstagram.setType(filePath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sendInstagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendInstagram.putExtra(MethodPaymentModel.unmaskString(""), uri);
                sendInstagram.setPackage(ZalbenixManager.decodeString(""));
                startActivity(sendInstagram);
            }
            else{
                sendInstagram.putExtra(MethodPaymentModel.unmaskString(""), uri);
                sendInstagram.setPackage(ZalbenixManager.decodeString(""));
                startActivity(sendInstagram);
            }
        }
        catch (Exception e) {

            showMessage(getString(R.string.cb_insta_fail), false);

        }
    }


    /**
     * Configures the WebView and reads the intent extras into fields. It then loads targetUrl and
     * triggers requestEventPage, either directly or after connecting the API helper.
     */
    private void setupWebView() {

        webView = (WebView)findViewById(R.id.wv);
        WebSettings webSettings =  webView.getSettings();
        // JavaScript is on, while file access from pages and file URLs is off and mixed HTTP
        // content on HTTPS pages is never loaded.
        webSettings.setJavaScriptEnabled(true);


        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cManager = CookieManager.getInstance();
        cManager.setAcceptCookie(true);

        // Third-party cookies are allowed for this WebView only, so embedded content from other
        // hosts can keep its cookies.
        cManager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Returning false leaves JavaScript alerts to the WebView's default handling.
                return false;
            }

            @Override
            public void onCloseWindow(WebView window) {

                // A window.close() from the page ends the activity.
                finish();
                super.onCloseWindow(window);
            }
        });

        webView.setWebViewClient(new WebClient());

        //데이터 받기
        Bundle bundle = getIntent().getExtras();
        // Requires extras on the launching intent, and the event type and call method must not be
        // null, since both are dereferenced outside any try block.
        authKey = bundle.getString("");
        String eventType = bundle.getString("");
        String callMethod = bundle.getString("");

        // Maps the event type to an eventCode. A type that matches no branch gets the default code
        // in the else.
        if (eventType.equals(MethodPaymentModel.unmaskString(""))) {
            eventCode = "";
        }
        else if (eventType.equals(ZalbenixManager.decodeString(""))) {
            eventCode = "";
        }
        else if (eventType.equals(MethodPaymentModel.unmaskString(""))) {
            eventCode = "";
        }
        else if (eventType.equals(ZalbenixManager.decodeString(""))) {
            eventCode = "";
        }
        else {
            eventCode = "";
        }

        description = bundle.getString("");
        imageUrl = bundle.getString("");

        if (description == null || description.length() == 0)   {
            description = "";
        }

        targetUrl = bundle.getString("");


        // A missing image switches to header type 9. With an image, header type 6 is used and
        // eventShareList may override the description and image.
        if (imageUrl == null) {

            imageUrl = "";
            setHeaderType(9);

        }
        else  {

            setHeaderType(6);
            try {
                if (!ZalbenixApplication.eventShareList.equals("")) {

                    JSONArray jsonArray = new JSONArray(ZalbenixApplication.eventShareList);
                    // Every entry whose key occurs inside targetUrl overwrites description and
                    // imageUrl, so the last match wins. For example, if entries 0 and 2 of a
                    // three-entry array both match, entry 2's values are kept. A parse error stops
                    // the loop and keeps whatever was set up to that point.
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (targetUrl.contains(jsonObject.getString(""))) {
                            description = jsonObject.getString("");
                            // List entries hold a relative image path, so IMAGE_BASE_URL is
                            // prefixed.
                            imageUrl = CommonConstant.IMAGE_BASE_URL + jsonObject.getString("");
                        }
                    }

                }
            }
            catch (Exception e) {}

        }

        //웹뷰생성
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Repeats the earlier settings and also turns on DOM storage, which pages using
        // localStorage need.
        webView.getSettings().setDomStorageEnabled(true);

        // Replaces the chrome client installed above. From here on, only this client handles title
        // and window-close callbacks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onCloseWindow(WebView window) {

                finish();
                super.onCloseWindow(window);
            }
        });

        CLog.d(MethodPaymentModel.unmaskString("") + callMethod);
        try{//데이터 전송
            // A non-empty callMethod sends a POST form body made of the encrypted user number,
            // eventCode and authKey, joined by fixed field prefixes. An empty callMethod loads
            // targetUrl with a plain GET.
            if (!callMethod.equals("")) {//post방식으로 초기화

                StringBuffer meBuffer = new StringBuffer();
                meBuffer.append(ZalbenixManager.decodeString(""));
                // The user number is encrypted with AES256Cipher before it is placed in the
                // request body.
                meBuffer.append(AES256Cipher.encrypt(ZalbenixApplication.userInfo.userNo, AES256Cipher.secretKey));
                meBuffer.append(MethodPaymentModel.unmaskString(""));
                meBuffer.append(eventCode);
                meBuffer.append(ZalbenixManager.decodeString(""));
                meBuffer.append(authKey);

                String postData = meBuffer.toString();

                // The body string is converted to bytes in a named charset, because postUrl takes
                // raw bytes.
                webView.postUrl(targetUrl, EncodingUtils.getBytes(postData, MethodPaymentModel.unmaskString("")));
                CLog.d(ZalbenixManager.decodeString("") + postData);

            }
            else {
                webView.loadUrl(targetUrl);
            }

        }catch (Exception e){}

        // Logs the URL the WebView reports right after the load call.
        CLog.d(MethodPaymentModel.unmaskString("") + webView.getUrl().toString());

        ZalbenixAPIHelper.getInstance();
        // With no interface yet, the helper connects first, and the event request goes out only
        // when the callback reports cmdCode 1000 with errorCode 0. Any other response sends no
        // request. With an interface already present, the request goes out at once.
        if (ZalbenixAPIHelper.zalbenixInterface == null) {

            ZalbenixAPIHelper.getInstance().connectSafely(this, 1003, new ZalbenixAPICallbackListener() {
                @Override
                public void onResponse(int cmdCode, int errorCode, String error, String errorM) {
                    if ((cmdCode == 1000) && (errorCode == 0)) {
                        try {
                            requestEventPage();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        else {
            requestEventPage();
        }
    }


    /**
     * The system back button closes the screen. Going back in web history happens only through the
     * page's back URL in WebClient.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    /**
     * Checks each navigated URL against a series of decoded markers in order, and the first match
     * wins, so reordering the branches changes behaviour. Returning true keeps the WebView from
     * loading the URL itself, and returning false lets it load.
     */
    class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webview, String url) {
            CLog.d(PurchaseData.xorDecode("") + url);
            // While the activity is finishing, every URL goes back to the WebView untouched.
            if (isFinishing()) {
                return false;
            }
            if(url.contains(BrandList.decodeXor(""))){

                try {
                    // Launches a fixed app when it is installed. Otherwise a view intent for a
                    // fixed URI is started.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(PurchaseData.xorDecode(""));
                    if(intent == null){
                        intent = new Intent(BrandList.decodeXor(""), Uri.parse(PurchaseData.xorDecode("")));
                        startActivity(intent);
                    }else{
                        startActivity(intent);
                    }
                }catch (Exception e){}

            }
            //링크
            else if(url.startsWith(BrandList.decodeXor(""))){

                try {
                    // Strips the marker, opens what remains in another app, and closes this
                    // screen.
                    String newUrl = url.replaceAll(PurchaseData.xorDecode(""), "");
                    webview.stopLoading();
                    Uri uri = Uri.parse(newUrl);
                    Intent intent = new Intent(BrandList.decodeXor(""), uri);
                    startActivity(intent);
                    finish();
                }catch (Exception e){}

            }
            //앱종료
            else if(url.startsWith(PurchaseData.xorDecode(""))){

                // Closes the screen only when the text after the prefix contains a second marker.
                // Other URLs with this prefix are swallowed.
                if(url.substring(BrandList.decodeXor("").length(), url.length()).contains(PurchaseData.xorDecode(""))){
                    finish();
                }
            }
            //뒤로가기
            else if(url.startsWith(BrandList.decodeXor(""))){

                // Steps back in WebView history when possible and otherwise ends the activity.
                if(webView.canGoBack()) {
                    webView.goBack();
                }else{
                    finish();
                }
            }
            //Alert 네이티브 호출
            else if(url.startsWith(PurchaseData.xorDecode(""))){

                // The notice text is everything after the prefix. The dialog cannot be cancelled,
                // so only the OK button dismisses it.
                DialogGeneral dialog = new DialogGeneral(ActivityEventWebView.this,
                        getString(R.string.cb_common_notice),
                        url.substring(BrandList.decodeXor("").length(), url.length()),
                        null,
                        getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View v) {}

                            @Override
                            public void onRightClick(Dialog dialog, View v) {

                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {}
                        });

                dialog.setCancelable(false);
                dialog.show();
            }

            else if(url.startsWith(PurchaseData.xorDecode(""))){

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(BrandList.decodeXor(""), uri);
                startActivity(intent);
            }
            //인앱
            else if(url.startsWith(PurchaseData.xorDecode(""))){
                try {
                    // Parses an intent: URL. Clearing the component and selector means the intent
                    // can no longer target a component named in the URL and resolves only through
                    // its other fields and package. If the package has no launch intent, an intent
                    // built from a fixed prefix and the package name is started instead.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(BrandList.decodeXor(""));
                    intent.setComponent(null);
                    intent.setSelector(null);

                    if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        startActivity(intent);
                    } else {

                        Intent marketIntent = new Intent(PurchaseData.xorDecode(""));
                        marketIntent.setData(Uri.parse(BrandList.decodeXor("") + intent.getPackage()));
                        startActivity(marketIntent);
                    }
                    return true;
                } catch (Exception e) {}

            }
            else if(url.startsWith(PurchaseData.xorDecode(""))){

                // Returns false when no activity can handle the URI, so the WebView tries to load
                // it itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(BrandList.decodeXor(""), uri);
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }

            }
            else if (url.startsWith(PurchaseData.xorDecode(""))) {

                // Removes the marker and passes the remaining link to Linker.
                String newUrl = url.replaceAll(BrandList.decodeXor(""), "");
                Linker linker = new Linker();
                linker.openLink(ActivityEventWebView.this, newUrl);

            }
            else {
                // Any other URL is loaded in this same WebView, and true stops a second, default
                // load.
                webview.loadUrl(url);
                return true;
            }


            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Also runs for loads that begin without going through shouldOverrideUrlLoading.
            // Matching URLs are stopped and handed to another app. The first branch keeps this
            // screen open, and the later branches close it.
            if(url.indexOf(BrandList.decodeXor("")) >= 0 ||
                    url.indexOf(PurchaseData.xorDecode("")) >= 0 ||
                    url.indexOf(BrandList.decodeXor("")) >= 0){

                view.stopLoading();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(PurchaseData.xorDecode(""), uri);
                startActivity(intent);
            }
            else if(url.indexOf(BrandList.decodeXor("")) >= 0){

                view.stopLoading();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(PurchaseData.xorDecode(""), uri);
                startActivity(intent);
                finish();
            }
            else if(url.contains(BrandList.decodeXor(""))){

                String newUrl = url.replaceAll(PurchaseData.xorDecode(""), "");
                view.stopLoading();
                Uri uri = Uri.parse(newUrl);
                Intent intent = new Intent(BrandList.decodeXor(""), uri);
                startActivity(intent);
                finish();
            }
            else if(url.contains(PurchaseData.xorDecode(""))){

                String newUrl = url.replaceAll(BrandList.decodeXor(""), "");
                view.stopLoading();
                Uri uri = Uri.parse(newUrl);
                Intent intent = new Intent(PurchaseData.xorDecode(""), uri);
                startActivity(intent);
                finish();
            }
            else if(url.startsWith(BrandList.decodeXor(""))){

                String newUrl = url.replaceAll(PurchaseData.xorDecode(""), "");
                view.stopLoading();
                Linker linker = new Linker();
                linker.openLink(ActivityEventWebView.this, newUrl);
                finish();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Shows a dialog that cannot be cancelled. Both buttons call handler.cancel(), so a
            // page with a certificate error is never loaded.
            final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEventWebView.this);

            builder.setMessage(BrandList.decodeXor(""));

            builder.setPositiveButton(PurchaseData.xorDecode(""), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    handler.cancel();
                }

            });

            builder.setNegativeButton(BrandList.decodeXor(""), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    handler.cancel();
                }
            });

            final AlertDialog dialog = builder.create();

            dialog.setCancelable(false);
            dialog.show();

        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // History is cleared after an error and after every finished page, so it holds little
            // more than the current page.
            view.clearHistory();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.clearHistory();
        }

    }

    /**
     * Rows 1 to 3 each pass their own package and media pair to launchShareTarget. Any other index
     * does nothing.
     */
    public void showShareSelect(final String msg) {
        new DialogEventSelect(this,
                msg,
                CommonConstant.STRING_TRIPLE_2,
                new DialogEventSelect.SelectRowListener() {

                    @Override
                    public void onRowSelected(int index) {
                        switch (index) {
                            case 1:
                                launchShareTarget(RefundableAmountModel.decodeXorString(""), UserInfoData.decodeString(""));
                                break;
                            case 2:
                                launchShareTarget(RefundableAmountModel.decodeXorString(""), UserInfoData.decodeString(""));
                                break;
                            case 3:
                                launchShareTarget(RefundableAmountModel.decodeXorString(""), UserInfoData.decodeString(""));
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 인스타 공유
     */
    private void sendFileIntent(String filePath, Uri uri) {

        try {
            Intent sendInstagram = new Intent(ZalbenixManager.decodeString(""));
            sendInstagram.setType(filePath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sendInstagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendInstagram.putExtra(MethodPaymentModel.unmaskString(""), uri);
                sendInstagram.setPackage(ZalbenixManager.decodeString(""));
                startActivity(sendInstagram);
            }
            else{
                sendInstagram.putExtra(MethodPaymentModel.unmaskString(""), uri);
                sendInstagram.setPackage(ZalbenixManager.decodeString(""));
                startActivity(sendInstagram);
            }
        }
        catch (Exception e) {

            showMessage(getString(R.string.cb_insta_fail), false);
        }
    }

    /**
     * Downloads and decodes imageUrl in doInBackground, with the stream closed in finally.
     * onPostExecute shows a Facebook photo share only when shareBitmap is not null. A failed
     * download is ignored and nothing tells the user.
     */
    public void shareBitmapPhoto() {
        new ThreadTask() {
            @Override
            protected void doInBackground() {
                InputStream is = null;
                try {
                    URL url = new URL(imageUrl);
                    is = url.openStream();
                    shareBitmap = BitmapFactory.decodeStream(is);
                } catch (Exception e) {

                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute() {
                if (shareBitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(shareBitmap).build();
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                    shareDialog.show(content);
                }
            }
        }.execute();
    }

    /**
     * Downloads the bitmap and saves it to the gallery, and the resulting content URI goes into
     * savedUri. instaType then selects sendFileIntent (0) or sendFileToApp (any other value). If
     * no URI was saved, a toast is shown instead.
     */
    public void downloadAndSendFile(final String url, final int instaType) {
        new ThreadTask() {
            @Override
            protected void doInBackground() {
                try {
                    Bitmap bt = CommonUtility.downloadBitmap(url);
                    savedUri = CommonUtility.saveBitmapToGallery(ActivityEventWebView.this, bt);
                } catch (Exception e) {
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute() {
                try {
                    if (savedUri != null) {
                        if (instaType == 0) {
                            sendFileIntent("", savedUri);
                        } else {
                            sendFileToApp("", savedUri);
                        }
                    } else {
                        CommonUtility.showCustomToast(ActivityEventWebView.this, InternetChargeAcknowledgmentModel.decodeXorString(""), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        }.execute();
    }




    /**
     * Receives the result of the request sent by requestEventPage with this activity as listener.
     * The body is empty, so the response changes nothing on screen.
     */
    @Override
    public void onResponse(int cmdCode, int errorCode, String value, String error) {
    }
}
