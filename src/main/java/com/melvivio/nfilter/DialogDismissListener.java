package com.melvivio.nfilter;

import android.content.DialogInterface;

/**
 * Dismiss listener for NFilterController's dialogs. When the positive
 * button is clicked, the dialog is dismissed and result 990 is reported.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
	public final NFilterController owner;

	public DialogDismissListener(NFilterController nFilterController) {
		owner = nFilterController;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
				dialog.dismiss();
				owner.dialog = null;
			}
			owner.notifyResult(990);
		}
	}

}
