/*
 * Sends a fixed code to ButtonActionHandler.notifyListeners, the same code that
 * SaActionClickListener sends.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SaCloseClickListener
	implements View.OnClickListener
{
	public final ButtonActionHandler owner;
	
	public SaCloseClickListener(ButtonActionHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		ButtonActionHandler.notifyListeners(owner, 660169175562888022L);
	}
}
