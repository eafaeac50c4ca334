/*
 * Redraws the owner's keys in a freshly generated random order on every click.
 */
package com.melvivio.nfilter;

import android.view.View;

public class TbActionClickListener
	implements View.OnClickListener
{
	public final NFilterKeypadView owner;
	
	public TbActionClickListener(NFilterKeypadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		NFilterKeypadView.renderKeysFor(owner, NFilterKeypadView.generateRandomOrderFor(owner), true);
	}
}
