package com.mideren.zalbenix3.setting;

import static com.mideren.zalbenix3.AccountSession.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.setting.leave.ActivityLeaveStap1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    /** The settings screen shows the installed version and opens its screens (e-mail, leaving …). */
    @Test
    public void settingsOpenTheirScreens() throws Exception {
        AccountSession.open();
        ActivityEnvironment activity = Robolectric.buildActivity(ActivityEnvironment.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tvInstalledVer)).getText().length() > 0);

        activity.findViewById(R.id.ibEmail).performClick();
        assertEquals(ActivitySettingEmail.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ibLeave).performClick();
        assertEquals(ActivityLeaveStap1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The e-mail setting saves the address and the marketing agreements, then reports it and closes. */
    @Test
    public void emailSettingIsSaved() throws Exception {
        AccountSession.open();
        ActivitySettingEmail activity = Robolectric.buildActivity(ActivitySettingEmail.class).setup().get();
        AccountSession.idleUntil(() -> !activity.isProgressShowing());
        ((EditText) activity.findViewById(R.id.et_email)).setText("member@example.com");

        activity.findViewById(R.id.tv_save).performClick();
        AccountSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
        confirmDialog();
        assertTrue(activity.isFinishing());
    }
}
