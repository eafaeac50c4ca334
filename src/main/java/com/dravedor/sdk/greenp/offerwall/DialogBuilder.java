/*
 * A DialogFragment set up through its public fields before show. onCreateDialog reads those fields
 * to build an AlertDialog, so changes made after creation are not applied. Each button is wrapped
 * in a ButtonListener that calls the View listener with a null view. Back and outside touches go
 * through onCancel to cancelListener.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A message dialog with one or two buttons (buttonCount); each button runs its listener, if any,
 * and closes the dialog.
 */
public class DialogBuilder extends DialogFragment {
    public String title;
    public String message;
    /**
     * 1 shows only the positive button; any value above 1 adds the negative one.
     */
    public int buttonCount = 1;
    /**
     * When false, back and outside touches do not dismiss the dialog, so onCancel does not run.
     */
    public boolean cancelable = true;
    public String firstButtonText;
    public String secondButtonText;
    public View.OnClickListener firstButtonListener;
    public View.OnClickListener secondButtonListener;
    /** Runs, if set, when the dialog is dismissed by back or a touch outside it. */
    public View.OnClickListener cancelListener;

    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    public static void setTitle(DialogBuilder builder, String title) {
        builder.title = title;
    }

    public static void setMessage(DialogBuilder builder, String message) {
        builder.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Applied only at creation, so cancelable must be set before show.
        setCancelable(cancelable);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(firstButtonText, new ButtonListener(firstButtonListener));
        if (buttonCount > 1) {
            dialog.setNegativeButton(secondButtonText, new ButtonListener(secondButtonListener));
        }
        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // ButtonListener ignores the which argument, so the constant passed here has no effect.
        new ButtonListener(cancelListener).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }

    public static class ButtonListener implements DialogInterface.OnClickListener {
        public final View.OnClickListener listener;

        public ButtonListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A null listener is allowed; the button then only closes the dialog, which
            // AlertDialog does after any button click.
            if (listener != null) {
                // Passes null as the view, so these listeners must not use their View argument.
                listener.onClick(null);
            }
        }
    }
}
