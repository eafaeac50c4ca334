/*
 * Calls the receiver's onReceive directly with the restart action, then inspects the broadcasts
 * Robolectric recorded on the application. The newest must be the widget refresh addressed
 * explicitly to WidgetEventReceiver; with "usimOff" saved as true, nothing is recorded at all.
 */
package com.mideren.zalbenix3.bgsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.widget.WidgetEventReceiver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common-service restart asks the widgets to refresh, unless the USIM service is switched off. */
@RunWith(RobolectricTestRunner.class)
public class RestartCommonReceiverTest {
    @Test
    public void restartRefreshesTheWidgets() {
        Application app = RuntimeEnvironment.getApplication();
        new RestartCommonReceiver().onReceive(app, new Intent(RestartCommonReceiver.ACTION_RESTART_COMMONSERVICE));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, so others sent before it do not matter.
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals("apps.widget.zalbenix.action.widget.REFRESH", refresh.getAction());
        // The refresh names its receiver class, so only WidgetEventReceiver gets it.
        assertEquals(WidgetEventReceiver.class.getName(), refresh.getComponent().getClassName());
    }

    @Test
    public void usimOffSendsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Saved before onReceive, since the receiver reads the setting when it runs.
        CommonUtility.savePrefBoolean(app, "usimOff", true);
        new RestartCommonReceiver().onReceive(app, new Intent(RestartCommonReceiver.ACTION_RESTART_COMMONSERVICE));
        // Empty means not just no refresh but no broadcast of any kind.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
