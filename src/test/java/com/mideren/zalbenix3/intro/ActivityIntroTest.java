/*
 * Starts the intro screen through the launch intent from the manifest and follows its permission,
 * session and error paths, plus the title bar from the screens' shared base. launch asserts that
 * the launcher entry is ActivityIntro before building it. restore clears the helper singleton and
 * ActivityIntro's statics after each test, because statics outlive a single test's activity.
 * Whether READ_PHONE_STATE is granted decides the path: if granted, the intro goes straight to
 * connecting; if not, it first starts ActivityPermission for a result.
 */
package com.mideren.zalbenix3.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kt.ollehusimmanager.otaclient.UsimLib;
import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.main.ActivityTip;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.Constant;
import com.zalbenix.chipmanager.ChipManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app starts from its manifest; the screens' base gives the title bar and the message dialog. */
@RunWith(RobolectricTestRunner.class)
public class ActivityIntroTest {

    /**
     * Runs after every test, so the next intro starts with isRunning false, an empty errorDetail
     * and no library interface.
     */
    @After
    public void restore() {
        ZalbenixAPIHelper.getInstance().resetInstance();
        ZalbenixAPIHelper.zalbenixInterface = null;
        ActivityIntro.isRunning = false;
        ActivityIntro.errorDetail = "";
    }

    private ActivityController<ActivityIntro> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so this fails if
        // another activity becomes the entry point.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityIntro.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityIntro.class, intent).setup();
    }

    @Test
    public void startsWithTheIntroScreen() {
        // Granting the permission before launch keeps the intro from starting ActivityPermission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZalbenixApplication);
        // ZalbenixApplication.instance must hold the running application object.
        assertEquals(RuntimeEnvironment.getApplication(), ZalbenixApplication.instance);

        ActivityIntro intro = launch().get();

        assertTrue(ActivityIntro.isRunning);
        TextView status = intro.findViewById(R.id.tv_intro_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Once setup has finished, the status line shows the connecting text.
        assertEquals(intro.getString(R.string.intro_connecting), status.getText().toString());
    }

    @Test
    public void withoutThePermissionAsksFirstAndEndsWhenRefused() {
        // No permission is granted here, so the first activity started for a result must be
        // ActivityPermission.
        ActivityController<ActivityIntro> controller = launch();
        Intent asked = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPermission.class.getName(), asked.getComponent().getClassName());

        // RESULT_CANCELED is what the permission screen's left button produces, and it is fed back
        // against the intent that started it.
        shadowOf(controller.get()).receiveResult(asked, Activity.RESULT_CANCELED, new Intent());

        assertTrue(controller.get().isFinishing());
    }

    /** Agreeing on the permission screen but denying the system's prompt ends the intro too, with no session. */
    @Test
    public void endsWhenThePhonePermissionIsDeniedInTheSystemPrompt() {
        ActivityController<ActivityIntro> controller = launch();
        ActivityIntro intro = controller.get();
        // RESULT_OK from the permission notice moves the intro on to the system request. The test
        // then answers that request itself with REQUEST_PERMISSION and PERMISSION_DENIED.
        shadowOf(intro).receiveResult(shadowOf(intro).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        intro.onRequestPermissionsResult(ActivityIntro.REQUEST_PERMISSION,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(intro.isFinishing());
    }

    /** A later step that fails (the terms request, which does not leave NetworkManager here) shows the failed
     *  answer's own message, not the session's earlier log text; OK ends the intro. */
    @Test
    public void aFailedStepShowsItsAnswersMessageAndOkEndsTheIntro() throws Exception {
        // Unlike the other tests, this one installs the real ZalbenixTransactor with a ChipManager
        // over a UsimLib, so the step after the session runs its own code.
        ActivityIntro intro = launch().get();
        intro.getSharedPreferences(intro.getPackageName(), 0).edit().putString("simOperatorOverride", "").commit();
        ZalbenixAPIHelper helper = ZalbenixAPIHelper.getInstance();
        ZalbenixAPIHelper.zalbenixInterface = ZalbenixLib.createForContext(intro);
        helper.transactor = new ZalbenixTransactor(intro, null, "", "", helper, new ChipManager(intro, new UsimLib(), "", ""), "8982000000000000001");
        // errorDetail is preset so the assertion can tell the failed answer's text apart from this
        // log text.
        ActivityIntro.errorDetail = "carrier log";

        // Calling onResponse with CODE_SESSION and result 0 moves the intro past the session step
        // as if it had been answered.
        intro.onResponse(ActivityIntro.CODE_SESSION, 0, "", "");
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper until
        // AccountSession reports a dialog text.
        for (int i = 0; i < 100 && AccountSession.dialogText() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Constant.TYPE_COMMUNICATION_ERROR, AccountSession.dialogText());
        // Confirming the dialog must finish the intro.
        AccountSession.confirmDialog();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void baseTitleBarShowsTheItemsAndTitleAScreenAsksFor() {
        // Built without an intent, ActivityTip must show its own title, only the left item, and
        // close when the left item is clicked.
        ActivityTip tip = Robolectric.buildActivity(ActivityTip.class).setup().get();

        assertEquals(tip.getString(R.string.cb_setting_tip), ((TextView) tip.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.tv_base_left).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.tv_base_right).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.tv_base_calendar).getVisibility());

        tip.findViewById(R.id.tv_base_left).performClick();
        assertTrue(tip.isFinishing());
    }
}
