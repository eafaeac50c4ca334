package com.mideren.zalbenix3.main;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.popup.PopupDialogFinish;
import com.mideren.zalbenix3.popup.PopupHelper;
import com.mideren.zalbenix3.popup.PopupModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mobwith.sdk.EndingDialog;
import java.io.Serializable;
import java.util.List;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * zalbenix3 메인 화면
 */
public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {

    public static boolean popupOpen = false;
    public static boolean loading = false;
    private boolean pendingEvent;
    private boolean firstLoad;
    public boolean chargeStarted;
    private PopupHelper popupHelper;
    public Boolean finishPopupShown = false;
    int currentTab;
    Bundle eventBundle;

    private EndingDialog endingDialog;
    private LinearLayout headerLayout;
    private LinearLayout pointLayout, eventLayout, contentLayout, bannerLayout, balanceLayout, cardInfoFrugalLayout, cardInfoFrugal2Layout;
    private ViewPager viewPager;
    private TextView noticeSubText, dateText, balanceText, dateText2, eventCountText, balanceText3, zalbenixTypeFrugalText, historyFrugalText, labelKb;
    private TextView captionTextA, captionTextB, captionTextC, cardInfoFrugalText, cardNameFrugalText;
    private TextView balanceTextB, amountValueB, cardNumberText, cardNameText, amountText, chatText, accountNumberText, chargeButtonText, chargeButtonSubText;
    private ImageView questionImage, bannerImageLeft, eventTabImage, promoImage, recommendTabImage, newBadgeImage, frugalLogoImage;
    private ImageView iconImageA, iconImageB, iconImageC, logoImage2, iconView, popCloseImage, logoImage;
    private RelativeLayout tipRelativeLayout, homeTabLayout, eventTabLayout, bannerLayout2, shoppingTabLayout, recommendTabLayout;
    private LinearLayout chargedLayout, emptyLayout;
    //팝업창
    private LinearLayout popupLayout;
    //하단 탭버튼
    private TextView homeTabText, eventTabText, freeTabText, nameText, menuTextE;
    private View homeTabLeftView, homeTabRightView, eventTabLeftView, eventTabRightView, freeTabLeftView,
            freeTabRightView, shoppingTabLeftView, shoppingTabRightView, recommendTabLeftView, recommendTabRightView;

    private boolean isPending;
    private boolean isRegistered;
    private boolean initDone;
    private String pendingText;

    NfcAdapter nfcAdapter;

    private void initViews() {
        setHeaderType(0);
        setStatusBarColor(R.color.color_f3f2f1);
        setupWindow();

        chargedLayout = findViewById(R.id.ll_nomal_view);
        emptyLayout = findViewById(R.id.ll_frugal_view);
        if (ZalbenixApplication.userInfo.cardCode.equals("")) {
            if (ZalbenixApplication.userInfo.passCardCode.equals("")) {
                chargedLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                logoImage = findViewById(R.id.iv_logo_frugal2);
                logoImage.setImageResource(R.drawable.k_pass_logo);
                logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                logoImage.setPadding(0, 0, 80, 0);
            } else {
                if (ZalbenixApplication.aCardCode.equals("")) {
                    chargedLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    logoImage = findViewById(R.id.iv_logo_frugal2);
                    logoImage.setImageResource(R.drawable.m_acard_icon);
                    logoImage.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    chargedLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            chargedLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        //팁 상단바
        headerLayout = findViewById(R.id.ll_tip);
        tipRelativeLayout = findViewById(R.id.rl_tip);
        iconView = findViewById(R.id.iv_chat);
        iconView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable chatAnimation = (AnimationDrawable) iconView.getDrawable();
                chatAnimation.start();
            }
        });
        chatText = findViewById(R.id.tv_chat);
        tipRelativeLayout.setOnClickListener(this);

        //하단 메인메뉴 바
        homeTabText = findViewById(R.id.tv_tab_home);
        eventTabText = findViewById(R.id.tv_tab_event);
        freeTabText = findViewById(R.id.tv_tab_free);
        dateText2 = findViewById(R.id.tv_tab_shoping);
        menuTextE = findViewById(R.id.tv_tab_recommend);

        //팁 상단 문구
        noticeSubText = findViewById(R.id.tv_tip);
        newBadgeImage = findViewById(R.id.iv_tip);
        //이름
        nameText = findViewById(R.id.tv_name);

        homeTabLayout = findViewById(R.id.rl_tab_home);
        eventTabLayout = findViewById(R.id.rl_tab_event);
        bannerLayout2 = findViewById(R.id.rl_tab_free);
        shoppingTabLayout = findViewById(R.id.rl_tab_shoping);
        recommendTabLayout = findViewById(R.id.rl_tab_recommend);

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

        eventTabImage = findViewById(R.id.iv_tab_event);
        promoImage = findViewById(R.id.iv_tab_shoping);
        recommendTabImage = findViewById(R.id.iv_tab_recommend);

        homeTabLayout.setOnClickListener(this);
        eventTabLayout.setOnClickListener(this);
        bannerLayout2.setOnClickListener(this);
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

        cardInfoFrugal2Layout = findViewById(R.id.ll_card_info_frugal2);

        //적립금 내역
        pointLayout = findViewById(R.id.ll_point);
        pointLayout.setOnClickListener(this);

        eventLayout = findViewById(R.id.ll_event);
        showProgress(this, "LODING", "");
        popupHelper = new PopupHelper(this, "01");

        //이벤트 개수
        eventCountText = findViewById(R.id.tv_event_count);
        contentLayout = findViewById(R.id.ll_detail_event);
        contentLayout.setOnClickListener(this);

        bannerLayout = findViewById(R.id.ll_nfc_charge);
        bannerLayout.setOnClickListener(this);
        chargeButtonText = findViewById(R.id.tvShotcutCharge);
        chargeButtonSubText = findViewById(R.id.tvShotcutCharge_frugal);

        //캐시비 정보 화면 영역
        balanceText = findViewById(R.id.tvHistory);
        balanceText.setOnClickListener(this);

        historyFrugalText = findViewById(R.id.tvHistory_frugal);
        historyFrugalText.setOnClickListener(this);

        labelKb = findViewById(R.id.tvHistoryPoint_frugal);
        labelKb.setOnClickListener(this);


        captionTextA = findViewById(R.id.tvZalbenixType);
        zalbenixTypeFrugalText = findViewById(R.id.tvZalbenixType_frugal);

        //캐시비 잔액 정보 화면 영역
        balanceLayout = findViewById(R.id.ll_card_info);
        balanceLayout.setOnClickListener(this);

        cardInfoFrugalLayout = findViewById(R.id.ll_card_info_frugal);
        cardInfoFrugalLayout.setOnClickListener(this);

        popCloseImage = findViewById(R.id.iv_pop_close);
        popupLayout = findViewById(R.id.ll_popup);
        questionImage = findViewById(R.id.iv_question);
        popupLayout.setOnClickListener(this);
        popCloseImage.setOnClickListener(this);
        questionImage.setOnClickListener(this);

        amountText = findViewById(R.id.tv_card_info);
        cardInfoFrugalText = findViewById(R.id.tv_card_info_frugal);
        cardNameText = findViewById(R.id.tv_card_name);
        cardNameFrugalText = findViewById(R.id.tv_card_name_frugal);
        balanceText3 = findViewById(R.id.tvBlance);
        accountNumberText = findViewById(R.id.tvBlance_frugal);
        balanceTextB = findViewById(R.id.tvWon);
        amountValueB = findViewById(R.id.tvWon_frugal);
        bannerImageLeft = findViewById(R.id.iv_nfc);
        cardNumberText = findViewById(R.id.tv_nfc_charge);
        dateText = findViewById(R.id.tv_point_logo);

        iconImageA = findViewById(R.id.iv_point_logo);
        iconImageB = findViewById(R.id.iv_lpoint_point);
        iconImageC = findViewById(R.id.iv_pop_point);
        logoImage2 = findViewById(R.id.iv_logo);
        frugalLogoImage = findViewById(R.id.iv_logo_frugal);
        logoImage = findViewById(R.id.iv_logo_frugal2);
        logoImage.setOnClickListener(this);
        captionTextB = findViewById(R.id.tv_lpoint_point);
        captionTextC = findViewById(R.id.tv_pop_point);

        viewPager = findViewById(R.id.viewPager1);
        chargeButtonText.setOnClickListener(this);
        chargeButtonSubText.setOnClickListener(this);

        viewPager.measure(0, 0);
        scaleLayouts();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (loading) {
            return;
        }
        loading = true;
        cancelPagerTimer();
        startPagerAutoScroll();
        try {
            nfcAdapter.disableForegroundDispatch(this);
            Intent nfcIntent = new Intent(this, ActivityNfcCharge.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nfcIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1001, nfcIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        } catch (Exception e) {
        }

        chargeStarted = false;

        if (CommonUtility.getPrefBoolean(this, "registYn", false)) {
            CommonUtility.savePrefBoolean(this, "registYn", false);
            startActivity(new Intent(this, ActivityTutorial.class));
            overridePendingTransition(0, 0);
            loading = false;
            return;
        }

        if (firstLoad && ZalbenixApplication.isRealServer == 1) {
            firstLoad = false;
            if (ZalbenixApplication.userInfo.noticeCode.equals("")) {
                checkZeroBalance();
            }
        }

        if (pendingEvent && firstLoad) {
            final Handler handlerEvent = new Handler();
            handlerEvent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pendingEvent && firstLoad && ZalbenixApplication.userInfo.noticeCode.equals("")) {
                        firstLoad = false;
                        checkZeroBalance();
                    }
                }
            }, 1000);
        }

        if (popupOpen) {
            loading = false;
            return;
        }
        checkFirstRun();

        startPagerAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DroidXLibraryManager dxlmgr = DroidXLibraryManager.getInstance();

        if (dxlmgr != null) {
            dxlmgr.stopService();
        } else {
            dxlmgr = DroidXLibraryManager.getInstance(getApplicationContext());
            dxlmgr.stopService();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerView != null && drawer.isDrawerOpen(drawerView)) {
            drawer.closeDrawer(drawerView);
        } else {
            popupHelper = new PopupHelper(this, "02");
            List<PopupModel> popupList = popupHelper.findPopups("02");

            if (popupList != null && popupList.size() > 0) {
                if (!finishPopupShown) {
                    Intent intentFinish = new Intent(this, PopupDialogFinish.class);
                    intentFinish.putExtra(EventMainDivInfModel.unscramble(""), (Serializable) popupList);
                    startActivity(intentFinish);
                    overridePendingTransition(0, 0);
                    finishPopupShown = true;
                } else {
                    if (!exitPending) {
                        exitPending = true;
                        CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_app_close), Toast.LENGTH_SHORT);
                        exitHandler.sendEmptyMessageDelayed(0, 4000);
                    } else {
                        if (popupHelper != null) {
                            popupHelper.dismissDialog();
                        }
                        exitApp();
                    }
                }
            } else {
                ZalbenixApplication.menuState = "";
                if (endingDialog != null && !endingDialog.isShowing() && endingDialog.isLoaded()) {
                    endingDialog.show();
                } else {
                    handleExitRequest();
                }
            }
        }
    }

    public void handleExitRequest() {
        if (!exitPending) {
            popupHelper = new PopupHelper(this, "02");
            List<PopupModel> popupList = popupHelper.findPopups("02");

            if (popupList != null && popupList.size() > 0) {
                Intent intentFinish = new Intent(this, PopupDialogFinish.class);
                intentFinish.putExtra(EventMainDivInfModel.unscramble(""), (Serializable) popupList);
                startActivity(intentFinish);
                overridePendingTransition(0, 0);
                exitPending = true;
            } else {
                exitPending = true;
                CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_app_close), Toast.LENGTH_SHORT);
                exitHandler.sendEmptyMessageDelayed(0, 4000);
            }
        } else {
            if (popupHelper != null) {
                popupHelper.dismissDialog();
            }
            exitApp();
        }
    }

    public void storeEventExtras(Intent intent) {
        eventBundle = new Bundle();
        eventBundle.putString("applicationMenuId", intent.getStringExtra("applicationMenuId"));
        eventBundle.putString("widget_action", intent.getStringExtra("widget_action"));
        eventBundle.putString("wvTitle", intent.getStringExtra("wvTitle"));
        eventBundle.putString("wvLoadUrl", intent.getStringExtra("wvLoadUrl"));
        eventBundle.putString("", intent.getStringExtra(""));
        eventBundle.putString("", intent.getStringExtra(""));
        eventBundle.putString("", intent.getStringExtra(""));
        eventBundle.putString("wvRwdChargeType", intent.getStringExtra("wvRwdChargeType"));
        eventBundle.putString("eventPrm", intent.getStringExtra("eventPrm"));
        eventBundle.putString("eventCtt", intent.getStringExtra("eventCtt"));
        eventBundle.putString("eventImg", intent.getStringExtra("eventImg"));
        eventBundle.putString("eventUrl", intent.getStringExtra("eventUrl"));
    }
}
