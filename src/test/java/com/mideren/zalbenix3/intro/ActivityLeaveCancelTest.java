package com.mideren.zalbenix3.intro;

import static com.mideren.zalbenix3.AccountSession.confirmDialog;
import static com.mideren.zalbenix3.AccountSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLeaveCancelTest {
    private ActivityLeaveCancel activity;

    /** The intro opens this screen for a member whose leave was asked for, with the date it was asked. */
    @Before
    public void openAsTheIntroDoes() throws Exception {
        AccountSession.open();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLeaveCancel.class)
                .putExtra("leaveReqYn", "Y").putExtra("leaveReqDtti", "20261215093000");
        activity = Robolectric.buildActivity(ActivityLeaveCancel.class, intent).setup().get();
    }

    @Test
    public void cancelLeaving() throws Exception {
        assertTrue(((TextView) activity.findViewById(R.id.tv_leave_cancel)).getText().toString().contains("2026"));
        activity.findViewById(R.id.tvConfirm).performClick();
        AccountSession.idleUntil(() -> activity.getString(R.string.leave_cancel_suc).equals(dialogText()));
        confirmDialog();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepLeaving() {
        activity.findViewById(R.id.tvCancel).performClick();
        assertEquals(activity.getString(R.string.leave_cancel_no2), dialogText());
        confirmDialog();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
