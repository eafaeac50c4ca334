/*
 * Handles two card-related broadcasts, and either one can reset this app's local card state. A
 * traffic-setting broadcast counts only when its TA part is TA_PART_TRAFFIC and its package extra
 * names a different app. An ownership-change broadcast counts when its extra check passes. Either
 * case cancels all WorkManager work, removes the notification with id 6628, stores ownershipYN as
 * false and unregisters the AID through DynamicRegAID. The two branches do the same steps in a
 * different order: the ownership branch unregisters the AID first.
 */
package com.mideren.zalbenix3.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DynamicRegAID;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;

/**
 * HCE(Host Card Emulation) Library Broadcast Receiver 클래스
 */
public class CBHceLibReceiver extends BroadcastReceiver {
    /**
     * 패키지명 intent extra 이름
     */
    public static final String EXTRA_PACKAGE = "Package";
    /**
     * 카드소유권자변경 브로드캐스트 action
     */
    public static final String ACTION_OWN_CHANGED = "com.mideren.cbm.action.OWN_CHANGED";
    /**
     * 교통카드 설정 변경 브로드캐스트 action.
     */
    public static final String ACTION_TRAFFIC_SETTING = "cbhcelib.action.TRAFFIC_SETTING";
    /**
     * TA 파트 정보 intent extra 이름
     */
    public static final String EXTRA_TA_PART = "TA_part";
    /**
     * TA 파트 값 - 교통 파트.
     */
    public static final byte TA_PART_TRAFFIC = 0x10;
    public static final String EXTRA_PARTNER = "Partner";

	private ZalbenixAPIHelper apiHelper;
	/**
	 * This is overwritten on every onReceive call, and the notification lookups read it, so it
	 * must be assigned before those lookups run.
	 */
	private Context context = null;	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
	
	 
        String action = intent.getAction();
        if (ACTION_TRAFFIC_SETTING.equals(action)) {
            // A missing extra defaults to 0x00, which never equals TA_PART_TRAFFIC (0x10), so such
            // broadcasts are ignored.
            byte ta = intent.getByteExtra(EXTRA_TA_PART, (byte)0x00);
            if (ta == TA_PART_TRAFFIC) {

                String pkg = intent.getStringExtra(EXTRA_PACKAGE);
                // getPackageName() is compared against the extra, so a null package extra makes
                // equals false and the reset still runs.
                if (!context.getPackageName().equals(pkg)) {

                    // An exception from the work cancel, the cast or a null manager skips the rest
                    // of this block only. The pref write and AID unregistration below run
                    // regardless.
                    try {
	            		WorkManager.getInstance(context).cancelAllWork();
	                    NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(ActivityInCompleteModel.decodeString(""));
	                    notificationManager.cancel(6628);
                    } catch (Exception e) { ; }

	                // This runs outside the try, so the flag is cleared even when clearing work or
	                // the notification failed.
	                CommonUtility.savePrefBoolean(context, "ownershipYN", false);
                    new DynamicRegAID(context).unregisterAid();
                }
            }
        } else if (ACTION_OWN_CHANGED.equals(action)) {
            // String.equals(null) is false, so a broadcast without this extra also passes the
            // check and triggers the reset.
            if (!"".equals(intent.getStringExtra(LoadUnloadData.decodeString("")))) {
                // 소유권자 변경을 체크합니다.
            	new DynamicRegAID(context).unregisterAid();

            	// As in the traffic branch, a failure here is swallowed and the ownershipYN write
            	// below still happens.
            	try {
            		WorkManager.getInstance(context).cancelAllWork();
                    NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(ActivityInCompleteModel.decodeString(""));
                    notificationManager.cancel(6628);
            	} catch (Exception e) { ; }
            	
            	CommonUtility.savePrefBoolean(context, "ownershipYN", false);
            }
        }
	}
}
