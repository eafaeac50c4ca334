package com.melvivio.nfilter;

import android.view.View;

public class QcActionClickListener
	implements View.OnClickListener
{
	public final ActionHandler owner;
	
	public QcActionClickListener(ActionHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		ActionHandler.dispatchClickOf(owner, 660169175562888022L);
	}
}
