package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Places the owner's inner layout so that its bottom edge sits at topPosition, then shows it
 * together with the bottom layout.
 */
public class LayoutUpdateRunnable2
	implements Runnable
{
	public final NFilterKeypadLayout owner;
	public final int topPosition;
	
	public LayoutUpdateRunnable2(NFilterKeypadLayout owner, int topPosition)
	{
		this.owner = owner;
		this.topPosition = topPosition;
	}
	
	@Override
	public void run()
	{
		NFilterKeypadLayout.getInnerLayout(owner).postInvalidate();
		NFilterKeypadLayout.getRootLayout(owner).postInvalidate();
		
		RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Example: topPosition 1200, a status bar of 60 and an inner height of 400 give a top
		// margin of 740. This needs the inner layout to be measured already, because getHeight is
		// 0 before layout.
		int innerRelHeight = topPosition - NFilterUtils.getStatusBarHeight(NFilterKeypadLayout.getActivity(owner)) - NFilterKeypadLayout.getInnerLayout(owner).getHeight();
		innerParams.topMargin = innerRelHeight;
		
		NFilterKeypadLayout.getInnerLayout(owner).setLayoutParams(innerParams);
		NFilterKeypadLayout.getInnerLayout(owner).setVisibility(View.VISIBLE);
		
		NFilterKeypadLayout.getBottomLayout(owner).setVisibility(View.VISIBLE);
	}
}
