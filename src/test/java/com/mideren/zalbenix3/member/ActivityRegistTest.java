/*
 * Covers both ends of sign-up. On the terms screen, going on without the service terms raises a
 * prompt, and confirming it ticks the box and starts ActivityRegistAuth. On the e-mail screen, the
 * save button is enabled only for a well-formed address. The dialog helpers come from
 * AccountSession.
 */
package com.mideren.zalbenix3.member;

import static com.mideren.zalbenix3.AccountSession.confirmDialog;
import static com.mideren.zalbenix3.AccountSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRegistTest {

    /** Going on without the service terms asks for them; agreeing checks them and opens the identity check. */
    @Test
    public void serviceTermsAreAskedForBeforeTheIdentityCheck() {
        ActivityRegist activity = Robolectric.buildActivity(ActivityRegist.class).setup().get();
        CheckBox service = activity.findViewById(R.id.cbTermsService);
        assertFalse(service.isChecked());

        // Clicking tvNext with the box unchecked raises the prompt instead of moving on.
        activity.findViewById(R.id.tvNext).performClick();
        assertEquals(activity.getString(R.string.cb_popup_location_auth17), dialogText());
        // Confirming does two things, checked in this order: it ticks cbTermsService and it starts
        // the identity check.
        confirmDialog();
        assertTrue(service.isChecked());
        assertEquals(ActivityRegistAuth.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sign-up ends with the e-mail: only a well-formed address can be saved. */
    @Test
    public void onlyAWellFormedEmailCanBeSaved() {
        ActivityRegistEmail activity = Robolectric.buildActivity(ActivityRegistEmail.class).setup().get();
        EditText email = activity.findViewById(R.id.et_email);

        // The save state is checked after each setText, so it must follow the text as it changes;
        // "member@" has no domain and keeps save disabled.
        email.setText("member@");
        assertFalse(activity.findViewById(R.id.tv_save).isEnabled());
        email.setText("member@example.com");
        assertTrue(activity.findViewById(R.id.tv_save).isEnabled());
    }
}
