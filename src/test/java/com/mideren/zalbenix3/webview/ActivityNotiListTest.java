package com.mideren.zalbenix3.webview;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideren.zalbenix3.CertificateErrorDialog;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.history.CalendarWeviewMonth;
import com.mideren.zalbenix3.provision.ActivityLPointProvisionView;
import com.mideren.zalbenix3.provision.ActivityProvisionView;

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
        try {
            controller.create();
        } catch (NullPointerException stoppedAtTheEsimCheck) {
        }
        ActivityNotiList notices = controller.get();
        assertEquals(notices.getString(R.string.cb_svc_center_menu1),
                ((TextView) notices.findViewById(R.id.tv_base_title)).getText().toString());
    }

    // The positive button of each web screen's certificate error dialog cancels the load instead of going on.
    @Test
    public void aCertificateErrorIsNeverProceededWith() {
        assertCancels(Robolectric.buildActivity(ActivityNotiList.class), R.id.notilist_wv);
        assertCancels(Robolectric.buildActivity(ActivityUseTerms.class), R.id.wv_base);
        assertCancels(Robolectric.buildActivity(ActivityUserGuide.class), R.id.wv_base);
        assertCancels(Robolectric.buildActivity(ActivityProvisionView.class), R.id.wbContent);
        assertCancels(Robolectric.buildActivity(ActivityLPointProvisionView.class,
                new Intent().putExtra("", "06")), R.id.wbContent);
        assertCancels(Robolectric.buildActivity(CalendarWeviewMonth.class), R.id.wv);
    }

    private static void assertCancels(ActivityController<? extends Activity> controller, int webViewId) {
        try {
            controller.create();
        } catch (RuntimeException stoppedAfterTheWebViewWasSetUp) {
        }
        WebView webView = controller.get().findViewById(webViewId);
        assertEquals(controller.get().getClass().getSimpleName(), "cancel ", CertificateErrorDialog.pressPositive(webView));
    }
}
