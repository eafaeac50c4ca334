/*
 * Detects diagonal flings and lets the GestureHandler decide whether they are consumed. A fling
 * up-left or down-right that moves more than 100 pixels and exceeds 100 pixels per second on both
 * axes returns listener.allowFling(). Every other fling returns false.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 대각선 화면 스와이프에 대한 리스너 클래스입니다.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	private static final int MIN_DISTANCE = 100;
	private static final int MIN_VELOCITY = 100;
	public final GestureHandler listener;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean returnValue = false;
		try {
			// Example: from (500,600) to (350,420) gives diffX -150 and diffY -180, which counts
			// as the up-left case if both velocities are above 100.
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();

			//Swipe left
			if (diffX < 0 && diffY < 0) {
				if (Math.abs(diffX) > MIN_DISTANCE  && Math.abs(diffY) > MIN_DISTANCE
						&& Math.abs(velocityX) > MIN_VELOCITY && Math.abs(velocityY) > MIN_VELOCITY) {
					returnValue = listener.allowFling();
				}
			}

			//Swipe right
			if (diffX > 0  && diffY > 0) {
				if (Math.abs(diffX) > MIN_DISTANCE  && Math.abs(diffY) > MIN_DISTANCE
						&& Math.abs(velocityX) > MIN_VELOCITY && Math.abs(velocityY) > MIN_VELOCITY) {
					returnValue = listener.allowFling();
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the fling is reported as not handled.
			e.printStackTrace();
		}
		return returnValue;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return super.onDown(event);
	}

	/**
	 * Reached only through the public constructor, whose ConstructorTag argument is ignored.
	 */
	private SwipeGestureListener(GestureHandler listener) {
		super();
		this.listener = listener;
	}

	/**
	 * 생성자
	 * @param listener 화면 스와이프에 대한 callback 클래스
	 */
	public SwipeGestureListener(GestureHandler listener, ConstructorTag unused) {
		this(listener);
	}
}
