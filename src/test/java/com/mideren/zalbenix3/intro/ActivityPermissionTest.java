/*
 * Builds ActivityPermission twice, clicking the right button once and the left once, and checks
 * the result code each sets before finishing: RESULT_OK for right, RESULT_CANCELED for left. It
 * runs under a plain Application, so the app's own application class is never started.
 */
package com.mideren.zalbenix3.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // base.ZalbenixApplication waits on the exclude list
public class ActivityPermissionTest {

    /** The intro asks for the phone permission only after this notice is accepted; refusing it ends the intro. */
    @Test
    public void acceptOrRefuse() {
        ActivityPermission accepted = Robolectric.buildActivity(ActivityPermission.class).setup().get();
        accepted.findViewById(R.id.tvRight).performClick();
        // The intro reads this RESULT_OK as acceptance.
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
        assertTrue(accepted.isFinishing());

        // A fresh screen is built because the first one has already finished.
        ActivityPermission refused = Robolectric.buildActivity(ActivityPermission.class).setup().get();
        refused.findViewById(R.id.tvLeft).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        assertTrue(refused.isFinishing());
    }
}
