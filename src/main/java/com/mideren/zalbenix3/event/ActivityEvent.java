/*
 * Shows a paged list of promotions grouped into rows, with a bottom tab bar and a banner web view
 * above the list. onCreate builds the views and queues a load message on the handler, which calls
 * requestEventList to send the user, page and category parameters through apiManager with this
 * activity as the listener. When onResponse gets tag 7018 with result code 0, it posts the body
 * back to the handler. handleListResponse then parses the page counts, division info and
 * promotions, and buildRecyclerData groups the promotions into RecyclerData rows. showRecyclerData
 * maps each row title to an adapter view type. Paging state (pageIndex, lastPage, totalPageCount,
 * divInfoArray) carries from one request to the next, and resetWithCategory puts it back to its
 * starting values.
 */
package com.mideren.zalbenix3.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.main.ActivityRecommend;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.popup.PopupHelper;
import com.mideren.zalbenix3.push.test.MulticastResult;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogEventSelectNew;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own API callback target through onResponse and as the single click listener for
 * every tab view.
 */
public class ActivityEvent extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener {
    /**
     * Used as every JSON key in the request and response, as the value flags are compared against,
     * and as the argument to the decode helpers that produce row titles.
     */
    private static final String EMPTY = "";

    private Context context;
    private ArrayList<RecyclerData> recyclerDataList;
    private RecyclerView recyclerView;
    /**
     * Starts at 0 and is incremented in requestEventList before it is sent, so the first request
     * asks for page 1; handleListResponse treats pageIndex == 1 as the first page.
     */
    private int pageIndex = 0;                  // 현재 페이지 번호
    /**
     * Stays 0 until the first response sets it; every later request sends it back as text.
     */
    private int lastPage = 0;                  // 마지막 페이지
    /**
     * The scroll listener loads another page only while this is greater than pageIndex; a
     * non-numeric count in the response leaves it at 0, which stops further paging.
     */
    private int totalPageCount = 0;             // 전체 페이지 개수
    /**
     * Size of recyclerDataList at the last display; a value above 1 means this is not the first
     * display, so the scroll position is restored.
     */
    private int previousCount = 0;              // 이전에 표시한 개수
    /**
     * Set once, from the number of division entries on page 1, and used to compute where to scroll
     * after a later page is appended.
     */
    private int pageItemCount = 0;              // 페이지당 아이템 개수
    private RecyclerAdapter adapter;
    private int counter = 0;
    /**
     * Set when the scroll listener queues a page load and cleared at the end of showRecyclerData,
     * so repeated idle events at the bottom don't queue duplicate requests.
     */
    private boolean loading = false;
    private RelativeLayout notExistLayout;
    /**
     * Message codes for the handler below: a successful response body, a request for the next
     * page, and a switch to the empty view.
     */
    private final int loadSuccessWhat = 100;
    private final int loadMoreWhat = 400;
    private final int resetWhat = 999;

    /**
     * Replaced by the array in each response and sent back unchanged in the next request; an empty
     * array is sent while it is still null.
     */
    private JSONArray divInfoArray = null;                      // 구분정보 JSON 리스트
    private List<EventMainDivInfModel> divInfoList = null;      // 구분정보 리스트

    private List<EventMainPrmnInf> promotionList = null;        // 거래처(프로모션) 정보 리스트
    /**
     * Filled by fillPageList up to 10 entries; set to null by resetWithCategory and created again
     * on the next fill.
     */
    private List<EventMainPrmnInf> pagedPromotionList = null;   // 한 페이지에 보여지는 거래처(프로모션) 정보 리스트


    /**
     * Sent with each request and passed into every RecyclerData; a selection in the category
     * dialog replaces it.
     */
    private int category = 1;

    private PopupHelper popupHelper;

    private RelativeLayout homeTab = null;
    private RelativeLayout eventTab = null;
    private RelativeLayout freeTab = null;
    private RelativeLayout shoppingTab = null;
    private RelativeLayout recommendTab = null;

    private View homeTabLeft = null;
    private View homeTabRight = null;
    private View eventTabLeft = null;
    private View eventTabRight = null;
    private View freeTabLeft = null;
    private View freeTabRight = null;
    private View shoppingTabLeft = null;
    private View shoppingTabRight = null;
    private View recommendTabLeft = null;
    private View recommendTabRight = null;

    private TextView homeTabText = null;
    private TextView eventTabText = null;
    private TextView freeTabText = null;
    private TextView shoppingTabText = null;
    private TextView recommendTabText = null;

    private ImageView eventTabIcon = null;
    private ImageView shoppingTabIcon = null;
    private ImageView recommendTabIcon = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        // The layout must be set before initViews and initRecyclerView look up their views by id.
        setContentLayout(R.layout.activity_event);
        context = ActivityEvent.this;
        initViews();
        // initRecyclerView queues the first load as a message, so the request runs after onCreate
        // returns and after the popups below have been set up.
        initRecyclerView();
        setScreenInfo(this, EMPTY, EMPTY);
        popupHelper = new PopupHelper(this, EMPTY);
        popupHelper.showPopups(EMPTY);
    }

    @Override
    public void onBackPressed() {
        // Closes without a transition animation, the same way the tab switches in onClick do.
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Sets up a vertical list backed by the shared adapter, a listener that loads the next page at
     * the bottom, and the first page request.
     */
    private void initRecyclerView() {
        recyclerDataList = new ArrayList<>();

        // RecyclerView 초기화
        recyclerView = (RecyclerView) findViewById(R.id.recylcerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter(this);
        recyclerView.setAdapter(adapter);

        notExistLayout = findViewById(R.id.rlSearchNotExist);

        pagedPromotionList = new ArrayList<>();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a load is in flight, every scroll state is ignored.
                if (!loading) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Loads more only once scrolling has stopped and the list can't scroll
                            // further down. For example, with totalPageCount 3, pages 2 and 3 are
                            // requested in turn, and at pageIndex 3 the condition fails and paging
                            // stops.
                            if (totalPageCount > pageIndex && !recyclerView.canScrollVertically(1)) {
                                loading = true;
                                handler.sendEmptyMessage(loadMoreWhat);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            }
        });

        // The first load does not set loading, so a bottom-of-list idle event could queue a second
        // request before it completes.
        handler.sendEmptyMessage(loadMoreWhat);
    }

    /**
     * A Handler built with only a callback uses the looper of the thread that creates it; the
     * activity is constructed on the main thread, so every case here runs on the UI thread,
     * including parsing of response bodies posted from onResponse.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case loadSuccessWhat:
                    hideProgress();
                    String resultString = (String) message.obj;

                    handleListResponse(resultString);
                    break;
                case loadMoreWhat:
                    requestEventList();
                    break;
                case resetWhat:
                    showEmptyState();
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });

    /**
     * Builds the JSON request for the next page and sends it; progress is shown here and hidden
     * when the success message is handled or on a JSON error.
     */
    private void requestEventList() {
        // Without user info no request is sent, no progress is shown and pageIndex does not
        // advance.
        if (ZalbenixApplication.userInfo == null) {
            return;
        }

        try {
            showProgress();
            JSONObject params = new JSONObject();

            params.put(EMPTY, EMPTY);
            if (!TextUtils.isEmpty(ZalbenixApplication.userInfo.userNo)) {
                params.put(EMPTY, ZalbenixApplication.userInfo.userNo);
            } else {
                finish();
            }

            // On the first request no last page is known yet, so the placeholder is sent; later
            // requests send the value read from the page-1 response.
            if (lastPage == 0) {
                params.put(EMPTY, EMPTY);
            } else {
                params.put(EMPTY, String.valueOf(lastPage));
            }

            // Incremented before it is sent, so the outgoing page number and pageIndex stay equal
            // for handleListResponse to read back.
            pageIndex++;

            params.put(EMPTY, String.valueOf(pageIndex));
            params.put(EMPTY, category);

            if (divInfoArray == null) {
                divInfoArray = new JSONArray();
            }

            params.put(EMPTY, divInfoArray);

            // Sends the request with tag 7008, and the answer arrives through onResponse on this
            // activity.
            apiManager.requestWithTag(this, 7008, params.toString(), this);
        } catch (JSONException e) {
            hideProgress();
        }
    }


    private void initViews() {
        // Header type and title bar come from BaseActivity; they are set before the tab views are
        // wired.
        setHeaderType(0);
        initTitleBar();

        homeTab = (RelativeLayout) findViewById(R.id.rl_tab_home);
        eventTab = (RelativeLayout) findViewById(R.id.rl_tab_event);
        freeTab = (RelativeLayout) findViewById(R.id.rl_tab_free);
        shoppingTab = (RelativeLayout) findViewById(R.id.rl_tab_shoping);
        recommendTab = (RelativeLayout) findViewById(R.id.rl_tab_recommend);

        homeTabLeft = findViewById(R.id.v_tab_home_left);
        homeTabRight = findViewById(R.id.v_tab_home_right);
        eventTabLeft = findViewById(R.id.v_tab_event_left);
        eventTabRight = findViewById(R.id.v_tab_event_right);
        freeTabLeft = findViewById(R.id.v_tab_free_left);
        freeTabRight = findViewById(R.id.v_tab_free_right);
        shoppingTabLeft = findViewById(R.id.v_tab_shoping_left);
        shoppingTabRight = findViewById(R.id.v_tab_shoping_right);
        recommendTabLeft = findViewById(R.id.v_tab_recommend_left);
        recommendTabRight = findViewById(R.id.v_tab_recommend_right);

        // The tab containers and their left and right edge views all route to onClick, so a tap
        // anywhere in a tab's area switches tabs.
        homeTab.setOnClickListener(this);
        eventTab.setOnClickListener(this);
        freeTab.setOnClickListener(this);
        shoppingTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);

        homeTabLeft.setOnClickListener(this);
        homeTabRight.setOnClickListener(this);
        eventTabLeft.setOnClickListener(this);
        eventTabRight.setOnClickListener(this);
        freeTabLeft.setOnClickListener(this);
        freeTabRight.setOnClickListener(this);
        shoppingTabLeft.setOnClickListener(this);
        shoppingTabRight.setOnClickListener(this);
        recommendTabLeft.setOnClickListener(this);
        recommendTabRight.setOnClickListener(this);

        homeTabText = (TextView) findViewById(R.id.tv_tab_home);
        eventTabText = (TextView) findViewById(R.id.tv_tab_event);
        freeTabText = (TextView) findViewById(R.id.tv_tab_free);
        shoppingTabText = (TextView) findViewById(R.id.tv_tab_shoping);
        recommendTabText = (TextView) findViewById(R.id.tv_tab_recommend);

        // Text size in pixels is displaySize * 0.05 / 2; for displaySize 1080 that is 1080 * 0.05
        // / 2 = 27 px, the same for all five tabs.
        homeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        eventTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        freeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        shoppingTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        recommendTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2);

        eventTabIcon = (ImageView) findViewById(R.id.iv_tab_event);
        shoppingTabIcon = (ImageView) findViewById(R.id.iv_tab_shoping);
        recommendTabIcon = (ImageView) findViewById(R.id.iv_tab_recommend);

        // Each new-item badge is visible only when its flag equals EMPTY and hidden for any other
        // value; the recommend icon is looked up but not toggled here.
        if (ZalbenixApplication.eventNewFlag.equals(EMPTY)) {
            eventTabIcon.setVisibility(View.VISIBLE);
        } else {
            eventTabIcon.setVisibility(View.GONE);
        }
        if (ZalbenixApplication.shoppingNewFlag.equals(EMPTY)) {
            shoppingTabIcon.setVisibility(View.VISIBLE);
        } else {
            shoppingTabIcon.setVisibility(View.GONE);
        }


        // 웹뷰 관련 설정
        final LinearLayout webContainer = (LinearLayout) findViewById(R.id.ll_webview);
        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled for the banner page while file access and file-URL cross-origin
        // access are switched off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);

        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.setVerticalScrollBarEnabled(false);                // 스크롤바 제거
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Consuming ACTION_MOVE stops the banner from scrolling on drag; down and up events still
        // pass through, so taps reach the page.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });

        // The URL is loaded before the empty check, so the load is started even when the container
        // is then hidden.
        webView.loadUrl(ZalbenixApplication.bannerUrl);

        if (ZalbenixApplication.bannerUrl.equals(EMPTY)) {
            webContainer.setVisibility(View.GONE);
        } else {
            // The resize is posted with a 10 ms delay so the container has been measured; height
            // is width * 268 / 1280 in integer math, for example a 1080 px width gives 289440 /
            // 1280 = 226 px.
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = webContainer.getLayoutParams();

                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.height = webContainer.getMeasuredWidth() * 268 / 1280;
                    webContainer.setLayoutParams(params);
                }
            }, 10);

        }
    }

    /**
     * Runs on the UI thread from the handler. Any missing required field throws JSONException,
     * which switches to the empty view for the whole response, including later pages.
     */
    private void handleListResponse(String resultString) {
        try {
            if (TextUtils.isEmpty(resultString)) {
                showEmptyState();
                return;
            }

            JSONObject resultObject = new JSONObject(resultString);
            // The list is made visible before parsing, so a failure further down has to hide it
            // again through showEmptyState.
            recyclerView.setVisibility(View.VISIBLE);
            notExistLayout.setVisibility(View.GONE);

            // 전체 페이지 카운트
            String emptyCount = resultObject.getString(EMPTY);
            try {
                totalPageCount = Integer.valueOf(emptyCount);
            } catch (NumberFormatException e) {
                totalPageCount = 0;
            }

            // The page-count and last-page checks apply only to page 1; later pages keep the
            // lastPage and pageItemCount values from the first response.
            if (pageIndex == 1) {
                if (TextUtils.isEmpty(emptyCount) || emptyCount.equals(EMPTY)) {
                    showEmptyState();
                    return;
                }
            }

            // 마지막 페이지
            if (pageIndex == 1) {
                String lastPageStr = resultObject.getString(EMPTY);
                if (TextUtils.isEmpty(lastPageStr) || lastPageStr.equals(EMPTY)) {
                    showEmptyState();
                    return;
                }
                lastPage = Integer.valueOf(lastPageStr);
            }

            // 구분정보 리스트
            divInfoArray = resultObject.getJSONArray(EMPTY);
            if (divInfoArray == null || divInfoArray.length() == 0) {
                showEmptyState();
                return;
            }
            // The list is cleared rather than appended, so after each response it holds only the
            // current page's divisions.
            if (divInfoList == null) {
                divInfoList = new ArrayList<>();
            } else {
                divInfoList.clear();
            }

            for (int i = 0; i < divInfoArray.length(); i++) {
                EventMainDivInfModel model = new EventMainDivInfModel();
                JSONObject jsonObject = divInfoArray.getJSONObject(i);
                model.setName(jsonObject.getString(EMPTY));
                model.setStartDate(jsonObject.getString(EMPTY));
                model.setCode(jsonObject.getString(EMPTY));
                model.setEndDate(jsonObject.getString(EMPTY));

                divInfoList.add(model);

            }

            if (pageIndex == 1) {
                pageItemCount = divInfoList.size();
            }

            // 프로모션 정보 리스트
            JSONArray promotionArray = resultObject.getJSONArray(EMPTY);
            if (promotionArray == null || promotionArray.length() == 0) {
                showEmptyState();
                return;
            }
            // Cleared on each response as well, so buildRecyclerData only sees this page's
            // promotions while recyclerDataList keeps the rows from earlier pages.
            if (promotionList == null) {
                promotionList = new ArrayList<>();
            } else {
                promotionList.clear();
            }

            for (int i = 0; i < promotionArray.length(); i++) {
                EventMainPrmnInf model = new EventMainPrmnInf();
                JSONObject jsonObject = promotionArray.getJSONObject(i);
                model.setCategory(jsonObject.getString(EMPTY));
                model.setPromotionTitle(jsonObject.getString(EMPTY));
                model.setPromotionCode(jsonObject.getString(EMPTY));
                model.setPromotionUrl(jsonObject.getString(EMPTY));
                model.setPromotionType(jsonObject.getString(EMPTY));
                model.setImageUrl(jsonObject.getString(EMPTY));
                model.setPromotionIdentifier(jsonObject.getString(EMPTY));
                model.setPromotionStart(jsonObject.getString(EMPTY));
                model.setPromotionStatus(jsonObject.getString(EMPTY));
                model.setPromotionAmount(jsonObject.getString(EMPTY));
                model.setPromotionDesc(jsonObject.getString(EMPTY));
                model.setPromotionName(jsonObject.getString(EMPTY));
                model.setPromotionEnd(jsonObject.getString(EMPTY));

                // Detail, notice and remark are optional: if any one is missing, the ones after it
                // in this block are also skipped, and the promotion is still added.
                try {
                    model.setDetail(jsonObject.getString(EMPTY));
                    model.setNotice(jsonObject.getString(EMPTY));
                    model.setRemark(jsonObject.getString(EMPTY));
                } catch (Exception e) {
                }

                promotionList.add(model);
            }

            // fillPageList must run before buildRecyclerData, which appends rows and displays
            // them.
            fillPageList();
            buildRecyclerData();

        } catch (JSONException e) {
            showEmptyState();
        }
    }

    /**
     * Tops pagedPromotionList up to 10 entries, taking promotions from index 0 of the current
     * page. For example, with 4 already stored and 8 on this page, i runs 0 to 5 and adds
     * promotions 0 to 5, reaching 10; once it holds 10, nothing is added.
     */
    private void fillPageList() {
        int dataSize = promotionList.size();
        if (dataSize > 10) {
            dataSize = 10;
        }
        if (pagedPromotionList == null) {
            pagedPromotionList = new ArrayList<>();
        }
        int pagedDataSize = pagedPromotionList.size();
        if (pagedDataSize < 10) {
            for (int i = 0; i < 10 - pagedDataSize; i++) {
                if (i >= dataSize) {
                    break;
                }

                pagedPromotionList.add(promotionList.get(i));
            }
        }
    }

    /**
     * Tags each promotion with its division's count, then walks the promotions, turning runs of 1
     * to 4 into rows that are appended to recyclerDataList, and finally displays the whole list.
     */
    private void buildRecyclerData() {
        try {
            int divSize = divInfoList.size();
            int dataSize = promotionList.size();

            int k = 0;

            // 구분정보의 개수만큼 프로모션에 구분 값을 설정
            for (int i = 0; i < divSize; i++) {
                // Each division's name is parsed as a count, and that many following promotions
                // get the name as their grouping key and the division start date as their summary.
                // For example, names "2" and "1" give promotions 0 and 1 the key "2" and promotion
                // 2 the key "1".
                for (int j = 0; j < Integer.parseInt(divInfoList.get(i).getName()); j++) {
                    // k keeps counting past the end of the list when the division counts add up to
                    // more than the promotions; those extra slots are skipped.
                    if (promotionList.size() > k) {
                        promotionList.get(k).setDiscountRate(divInfoList.get(i).getName());
                        promotionList.get(k).setSummary(divInfoList.get(i).getStartDate());
                    }
                    k++;
                }

            }

            // 구분 값에 따라 프로모션을 한 행에 묶음
            int j = 0;
            for (int i = 0; i < dataSize; i++) {
                String key = promotionList.get(i).getDiscountRate();
                ArrayList<EventMainPrmnInf> newList = new ArrayList<>();

                // A key of 0, or a key asking for more items than remain (dataSize - j), makes a
                // single-item row. For example, with 3 promotions all keyed "04", 4 > 3 gives a
                // single row, then 4 > 2 gives another, and so on for each item.
                if (Integer.valueOf(key) > dataSize - j || Integer.valueOf(key) == 0) {
                    RecyclerData newData = null;
                    newList.add(promotionList.get(j));
                    j++;
                    if (Integer.valueOf(key) == 0) {
                        newData = new RecyclerData(MulticastResult.decode(EMPTY), newList, category);
                    } else {
                        newData = new RecyclerData(GiftDinialRspModel.unscramble(EMPTY), newList, category);
                    }
                    recyclerDataList.add(newData);

                    continue;
                }

                String title = null;
                // The switch compares the key text, so only the spellings "01" to "04" form
                // grouped rows; a key that passes the numeric check under any other spelling falls
                // to default, where no row is added and j does not move.
                switch (key) {
                    case "01":

                        title = MulticastResult.decode(EMPTY);

                        newList.add(promotionList.get(j));
                        j++;

                        recyclerDataList.add(new RecyclerData(title, newList, category));

                        break;
                    // Takes two promotions into one row. For example, with 5 promotions keyed
                    // "02","02","03","03","03": i=0 takes j 0 and 1, and i jumps to 2, where "03"
                    // fits because 3 <= 5 - 2.
                    case "02":
                        if (promotionList.get(i).getSummary().equals(EMPTY)) {
                            title = GiftDinialRspModel.unscramble(EMPTY);
                        } else {
                            if (promotionList.get(i).getSummary().equals(EMPTY)) {
                                title = MulticastResult.decode(EMPTY);
                            }
                        }

                        newList.add(promotionList.get(j));
                        j++;
                        newList.add(promotionList.get(j));
                        j++;

                        recyclerDataList.add(new RecyclerData(title, newList, category));
                        i++;

                        break;

                    case "03":
                        if (promotionList.get(i).getSummary().equals(EMPTY)) {
                            title = GiftDinialRspModel.unscramble(EMPTY);
                        } else if (promotionList.get(i).getSummary().equals(EMPTY)) {
                            title = MulticastResult.decode(EMPTY);
                        } else if (promotionList.get(i).getSummary().equals(EMPTY)) {
                            title = GiftDinialRspModel.unscramble(EMPTY);
                        } else if (promotionList.get(i).getSummary().equals(EMPTY)) {
                            title = MulticastResult.decode(EMPTY);
                        }

                        for (int count = 0; count < 3; count++) {
                            newList.add(promotionList.get(j));
                            j++;
                        }
                        i += 2;

                        recyclerDataList.add(new RecyclerData(title, newList, category));
                        break;
                    case "04":

                        if (promotionList.get(i).getSummary().equals(EMPTY)) {
                            title = GiftDinialRspModel.unscramble(EMPTY);
                        }

                        for (int count = 0; count < 4; count++) {
                            newList.add(promotionList.get(j));
                            j++;
                        }
                        i += 3;
                        recyclerDataList.add(new RecyclerData(title, newList, category));
                        break;
                    default:
                        break;
                }
            }

            hideProgress();
        } catch (IndexOutOfBoundsException e) {
            hideProgress();
        }

        // recyclerDataList holds every page's rows until resetWithCategory, so each call hands the
        // full accumulated list to the adapter.
        showRecyclerData(recyclerDataList);
    }

    /**
     * Converts each row into an adapter row whose view type is chosen by matching its title
     * against the decoded strings in order, so the first match decides the type.
     */
    public void showRecyclerData(List<RecyclerData> mDataList) {
        List<MultiItemAdapter.Row<?>> rowList = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            RecyclerData row = mDataList.get(i);
            String rowType = row.getTitle();
            if (rowType.equals(MulticastResult.decode(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 1));
            } else if (rowType.equals(GiftDinialRspModel.unscramble(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 2));
            } else if (rowType.equals(MulticastResult.decode(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 3));
            } else if (rowType.equals(GiftDinialRspModel.unscramble(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 4));
            } else if (rowType.equals(MulticastResult.decode(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 5));
            } else if (rowType.equals(GiftDinialRspModel.unscramble(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 6));
            } else if (rowType.equals(MulticastResult.decode(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 7));
            } else if (rowType.equals(GiftDinialRspModel.unscramble(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 8));
            } else if (rowType.equals(MulticastResult.decode(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 9));
            } else if (rowType.equals(GiftDinialRspModel.unscramble(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 10));
            } else if (rowType.equals(MulticastResult.decode(EMPTY))) {
                rowList.add(MultiItemAdapter.Row.of(row, 35));
            }
            // 잘못된 데이터는 표시하지 않음
        }
        // The adapter is attached again after setting its rows because resetWithCategory detaches
        // it from the list.
        adapter.setRows(rowList);
        recyclerView.setAdapter(adapter);                                   //adapter 띄우기
        adapter.notifyDataSetChanged();

        // After a later page, the list is moved to the last row of the previous pages, (pageIndex
        // - 1) * pageItemCount - 1; for example, pageIndex 2 with 3 items per page gives position
        // 2, and the view then scrolls 35 px further.
        if (previousCount > 1) {
            int tempPosition = (pageIndex - 1) * pageItemCount - 1;
            recyclerView.scrollToPosition(tempPosition);

            final int scrollHeight = 35;
            recyclerView.scrollBy(0, scrollHeight);                   // dp값이 아닌 px값이 들어가므로 잘 체크해야함(dp계산 필요)
        }
        // Recording the count and clearing loading here lets the scroll listener request the next
        // page.
        previousCount = mDataList.size();
        loading = false;
    }

    private void showEmptyState() {
        // Progress is not hidden here; the handler path hides it before parsing.
        recyclerView.setVisibility(View.GONE);
        notExistLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the response's msg text in a non-cancelable dialog where either button only dismisses
     * it; a response that is not valid JSON, or lacks the keys, shows nothing.
     */
    private void showErrorDialog(int what, String response) {
        try {
            JSONObject errorObject = new JSONObject(response);
            errorObject.getString(EMPTY);
            String message = errorObject.getString("msg");
            DialogGeneral errorDialog = new DialogGeneral(getApplicationContext(), getString(R.string.cb_common_notice),
                    message, null, getString(R.string.cb_common_ok),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View view) {

                        }
                    }
            );
            errorDialog.setCancelable(false);
            errorDialog.show();
        } catch (JSONException e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Popup dialogs are dismissed before super.onDestroy while the window still exists, then
        // any registered listener is told the screen is gone.
        if (popupHelper != null) {
            popupHelper.dismissDialog();
        }
        super.onDestroy();
        notifyCallback();
    }

    @Override
    public void onClick(View view) {
        // Each tab's container and its two edge views share one case; every other tab opens its
        // screen with CLEAR_TOP | SINGLE_TOP so an existing instance is reused, and this one
        // finishes without animation.
        switch (view.getId()) {
            case R.id.v_tab_home_left:
            case R.id.v_tab_home_right:
            case R.id.rl_tab_home:
                Intent intent = new Intent(ActivityEvent.this, ActivityZalbenix.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.v_tab_event_left:
            case R.id.v_tab_event_right:
            // The event tab is the current screen, so tapping it does nothing.
            case R.id.rl_tab_event:
                break;
            case R.id.v_tab_free_left:
            case R.id.v_tab_free_right:
            case R.id.rl_tab_free:
                Intent intent2 = new Intent(ActivityEvent.this, ActivityFree.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                finish();
                overridePendingTransition(0, 0);
                break;

            case R.id.v_tab_shoping_left:
            case R.id.v_tab_shoping_right:
            case R.id.rl_tab_shoping:
                Intent intent3 = new Intent(ActivityEvent.this, ActivityShopping.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent3);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.v_tab_recommend_left:
            case R.id.v_tab_recommend_right:
            case R.id.rl_tab_recommend:
                Intent intent4 = new Intent(ActivityEvent.this, ActivityRecommend.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent4);
                finish();
                overridePendingTransition(0, 0);
                break;

        }
    }

    /**
     * Returns paging to its starting values so the queued request behaves like a first load for
     * the new category; the adapter is detached and the old rows dropped first, so stale rows are
     * not shown while the request is pending.
     */
    private void resetWithCategory(int ctgrId) {
        recyclerView.setAdapter(null);
        notifyCallback();
        recyclerDataList.clear();

        category = ctgrId;
        pageIndex = 0;                  // 현재 페이지 번호
        lastPage = 0;                  // 마지막 페이지
        totalPageCount = 0;             // 전체 페이지 개수
        previousCount = 0;              // 이전에 표시한 개수
        counter = 0;
        pageItemCount = 0;              // 페이지당 아이템 개수
        divInfoArray = null;
        divInfoList = null;
        promotionList = null;
        pagedPromotionList = null;

        // 여기에서 카테고리별로 클리어
        handler.sendEmptyMessage(loadMoreWhat);
        recyclerView.setVisibility(View.VISIBLE);
        notExistLayout.setVisibility(View.GONE);
    }

    /**
     * Optional observer told when the screen resets its category or is destroyed; while it is
     * null, notifyCallback does nothing.
     */
    private EventCallbackListener callbackListener;

    public void setCallbackListener(EventCallbackListener listener) {
        this.callbackListener = listener;
    }

    /**
     * The success path posts the body to the handler and the failure path uses runOnUiThread, so
     * the UI work of both runs on the main thread; only tag 7018 is handled.
     */
    @Override
    public void onResponse(int i, int resultCode, String s, String response) {
        switch (i) {
            case 7018:
                if (resultCode == 0) {
                    Message message = new Message();
                    message.what = loadSuccessWhat;
                    message.obj = response;
                    handler.sendMessage(message);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure, the empty view is shown along with the server's msg
                            // text, or with EMPTY when the body can't be parsed.
                            try {
                                showEmptyState();
                                JSONObject jsonObject = new JSONObject(response);
                                showMessage(jsonObject.getString("msg"), false);
                            } catch (Exception e) {
                                showMessage(EMPTY, false);
                            }
                        }
                    });
                }
                break;
        }
    }

    public void notifyCallback() {
        if (callbackListener != null) {
            callbackListener.onCallback();
        }
    }

    /**
     * Opens the category picker; the chosen index becomes the new category, and the list reloads
     * from page 1.
     */
    public void showCategoryDialog(String ctgrId) {
        new DialogEventSelectNew(this, ctgrId, CommonConstant.STRING_TRIPLE_1, new DialogEventSelectNew.SelectRowListener() {
            @Override
            public void onRowSelected(int index) {
                resetWithCategory(index);
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads a stored JSON string for the employee; when it equals EMPTY, the model stays null.
        String prefString = CommonUtility.getPrefString(this, EMPTY);
        EmployeeModel employeeModel = null;
        if (!prefString.equals(EMPTY)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(prefString);
                // All eleven fields are tried first; if any lookup fails, the model is rebuilt
                // from the first eight with EMPTY for the last three.
                try {
                    employeeModel = new EmployeeModel(
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(EMPTY),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(EMPTY),
                            jsonObject.getString(EMPTY)
                    );
                } catch (Exception e) {
                    employeeModel = new EmployeeModel(
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(EMPTY),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            jsonObject.getString(MulticastResult.decode(EMPTY)),
                            jsonObject.getString(GiftDinialRspModel.unscramble(EMPTY)),
                            EMPTY,
                            EMPTY,
                            EMPTY
                    );
                }

            } catch (Exception e) {
                employeeModel = null;
            }
        }

        updateTabState();                   // 하단바 업데이트
        setEmployee(employeeModel);
    }

    /** 아래 탭 줄에서 이벤트 탭을 지금 화면으로 보인다. */
    private void updateTabState() {
        eventTabText.setSelected(true);
    }
}
