/*
 * Hides the owner's container with GONE, which also frees its layout space, and then dispatches a
 * fixed code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener3
	implements View.OnClickListener
{
	public final SecureKeypadView owner;
	
	public HideViewClickListener3(SecureKeypadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		SecureKeypadView.getContainer(owner).setVisibility(View.GONE);
		SecureKeypadView.dispatchClickOf(owner, 203009789166367937L);
	}
}
