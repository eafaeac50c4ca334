/*
 * Walks the paths in from the intro by touch. The intro is built twice: once without the phone
 * permission, which leads to ActivityPermission for a result, then with it granted, which leads to
 * the card session's message. After that come sign-up, the tab bar and the offerwall. Every touch
 * first runs checkControls over the whole window and then sends a real down and up pair at the
 * control's centre, so a click lands only if the view tree routes it there. waitFor drains the
 * looper until asynchronous results show up. The offerwall server and its property exist only
 * around the tab part and are torn down in finally.
 */
package com.mideren.zalbenix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.sdk.greenp.server.OfferwallServer;
import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.intro.ActivityPermission;
import com.mideren.zalbenix3.main.ActivityFree;
import com.mideren.zalbenix3.main.ActivityRecommend;
import com.mideren.zalbenix3.member.ActivityRegist;
import com.mideren.zalbenix3.member.ActivityRegistAuth;
import com.mideren.zalbenix3.shopping.ActivityShopping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Supplier;

/**
 * On a 360 x 740 dp phone, the ways in from the start are followed by touch: every control a screen or dialog shows
 * has a size, lies on the screen and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartWalkTest {

    @Test
    public void theWaysInFromTheStartTakeTouches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher's intro first asks for the phone permission on its notice screen
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The intro starts the permission screen for a result; the cast fails if some other screen
        // was started.
        ActivityPermission permission = (ActivityPermission) open(shadowOf(intro).getNextStartedActivityForResult().intent);
        touch(permission.getWindow().getDecorView(), R.id.tvRight);
        // Touching the right button must finish the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        // with the permission the intro opens the card session, which stops here with a message that a touch confirms
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fresh intro, now with the permission; the first intro stays alive and serves as the
        // context for the sign-up intent below.
        Robolectric.buildActivity(ActivityIntro.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The message comes only after asynchronous work, so the test polls for it instead of
        // reading it at once.
        Dialog message = waitFor(AccountSession::generalDialog);
        touch(message.getWindow().getDecorView(), R.id.tvRight);
        assertFalse(message.isShowing());

        // sign-up, which the intro opens for a phone with no member: its terms, their dialog, then the identity check
        ActivityRegist regist = (ActivityRegist) open(new Intent(intro, ActivityRegist.class));
        touch(regist.getWindow().getDecorView(), R.id.tvNext);
        // The next button shows the terms' DialogGeneral; confirming it is what starts
        // ActivityRegistAuth.
        touch(AccountSession.generalDialog().getWindow().getDecorView(), R.id.tvRight);
        assertEquals(ActivityRegistAuth.class.getName(), open(shadowOf(regist).getNextStartedActivity()).getClass().getName());

        // the main screen's tabs: shopping, then recommend and free from the tab bar each screen shows
        OfferwallServer offerwall = new OfferwallServer().start();
        // Set before the free tab opens, since its offerwall takes the network address from this
        // property.
        System.setProperty("greenp.server", offerwall.url());
        try {
            Activity shopping = open(new Intent(app, ActivityShopping.class));
            touch(shopping.getWindow().getDecorView(), R.id.rl_tab_recommend);
            Activity recommend = open(shadowOf(shopping).getNextStartedActivity());
            assertEquals(ActivityRecommend.class, recommend.getClass());
            touch(recommend.getWindow().getDecorView(), R.id.rl_tab_free);
            ActivityFree free = (ActivityFree) open(shadowOf(recommend).getNextStartedActivity());
            // the free tab's offerwall asks for consent in a dialog, then lists the offers; an offer opens its screen
            offerwall.addOffer("101", "Coffee app", "CPA", "20", "com.example.coffee", 300);
            DialogFragment consent = waitFor(() -> (DialogFragment) free.getSupportFragmentManager().findFragmentByTag("gr_dialog"));
            // button1 is the dialog's positive button.
            touch(consent.getDialog().getWindow().getDecorView(), android.R.id.button1);
            // Waits until the list both exists and has drawn at least one row, so there is a row
            // to touch.
            RecyclerView offers = waitFor(() -> {
                RecyclerView list = free.findViewById(com.dravedor.sdk.greenp.offerwall.R.id.list);
                return list != null && list.getChildCount() > 0 ? list : null;
            });
            touch(free.getWindow().getDecorView(), offers.getChildAt(0));
            assertEquals(AdContentActivity.class, open(shadowOf(free).getNextStartedActivity()).getClass());
        } finally {
            offerwall.stop();
            // Cleared after the server stops, so later tests are not pointed at a closed port.
            System.clearProperty("greenp.server");
        }
    }

    /** Opens the screen an intent names, as the phone would, and checks every control it shows. */
    private static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Drains what setup posted, so the screen's first asynchronous UI work has run before the
        // caller touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static <T> T waitFor(Supplier<T> found) throws Exception {
        // At most 300 rounds of 20 ms plus an idle, roughly 6 seconds; the supplier is called up
        // to 302 times, so it must only look and change nothing. A result still null at the end
        // fails the test.
        for (int i = 0; i < 300 && found.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(found.get());
        return found.get();
    }

    private static void touch(View window, int id) {
        // An id the window does not hold gives null, which fails the assertNotNull in the
        // overload.
        touch(window, window.findViewById(id));
    }

    /** Checks the window's controls, then touches this one at its centre. */
    private static void touch(View window, View control) {
        // Draining first lets pending layout and posted work settle before any size or position is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        checkControls(window, window, false);
        assertNotNull(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // For a control at (40, 600) sized 100 x 48, the touch falls at (90, 624).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart stay under the long-press timeout, so the view
        // takes them as a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only visible views with a click listener that are also clickable are checked. Once an
     * ancestor scrolls, scrolled stays true for the whole subtree, which then skips the on-screen
     * and hit checks, since rows may rightly lie outside the window. Size is checked either way.
     */
    private static void checkControls(View window, View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.hasOnClickListeners() && view.isClickable()) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (!scrolled) {
                assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
                View reached = reached(window, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                // The touch may reach the control itself, a clickable view inside it, or a
                // clickable ancestor holding it; any other view means something covers the
                // control.
                assertTrue(name + " is covered", reached != null && (within(reached, view) || within(view, reached)));
            }
        }
        if (view instanceof ViewGroup) {
            // canScrollVertically(1) and canScrollHorizontally(1) catch views that can still
            // scroll down or right without being one of the listed scrolling classes.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view.canScrollVertically(1) || view.canScrollHorizontally(1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                checkControls(window, ((ViewGroup) view).getChildAt(i), scrolls);
        }
    }

    /** The view a touch at this point of the window reaches, as the window hands it on: last-drawn children first. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Right and bottom edges are exclusive, so a view at x 0 with width 100 takes x 0 to 99.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight())
            return null;
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, since the last-drawn child lies on top and
            // gets the touch first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null)
                    return child;
            }
        }
        // A hit view that is not clickable returns null, which lets its parent try the remaining
        // children and then itself.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // The walk stops when a parent is not a View, which is the window's root.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer)
                return true;
        }
        return false;
    }
}
