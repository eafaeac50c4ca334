/*
 * Shows a free-charge screen that fills its main area with an offerwall banner fragment and wires
 * a bottom tab bar and two sub-tabs for navigation. onCreate sets the layout from getLayoutId and
 * logs the screen view. Next, initViews marks the current sub-tab and the free tab as selected,
 * sizes the labels and hooks every tab view to onClick. Then the reward SDK is initialised with
 * the user's number; on success a banner is requested and swapped into the main layout, and any
 * failure along the way finishes the activity. onClick turns each tab press into starting another
 * screen and finishing this one without animation, and the three protected getters let a subclass
 * supply its own layout and sibling sub-tab.
 */
package com.mideren.zalbenix3.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravedor.sdk.greenp.offerwall.GreenpReward;
import com.dravedor.sdk.greenp.offerwall.OfferwallBuilder;
import com.dravedor.sdk.greenp.v3.ui.banner.GreenpBanner;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.model.MainIncompleteModelDetail;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.support.CommonFAnalytics;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class ActivityFree2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ActivityFree2";

    private RelativeLayout homeTabLayout = null;
    private RelativeLayout eventTabLayout = null;
    private RelativeLayout freeTabLayout = null;
    private RelativeLayout shoppingTabLayout = null;
    private RelativeLayout recommendTabLayout = null;

    private View homeTabLeftView = null;
    private View homeTabRightView = null;
    private View eventTabLeftView = null;
    private View eventTabRightView = null;
    private View freeTabLeftView = null;
    private View freeTabRightView = null;
    private View shoppingTabLeftView = null;
    private View shoppingTabRightView = null;
    private View recommendTabLeftView = null;
    private View recommendTabRightView = null;

    private TextView homeTabText = null;
    private TextView eventTabText = null;
    private TextView freeTabText = null;
    private TextView shoppingTabText = null;
    private TextView recommendTabText = null;

    private ImageView eventTabIcon = null;
    private ImageView shoppingTabIcon = null;
    private ImageView recommendTabIcon = null;

    private LinearLayout tab1Layout = null;
    ArrayList items;
    Disposable disposable;

    private void initViews() {

        // Runs before the tab fields are assigned because it only looks views up by id; with
        // getOtherTabId returning tab1 here, tab2 ends up selected and tab1 cleared.
        updateTabSelection(0);

        loadTabIcons();

        // The sibling sub-tab button; its clicks are handled by the first branch of onClick, which
        // opens getOtherTabScreen.
        tab1Layout = (LinearLayout) findViewById(getOtherTabId());
        tab1Layout.setOnClickListener(this);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.ll_top);
        topLayout.setVisibility(View.VISIBLE);
        homeTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_home);
        eventTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_event);
        freeTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_free);
        shoppingTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_shoping);
        recommendTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_recommend);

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

        // Each tab's container and its left and right edge views share this listener, which is why
        // onClick tests three ids per tab.
        homeTabLayout.setOnClickListener(this);
        eventTabLayout.setOnClickListener(this);
        freeTabLayout.setOnClickListener(this);
        shoppingTabLayout.setOnClickListener(this);
        recommendTabLayout.setOnClickListener(this);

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

        homeTabText = (TextView) findViewById(R.id.tv_tab_home);
        eventTabText = (TextView) findViewById(R.id.tv_tab_event);
        freeTabText = (TextView) findViewById(R.id.tv_tab_free);
        shoppingTabText = (TextView) findViewById(R.id.tv_tab_shoping);
        recommendTabText = (TextView) findViewById(R.id.tv_tab_recommend);

        // Sizes are in raw pixels: 5% of displaySize, halved, so a displaySize of 1080 gives 54 /
        // 2 = 27 px for every label.
        homeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2.0F);
        eventTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2.0F);
        freeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2.0F);
        shoppingTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2.0F);
        recommendTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ZalbenixApplication.displaySize * 0.05) / 2.0F);

        eventTabIcon = (ImageView) findViewById(R.id.iv_tab_event);
        shoppingTabIcon = (ImageView) findViewById(R.id.iv_tab_shoping);
        recommendTabIcon = (ImageView) findViewById(R.id.iv_tab_recommend);

        // The badge icon is visible only when eventNewFlag is an empty string and gone for any
        // other value; the shopping icon below follows the same rule with shoppingNewFlag.
        if(ZalbenixApplication.eventNewFlag.equals("")) {
            eventTabIcon.setVisibility(View.VISIBLE);
        } else {
            eventTabIcon.setVisibility(View.GONE);
        }

        if(ZalbenixApplication.shoppingNewFlag.equals("")) {
            shoppingTabIcon.setVisibility(View.VISIBLE);
        } else {
            shoppingTabIcon.setVisibility(View.GONE);
        }
    }

    /** 가운데 두 칸 가운데 position 번째(0: 이 화면의 칸, 1: 다른 칸)를 고른 칸으로 보인다. */
    private void updateTabSelection(int position) {
        // Slot 0 is this screen's own sub-tab, taken as whichever of tab1 and tab2 is not
        // getOtherTabId; here that gives {tab2, tab1}, so position 0 selects tab2 and clears tab1.
        int[] tabIds = {getOtherTabId() == R.id.tab1 ? R.id.tab2 : R.id.tab1, getOtherTabId()};
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == position);
        }
    }

    /** 아래 탭 줄에서 무료 충전 탭을 지금 화면으로 보인다. */
    private void loadTabIcons() {
        findViewById(R.id.tv_tab_free).setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initViews, since every findViewById there needs this layout in place.
        setContentLayout(getLayoutId());

        CommonFAnalytics.logScreenView(this);

        initViews();

        try {
            // Results arrive through the listener; a false result, or any exception while
            // starting, including a NullPointerException if userInfo is null, closes the screen.
            GreenpReward.init(this, MainIncompleteModelDetail.decodeXorString(""), ZalbenixApplication.userInfo.userNo, new GreenpReward.OnGreenpRewardListener() {
                @Override
                public void onResult(boolean result, String s) {
                    if (result) {
                        OfferwallBuilder offerwallBuilder = GreenpReward.getOfferwallBuilder();
                        offerwallBuilder.setAppUniqKey("zalbenix3");

                        // Only reached after a successful init, using the builder configured on
                        // the line above.
                        offerwallBuilder.requestBanner(ActivityFree2.this, 4, new OfferwallBuilder.OnRequestBannerListener() {
                            @Override
                            public void onResult(boolean result, String s, GreenpBanner greenpBanner) {
                                if (result) {
                                    // commitNow swaps the banner fragment into ll_main
                                    // synchronously, replacing any fragment already there; a
                                    // failed banner request finishes the activity instead of
                                    // leaving the area empty.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_main, greenpBanner.getFragment()).commitNow();
                                } else {
                                    finish();
                                }
                            }
                        });
                    } else {
                        finish();
                    }
                }
            });
        } catch(Exception e) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
            int id = v.getId();

            // Checked first, so the sibling sub-tab is handled before any of the bottom-tab ids
            // below.
            if(id == getOtherTabId()) {
                Intent intent = new Intent(this, getOtherTabScreen());
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward
                // instead of stacking a new one; this screen then finishes and
                // overridePendingTransition(0, 0) suppresses the switch animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                finish();
                overridePendingTransition(0, 0);
            } else {
                // Home, event, shopping and recommend each repeat the same start, finish and
                // no-animation steps with their own target screen; clicks on the free tab fall
                // through and do nothing.
                if ((id == R.id.v_tab_home_left) || (id == R.id.v_tab_home_right) || (id == R.id.rl_tab_home) ) {
                    Intent intent = new Intent(this, ActivityZalbenix.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    finish();
                    overridePendingTransition(0, 0);
                } else if ((id == R.id.v_tab_event_left) || (id == R.id.v_tab_event_right) || (id == R.id.rl_tab_event) ) {
                    Intent intent = new Intent(this, ActivityEvent.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    finish();
                    overridePendingTransition(0, 0);
                } else if ((id == R.id.v_tab_free_left) || (id == R.id.v_tab_free_right) || (id == R.id.rl_tab_free) ) {
                    // already on this tab
                } else if ((id == R.id.v_tab_shoping_left) || (id == R.id.v_tab_shoping_right) || (id == R.id.rl_tab_shoping) ) {
                    Intent intent = new Intent(this, ActivityShopping.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    finish();
                    overridePendingTransition(0, 0);
                } else if ((id == R.id.v_tab_recommend_left) || (id == R.id.v_tab_recommend_right) || (id == R.id.rl_tab_recommend) ) {
                    Intent intent = new Intent(this, ActivityRecommend.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }

    @Override
    public void onBackPressed() {
        // Closes without calling super, dropping the exit animation in the same way the tab
        // switches do.
        finish();
        overridePendingTransition(0, 0);
    }

    /** This sub-tab's layout. */
    protected int getLayoutId() {
        return R.layout.activity_free2;
    }

    /** The other sub-tab's button and the screen it opens. */
    protected int getOtherTabId() {
        return R.id.tab1;
    }

    /**
     * Opened when the getOtherTabId button is pressed, so a subclass overriding one of the two
     * should override the other to match.
     */
    protected Class<?> getOtherTabScreen() {
        return ActivityFree.class;
    }
}
