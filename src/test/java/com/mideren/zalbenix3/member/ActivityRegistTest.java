/*
 * Checks the sign-up screens and the screens built on a WebView. The sign-up tests read and
 * confirm dialogs through AccountSession's dialogText and confirmDialog, and follow the next
 * started activity. openWebView builds each web screen with an intent carrying one String extra
 * and returns its R.id.wv view. The same check then runs over a list of screens, with each
 * screen's simple name as the assertion message so a failure names the screen. Five screens are
 * checked for mixed content, three for the certificate dialog and three for window close.
 */
package com.mideren.zalbenix3.member;

import static com.mideren.zalbenix3.AccountSession.confirmDialog;
import static com.mideren.zalbenix3.AccountSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mideren.zalbenix3.CertificateErrorDialog;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.setting.ActivitySettingAuthWebView;
import com.mideren.zalbenix3.setting.leave.ActivityLeaveAuthWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityRegistTest {

    /** Going on without the service terms asks for them; agreeing checks them and opens the identity check. */
    @Test
    public void serviceTermsAreAskedForBeforeTheIdentityCheck() {
        // The service terms box starts unchecked, so Next has something to ask for.
        ActivityRegist activity = Robolectric.buildActivity(ActivityRegist.class).setup().get();
        CheckBox service = activity.findViewById(R.id.cbTermsService);
        assertFalse(service.isChecked());

        // With the terms unchecked, Next shows the cb_popup_location_auth17 text instead of going
        // on.
        activity.findViewById(R.id.tvNext).performClick();
        assertEquals(activity.getString(R.string.cb_popup_location_auth17), dialogText());
        // Confirming both checks the box and starts ActivityRegistAuth, with no second tap on
        // Next.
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

        // An address with nothing after the @ leaves Save disabled; the button follows each text
        // change as it is set.
        email.setText("member@");
        assertFalse(activity.findViewById(R.id.tv_save).isEnabled());
        email.setText("member@example.com");
        assertTrue(activity.findViewById(R.id.tv_save).isEnabled());
    }

    private static WebView openWebView(Class<? extends Activity> screen) {
        // The intent names the screen explicitly, and setup() runs the full lifecycle so the web
        // view's settings are applied before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", "");
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.wv);
    }

    /** The auth and event pages block plain-HTTP content instead of always allowing it. */
    @Test
    public void authAndEventPagesBlockMixedContent() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ActivityRegistAuth.class, ActivityUpdateAuth14.class,
                ActivitySettingAuthWebView.class, ActivityLeaveAuthWebView.class, ActivityEventWebView.class)) {
            assertEquals(screen.getSimpleName(), WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                    openWebView(screen).getSettings().getMixedContentMode());
        }
    }

    /** The positive button of the certificate-error dialog does not load the page over the bad connection. */
    @Test
    public void certificateErrorDialogNeverProceeds() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ActivityRegistAuth.class,
                ActivitySettingAuthWebView.class, ActivityEventWebView.class)) {
            // pressPositive returns a description of what the error handler was told to do, and
            // the check is that "proceed" appears nowhere in it.
            assertFalse(screen.getSimpleName(), CertificateErrorDialog.pressPositive(openWebView(screen)).contains("proceed"));
        }
    }

    /** A page's window.close() closes the auth and event screens. */
    @Test
    public void pagesClosingTheirWindowFinishTheScreen() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ActivitySettingAuthWebView.class,
                ActivityLeaveAuthWebView.class, ActivityEventWebView.class)) {
            WebView webView = openWebView(screen);
            // Calls the chrome client's onCloseWindow directly, as a page's window.close() would,
            // and the web view's context is the screen's activity.
            webView.getWebChromeClient().onCloseWindow(webView);
            assertTrue(screen.getSimpleName(), ((Activity) webView.getContext()).isFinishing());
        }
    }
}
