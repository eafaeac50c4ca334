/*
 * Calls WidgetEventReceiver.onReceive directly with each widget action and inspects the activity
 * it starts. Every known button opens ActivityIntro; three of them carry the app-side action under
 * widget_action, home carries none, and an unknown action starts nothing.
 */
package com.mideren.zalbenix3.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mideren.zalbenix3.intro.ActivityIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widgets' buttons broadcast to WidgetEventReceiver, which opens the app at the screen the button names. */
@RunWith(RobolectricTestRunner.class)
public class WidgetEventReceiverTest {
    /**
     * Robolectric's application is both the receiver's context and the place where the started
     * activities are recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each press uses widget id 1 and returns the next started activity, which is null when the
     * receiver started none. Calling onReceive directly skips broadcast delivery.
     */
    private Intent press(String action) {
        new WidgetEventReceiver().onReceive(app, new Intent(action).putExtra("widget_id", 1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheAppAtTheirScreen() {
        Intent charge = press("apps.widget.zalbenix.action.CHARGE");
        assertEquals(ActivityIntro.class.getName(), charge.getComponent().getClassName());
        assertEquals("com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT", charge.getStringExtra("widget_action"));
        assertEquals("com.mideren.zalbenix3.action.ZALBENIX_WALK", press("apps.widget.zalbenix.action.WALK").getStringExtra("widget_action"));
        assertEquals("com.mideren.zalbenix3.action.ZALBENIX_USE_LIST", press("apps.widget.zalbenix.action.USE_LIST").getStringExtra("widget_action"));
        Intent home = press("apps.widget.zalbenix.action.widget.HOME");
        assertEquals(ActivityIntro.class.getName(), home.getComponent().getClassName());
        // The home button opens the start screen with no target, so the widget_action extra must
        // be absent altogether.
        assertFalse(home.hasExtra("widget_action"));
    }

    @Test
    public void unknownActionOpensNothing() {
        assertNull(press("apps.widget.zalbenix.action.UNKNOWN"));
    }
}
