/*
 * Sends ButtonHandler.notifyListeners a fixed code, the same one that EdResetClickListener sends.
 */
package com.melvivio.nfilter;

import android.view.View;

public class EdRetryClickListener
	implements View.OnClickListener
{
	public final ButtonHandler owner;
	
	public EdRetryClickListener(ButtonHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		ButtonHandler.notifyListeners(owner, -5743565934200411539L);
	}
}
