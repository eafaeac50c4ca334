/*
 * Builds the lock setting screen under Robolectric and taps its use row while the lock's terms
 * have not been agreed. It then checks that the refusal dialog shows cb_lock_setting7 and that the
 * tb_use toggle is left unchecked.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

import static com.mideren.zalbenix3.AccountSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ToggleButton;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLockTest {

    /** Turning the lock screen on before its terms are agreed is refused with the code's message; it stays off. */
    @Test
    public void theLockScreenNeedsItsTermsAgreed() {
        ActivityLock activity = Robolectric.buildActivity(ActivityLock.class).setup().get();

        // The row is clicked, not the toggle itself, and the toggle's state is read back
        // afterwards to show that the click did not turn it on.
        activity.findViewById(R.id.ll_use).performClick();

        assertEquals(activity.getString(R.string.cb_lock_setting7), dialogText());
        assertFalse(((ToggleButton) activity.findViewById(R.id.tb_use)).isChecked());
    }
}
