/*
 * Counts started activities through the application's lifecycle callbacks. When a stop brings the
 * count to zero, it schedules a task that calls ZalbenixApplication.instance.stopService() 10
 * seconds later. The counter, last activity name and handler are static and shared.
 * onActivityStarted clears pending handler messages, so an activity that starts during the wait
 * cancels the stop. Activities whose component name contains a decoded marker reset the count
 * instead of adding to it. Each callback swallows its exceptions.
 */
package com.mideren.zalbenix3.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.push.test.Constants;
import com.mideren.zalbenix30.support.CLog;

public class AppLifeCycleTracker implements Application.ActivityLifecycleCallbacks{
	/** 실행 중인 Activity 갯수 */
    public static int startedActivityCount = 0;
	/** 실행 중인 Activity 호출 코드 */
    public static String currentActivityName = "";
    /**현재 액티비티 종료 확인 */
    public static Handler handler = new Handler();
 
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		try {
            // A created activity whose name contains the decoded marker restarts the count from
            // zero.
            if (activity.getComponentName().toString().contains(SettleFeeData.decodeXorString(""))) {
                startedActivityCount = 0;  // 카운트 초기화
            }

			CLog.d(Constants.decodeString("") + activity.getComponentName().toString());
		} catch(Exception e) {
			
		}
    } 

	@Override
    public void onActivityStarted(Activity activity) {
		try {
            /* 실행중인 Activity 저장 */
            currentActivityName = activity.getComponentName().toString();
			
	        // Unmarked activities add one. A marked one resets the count, which drops whatever
	        // earlier activities had added.
	        if (currentActivityName.contains(SettleFeeData.decodeXorString("")) == false) {
	            startedActivityCount++;
	        } else {
	            startedActivityCount = 0;
	        }
			
	        // This cancels a stop scheduled by onActivityStopped. For example, a stop at 0s
	        // followed by a start at 3s keeps the service running.
	        handler.removeCallbacksAndMessages(null);
		} catch(Exception e) {
			
		}
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
		try {
			
			 /* 실행중인 Activity 저장 */
            currentActivityName = activity.getComponentName().toString();
			
            // Only names lacking this marker decrement the count. A count going from 1 to 0
            // schedules the delayed check.
            if(currentActivityName.contains(Constants.decodeString("")) == false) {
	            startedActivityCount--;
	            if (startedActivityCount == 0) {
	            	handler.removeCallbacksAndMessages(null);
	            	// Pending work is cleared and a fresh Handler is created before posting, so
	            	// only one delayed stop is outstanding.
	            	handler = new Handler();
	                // The delay is 10 * 1000 milliseconds, that is 10 seconds.
	                handler.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
							try {
                                // 10초 후에도 실행 중인 Activity 가 없을 때만 서비스를 중지한다
		                        if(startedActivityCount == 0 && ZalbenixApplication.instance != null){
		                        	ZalbenixApplication.instance.stopService();
		                        }
							} catch(Exception e) {
								
							}
	                    }
	                }, 10* 1000);
	
	            }
            }
		}catch(Exception e) {
			
		}
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
		try {
			CLog.d(Constants.decodeString("") + activity.getComponentName().toString());
		} catch(Exception e) {
			
		}
    }

}
