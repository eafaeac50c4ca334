/*
 * Shows a shopping page in a full-screen WebView, framed by a bottom navigation bar and two center
 * tabs. onCreate calls initLayout, which binds the views, configures the WebView and starts the
 * first load with the app-wide URL parameter appended. onResume then rebuilds an EmployeeModel
 * from a stored JSON preference and refreshes the NEW badges through refreshMenu. Taps on the
 * bottom tabs replace this activity with the chosen screen. The inner WebClient decides, for each
 * navigation, whether the URL stays in the WebView, closes the activity, or is handed to another
 * app through an intent.
 */
package com.mideren.zalbenix3.shopping;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.BlockUnblockData;
import com.zalbenix.chipmanager.entity.RepurCancelData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.giftcard.ActivityGiftCardMain;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.main.ActivityRecommend;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemCenter;

import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class ActivityShopping extends BaseActivity implements View.OnClickListener
{
    /**
     * Created in initLayout and used later by onBackPressed and WebClient, so it must not be
     * touched before onCreate has run initLayout.
     */
    private WebView webView;
    /**
     * Read only by WebClient.onPageStarted; while false, only the first finish check there can
     * close the activity.
     */
    private boolean closeOnPageLoad = false;

    private RelativeLayout homeTabLayout;
    private RelativeLayout eventTabLayout;
    private RelativeLayout freeTabLayout;
    private RelativeLayout shoppingTabLayout;
    private RelativeLayout recommendTabLayout;

    // 하단 탭 하이라이트
    private View homeTabLeftView;
    private View homeTabRightView;
    private View eventTabLeftView;
    private View eventTabRightView;
    private View freeTabLeftView;
    private View freeTabRightView;
    private View shoppingTabLeftView;
    private View shoppingTabRightView;
    private View recommendTabLeftView;
    private View recommendTabRightView;

    // 하단 메뉴 텍스트 및 아이콘
    private TextView homeTabText = null;
    private TextView eventTabText = null;
    private TextView freeTabText = null;
    private TextView shoppingTabText = null;
    private TextView recommendTabText = null;
    private ImageView eventTabIcon = null;
    private ImageView shoppingTabIcon = null;
    private ImageView recommendTabIcon = null;

    /**
     * Center tabs: tab one stands for this screen, and tab two switches to the gift card screen
     * (see onClick).
     */
    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    private TextView tabOneText;
    private TextView tabTwoText;
    private ImageView tabOneLine;
    private ImageView tabTwoLine;

    private static final String EMPTY_STRING = "";


    /**
     * Order matters: setContentLayout must run before any findViewById call below, or the lookups
     * return null and the later setOnClickListener calls throw NullPointerException.
     */
    private void initLayout()
    {
        setContentLayout(R.layout.layout_shopping);
        setHeaderType(0);
        initTitleBar();
        setScreenInfo(this, "", "");

        // 중앙 탭 레이아웃 정의
        tabOneLayout = (LinearLayout) findViewById(R.id.tab1);
        tabTwoLayout = (LinearLayout) findViewById(R.id.tab2);

        // 중앙 탭 하이라이트 라인
        tabOneLine = (ImageView) findViewById(R.id.ivShoppingLineTab1);
        tabTwoLine = (ImageView) findViewById(R.id.ivShoppingLineTab2);

        // 중앙 탭 텍스트
        tabOneText = (TextView) findViewById(R.id.tvShoppingTab1);
        tabTwoText = (TextView) findViewById(R.id.tvShoppingTab2);

        tabOneText.setOnClickListener(this);
        tabTwoText.setOnClickListener(this);

        // Tab one starts selected because this activity is the first center tab; the second line
        // is INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift.
        tabOneText.setSelected(true);
        tabTwoText.setSelected(false);

        tabOneLine.setSelected(true);
        tabTwoLine.setSelected(false);
        tabTwoLine.setVisibility(View.INVISIBLE);

        webView = findViewById(R.id.wv);

        WebSettings websettings = webView.getSettings();
        // JavaScript is on for the page's scripts, while the file-access settings below stay off,
        // so loaded pages cannot read local files through file URLs.
        websettings.setJavaScriptEnabled(true);

        // A text zoom of 100 ignores the system font scale, so the page is drawn at its own sizes;
        // the same value is set again further down.
        websettings.setTextZoom(100);

        websettings.setAllowFileAccessFromFileURLs(false);
        websettings.setAllowUniversalAccessFromFileURLs(false);

        websettings.setAllowFileAccess(false);

        // Lets page scripts open new windows without a user gesture; the chrome client below keeps
        // the default window handling through super.onCloseWindow.
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Cookies, including those from third-party content embedded in the page, are accepted for
        // this WebView.
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setTextZoom(100);

        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebChromeClient(
                new WebChromeClient()
                {

                    // Returning false means the alert is not handled here, so the WebView shows
                    // its default alert dialog.
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
                    {
                        return false;
                    }

                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                    }
                }
        );


        // Every link navigation inside the page goes through WebClient.shouldOverrideUrlLoading
        // below.
        webView.setWebViewClient(new WebClient());

        try
        {

            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.KOREAN);
            String dt = sdf.format(System.currentTimeMillis());
            String url = Splash.decodeString("");
            url += ItemCenter.decodeText("");
            url += Splash.decodeString("");
            url += ItemCenter.decodeText("");
            url += URLEncoder.encode(ZalbenixApplication.urlParameter, "");

            // Loads a decoded base address followed by the URL-encoded application parameter; if
            // the encoding named in the second argument is unsupported, the exception is caught
            // below and no page is loaded.
            webView.loadUrl(Splash.decodeString("") + URLEncoder.encode(ZalbenixApplication.urlParameter, ""));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        // Bottom navigation bar: each tab has a container layout plus left and right highlight
        // views.
        homeTabLayout = findViewById(R.id.rl_tab_home);
        eventTabLayout = findViewById(R.id.rl_tab_event);
        freeTabLayout = findViewById(R.id.rl_tab_free);
        shoppingTabLayout = findViewById(R.id.rl_tab_shoping);
        recommendTabLayout = findViewById(R.id.rl_tab_recommend);

        // 하단 탭 하이라이트 변수에 지정
        homeTabLeftView = findViewById(R.id.v_tab_home_left);
        homeTabRightView = findViewById(R.id.v_tab_home_right);
        eventTabLeftView = findViewById(R.id.v_tab_event_left);
        eventTabRightView = findViewById(R.id.v_tab_event_right);
        freeTabLeftView = findViewById(R.id.v_tab_free_left);
        freeTabRightView = findViewById(R.id.v_tab_free_right);
        shoppingTabLeftView = findViewById(R.id.v_tab_shoping_left);
        shoppingTabRightView = findViewById(R.id.v_tab_shoping_right);
        recommendTabLeftView = findViewById(R.id.v_tab_recommend_left);
        recommendTabRightView = findViewById(R.id.v_tab_recommend_right);


        // 하단 메뉴 클릭 이벤트 지정
        homeTabLayout.setOnClickListener(this);
        eventTabLayout.setOnClickListener(this);
        freeTabLayout.setOnClickListener(this);
        shoppingTabLayout.setOnClickListener(this);
        recommendTabLayout.setOnClickListener(this);

        // The highlight views get the same listener, so a tap on any part of a tab reaches the
        // same branch in onClick.
        homeTabLeftView.setOnClickListener(this);
        homeTabRightView.setOnClickListener(this);
        eventTabLeftView.setOnClickListener(this);
        eventTabRightView.setOnClickListener(this);
        freeTabLeftView.setOnClickListener(this);
        freeTabRightView.setOnClickListener(this);
        shoppingTabLeftView.setOnClickListener(this);
        shoppingTabRightView.setOnClickListener(this);
        recommendTabLeftView.setOnClickListener(this);
        recommendTabRightView.setOnClickListener(this);

        // 하단 탭 텍스트 변수에 지정
        homeTabText = (TextView) findViewById(R.id.tv_tab_home);
        eventTabText = (TextView) findViewById(R.id.tv_tab_event);
        freeTabText = (TextView) findViewById(R.id.tv_tab_free);
        shoppingTabText = (TextView) findViewById(R.id.tv_tab_shoping);
        recommendTabText = (TextView) findViewById(R.id.tv_tab_recommend);
        // Size in pixels is half of 5% of ZalbenixApplication.displaySize; for example, 1080 gives
        // 54, then 27 px, the same for all five tabs.
        homeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(ZalbenixApplication.displaySize * 0.05)/2);
        eventTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(ZalbenixApplication.displaySize * 0.05)/2);
        freeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(ZalbenixApplication.displaySize * 0.05)/2);
        shoppingTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(ZalbenixApplication.displaySize * 0.05)/2);
        recommendTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(ZalbenixApplication.displaySize * 0.05)/2);

        // 하단 탭 NEW! 아이콘 변수에 지정
        eventTabIcon = (ImageView)findViewById(R.id.iv_tab_event);
        shoppingTabIcon = (ImageView)findViewById(R.id.iv_tab_shoping);
        recommendTabIcon = (ImageView)findViewById(R.id.iv_tab_recommend);

        // Sets the starting NEW badge state from the shared flags; refreshMenu repeats this same
        // rule on every onResume.
        if(ZalbenixApplication.eventNewFlag .equals("")) {
            eventTabIcon.setVisibility(View.VISIBLE);
        } else {
            eventTabIcon.setVisibility(View.GONE);
        }
        if(ZalbenixApplication.shoppingNewFlag .equals("")) {
            shoppingTabIcon.setVisibility(View.VISIBLE);
        } else {
            shoppingTabIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Each bottom tab matches three ids (its layout and its two highlight views), so all three
        // lead to the same screen.
        int id = view.getId();

        if(id == R.id.v_tab_home_left || id == R.id.v_tab_home_right || id == R.id.rl_tab_home)
        {
            // CLEAR_TOP with SINGLE_TOP reuses an existing target instance and clears any
            // activities above it; finish removes this screen, and overridePendingTransition(0,0)
            // after finish turns off the animation so the tab switch looks instant.
            Intent intent = new Intent(this, ActivityZalbenix.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            finish();
            overridePendingTransition(0,0);
        }
        else if(id == R.id.v_tab_event_left || id == R.id.v_tab_event_right || id == R.id.rl_tab_event)
        {
            Intent intent = new Intent(this, ActivityEvent.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            finish();
            overridePendingTransition(0,0);
        }
        else if(id == R.id.v_tab_free_left || id == R.id.v_tab_free_right || id == R.id.rl_tab_free)
        {
            Intent intent = new Intent(this, ActivityFree.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            finish();
            overridePendingTransition(0,0);
        }
        else if(id == R.id.v_tab_shoping_left || id == R.id.v_tab_shoping_right || id == R.id.rl_tab_shoping)
        {
            //현재 active

        }
        else if(id == R.id.v_tab_recommend_left || id == R.id.v_tab_recommend_right || id == R.id.rl_tab_recommend)
        {
            Intent intent = new Intent(this, ActivityRecommend.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            finish();
            overridePendingTransition(0,0);
        }
        else if (id == R.id.tvShoppingTab1)
        {
            // Tab one is this screen, so the tap is ignored.
            return;
        }
        else if (id == R.id.tvShoppingTab2)
        {
            // Starts the gift card screen without extra flags and closes this one, so back from
            // there does not return here.
            Intent intent = new Intent(this, ActivityGiftCardMain.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0,0); // 좌우 화면 이동 제거
        }
        else if( id ==  R.id.tvCharge){

        }
    }

    /**
     * Rebuilds the employee on each resume from a stored JSON string. The first attempt reads
     * eleven fields; if any key is missing, getString throws and the inner catch retries with the
     * first eight fields and blanks for the last three. If the JSON cannot be parsed or one of the
     * first eight keys is missing, the outer catch swallows the error and emp stays null, which is
     * then passed to setEmployee.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EmployeeModel emp = null;
        String item_info = "";
        item_info = CommonUtility.getPrefString(this, "");
        if (! item_info.equals("")) {
            try {
                JSONObject jsonItem = new JSONObject(item_info);
                try {
                    emp = new EmployeeModel(jsonItem.getString(ItemCenter.decodeText("")), jsonItem.getString(""),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(ItemCenter.decodeText("")),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(ItemCenter.decodeText("")),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(ItemCenter.decodeText("")),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(""), jsonItem.getString(""));
                } catch (Exception e)
                {
                    emp = new EmployeeModel(jsonItem.getString(ItemCenter.decodeText("")), jsonItem.getString(""),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(ItemCenter.decodeText("")),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(ItemCenter.decodeText("")),
                            jsonItem.getString(Splash.decodeString("")), jsonItem.getString(ItemCenter.decodeText("")),
                            "", "", "");

                }
            }catch(Exception e)
            {

            }
        }
        // Runs on every resume so the badges follow flag changes made while other screens were in
        // front.
        refreshMenu();
        setEmployee(emp);
    }

    /**
     * Logs the screen view, builds the layout, then takes the API helper singleton into the
     * apiManager field declared outside this class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        CommonFAnalytics.logScreenView(this);

        initLayout();
        this.apiManager = ZalbenixAPIHelper.getInstance();
    }

    /**
     * super is never called, so back does not close the activity directly; it loads a decoded URL,
     * and the activity closes only if WebClient later sees its finish marker.
     */
    @Override
    public void onBackPressed()
    {
        webView.loadUrl(Splash.decodeString(""));
    }

    /**
     * Routes WebView navigations: a marker URL closes the screen, known prefixes stay in the
     * WebView, and anything else is tried as an intent for another app.
     */
    class WebClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A URL containing the decoded marker closes the activity; the method then falls
            // through to return true.
            if (url.contains(BlockUnblockData.decodeString("")))
            {
                finish();
            }
            else if(url.startsWith("")||url.startsWith("")||url.startsWith(RepurCancelData.decodeText("")))
            {
                webView.loadUrl(url);
                return false;
            }
            else
            {
                Intent intent = null;

                // Any other URL is parsed as an intent URI. The category is added and the
                // component and selector are cleared, so the parsed URI cannot name a specific
                // component, and resolution goes through normal intent matching.
                try
                {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(BlockUnblockData.decodeString(""));
                    intent.setComponent(null);
                    intent.setSelector(null);

                    Log.d(RepurCancelData.decodeText(""), BlockUnblockData.decodeString("") + intent.getDataString());
                }
                catch (URISyntaxException ex)
                {

                    // A URL that is not a valid intent URI is logged, and false lets the WebView
                    // try to load it itself.
                    Log.e(RepurCancelData.decodeText(""), BlockUnblockData.decodeString("") + url + "" + ex.getMessage());
                    return false;
                }

                // Builds a new intent with a decoded action and only the parsed data URI, so
                // extras carried in the original URI are not passed on.
                Uri uri = Uri.parse(intent.getDataString());
                intent = new Intent(RepurCancelData.decodeText(""), uri);

                try
                {
                    startActivity(intent);

                    // For URLs with this decoded prefix, the activity also closes once the
                    // external app has been started.
                    if (url.startsWith(BlockUnblockData.decodeString(""))) finish();

                }
                catch (ActivityNotFoundException ex)
                {
                    // No app can handle the intent. For one prefix, decoded inline content is
                    // shown in the WebView; for the other, the package named in the intent URI is
                    // appended to a decoded prefix and sent as the data of a second intent.
                    if (url.startsWith(RepurCancelData.decodeText("")))
                    {
                        view.loadData(BlockUnblockData.decodeString(""), RepurCancelData.decodeText(""), BlockUnblockData.decodeString(""));
                        return false;
                    }
                    else if (url.startsWith(RepurCancelData.decodeText("")))
                    {
                        try
                        {
                            Intent excepIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                            intent.addCategory(BlockUnblockData.decodeString(""));
                            intent.setComponent(null);
                            intent.setSelector(null);

                            String packageStr = excepIntent.getPackage();

                            Log.d(RepurCancelData.decodeText(""), BlockUnblockData.decodeString("") + packageStr);

                            Intent marketIntent = new Intent(RepurCancelData.decodeText(""));

                            marketIntent.setData(Uri.parse(BlockUnblockData.decodeString("") + packageStr));

                            startActivity(marketIntent);
                        }
                        catch (URISyntaxException ex2)
                        {
                            Log.e(RepurCancelData.decodeText(""), BlockUnblockData.decodeString("") + ex2);
                        }
                    }
                }
            }
            // True tells the WebView not to load the URL itself, because it was handled above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Repeats the finish-marker check for loads that never reach shouldOverrideUrlLoading,
            // such as those started by loadUrl in initLayout and onBackPressed.
            if (url.contains(BlockUnblockData.decodeString("")))
            {
                finish();
                overridePendingTransition(0,0);
            }
            else if (closeOnPageLoad && url.contains(RepurCancelData.decodeText("")))
            {
                finish();
                overridePendingTransition(0,0);
            }
        }

        /**
         * Errors are passed to the default handling; no page or message of its own is shown.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /** 아래 탭의 NEW 표시를 지금 값으로 맞춘다. */
    private void refreshMenu() {
        // Applies the same flag comparisons as initLayout, so the event and shopping NEW badges
        // match the current shared flags.
        eventTabIcon.setVisibility(ZalbenixApplication.eventNewFlag.equals("") ? View.VISIBLE : View.GONE);
        shoppingTabIcon.setVisibility(ZalbenixApplication.shoppingNewFlag.equals("") ? View.VISIBLE : View.GONE);
    }
}
