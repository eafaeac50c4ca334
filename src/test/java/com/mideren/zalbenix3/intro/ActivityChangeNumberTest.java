package com.mideren.zalbenix3.intro;

import static com.mideren.zalbenix3.AccountSession.confirmDialog;
import static com.mideren.zalbenix3.AccountSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityChangeNumberTest {

    /** The member's identity goes to the server with the phone's number; the screen reports the change and closes. */
    @Test
    public void changeNumber() throws Exception {
        AccountSession.open();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChangeNumber.class)
                .putExtra("USER_CO_INFO", "CI").putExtra("USER_NAME", "Kim").putExtra("NATY_CD", "0")
                .putExtra("USER_BIRTH_DATE", "19900101").putExtra("USER_GENDER_CODE", "1");
        ActivityChangeNumber activity = Robolectric.buildActivity(ActivityChangeNumber.class, intent).setup().get();

        activity.findViewById(R.id.tvNumberChangeConfirm).performClick();
        AccountSession.idleUntil(() -> activity.getString(R.string.cb_common_change_complete).equals(dialogText()));
        confirmDialog();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
