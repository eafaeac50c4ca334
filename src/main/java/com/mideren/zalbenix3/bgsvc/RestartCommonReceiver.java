/*
 * Handles broadcasts that restart the background step-counting work. Unless the "usimOff"
 * preference is set, a matching action refreshes the notification and, when today's date-keyed
 * flag is true, resets today's start count, seeds today's last count from the SQLite store and
 * starts ZalbenixWalkService. Every call that passes the "usimOff" check ends by asking
 * WidgetEventReceiver to refresh widgets.
 */
package com.mideren.zalbenix3.bgsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalbenix.chipmanager.ChipManagerQueue;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.RefundStep1RspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.widget.WidgetEventReceiver;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.SqliteQuery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RestartCommonReceiver extends BroadcastReceiver {
	public static final String ACTION_RESTART_COMMONSERVICE = "ACTION.Restart.CommonService";
	private static final String TAG = "RestartCommonReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		CLog.d(RefundStep1RspModel.decodeXorString(""));

		// Returning here also skips the widget refresh at the end.
		if(CommonUtility.getPrefBoolean(context, "usimOff", false) == true) {
			return ;
		}
		
		// 알람 시각(8시 1분) 계산
		{
			if(CommonUtility.getPrefBoolean(context, "cashbeewalkalram", false)) {
			    Calendar calendar = Calendar.getInstance();
			    calendar.setTimeInMillis(System.currentTimeMillis());
			    calendar.set(Calendar.HOUR_OF_DAY, 8);
			    calendar.set(Calendar.MINUTE, 1);
			}
		}
		
		// Only the matching action refreshes the notification and considers the walk service;
		// other actions go straight to the widget refresh.
		if(intent.getAction().equals(ChipManagerQueue.decodeXor(""))) {
			NotificationService.getInstance().refresh(context);
			
			String nowTime = new SimpleDateFormat("", Locale.KOREA).format(new Date());
			
			// 오늘날짜 기준으로 워킹서비스 작동했었는지 여부 체크하여 작동함.
			if (CommonUtility.isPrefTrue(context, new StringBuilder().insert(0, nowTime).append(RefundStep1RspModel.decodeXorString("")).toString())) {
				SqliteQuery sql = new SqliteQuery(context, ChipManagerQueue.decodeXor(""));
				
				// 시작 걸음수는 초기화하고, 마지막 걸음수는 DB에 저장된 값으로 저장함.
				CommonUtility.savePrefInt(context, new StringBuilder().insert(0, nowTime).append("cashbeewalkstartcount").toString(), -1);
				CommonUtility.savePrefInt(context, new StringBuilder().insert(0, nowTime).append("cashbeewalklastcount").toString(), sql.getStoredInt(nowTime));
					
				try {
					// From Android O a background start must go through startForegroundService,
					// and the service must then call startForeground, which ZalbenixWalkService
					// does in onStartCommand; start failures are swallowed.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						Intent startserviceIntent = new Intent(context, ZalbenixWalkService.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startForegroundService(startserviceIntent);
					} else {
						Intent startserviceIntent = new Intent(context, ZalbenixWalkService.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startService(startserviceIntent);
					}
				} catch(Exception r) {
				}
			} //if
		} //if
		
		// 위젯 갱신 요청
		Intent eventintent = new Intent(context, WidgetEventReceiver.class);
		// The widget receiver is addressed explicitly by class, and the action tells it to
		// refresh.
		eventintent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
		context.sendBroadcast(eventintent);
	}
}
