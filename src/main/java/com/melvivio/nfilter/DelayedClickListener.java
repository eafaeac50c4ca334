/*
 * Forwards a click to ButtonActionHandler.notifyListeners twice: first with the owner's action id,
 * then with the fixed value 1000L.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DelayedClickListener
	implements View.OnClickListener
{
	public final ButtonActionHandler owner;
	
	public DelayedClickListener(ButtonActionHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view)
	{
		ButtonActionHandler.notifyListeners(owner, ButtonActionHandler.getActionId(owner));
		ButtonActionHandler.notifyListeners(owner, 1000L);
	}
}
