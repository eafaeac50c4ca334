package com.mideren.zalbenix3.setting.cashbeelock;

import static com.mideren.zalbenix3.AccountSession.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.support.CommonUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLockTest {

    /** The lock screen is set for the member (the lock-screen partner activates it) and cleared again. */
    @Test
    public void setAndClearTheLockScreen() throws Exception {
        AccountSession.open();
        ZalbenixApplication.userInfo.userNo = "M0001";
        ActivityLock activity = Robolectric.buildActivity(ActivityLock.class).setup().get();
        AccountSession.idleUntil(() -> !activity.isProgressShowing());
        ToggleButton use = activity.findViewById(R.id.tb_use);

        activity.findViewById(R.id.ll_use).performClick();
        assertTrue(use.isChecked());
        assertTrue(CommonUtility.getPrefBoolean(activity, "check_lock_act", false));
        assertEquals(activity.getString(R.string.cb_lock_setting8), toastText());

        activity.findViewById(R.id.ll_use).performClick();
        assertFalse(use.isChecked());
        assertFalse(CommonUtility.getPrefBoolean(activity, "check_lock_act", true));
        assertEquals(activity.getString(R.string.cb_lock_setting9), toastText());
    }
}
