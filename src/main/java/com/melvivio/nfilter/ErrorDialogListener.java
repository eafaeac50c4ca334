/*
 * A dialog button handler that dismisses its dialog, whichever button was pressed.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

// Closes the error dialog of the security check
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final AppRestarter owner;

    public ErrorDialogListener(AppRestarter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
