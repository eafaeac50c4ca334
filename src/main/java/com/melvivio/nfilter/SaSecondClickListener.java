/*
 * Sends a fixed code to ButtonActionHandler.notifyListeners, the same code that
 * EdActionClickListener sends.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SaSecondClickListener
	implements View.OnClickListener
{
	public final ButtonActionHandler owner;
	
	public SaSecondClickListener(ButtonActionHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		ButtonActionHandler.notifyListeners(owner, 7265331176354107495L);
	}
}
