package com.mideren.zalbenix3.support;

import static com.mideren.zalbenix3.AccountSession.toastText;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySaftyResetPwTest {

    /** The new password is refused when empty, shorter than 6, or not of the password pattern. */
    @Test
    public void passwordChecks() throws Exception {
        AccountSession.open();
        ActivitySaftyResetPw activity = Robolectric.buildActivity(ActivitySaftyResetPw.class).setup().get();
        EditText password = activity.findViewById(R.id.etInputPassword1);

        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals(activity.getString(R.string.cb_toast_common_pw_miss), toastText());

        password.setText("12345");
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals(activity.getString(R.string.cb_toast_common_pw_lenth_miss), toastText());

        password.setText("abc123");
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals(activity.getString(R.string.cb_toast_common_pw_type_miss), toastText());
    }
}
