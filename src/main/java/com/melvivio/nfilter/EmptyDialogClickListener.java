/*
 * Accepts dialog button clicks and does nothing with them, while keeping a reference to its
 * DialogHolder.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class EmptyDialogClickListener
	implements DialogInterface.OnClickListener
{
	public final DialogHolder owner;
	
	public EmptyDialogClickListener(DialogHolder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
