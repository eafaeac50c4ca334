/*
 * Opens the leave-cancel screen with the two extras the intro passes and checks that the requested
 * date text is shown. It then keeps the leave and expects RESULT_CANCELED and a finished screen.
 * dialogText and confirmDialog are AccountSession's helpers for reading and confirming the dialog
 * that tvCancel raises.
 */
package com.mideren.zalbenix3.intro;

import static com.mideren.zalbenix3.AccountSession.confirmDialog;
import static com.mideren.zalbenix3.AccountSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLeaveCancelTest {
    /** Opened as the intro opens it for a member whose leave was asked for: it shows the date; keeping the leave closes it. */
    @Test
    public void keepLeaving() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLeaveCancel.class)
                .putExtra("leaveReqYn", "Y").putExtra("leaveReqDtti", "20261215093000");
        ActivityLeaveCancel activity = Robolectric.buildActivity(ActivityLeaveCancel.class, intent).setup().get();
        // The date extra must appear in the tv_leave_cancel text in some form; only the year is
        // looked for, not the exact layout.
        assertTrue(((TextView) activity.findViewById(R.id.tv_leave_cancel)).getText().toString().contains("2026"));

        // On this screen tvCancel keeps the leave: it raises the leave_cancel_no2 message first,
        // and only confirming it sets the result and finishes.
        activity.findViewById(R.id.tvCancel).performClick();
        assertEquals(activity.getString(R.string.leave_cancel_no2), dialogText());
        confirmDialog();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
