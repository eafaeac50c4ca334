package com.mideren.zalbenix3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.stub.ZalbenixServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the account tests share: the server stand-in, the card session opened as the intro opens it, waiting. */
public final class AccountSession {
    private static ZalbenixServer server;

    /** Starts the server stand-in (once), points the app at it and opens the card session; call before a screen. */
    public static void open() throws Exception {
        if (server == null) {
            server = ZalbenixServer.start(0);
            System.setProperty("zalbenix.server", "http://127.0.0.1:" + server.getPort());
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int[] result = {Integer.MIN_VALUE};
        ZalbenixAPIHelper.getInstance().connect(host, (code, resultCode, id, payload) -> result[0] = resultCode);
        idleUntil(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(0, result[0]);
    }

    /** Runs the main looper until the condition holds: the server answers on a worker thread. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The DialogGeneral shown last and still showing, or null. */
    public static Dialog generalDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogGeneral && shown.get(i).isShowing())
                return shown.get(i);
        }
        return null;
    }

    /** The message of the DialogGeneral on screen. */
    public static String dialogText() {
        Dialog dialog = generalDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    /** Presses the DialogGeneral's right (confirming) button. */
    public static void confirmDialog() {
        generalDialog().findViewById(R.id.tvRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's custom toast (CommonUtility.showCustomToast). */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage)).getText().toString();
    }
}
