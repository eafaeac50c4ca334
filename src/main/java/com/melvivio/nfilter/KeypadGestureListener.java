/*
 * Gesture callbacks for the NFilterKeypadView2 keypad that take no action. Every boolean callback
 * returns false, so the detector reports no gesture as handled and touches flow on to the keypad's
 * own views. The void callbacks are empty.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 키패드뷰에 설정되는 제스처 리스너의 이벤트가 발생되었을때의 반응을 설정합니다.
 *
 */
public class KeypadGestureListener implements GestureDetector.OnGestureListener{

	public final NFilterKeypadView2 owner;
	public KeypadGestureListener(NFilterKeypadView2 k){
		owner = k;
	}
	/**
	 * Touch down 이벤트 발생시 GestureDetector handler 처리 메서드입니다.
	 * @param event 발생 이벤트 종류
	 * @return boolean 항상 false를 반환합니다.
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		// onDown returning false means a caller that returns the detector's result from
		// onTouchEvent receives no further events for that gesture, so scroll, fling and tap
		// callbacks may never arrive.
		return false;
	}
	
	/**
	 * long press 이벤트 발생시 GestureDetector handler 처리 메서드입니다.
	 * @param event 발생 이벤트 종류
	 */
	@Override
	public void onLongPress(MotionEvent event) {

	}

	/**
	 * screen scroll 이벤트 발생시 GestureDetector handler 처리 메서드입니다.
	 * @param e1 시작 이벤트
	 * @param e2 현재 이벤트
	 * @return boolean 항상 false를 반환합니다.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * Fires when a press has been held briefly without moving or lifting; no visual feedback is
	 * given here.
	 */
	@Override
	public void onShowPress(MotionEvent event) {

	}

	/**
	 * single tap 이벤트 발생시 GestureDetector handler 처리 메서드입니다.
	 * @param event 발생 이벤트 종류
	 * @return boolean 항상 false를 반환합니다.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
    /**
	 * fling 이벤트 발생시 GestureDetector handler 처리 메서드입니다.
	 * @param e1 시작 이벤트
	 * @param e2 현재 이벤트
	 * @param velocityX float scale type
	 * @param velocityY float scale type
	 * @return boolean 항상 false를 반환합니다.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

}
