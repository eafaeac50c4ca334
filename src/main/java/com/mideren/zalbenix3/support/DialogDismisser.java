/*
 * Helpers that dismiss dialogs only while they are showing and swallow any exception the dismissal
 * throws, plus a character XOR transform.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogDismisser {

	public static void dismissSafely(DialogInterface dialog) {
		if (dialog == null) {
			return;
		}

		try {
			// AlertDialog and ProgressDialog are both Dialog subclasses, so every branch ends in
			// the same isShowing check; a DialogInterface that is not a Dialog is left alone.
			if (dialog instanceof AlertDialog) {
				if (((AlertDialog) dialog).isShowing()) {
					((AlertDialog) dialog).dismiss();
				}
			} else if (dialog instanceof ProgressDialog) {
				if (((ProgressDialog) dialog).isShowing()) {
					((ProgressDialog) dialog).dismiss();
				}
			} else if (dialog instanceof Dialog) {
				if (((Dialog) dialog).isShowing()) {
					((Dialog) dialog).dismiss();
				}
			}
		} catch (Exception e) {
			// ignored
		}
	}

	public static void dismissBoth(DialogInterface dialog, DialogInterface dialog2) {
		// The second dialog is still handled when the first is null.
		dismissSafely(dialog);
		dismissSafely(dialog2);
	}

	// XORs characters from the end with alternating keys
	public static String xorString(String str) {
		// For a 3-character input, index 2 uses 45, index 1 uses 63 and index 0 uses 45 again;
		// applying the method twice restores the input.
		int len = str.length();
		char[] result = new char[len];
		for (int i = len - 1; i >= 0; i--) {
			result[i] = (char) (str.charAt(i) ^ 45);
			if (--i >= 0) {
				result[i] = (char) (str.charAt(i) ^ 63);
			}
		}
		return new String(result);
	}
}
