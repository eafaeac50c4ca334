/*
 * Moves the owner's hint layout to 27% of the screen height plus the status bar and makes it
 * visible; for example, a height of 2000 and a bar of 60 give a top of 600.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PositionViewRunnable
	implements Runnable
{
	public final NFilterKeypadView owner;
	
	public PositionViewRunnable(NFilterKeypadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		int y = (int) (NFilterKeypadView.getScreenHeight(owner) * 0.27 + NFilterKeypadView.getStatusBarHeight(owner));
		NFilterKeypadView.getHintLayout(owner).setTop(y);
		NFilterKeypadView.getHintLayout(owner).setVisibility(View.VISIBLE);
	}
}
