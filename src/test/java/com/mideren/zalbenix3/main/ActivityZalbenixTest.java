package com.mideren.zalbenix3.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.DialogLost;
import com.mideren.zalbenix3.webview.ActivityFaq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as the intro opens it, against the server stand-in (AccountSession opens the card session). */
@RunWith(RobolectricTestRunner.class)
public class ActivityZalbenixTest {

    @Before
    public void session() throws Exception {
        AccountSession.open();
        ZalbenixApplication.mainLaunchState = 0;
        // a member in good standing: no flag of the start steps is raised
        ZalbenixApplication.userInfo.registerState = "Y";
        ZalbenixApplication.userInfo.incompleteFlag = "N";
        ZalbenixApplication.userInfo.passwordFlag = "Y";
        ZalbenixApplication.userInfo.giftPopupFlag = "N";
        ZalbenixApplication.userInfo.postState = "N";
        ZalbenixApplication.userInfo.cardTypeFlag = "P";
    }

    private ActivityZalbenix start() throws Exception {
        ActivityZalbenix main = Robolectric.buildActivity(ActivityZalbenix.class, new Intent()).setup().get();
        AccountSession.idleUntil(() -> ZalbenixApplication.mainInfo != null && !ActivityZalbenix.loading);
        return main;
    }

    private String nextScreen(ActivityZalbenix main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheBalanceAndMainInfoFromTheServer() throws Exception {
        ActivityZalbenix main = start();
        assertFalse(ActivityIntro.isRunning);
        assertNotNull(ZalbenixApplication.mainInfo);
        assertEquals(ZalbenixApplication.balanceText, ((TextView) main.findViewById(R.id.tvBlance)).getText().toString());
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        ActivityZalbenix main = start();
        int[] tabs = {R.id.rl_tab_event, R.id.rl_tab_free, R.id.rl_tab_shoping, R.id.rl_tab_recommend};
        Class<?>[] screens = {ActivityEvent.class, ActivityFree.class, ActivityShopping.class, ActivityRecommend.class};
        for (int i = 0; i < tabs.length; i++) {
            main.chargeStarted = false;
            main.findViewById(tabs[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(main));
        }
    }

    @Test
    public void sideMenuEntryOpensItsScreen() throws Exception {
        ActivityZalbenix main = start();
        main.findViewById(R.id.tv_type5_faq).performClick();
        assertEquals(ActivityFaq.class.getName(), nextScreen(main));
    }

    @Test
    public void withoutACardTheEmptyCardFaceShows() throws Exception {
        ZalbenixApplication.userInfo.cardTypeFlag = "";
        ZalbenixApplication.userInfo.walletFlag = "";
        ActivityZalbenix main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_frugal_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_nomal_view).getVisibility());
    }

    @Test
    public void incompleteChargeAsksToOpenTheIncompleteList() throws Exception {
        ZalbenixApplication.userInfo.incompleteFlag = "";
        ActivityZalbenix main = start();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvRight).performClick();
        assertEquals(ActivityIncomplete.class.getName(), nextScreen(main));
    }

    @Test
    public void lostCardShowsTheLostCardNotice() throws Exception {
        ZalbenixApplication.userInfo.registerState = "";
        ZalbenixApplication.userInfo.carrierType = "S";
        ZalbenixApplication.userInfo.safetyServiceState = "";
        start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogLost);
    }

    @Test
    public void memberWithoutCarrierIsToldAndTheScreenCloses() throws Exception {
        ZalbenixApplication.userInfo.registerState = "";
        ZalbenixApplication.userInfo.carrierType = "";
        ActivityZalbenix main = start();
        AccountSession.confirmDialog();
        assertTrue(main.isFinishing());
    }
}
