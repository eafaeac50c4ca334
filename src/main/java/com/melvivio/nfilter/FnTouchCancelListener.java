/*
 * When the finger lifts, removes pending what=0 messages from the owner's updateHandler. It
 * returns false so the view still handles the touch, including clicks.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class FnTouchCancelListener
	implements View.OnTouchListener
{
	public final SecureKeypadView owner;
	
	public FnTouchCancelListener(SecureKeypadView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			owner.updateHandler.removeMessages(0x00);
		}
		
		return false;
	}
}
