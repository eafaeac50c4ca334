/*
 * Dismisses the owner's popups first, then treats the clicked view as a key press.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ResetViewClickListener
	implements View.OnClickListener
{
	public final NFilterKeypadView2 owner;
	
	public ResetViewClickListener(NFilterKeypadView2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		NFilterKeypadView2.dismissPopupsOf(owner);
		NFilterKeypadView2.onKeyPressedOf(owner, v);
	}
}
