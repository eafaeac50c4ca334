package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener3
	implements View.OnClickListener
{
	public final ActionHandler owner;
	
	public HideViewClickListener3(ActionHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		ActionHandler.getTargetView(owner).setVisibility(View.GONE);
		ActionHandler.dispatchClickOf(owner, 203009789166367937L);
	}
}
