/*
 * Finds the app's DialogGeneral by scanning Robolectric's list of shown dialogs from newest to
 * oldest, reads its content text and presses its confirm button, then drains the main looper so
 * the work the click posted runs before the caller checks.
 */
package com.mideren.zalbenix3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.mideren.zalbenix3.support.DialogGeneral;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the account tests share: the app's message dialog (DialogGeneral) on screen, read and confirmed. */
public final class AccountSession {

    /** The DialogGeneral shown last and still showing, or null. */
    public static Dialog generalDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scanning from newest to oldest returns the latest DialogGeneral; isShowing skips the
        // ones already dismissed.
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
        // Throws NullPointerException when no DialogGeneral is showing, so callers wait for one
        // first.
        generalDialog().findViewById(R.id.tvRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
