package com.evtato.mobiletracker;

import android.content.Context;

import com.evtato.mobiletracker.network.ZalbenixNewUser;
import com.evtato.mobiletracker.tracking.TrackingFactory;
import com.evtato.mobiletracker.util.Logger;

/**
 * Mobile Tracker의 기능을 손쉽게 이용할 수 있도록 구성된 Class
 */
public class EasyTracker {

	private static final Logger LOG = Logger.getInstance();
	
	private static EasyTracker sThis;
	
	private Tracker mTracker;
	private TrackingFactory mFactory;
	
	/**
	 * EasyTracker 객체를 얻는 함수로 Singleton Pattern이 적용되어있음
	 * 
	 * @param context
	 *            : 현재에 실행되고 있는 Application Context
	 * @return EasyTracker : Mobile Tracker의 각각의 기능 별로 1줄의 매개변수만으로 추적데이터를 전송하는 기능이
	 *         제공되는 객체
	 */
	public static final EasyTracker getInstance(Context context) {
		// The first caller's context builds the Tracker and factory; contexts passed on later
		// calls are ignored.
		if(sThis == null) {
			sThis = new EasyTracker(context);
		}
		return sThis;
	}
	
	// 생성자
	private EasyTracker(Context context) {
		// Building the Tracker also starts the availability check request and the saved-tracking
		// service.
		mTracker = new Tracker(context);
		mFactory = new TrackingFactory(context);
	}
	
	/**
	 * Application활성 시작 Event Tracking함수
	 * 
	 * @param launcherClassName
	 *            : 실행 중인 어플리케이션의 AndroidManifest.xml에서 최초로 실행되는 activity에서 기재한
	 *            Package명과 class명이 합쳐진 문자열값 <br>
	 *            EX)
	 *            <intent-filter><br>
	 *            <action android:name="android.intent.action.MAIN" /><br>
	 *            <category android:name="android.intent.category.LAUNCHER" /><br>
	 *            </intent-filter><br>
	 *            이 경우 Launcher class명을 얻는 다는 것은 기재된 static class의 Package명과 class명이 합쳐진
	 *            문자열을 입력하라는 뜻 (EX: com.package.activity.MainActivity). <br>
	 *            또는 위와 동일하게 동작하기만 한다면 변경하여 입력이 가능
	 */
	public final void sendForeground(String launcherClassName) {
		// Tracker.send throws NotFoundApplicationKeyException when the app id is null or empty, so
		// every send method here can throw.
		mTracker.send(mFactory.newForegroundTracking(launcherClassName));
	}
	
	/**
	 * Application활성 종료 Event Tracking함수
	 * 
	 * @param launcherClassName
	 *            : 실행 중인 어플리케이션의 AndroidManifest.xml에서 최초로 실행되는 activity에서 기재한
	 *            Package명과 class명이 합쳐진 문자열값<br>
	 *            EX)
	 *            <intent-filter><br>
	 *            <action android:name="android.intent.action.MAIN" /><br>
	 *            <category android:name="android.intent.category.LAUNCHER" /><br>
	 *            </intent-filter><br>
	 *            이 경우 Launcher class명을 얻는 다는 것은 기재된 static class의 Package명과 class명이 합쳐진
	 *            문자열을 입력하라는 뜻 (EX: com.package.activity.MainActivity). <br>
	 *            또는 위와 동일하게 동작하기만 한다면 변경하여 입력이 가능
	 */
	public final void sendBackground(String launcherClassName) {
		mTracker.send(mFactory.newBackgroundTracking(launcherClassName));
	}
	
	/**
	 * 구매정보 Tracking 함수
	 * 
	 * @param productId
	 *            : Buy Item Key
	 * @param value
	 *            : Buy Item Price
	 */
	public final void sendPurchase(String productId, String value) {
		mTracker.send(mFactory.newPurchaseTracking(productId, value));
	}
	
	/**
	 * 사용자 정의 Event 정보 Tracking 함수
	 * 
	 * @param key
	 *            : 이벤트 Key 정보
	 * @param value
	 *            : 이벤트 Value 정보
	 */
	public final void sendAction(String key, String value) {
		
		mTracker.send(mFactory.newActionTracking(key, value));
	}
	
	/**
	 * 신규회원 Tracking 함수
	 *
	 * @param cardNo
	 *            : 카드번호를 넘겨줘야 하는 경우 사용한다.
	 */
	public final void newUser(Context context, String cardNo) {
		// This goes straight to ZalbenixNewUser, so neither the app id check nor the SDK terminated
		// mark in Tracker.send applies to it.
		ZalbenixNewUser.getInstance().send(context, cardNo);
	}
	
	/**
	 * 대응되는 Library를 Logcat에 문자열로 표현할지 여부<br>
	 * Release되는 경우 false, Debug하는 경우 true로 맞춰주기만 하면 된다.<br>
	 * 
	 * @param enable
	 *            : 현재 개발 중인 Application Release된 후의 출시버전 여부<br>
	 */
	public final void setDebug(boolean enable) {
		// Toggles the Logger from Logger.getInstance(), the same call every class here uses for
		// logging.
		if(enable) {
			LOG.enableLog();
		}else{
			LOG.disableLog();
		}
	}
}
