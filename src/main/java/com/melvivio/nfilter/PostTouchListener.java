/*
 * On every touch, posts a HideKeyboardRunnable3 at the front of the owner's handler queue so it
 * runs before other pending messages. It returns false, so the view still handles the touch
 * normally.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class PostTouchListener
	implements View.OnTouchListener
{
	public final SecureInputLayout owner;
	
	public PostTouchListener(SecureInputLayout owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		Handler handler = SecureInputLayout.getHandler(owner);
		
		final HideKeyboardRunnable3 runnable = new HideKeyboardRunnable3(this, v);
		handler.postAtFrontOfQueue(runnable);
		
		return false;
	}
}
