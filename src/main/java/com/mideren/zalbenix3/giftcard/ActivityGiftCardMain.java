/*
 * Runs the gift card screen: it sets up the bottom tab bar and a two-tab shopping header, attaches
 * a FragmentGiftCardMain, and feeds that fragment with parsed server data. Requests go out through
 * apiManager with this activity as listener. onResponse wraps each reply in a Message, and the
 * handler sends ids 7040 and 7041 to parsers that clear and refill giftCardList or
 * giftCardHistoryList and then ask the fragment to redraw. The static currentTab, reset in
 * onCreate, picks the fragment page on every onResume, which also rebuilds the employee model from
 * preferences.
 */
package com.mideren.zalbenix3.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.main.ActivityRecommend;
import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGiftCardMain extends BaseActivity implements
        ZalbenixAPICallbackListener, View.OnClickListener {
    private static final String TAG = "";
    /**
     * The handler is created on the thread that constructs the activity, so results posted from
     * onResponse are handled on the UI thread, where views and the fragment can be touched.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what carries the request id set in onResponse. Only 7040 and 7041 are
            // dispatched, and any other id falls through with no action.
            switch (msg.what) {
                case 7040:

                    handleGiftCardListResult(msg.arg1, (String) msg.obj);
                    break;
                case 7041:
                    /**
                     * 기프트카드 사용내역 조회
                     */
                    handleGiftCardHistoryResult(msg.arg1, (String) msg.obj);
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // this plain Handler.
            return false;
        }
    });
    public ArrayList<GiftCardBest> giftCardBestList = new ArrayList<GiftCardBest>();
    public ArrayList<BrandList> brandList = new ArrayList<BrandList>();
    /**
     * This list is cleared and rebuilt by handleGiftCardListResult before
     * giftCardFragment.reloadGiftCards is called. giftCardHistoryList below is handled the same
     * way by handleGiftCardHistoryResult before refreshGiftCards.
     */
    public ArrayList<GiftCard> giftCardList = new ArrayList<GiftCard>();
    public ArrayList<GiftCardHistory> giftCardHistoryList = new ArrayList<GiftCardHistory>();
    public FragmentGiftCardMain giftCardFragment;    // 기프트카드 메인 프래그먼트

    /**
     * currentTab is static, so its value outlives any single instance. onCreate resets it to 0,
     * and onResume maps 0, 1 or 2 to a fragment page and ignores any other value.
     */
    public static int currentTab = 0;    //현재 선택된 탭

    private LinearLayout tab1Layout;        // tab1 view
    private LinearLayout tab2Layout;        // tab2 view
    private TextView shoppingTab1Text;        // 쇼핑 탭1
    private TextView shoppingTab2Text;        // 쇼핑 탭2
    private ImageView shoppingLineTab1;        // 쇼핑 탭1 라인
    private ImageView shoppingLineTab2;    // 쇼핑 탭2 라인

    private boolean loaded = false;
    // 탭 메뉴들
    private RelativeLayout homeTab = null;  // 홈탭
    private RelativeLayout eventTab = null; // 이벤트탭
    private RelativeLayout freeTab = null; // 무료충전탭
    private RelativeLayout shoppingTab = null; // 쇼핑탭
    private RelativeLayout recommendTab = null; // 친한친구탭

    private View homeTab_leftview = null;
    private View homeTab_right_view = null;
    private View eventTab_left_view = null;
    private View eventTab_right_view = null;
    private View freeTab_left_view = null;
    private View freeTab_right_view = null;
    private View shoppingTab_left_view = null;
    private View shoppingTab_right_view = null;
    private View recommendTab_left_view = null;
    private View recommendTab_right_view = null;


    // 홈탭
    private TextView homeTabText = null;
    // 이벤트탭
    private TextView eventTabText = null;
    // 무료충전탭 텍스트
    private TextView freeTabText = null;
    // 쇼핑탭
    private TextView shoppingTabText = null;
    // 친한친구
    private TextView recommendTabText = null;

    private ImageView eventTabIcon = null; // 이벤트탭
    private ImageView shoppingTabIcon = null; // 쇼핑탭
    private ImageView recommendTabIcon = null; // 친한친구

    /**
     * 기프트카드 목록 조회 응답 확인
     *
     * @param code
     * @param data
     */
    private void handleGiftCardListResult(int code, String data) {
        // This method runs on the UI thread through the handler. On code 0 the reply's array is
        // parsed into GiftCard objects; otherwise the reply's msg text is shown.
        try {
            // The progress indicator is hidden before branching, so it goes away on success and
            // failure alike.
            hideProgress();
            if (code == 0) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The value of this read is discarded. It only makes a missing key throw
                    // before giftCardList is cleared, so the old list is kept and the fragment
                    // reloads it.
                    object.getString("");
                    JSONArray giftCardArray = new JSONArray(object
                            .getString(""));
                    // If any entry fails to parse, the inner catch keeps the cards read so far,
                    // and reloadGiftCards still runs with that partial list.
                    giftCardList.clear();
                    for (int i = 0; i < giftCardArray.length(); i++) {
                        JSONObject OBJECT = giftCardArray.getJSONObject(i);

                        GiftCard card = new GiftCard();
                        // Every card built from this reply is marked as type 1.
                        card.cardType = 1;    // 기프트카드
                        card.cardNumber = OBJECT.getString("");
                        card.imageUrl = OBJECT.getString("");
                        card.issuer = OBJECT.getString("");
                        card.validFrom = OBJECT.getString("");
                        card.merchantName = OBJECT.getString("");
                        card.cardId = OBJECT.getString("");
                        card.expireDate = OBJECT.getString("");
                        card.state = OBJECT.getString("");
                        card.period = OBJECT.getString("");
                        card.amount = OBJECT.getString("");
                        card.title = OBJECT.getString("");
                        card.description = OBJECT.getString("");
                        giftCardList.add(card);
                    }
                } catch (Exception e) {
                }
                giftCardFragment.reloadGiftCards();
            } else {
                // A non-zero code expects a JSON body with a msg field. If that field is missing
                // or the body is malformed, the outer catch skips the message entirely.
                JSONObject joResult = new JSONObject(data);
                String strMsg = joResult.getString("msg");

                showMessage(strMsg, false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved tab is reapplied each time the screen returns. Values 0, 1 and 2 select the
        // matching fragment page and tab colors, and page 1 also resets its category text.
        if (currentTab == 0) {
            giftCardFragment.pager.setCurrentItem(0);
            giftCardFragment.updateTabColors(0);
        } else if (currentTab == 1) {
            giftCardFragment.pager.setCurrentItem(1);
            giftCardFragment.updateTabColors(1);
            giftCardFragment.giftCardFragment.setCategoryText("");
        } else if (currentTab == 2) {
            giftCardFragment.pager.setCurrentItem(2);
            giftCardFragment.updateTabColors(2);
        }

        // The employee model is rebuilt from a JSON string in preferences on every resume, so
        // values saved by other screens are picked up here.
        String strPrefId = CommonUtility.getPrefString(ActivityGiftCardMain.this, "");

        EmployeeModel employeeModel = null;

        if (!strPrefId.equals("")) {
            try {
                JSONObject joPrefId = new JSONObject(strPrefId);
                // The first attempt reads eleven values. If any key is missing, the fallback reads
                // only the first eight and fills the last three with blanks.
                try {
                    employeeModel = new EmployeeModel(
                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),
                            joPrefId.getString(""),
                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),
                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),
                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),
                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),
                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),
                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),
                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),
                            joPrefId.getString(""), joPrefId.getString(""));
                } catch (Exception error) {
                    // 뒤쪽 키가 없으면 빈 값으로 생성
                    employeeModel = new EmployeeModel(

                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),
                            joPrefId.getString(""),

                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),

                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),

                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),

                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),

                            joPrefId.getString(ItemRefundProgressStatus.decodeText("")),

                            joPrefId.getString(ActivityInCompleteModel.decodeString("")),
                            "", "", "");
                }
            } catch (Exception error) {
                // Malformed stored JSON, or a missing key among the first eight, leaves the model
                // null, and setEmployee then receives null.
                employeeModel = null;
            }
        }
        // The new-mark icons are refreshed before the employee model is applied.
        refreshScreen();
        setEmployee(employeeModel);

    }

    /**
     * 화면 초기화
     */
    private void initViews() {
        //화면 설정
        setContentLayout(R.layout.activity_giftcard_main);
        // 액션바 설정
        setHeaderType(0);
        initTitleBar();
        setScreenInfo(this, "", "");

        CommonFAnalytics.logScreenView(this);
        // These lookups rely on the layout set by setContentLayout above, so that call must stay
        // first.
        tab1Layout = (LinearLayout) findViewById(R.id.tab1);
        tab2Layout = (LinearLayout) findViewById(R.id.tab2);
        shoppingLineTab1 = (ImageView) findViewById(R.id.ivShoppingLineTab1);
        shoppingLineTab2 = (ImageView) findViewById(R.id.ivShoppingLineTab2);
        shoppingTab1Text = (TextView) findViewById(R.id.tvShoppingTab1);
        shoppingTab1Text.setOnClickListener(this);
        shoppingTab2Text = (TextView) findViewById(R.id.tvShoppingTab2);
        shoppingTab2Text.setOnClickListener(this);

        // The second shopping tab starts selected and the first tab's underline is hidden, which
        // marks this screen as the second tab.
        shoppingTab1Text.setSelected(false);
        shoppingTab2Text.setSelected(true);

        shoppingLineTab1.setSelected(false);
        shoppingLineTab1.setVisibility(View.INVISIBLE);
        shoppingLineTab2.setSelected(true);

        // 하단 메뉴 탭 영역 설정
        homeTab = (RelativeLayout) findViewById(R.id.rl_tab_home); // 홈탭
        eventTab = (RelativeLayout) findViewById(R.id.rl_tab_event); // 이벤트탭
        freeTab = (RelativeLayout) findViewById(R.id.rl_tab_free); // 무료충전탭
        shoppingTab = (RelativeLayout) findViewById(R.id.rl_tab_shoping); // 쇼핑탭
        recommendTab = (RelativeLayout) findViewById(R.id.rl_tab_recommend); // 친한친구

        homeTab_leftview = findViewById(R.id.v_tab_home_left);
        homeTab_right_view = findViewById(R.id.v_tab_home_right);
        eventTab_left_view = findViewById(R.id.v_tab_event_left);
        eventTab_right_view = findViewById(R.id.v_tab_event_right);
        freeTab_left_view = findViewById(R.id.v_tab_free_left);
        freeTab_right_view = findViewById(R.id.v_tab_free_right);
        shoppingTab_left_view = findViewById(R.id.v_tab_shoping_left);
        shoppingTab_right_view = findViewById(R.id.v_tab_shoping_right);
        recommendTab_left_view = findViewById(R.id.v_tab_recommend_left);
        recommendTab_right_view = findViewById(R.id.v_tab_recommend_right);

        // Each bottom tab and its left and right side views share this activity as their click
        // listener, so onClick treats all three regions of a tab as one target.
        homeTab.setOnClickListener(ActivityGiftCardMain.this);
        eventTab.setOnClickListener(ActivityGiftCardMain.this);
        freeTab.setOnClickListener(ActivityGiftCardMain.this);
        shoppingTab.setOnClickListener(ActivityGiftCardMain.this);
        recommendTab.setOnClickListener(ActivityGiftCardMain.this);

        homeTab_leftview.setOnClickListener(ActivityGiftCardMain.this);
        homeTab_right_view.setOnClickListener(ActivityGiftCardMain.this);
        eventTab_left_view.setOnClickListener(ActivityGiftCardMain.this);
        eventTab_right_view.setOnClickListener(ActivityGiftCardMain.this);
        freeTab_left_view.setOnClickListener(ActivityGiftCardMain.this);
        freeTab_right_view.setOnClickListener(ActivityGiftCardMain.this);
        shoppingTab_left_view.setOnClickListener(ActivityGiftCardMain.this);
        shoppingTab_right_view.setOnClickListener(ActivityGiftCardMain.this);
        recommendTab_left_view.setOnClickListener(ActivityGiftCardMain.this);
        recommendTab_right_view.setOnClickListener(ActivityGiftCardMain.this);

        // 홈탭
        homeTabText = (TextView) findViewById(R.id.tv_tab_home);
        // 이벤트탭
        eventTabText = (TextView) findViewById(R.id.tv_tab_event);
        // 무료충전탭 텍스트
        freeTabText = (TextView) findViewById(R.id.tv_tab_free);
        // 쇼핑탭
        shoppingTabText = (TextView) findViewById(R.id.tv_tab_shoping);
        // 친한친구
        recommendTabText = (TextView) findViewById(R.id.tv_tab_recommend);

        // 텍스트 크기
        homeTabText.setTextSize(0,
                (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        // Each tab label uses unit 0 (pixels) at displaySize * 0.05 / 2, which is 2.5 percent, the
        // same as the home tab above. For example, a displaySize of 1080 gives 27 px.
        eventTabText.setTextSize(0,
                (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        freeTabText.setTextSize(0,
                (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        shoppingTabText.setTextSize(0,
                (float) (ZalbenixApplication.displaySize * 0.05) / 2);
        recommendTabText.setTextSize(0,
                (float) (ZalbenixApplication.displaySize * 0.05) / 2);

        // The icons must be found before refreshScreen below, because that method sets their
        // visibility.
        eventTabIcon = (ImageView) findViewById(R.id.iv_tab_event);
        shoppingTabIcon = (ImageView) findViewById(R.id.iv_tab_shoping);
        recommendTabIcon = (ImageView) findViewById(R.id.iv_tab_recommend);

        refreshScreen();
    }

    /**
     * 하단 탭의 새 글 표시
     */
    private void refreshScreen() {
        // Each new-mark icon is shown when its application-wide flag equals the fixed comparison
        // value and hidden otherwise. This runs from both initViews and onResume, so a flag change
        // shows up when the user returns.
        if (ZalbenixApplication.eventNewFlag.equals("")) {
            eventTabIcon.setVisibility(View.VISIBLE);
        } else {
            eventTabIcon.setVisibility(View.GONE);
        }

        if (ZalbenixApplication.shoppingNewFlag.equals("")) {
            shoppingTabIcon.setVisibility(View.VISIBLE);
        } else {
            shoppingTabIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);

        // currentTab is reset so each new instance opens on the first page, whatever tab an
        // earlier instance left in the static field.
        currentTab = 0;
        // initViews must run before the fragment is created. onResume, which follows onCreate,
        // dereferences the giftCardFragment that is set here.
        initViews();

        // 프래그먼트 생성
        giftCardFragment = new FragmentGiftCardMain();
        setFragment(giftCardFragment);
    }

    /**
     * 기프트카드 구매 요청
     *
     * @param strGiftcardIdx
     * @param strGiftcardAmount
     * @param strGiftcardQty
     */
    public void requestGiftCardPurchase(String strGiftcardIdx,
                                        String strGiftcardAmount,
                                        String strGiftcardQty) {
        CLog.d(ActivityInCompleteModel.decodeString(""));
        showProgress();
        try {
            JSONObject jData = new JSONObject();

            // The first entry is a fixed pair. The remaining three carry the caller's index,
            // amount and quantity as they were passed.
            jData.put("",
                    "");
            jData.put("", strGiftcardIdx);
            jData.put("", strGiftcardAmount);
            jData.put("", strGiftcardQty);

            // Request id 4019 is sent with this activity as listener. onResponse copies whatever
            // request id it receives into msg.what.
            apiManager.requestWithTag(
                    ActivityGiftCardMain.this,
                    4019, jData.toString(),
                    ActivityGiftCardMain.this);

        } catch (JSONException e) {
        }
    }

    /**
     * 기프트 카드 사용내역 응답 확인
     *
     * @param code
     * @param requestData
     */
    public void handleGiftCardHistoryResult(int code, String requestData) {
        CLog.d(ItemRefundProgressStatus.decodeText(""));

        try {
            // The progress indicator is hidden first so it clears on both branches.
            hideProgress();
            if (code == 0) {
                JSONObject joResult = new JSONObject(requestData);
                // These reads only check that the keys exist. A missing key throws JSONException
                // and abandons the reply before the list is cleared.
                joResult.getString("");
                joResult.getString("");
                JSONArray aResult = new JSONArray(
                        joResult.getString(""));
                // The list is cleared only after the header keys have parsed. A failure in any
                // later entry exits through the outer catch, which leaves a partial list and skips
                // refreshGiftCards.
                giftCardHistoryList.clear();
                for (int i = 0; i < aResult.length(); i++) {
                    JSONObject oResult = aResult.getJSONObject(i);
                    GiftCardHistory history = new GiftCardHistory();
                    history.historyId = oResult.getString("");
                    history.imageUrl = oResult.getString("");
                    history.title = oResult.getString("");
                    history.dealCode = oResult.getString("");
                    history.merchantName = oResult.getString("");
                    history.amount = oResult.getString("");
                    history.historyType = oResult.getString("");
                    history.usageType = oResult.getString("");
                    history.day = oResult.getString("");
                    history.period = oResult.getString("");
                    history.orderNo = oResult.getString("");
                    history.stateCode = oResult.getString("");
                    // code is optional per entry: if its key is missing, the field keeps its
                    // default and the entry is still added.
                    try {
                        history.code = oResult.getString("");
                    } catch (Exception e) {
                    }
                    giftCardHistoryList.add(history);
                }
                giftCardFragment.refreshGiftCards();
            } else {
                JSONObject joResult = new JSONObject(requestData);
                String strMsg = joResult.getString("msg");

                // Unlike the list handler, this one passes true as the second argument of
                // showMessage.
                showMessage(strMsg, true);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 기프트카드 등록 요청
     *
     * @param strBarcodeNumber  기프트카드 번호
     * @param strBarcodePinCode 기프트카드 바코드
     */
    public void requestGiftCardRegistration(String strBarcodeNumber,
                                            String strBarcodePinCode) {
        // The progress indicator is shown, then request id 4018 is sent with two fixed pairs
        // followed by the card number and PIN as given.
        showProgress();
        try {
            JSONObject jData = new JSONObject();

            jData.put("",
                    "");
            jData.put("",
                    "");
            jData.put("", strBarcodeNumber);
            jData.put("", strBarcodePinCode);

            apiManager.requestWithTag(
                    ActivityGiftCardMain.this,
                    4018, jData.toString(),
                    ActivityGiftCardMain.this);

        } catch (JSONException e) {
        }
    }

    /**
     * @see com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener#onApiResult(int,
     * int, java.lang.String, String)
     */
    @Override
    public void onResponse(int requestId, int apiResult,
                            String errorMessage, String requestData) {
        // 핸들러 동작으로 결과값 처리
        Message msg = new Message();
        // requestId becomes msg.what for the handler's switch, apiResult becomes arg1 and
        // requestData becomes obj. errorMessage is not forwarded.
        msg.what = requestId;
        msg.arg1 = apiResult;
        msg.obj = requestData;
        // Posting to the handler moves processing onto the handler's thread, whichever thread
        // delivered the response.
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        /**************** 하단 탭메뉴 영역 설정 START *********************/
        if (id == R.id.v_tab_home_left || id == R.id.v_tab_home_right || id == R.id.rl_tab_home) {
            // The home, event, free and recommend tabs each start their screen with CLEAR_TOP and
            // SINGLE_TOP, so an instance already in the task is reused and the screens above it
            // are removed. This screen then finishes.
            Intent intent = new Intent(ActivityGiftCardMain.this,
                    ActivityZalbenix.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            // Passing 0 for both animations makes the tab switch happen without a transition.
            overridePendingTransition(0, 0);
        } else if (id == R.id.v_tab_event_left || id == R.id.v_tab_event_right || id == R.id.rl_tab_event) {
            Intent intent = new Intent(ActivityGiftCardMain.this,
                    ActivityEvent.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else if (id == R.id.v_tab_free_left || id == R.id.v_tab_free_right || id == R.id.rl_tab_free) {
            Intent intent = new Intent(ActivityGiftCardMain.this,
                    ActivityFree.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else if (id == R.id.v_tab_shoping_left || id == R.id.v_tab_shoping_right || id == R.id.rl_tab_shoping) {
            // Clicks on any of the shopping tab's regions do nothing here.
            return;
        } else if (id == R.id.v_tab_recommend_left || id == R.id.v_tab_recommend_right || id == R.id.rl_tab_recommend) {
            Intent intent = new Intent(ActivityGiftCardMain.this,
                    ActivityRecommend.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
        /**************** 하단 탭메뉴 영역 설정 END *********************/
        else if (id == R.id.tvCharge) { // 충전하기 버튼
            // The charge button opens bank transfer when chargeType equals the fixed value and the
            // simple card add step otherwise. Both paths pass a boolean extra set to true and keep
            // this screen open.
            if (ZalbenixApplication.userInfo.chargeType.equals("")) {
                Intent intent = new Intent(ActivityGiftCardMain.this,
                        ActivityChargeBankTransfer.class);
                intent.putExtra("",
                        true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityGiftCardMain.this,
                        ActivitySimpleCardAddStep.class);
                intent.putExtra("",
                        true);
                startActivity(intent);
            }
        } else if (id == R.id.tvShoppingTab1) {    // 쇼핑 탭1
            // This opens the first shopping tab's screen and closes this one without animation.
            // tvShoppingTab2 has no branch, so a click on it does nothing.
            Intent intent = new Intent(ActivityGiftCardMain.this,
                    ActivityShopping.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment and super is not called, so this activity stays open
        // unless the fragment closes it.
        giftCardFragment.onBackPressed();
    }

}
