/*
 * Forwards each click to ButtonHandler.notifyListeners with one fixed code, the same for every
 * press.
 */
package com.melvivio.nfilter;

import android.view.View;

public class EdActionClickListener
	implements View.OnClickListener
{
	public final ButtonHandler owner;
	
	public EdActionClickListener(ButtonHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		ButtonHandler.notifyListeners(owner, 7265331176354107495L);
	}
}
