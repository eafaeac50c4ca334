/*
 * Feeds a transaction answer straight into the ZalbenixAPIHelper singleton, with a live
 * ActivityChargePaycoAuto as the target. It then checks that the screen acted on it: its result
 * code is RESULT_OK and the registration-done text is the dialog shown.
 */
package com.mideren.zalbenix3.support.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityChargePaycoAuto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The helper's router passes an answer, as the transactor reports it, on to the screen under the code it handles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalbenixAPIHelperTest {

    @After
    public void tearDown() {
        // The helper is a process-wide singleton, so it is reset after each test to keep one
        // test's state out of the next.
        ZalbenixAPIHelper.getInstance().resetInstance();
    }

    /** The Payco auto charge (3054) answers as 3061: the screen takes it as registered. */
    @Test
    public void theAutoChargeAnswerReachesThePaycoScreen() {
        ActivityChargePaycoAuto payco = Robolectric.buildActivity(ActivityChargePaycoAuto.class).setup().get();
        ZalbenixAPIHelper.getInstance().onZalbeNixResult(payco, 3061, 0, "{}");
        // Work that the helper posts to the main thread runs only when the looper is idled, so the
        // checks below run after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(payco).getResultCode());
        assertEquals(payco.getString(R.string.cb_auto_charge_regist_done), AccountSession.dialogText());
    }
}
