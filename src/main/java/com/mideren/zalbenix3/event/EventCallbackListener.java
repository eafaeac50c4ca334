package com.mideren.zalbenix3.event;

/**
 * 이벤트 콜백 처리용 리스너
 *
 */
public interface EventCallbackListener {
	/**
	 * 콜백 함수
	 */
	public void onCallback();
}
