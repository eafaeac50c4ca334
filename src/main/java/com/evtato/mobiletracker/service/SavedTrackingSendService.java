/*
 * Schedules and performs delivery of tracking records buffered in the local temporary table.
 * startService arms a single wakeup alarm sPriority milliseconds ahead, unless the SDK is marked
 * terminated or an earlier alarm is still pending. When the alarm fires, the system starts this
 * IntentService, whose worker thread calls checkTemporaryTrackings. That method may first store a
 * run-first record, then reads every row of the temporary table and decodes each with a Gson built
 * around EnumAdapterFactory. It queues one TempTrackingRequest holding all of them on a
 * process-wide Volley queue, and the scheduling state lives only in static fields shared by every
 * caller in the process.
 */
package com.evtato.mobiletracker.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtato.mobiletracker.database.SQLiteHelper;
import com.evtato.mobiletracker.network.TempTrackingRequest;
import com.evtato.mobiletracker.tracking.EnumAdapterFactory;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.tracking.TrackingFactory;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.PrefUtil;
import com.evtato.mobiletracker.util.StringUtil;
import com.evtato.mobiletracker.util.TelephonyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>저장된 Tracking에 대한 전달을 수행합니다.</b>
 */
public class SavedTrackingSendService extends IntentService {

	private static final String TAG = SavedTrackingSendService.class.getSimpleName();
	private static final String SERVICE_NAME = "Saved tracking send service";
	private static final Logger LOG = Logger.getInstance();
	
	/**
	 * Delay between scheduling and delivery, in milliseconds; setPriority keeps it between 25000
	 * and 3600000.
	 */
	private static long sPriority  = 25 * 1000;	// default 25 sec, maximum 1 hours
	/**
	 * Elapsed-realtime moment of the last scheduled alarm; 0 means none has been set in this
	 * process, and existsAlarm compares against it.
	 */
	private static long sTriggerTime;
	private static RequestQueue sQueue;
	
	/**
	 * Creates the Volley queue once from the application context, so no activity or service
	 * instance is held, and returns that same queue afterwards; synchronized so two first callers
	 * cannot build two queues.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}
	
	/**
	 * Values outside the 25-second to one-hour range are ignored rather than clamped: 30000 is
	 * stored, while 10000 leaves the previous value.
	 */
	public static final void setPriority(long priority) {
		if (priority >= 25 * 1000 && priority <= 60 * 60 * 1000) {
			sPriority = priority;
		}
	}
	
	public static final void startService(Context context) {
		boolean isSDKTerminated = new PrefUtil(context).isAmpSdkTerminated();
		if (isSDKTerminated) {
			LOG.i(TAG, "SDK 기능 전체 멈춤. 서비스를 시작하지 않습니다.");
			return ;
		}
		
		// Checked twice, before and inside the class lock, so concurrent callers schedule at most
		// one alarm while the common already-scheduled path takes no lock.
		if (existsAlarm() == false) {
			synchronized (SavedTrackingSendService.class) {
				if (existsAlarm() == false) {
					LOG.i(TAG, "새로운 전송 스케쥴을 구성합니다.");
					
					Intent intent = new Intent(context, SavedTrackingSendService.class);
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					long triggerTime = SystemClock.elapsedRealtime() + sPriority;
					// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each
					// time, so setting it again replaces rather than adds an alarm; the wakeup
					// clock fires even while the device sleeps.
					am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
					
					// Recorded only after the alarm is set; existsAlarm reports true until this
					// time passes, and only then does the next startService call schedule again,
					// since firing does not reschedule by itself.
					sTriggerTime = triggerTime;
					
					LOG.i(TAG, "서비스 예약 시간을 저장하였으며," + (triggerTime / 1000) + "초 후 서비스가 실행됩니다.");
				} 
			}
		} else {
			LOG.i(TAG, "이미 예약된 전송 스케쥴이 있습니다.");
		}
	}
	
	private static boolean existsAlarm() {
		// False when nothing was scheduled or the recorded time has already passed, e.g. trigger
		// at 100000 ms and now 120000 ms gives false.
		return (sTriggerTime == 0 || sTriggerTime <= SystemClock.elapsedRealtime()) ? false: true;
	}
	
	public SavedTrackingSendService() {
		super(SERVICE_NAME);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * Runs on the IntentService worker thread, so the database read below stays off the main
	 * thread.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		checkTemporaryTrackings(context);
	}
	
	/**
	 * The enum factory makes Type and Event read from and write to the short codes used in the
	 * stored JSON instead of enum names.
	 */
	private static Gson newGson() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapterFactory(new EnumAdapterFactory());
		return builder.create();
	}
	
	public static final void checkTemporaryTrackings(Context context) {
		LOG.v(TAG, "called - checkTemporaryTrackings");
		
		PrefUtil prefs = new PrefUtil(context);
		SQLiteHelper sqlite = new SQLiteHelper(context);
		
		// Run-first bookkeeping happens only while both flags are false. With no referrer yet, a
		// run-first record is stored once; the referrer flag stays false, so a later call that
		// finds a referrer takes the else branch and stores another run-first record carrying it.
		if (prefs.isRunFirst() == false && prefs.isSendReferrer() == false) {
			String referrer = prefs.getReferrer();
			if (StringUtil.isNullOrEmpty(referrer)) {
				if(prefs.isSendRunFirst() == false){
					// The flag is set before the record is stored, so a failure in putTemporary
					// does not lead to another attempt here.
					prefs.setSendRunFirst(true);
					Tracking runfirst = new TrackingFactory(context).newRunFirstTracking();
					runfirst.putNameValuePair("install_referrer", prefs.getReferrer());
					runfirst.putNameValuePair("ad_id", prefs.getAdvertisingId());
					runfirst.putNameValuePair("provider", TelephonyUtil.getNetworkProvider(context));
					//temporary DB에 적재
					sqlite.putTemporary(runfirst);
				}
			} else {
				prefs.setSendReferrer(true);
				prefs.setSendRunFirst(true);
				Tracking runfirst = new TrackingFactory(context).newRunFirstTracking();
				runfirst.putNameValuePair("install_referrer", referrer);
				runfirst.putNameValuePair("ad_id", prefs.getAdvertisingId());
				runfirst.putNameValuePair("provider", TelephonyUtil.getNetworkProvider(context));
				sqlite.putTemporary(runfirst);
			}
		
		}
		
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = sqlite.getWritableDatabase();
			// Reads every row with no filter or ordering; the rows are not deleted by this method.
			cursor = db.query("temporary", new String[]{"_id", "data"}, null, null, null, null ,null);
			
			int rows = cursor.getCount();
			
			List<Tracking> list = new ArrayList<Tracking>();
			int columnId = cursor.getColumnIndex("_id");
			int columnData = cursor.getColumnIndex("data");
			
			LOG.i(TAG,"referrer is : " + prefs.getReferrer());
			
			Gson gson = newGson();
			if(rows > 0){
				while (cursor.moveToNext()) {
					int id = cursor.getInt(columnId);
					LOG.i(TAG, ">> temp tracking row id: " + id);
					String data = cursor.getString(columnData);
					// Each restored record gets install_referrer replaced with the current
					// preference value, because putNameValuePair overwrites an existing pair of
					// that name.
					Tracking tracking = restoreTrackingFromJSON(gson, data);
					tracking.putNameValuePair("install_referrer", prefs.getReferrer());
					list.add(tracking);
				}
			}

			// The request is queued even when the table is empty, in which case the list is empty.
			TempTrackingRequest request = new TempTrackingRequest(context, list);
			RequestQueue queue = getRequestQueue(context);
			queue.add(request);
			
		} catch (Exception e) {
			// Any failure in the block, including a missing table or JSON that cannot be decoded,
			// lands here and is only logged; nothing is queued then.
			LOG.e(TAG, "해당 amp.db 에 temporary 테이블이 존재하지 않습니다.");
		} finally {
			// Cursor and database are closed in this order whatever happened above, with close
			// errors ignored.
			if (cursor != null) try { cursor.close(); } catch (Exception ignore) {}
			if (db != null) try { db.close(); } catch (Exception ignore) {}
		}
	}

	private static Tracking restoreTrackingFromJSON(Gson gson, String json) {
		return gson.fromJson(json, Tracking.class);
	}
}
