/*
 * Passes a fixed code to SecureKeypadView.dispatchClickOf, the same code that
 * FnActionClickListener sends.
 */
package com.melvivio.nfilter;

import android.view.View;

public class QcActionClickListener
	implements View.OnClickListener
{
	public final SecureKeypadView owner;
	
	public QcActionClickListener(SecureKeypadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		SecureKeypadView.dispatchClickOf(owner, 660169175562888022L);
	}
}
