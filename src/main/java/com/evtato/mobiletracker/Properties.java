/*
 * Constants shared across the library: the key string for the application id, several interval
 * lengths in milliseconds, a measurement delay and the library version number.
 */
package com.evtato.mobiletracker;

/**
 * 라이브러리에 있어서 하곧잘 참조되는 변수 constant.
 *
 */
public class Properties {

	public static final String APPLICATION_ID_KEY = "com.evtato.mobiletracker.appid";
	public static final long MAX_PRIORITY = 1 * 60 * 60 * 1000;//1시간
	public static final long QUATER_PRIORITY = 15 * 60 * 1000;//15분
	public static final long MINUTE_PRIORITY = 60 * 1000;//1분
	public static final long MIN_PRIORITY = 25000;//25초
	/**
	 * Both missing-tracking send intervals are MIN_PRIORITY, 25000 ms, so debug and normal builds
	 * use the same interval.
	 */
	public static final long MISSING_TRACKING_SEND_PRIORITY = MIN_PRIORITY;
	public static final long MISSING_TRACKING_SEND_PRIORITY_FOR_DEBUG = MIN_PRIORITY;

	public static final long REFERRER_MEASUREMENT_DELAY = 5000;
	
	public static final int TRACKING_LIBRARY_VERSION = 1;
	
}
