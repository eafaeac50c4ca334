/*
 * Opens screens with the intents their callers send, using Robolectric's record of started
 * activities to carry one screen's intent into the next, and checks a view each screen sets up.
 * The frugal screen needs the API helper connected, so the test sets the helper's static interface
 * and transactor by hand. The points charge screen reads the shared FJ merchant-fee list. The
 * @After step clears all three so the next test does not find this test's connection or fees.
 */
package com.mideren.zalbenix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.ActivityChargePointLpoint;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.main.ActivityFree2;
import com.mideren.zalbenix3.main.ActivityFrugal;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens opened with the intents their callers build show the views they look up. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen to resumed, so the lookups its onCreate does have already run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @After
    public void disconnect() {
        // The helper and the fee list are static, so they are reset here rather than dropped with
        // the test instance.
        ZalbenixAPIHelper.getInstance().resetInstance();
        ZalbenixAPIHelper.zalbenixInterface = null;
        ZalbenixApplication.feesTypeFJ.clear();
    }

    @Test
    public void freeSubTabFrugalAndPointChargeOpen() {
        ActivityFree free = open(ActivityFree.class, new Intent());
        free.findViewById(R.id.tab2).performClick();
        // The recorded intent is reused as sent, so the extras ActivityFree put on it reach
        // ActivityFree2.
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(ActivityFree2.class.getName(), next.getComponent().getClassName());
        ActivityFree2 free2 = open(ActivityFree2.class, next);
        assertTrue(free2.findViewById(R.id.tab2).isSelected());

        // the frugal list is asked of the server through the helper, connected as the main screen leaves it
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the override is stored before the helper and screens
        // are built.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("simOperatorOverride", "").commit();
        ZalbenixAPIHelper helper = ZalbenixAPIHelper.getInstance();
        ZalbenixAPIHelper.zalbenixInterface = ZalbenixLib.createForContext(app);
        helper.transactor = new ZalbenixTransactor(app, null, "", "", helper, null, "8982000000000000001");
        ActivityFrugal frugal = open(ActivityFrugal.class, new Intent());
        // The gift button on the frugal screen must start ActivityGift.
        frugal.findViewById(R.id.tv_gift).performClick();
        assertEquals(ActivityGift.class.getName(), shadowOf(frugal).getNextStartedActivity().getComponent().getClassName());

        // the points charge, opened from the points screen with the merchant fees already loaded: points to card
        MchtFeeInfListModel fee = new MchtFeeInfListModel();
        fee.setMchtAddress("FJ");
        // The fee is added to the shared list before the charge screen is built, since the screen
        // reads it while it is created.
        ZalbenixApplication.feesTypeFJ.add(fee);
        // Clearing the flag makes the screen take the list as it stands instead of asking for it
        // again.
        ZalbenixApplication.feeListReloadRequired = false;
        Intent pointCharge = new Intent().putExtra(GiftGiveStep1RspModel.decodeString(""), "");
        ActivityChargePointLpoint charge = open(ActivityChargePointLpoint.class, pointCharge);
        // For points to card, the notice block must be hidden.
        assertEquals(View.GONE, charge.findViewById(R.id.ll_notice24).getVisibility());
    }
}
