/*
 * Delegates each click to the owner's close method.
 */
package com.melvivio.nfilter;

import android.view.View;

public class QcCloseClickListener
	implements View.OnClickListener
{
	public final ActionHandler owner;
	
	public QcCloseClickListener(ActionHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.close();
	}
}
