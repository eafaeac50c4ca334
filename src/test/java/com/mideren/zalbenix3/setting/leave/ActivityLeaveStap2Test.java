package com.mideren.zalbenix3.setting.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLeaveStap2Test {

    /** Leaving: the notice must be agreed to; then the identity check page opens, and its confirmation ends the leave. */
    @Test
    public void leave() throws Exception {
        AccountSession.open();
        ActivityLeaveStap2 step2 = Robolectric.buildActivity(ActivityLeaveStap2.class).setup().get();
        assertFalse(step2.findViewById(R.id.tvStep2NextBtn).isEnabled());
        ((CheckBox) step2.findViewById(R.id.cbStep2)).setChecked(true);
        assertTrue(step2.findViewById(R.id.tvStep2NextBtn).isEnabled());

        step2.findViewById(R.id.tvStep2NextBtn).performClick();
        Intent auth = shadowOf(step2).getNextStartedActivity();
        assertEquals(ActivityLeaveAuthWebView.class.getName(), auth.getComponent().getClassName());
        ActivityLeaveAuthWebView page = Robolectric.buildActivity(ActivityLeaveAuthWebView.class, auth).setup().get();
        assertTrue(shadowOf(page.<android.webkit.WebView>findViewById(R.id.wv)).getLastLoadedUrl().startsWith("http://127.0.0.1:"));

        page.requestLeaveAuth("", "", "");
        AccountSession.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ActivityLeaveStap3.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
