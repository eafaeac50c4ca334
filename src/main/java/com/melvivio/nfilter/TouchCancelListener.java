/*
 * When the finger lifts, removes pending what=0 messages from the owner's updateHandler. It
 * returns false so the normal touch and click handling still runs.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class TouchCancelListener
	implements View.OnTouchListener
{
	public final ButtonHandler owner;
	
	public TouchCancelListener(ButtonHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			owner.updateHandler.removeMessages(0);
		}
		
		return false;
	}
}
