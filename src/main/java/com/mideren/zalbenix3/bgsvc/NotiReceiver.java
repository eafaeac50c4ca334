/*
 * On each broadcast, reads the "useNotificationSvc" preference (true when unset) and either asks
 * the NotificationService singleton to refresh or cancels notification 6628; any exception is
 * logged with its message and swallowed.
 */
package com.mideren.zalbenix3.bgsvc;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.PostCardAddModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix30.support.CLog;

public class NotiReceiver extends BroadcastReceiver {

	private static final String TAG = "NotiReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// 설정을 감지하고 처리함.
			// 설정이 켜져있으면 노티상태를 갱신하고, 아니면 노티를 취소함.
			if(CommonUtility.getPrefBoolean(context, "useNotificationSvc", true)) {
				NotificationService.getInstance().refresh(context);
			}
			else {
				((NotificationManager) context.getSystemService(ItemUseMonth.decodeText(""))).cancel(6628);
			}

		} catch(Exception r) {
			CLog.d(PostCardAddModel.unmaskString("") + r.getMessage());
		}
	}
}
