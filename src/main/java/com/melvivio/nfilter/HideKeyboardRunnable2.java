/*
 * Hides the soft keyboard for the owner's inputField, fetching InputMethodManager from the owner's
 * activity under a decoded service name.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable2
	implements Runnable
{
	public final InputLayoutController owner;
	
	public HideKeyboardRunnable2(InputLayoutController owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		InputMethodManager imm = (InputMethodManager) InputLayoutController.getActivity(owner).getSystemService(NFilterConfig.decode(""));
		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		imm.hideSoftInputFromWindow(owner.inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
