/*
 * Passes each touch event to the target's gesture detector, unless the keypad type is 2 or no
 * detector exists, and always reports the event as consumed.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class TouchForwarder implements View.OnTouchListener{

	public final NFilterKeypadView2 target;

	public TouchForwarder(NFilterKeypadView2 targetView){
		target = targetView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if(target.config.getKeypadType() != 2 &&
				NFilterKeypadView2.getGestureDetector(target) != null){
			NFilterKeypadView2.getGestureDetector(target).onTouchEvent(motionEvent);
		}
		return true;
	}
}
