/*
 * Runs only the create stage of ActivityNotiList, then checks that the base title bar shows
 * cb_svc_center_menu1.
 */
package com.mideren.zalbenix3.webview;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The notice list sets its title before its layout; the web screen's base layout doesn't take it away. Its onCreate
 * then stops at the carrier's eSIM check (a hidden system service name), after its views are set up.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNotiListTest {

    @Test
    public void theTitleStaysOverTheNoticeList() {
        ActivityController<ActivityNotiList> controller = Robolectric.buildActivity(ActivityNotiList.class);
        // The NullPointerException thrown out of onCreate is caught and ignored. The views set up
        // before it was thrown stay in place, and they are what the test reads.
        try {
            controller.create();
        } catch (NullPointerException stoppedAtTheEsimCheck) {
        }
        // The controller still hands back the activity instance even though create did not finish.
        ActivityNotiList notices = controller.get();
        assertEquals(notices.getString(R.string.cb_svc_center_menu1),
                ((TextView) notices.findViewById(R.id.tv_base_title)).getText().toString());
    }
}
