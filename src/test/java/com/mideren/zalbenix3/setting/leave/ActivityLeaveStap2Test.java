/*
 * Drives the second leave step. The next button stays disabled until the notice checkbox is
 * ticked, and clicking it starts ActivityLeaveAuthWebView. That screen is then built from the same
 * intent and must load a page under Common.webUrl.
 */
package com.mideren.zalbenix3.setting.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix30.support.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLeaveStap2Test {

    /** Leaving: the notice must be agreed to; then the identity check page opens from the app's server. */
    @Test
    public void leave() {
        ActivityLeaveStap2 step2 = Robolectric.buildActivity(ActivityLeaveStap2.class).setup().get();
        assertFalse(step2.findViewById(R.id.tvStep2NextBtn).isEnabled());
        ((CheckBox) step2.findViewById(R.id.cbStep2)).setChecked(true);
        assertTrue(step2.findViewById(R.id.tvStep2NextBtn).isEnabled());

        step2.findViewById(R.id.tvStep2NextBtn).performClick();
        // getNextStartedActivity takes the intent that the click started off Robolectric's queue;
        // had the click started nothing it would be null, and getComponent would fail.
        Intent auth = shadowOf(step2).getNextStartedActivity();
        assertEquals(ActivityLeaveAuthWebView.class.getName(), auth.getComponent().getClassName());
        ActivityLeaveAuthWebView page = Robolectric.buildActivity(ActivityLeaveAuthWebView.class, auth).setup().get();
        // Only the prefix is compared, so any path or query the page adds after Common.webUrl is
        // not pinned by the test.
        assertTrue(shadowOf(page.<android.webkit.WebView>findViewById(R.id.wv)).getLastLoadedUrl().startsWith(Common.webUrl));
    }
}
