/*
 * When a touch is released, drops any queued message 0 from the target keypad's update handler;
 * other touch actions do nothing.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * TouchUpListener 클래스는 View 의 OnTouchListener 이벤트를 처리한다.
 * 
 */
public class TouchUpListener implements View.OnTouchListener {
	public final NFilterKeypadView2 target;
	
	public TouchUpListener(NFilterKeypadView2 target) {
		this.target = target;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			target.updateHandler.removeMessages(0);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
