/*
 * Runs as a sticky foreground service that counts daily steps, using the hardware step counter
 * when available and otherwise treating sharp accelerometer changes as steps. While today's
 * date-keyed flag is true, each sensor event updates the count in SQLite and preferences,
 * broadcasts it and reposts notification 6628; when the flag is false the service stops itself. At
 * step thresholds it calls ZalbenixAPIHelper, whose callbacks reach onResponse, are posted to the
 * handler and dispatched to handleApiResponse or onRequestResult.
 */
package com.mideren.zalbenix3.bgsvc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.giftcard.GiftCardHistory;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.SqliteQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 걸음수 측정 서비스
 */
public class ZalbenixWalkService extends Service implements SensorEventListener, ZalbenixAPICallbackListener {


	/**
	 * Created with no Looper argument, so it uses the looper of the thread that builds the
	 * service; type 1000 leads to another walk-data request, 7038 to milestone handling, and other
	 * types are ignored.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
			case 1000:
				onRequestResult(msg.arg1, (String)msg.obj);
				break;
			case 7038:
				handleApiResponse(msg.arg1, (String)msg.obj);
				break;
			}
			return false;
		}
	});

	/**
	 * Set once in onCreate; onStartCommand registers and onDestroy unregisters the listener
	 * through it.
	 */
	private SensorManager sensorManager;
	private Sensor stepSensor;
	/**
	 * Current and previous accelerometer readings; only the sum of the three axes is compared
	 * between events.
	 */
	private float accelX, lastAccelX;
	private float accelY, lastAccelY;
	private float accelZ, lastAccelZ;
	/**
	 * Time of the last accepted shake; events within 400 ms of it are dropped, and a gap over 5000
	 * ms resets shakeCount.
	 */
	private long lastShakeTime;
	/**
	 * Time of the last event that passed the 400 ms gate; the gap since it divides the change in
	 * acceleration.
	 */
	private long lastSensorTime;
	private float accelerationRate;
	/**
	 * Prefix of every per-day preference key, refreshed on each start and each sensor event.
	 */
	private String todayDate = "";
	/** 흔들기 통과시킬 갯수 */
	private int shakeCount = 0;
	private SqliteQuery dbQuery = null;
	/**
	 * Today's step total as last read or computed; handleApiResponse compares it with the 5000 and
	 * 10000 thresholds.
	 */
	private int stepCount = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		try {
			todayDate = new SimpleDateFormat("", Locale.KOREA).format(new Date());
			if (null != sensorManager) {
				sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		} catch (Exception e) {
		}

		// The foreground notification must be posted promptly after startForegroundService, so it
		// runs even when sensor registration fails above.
		Notification notific = NotificationService.getInstance().buildNotification(this).build();

		notific.flags = Notification.FLAG_FOREGROUND_SERVICE;

		// From Android Q the three-argument form declares the foreground service type, here data
		// sync.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			startForeground(6628, notific, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
		}else {
			startForeground(6628, notific);
		}

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != sensorManager) {
			sensorManager.unregisterListener(this);
		}
	}


	/**
	 * Rebuilds the notification from NotificationService and reposts it under id 6628, updating
	 * the foreground entry in place; the ongoing and no-clear flags keep the user from dismissing
	 * it, and failures are ignored.
	 */
	void updateNotification() {
		try {
			NotificationCompat.Builder mNotiBuilder = NotificationService.getInstance().buildNotification(this);
			NotificationManager mNotiMgr = (NotificationManager) getSystemService(GiftCardHistory.decode(""));
			Notification builder = mNotiBuilder.build();

			builder.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
			mNotiMgr.notify(6628, builder);
		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		sensorManager = (SensorManager) getSystemService(ConvertOCBRspModel.decodeString(""));
		// processSensorEvent branches on which sensor type delivered the event, so this choice
		// decides between exact counting and the shake heuristic.
		if (getPackageManager().hasSystemFeature(GiftCardHistory.decode(""))) {
			stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		} else {
			stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		processSensorEvent(event);
	}

	public void processSensorEvent(SensorEvent event) {
		// Recomputed per event so counting moves to new date-prefixed keys after midnight.
		todayDate = new SimpleDateFormat("", Locale.KOREA).format(new Date());

		try {
			dbQuery = new SqliteQuery(ZalbenixWalkService.this, ConvertOCBRspModel.decodeString(""));

			if (dbQuery.tableExists(GiftCardHistory.decode(""))) {
			} else {
				dbQuery.createPairTable();
			}

			int prefStepCount = CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate)
				.append(ConvertOCBRspModel.decodeString("")).toString(),0);
			// A nonzero pending count in preferences is handed to saveMaxValue and then zeroed, so
			// it is applied at most once.
			if (prefStepCount != 0) {
				dbQuery.saveMaxValue(todayDate, prefStepCount + "");

				CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append(GiftCardHistory.decode("")).toString(), 0);
			}
		} catch (Exception e) {
			// On a database or preference failure the in-memory total falls back to 0.
			stepCount = 0;
		}


		// This date-keyed flag gates all counting; when it is false the final branch stops the
		// service.
		if (CommonUtility.isPrefTrue(getApplicationContext(), new StringBuilder().insert(0, todayDate).append(ConvertOCBRspModel.decodeString("")).toString())) {

			if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
				// The step counter reports steps since boot, so today's steps come from the stored
				// total plus the difference between the reading and this baseline, which is -1
				// while unknown.
				int prefStartStepCount = CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), -1);

				Intent intent = new Intent(GiftCardHistory.decode(""));

				// 1. 시작시점에 로컬 스텝 정보가 없으면(모름)
				if (CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), -1) == -1) {
					// 1.1. (참조)Sqlite 에 져장된 값으로 걸음수를 기억한다.
					stepCount = dbQuery.getStoredInt(todayDate);

					// 1.2. 현재 걸음수 센서값을 저장한다.
					CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), (int) event.values[0]);
					// 1.3. Sqlite 에 저장된 값으로 걸음수를 저장한다.
					CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), stepCount);

					intent.putExtra(ConvertOCBRspModel.decodeString(""), stepCount);
					sendBroadcast(intent);

					updateNotification();
				}
				// 2. 시작시점에 로컬 스텝 정보가 있으면(참고)
				else if (CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), -1) > (int) event.values[0]) {
					// 2.2. 기기를 하루내에서 리부팅했다면 새 스텝값은 현재값으로 시작함.(시작시점의 값이 현재값보다 크면 그렇다고 가정)
					// 2.1. (참조)Sqlite 에 져장된 값으로 걸음수를 기억한다.
					stepCount = dbQuery.getStoredInt(todayDate);

					// 1.2. 현재 걸음수 센서값을 저장한다.
					CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), (int) event.values[0]);
					// 1.3. Sqlite 에 저장된 값으로 걸음수를 저장한다.
					CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), stepCount);
					// After a reboot the counter restarts near zero; e.g. baseline 50000 and
					// reading 120 rebase to 120 while the stored total is kept, so the count never
					// goes negative.
					intent.putExtra(GiftCardHistory.decode(""), stepCount);
					sendBroadcast(intent);

					updateNotification();
				} else {
					// 3. 시작시점에 로컬 스텝 정보가 있으면(걸음수 저장되어있어야 함)
					// 3.1. Sqlite 에 저장된 값 + 현재와 시작시점의 센서값의 차값을 더해서 걸음수를 저장한다.
					int currentStepCount = (int) (CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), 0) + (event.values[0] - prefStartStepCount));
					dbQuery.saveMaxValue(todayDate, currentStepCount + "");
					stepCount = currentStepCount;
					intent.putExtra(ConvertOCBRspModel.decodeString(""), currentStepCount);
					sendBroadcast(intent);

					updateNotification();

					{
						// Only counts divisible by 10 are checked, and policyValue is the number
						// of completed 500-step blocks, e.g. 1230 gives 2; the API is contacted
						// only when that number differs from the one saved today, so each block
						// triggers at most one call.
						if (currentStepCount % 10 == 0) {
							int policyValue = currentStepCount / 500;

							int catchCount = CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(),0);
							if (policyValue != catchCount) {
								CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), policyValue);

								// 인트로 화면 켜져있는 경우 스킵///.
								if (ActivityIntro.isRunning) {
								} else {
									// Skipped while the intro screen is running; on a connect
									// result of 0 requestWalkData is sent, and its response
									// returns through onResponse and the handler.
									ZalbenixAPIHelper.getInstance().connect(getApplicationContext(), 1003, new ZalbenixAPICallbackListener() {
										@Override
										public void onResponse(int msgType, int requestCode, String errorMsg, String msg) {
											if(requestCode == 0) {
												try {
													// 걸음수 요청함.
													requestWalkData();
												} catch(Exception r) {

												}
											}
										}
									});
								}
							}
						}
					}
				}
			}
			// 걸음수 센서가 없는 기기는 가속도 센서의 흔들림으로 걸음수를 셈
			else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				long currentTime = System.currentTimeMillis();
				long gabOfTime = (currentTime - lastSensorTime);

				// Events within 400 ms of the last shake are ignored entirely, so lastSensorTime
				// and the previous readings update only past this gate.
				if ((currentTime - lastShakeTime) > 400) {
					lastSensorTime = currentTime;
					accelX = event.values[0];
					accelY = event.values[1];
					accelZ = event.values[2];

					// Change in summed axes per elapsed millisecond times 10000, e.g. 0.5 over 200
					// ms gives 25; a zero gap yields infinity or NaN, which the checks below
					// reject.
					accelerationRate = Math.abs(accelX + accelY + accelZ - lastAccelX - lastAccelY - lastAccelZ) / gabOfTime * 10000;

					// Lower rate threshold, 700 when the preference is unset; rates of 3000 or
					// more are treated as noise.
					int blocktime = CommonUtility.getPrefInt(getApplicationContext(), GiftCardHistory.decode(""), 700/*기본값*/);

					// 급격한 데이터 변화를 감지하여 처리함.
					// 에러의 경우 NaN, INF(무한대) 등을 막음.
					if ((accelerationRate < 3000) && (accelerationRate > blocktime) && (!Float.isInfinite(accelerationRate)) && (!Float.isNaN(accelerationRate))) {
						// 5초 동안 흔들림이 없었으면 카운터와 기준값을 리셋함.
						if ((currentTime - lastShakeTime) > 5000) {
							// After more than 5 s without a shake the counter restarts, so the
							// next five shakes are again ignored.
							shakeCount = 0;

							{
								CommonUtility.savePrefInt(getApplicationContext(), ConvertOCBRspModel.decodeString(""), 700/*기본값*/);
							}
						} else {
							// 흔들림이 많을수록 기준값을 낮춤
							if (shakeCount > 300) {
								// More accumulated shakes select a lower threshold: over 300 gives
								// 400, over 100 gives 500, over 50 gives 600, over 10 gives 700,
								// and 10 or fewer writes nothing.
								CommonUtility.savePrefInt(getApplicationContext(), GiftCardHistory.decode(""), 400);
							} else if (shakeCount > 100) {
								CommonUtility.savePrefInt(getApplicationContext(), ConvertOCBRspModel.decodeString(""), 500);
							} else if (shakeCount > 50) {
								CommonUtility.savePrefInt(getApplicationContext(), GiftCardHistory.decode(""), 600);
							} else if (shakeCount > 10) {
								CommonUtility.savePrefInt(getApplicationContext(), ConvertOCBRspModel.decodeString(""), 700);
							}
						}
						// The first five accepted shakes after a reset only raise shakeCount, so
						// brief jolts add no steps; from the sixth on each adds one.
						if (shakeCount < 5) {// 일정횟수 아래는 무시.
							shakeCount++;
						} else {
							shakeCount++;

							Intent intent = new Intent(GiftCardHistory.decode(""));
							// Adds one step by reading the stored total, writing it plus one and
							// reading again, so the broadcast carries what the store holds
							// afterwards.
							stepCount = dbQuery.getStoredInt(todayDate);/// 현재까지 걸음수
							dbQuery.saveMaxValue(todayDate, (stepCount + 1) + "");/// 한걸음 더하고 기록적용함.
							stepCount = dbQuery.getStoredInt(todayDate);
							intent.putExtra(ConvertOCBRspModel.decodeString(""), stepCount);
							sendBroadcast(intent);

							updateNotification();

							// Every 1000th step contacts the API unless the intro screen is
							// running; with this service as listener, the result comes back
							// through onResponse.
							if (stepCount % 1000 == 0) {
								if (ActivityIntro.isRunning) {
								} else {
									ZalbenixAPIHelper.getInstance().connectSafely(getApplicationContext(), 1003, this);
								}
							}
						}

						// Set only for accepted shakes, so the 400 ms and 5000 ms windows run from
						// the last accepted one.
						lastShakeTime = currentTime;
					}

					lastAccelX = event.values[0];
					lastAccelY = event.values[1];
					lastAccelZ = event.values[2];
				}
			} //if
		} else {
			// Stopping leads to onDestroy, which unregisters the sensor listener; the refresh then
			// lets NotificationService update or cancel its notification.
			try {
				// 서비스 종료를 요청하고, notification 을 run 또는 cancel 함에 따라 상태 처리를 다시함.
				Intent serviceIntent = new Intent(this, ZalbenixWalkService.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				stopService(serviceIntent);

				NotificationService.getInstance().refresh(this);
			} catch(Exception r) {

			}
		} //if
	}


	@Override
	public IBinder onBind(Intent intent) {
		// Started service only; binding returns null.
		return null;
	}

	/**
	 * Handles a walk-data response with result 0. The date-keyed count becomes 1 after the
	 * 5000-step milestone and 2 after 10000, so each fires once a day: 7200 steps with 0 saved
	 * marks 1, and 10400 with 0 or 1 marks 2. A notification is shown only when the returned code
	 * differs from the compared string and the checked preference is true; JSON errors are logged.
	 */
	private void handleApiResponse(int result, String resultMsg) {
		if(result == 0) {
			try {
				JSONObject jobj = new JSONObject(resultMsg);
				String ucode = jobj.getString("");

				int catchCount = CommonUtility.getPrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), 0);

				if (catchCount == 0 && stepCount >= 5000 && stepCount < 10000) {
					CLog.d(ConvertOCBRspModel.decodeString(""));
					// 처리됨으로 표시.
					CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(),1);

					if(!ucode.equals(GiftCardHistory.decode(""))) {
						CLog.d(ConvertOCBRspModel.decodeString(""));

						if(CommonUtility.getPrefBoolean(getApplicationContext(), "", false)) {
							// 걸음수 노티표시
							// 노티바 표시(5천보 달성.)
							CommonUtility.showNotification(getApplicationContext(), getString(R.string.cashbeewalkservice_dialog_title), getString(R.string.cashbeewalkservice_dialog_text1), GiftCardHistory.decode(""));
							CLog.d(ConvertOCBRspModel.decodeString(""));
							return ;
						}
						CLog.d(GiftCardHistory.decode(""));
						return ;
					}
					return ;
				}

				// 1만보 이상
				if (catchCount < 2 && stepCount >= 10000) {
					CLog.d(ConvertOCBRspModel.decodeString(""));
					// 처리됨으로 표시.
					CommonUtility.savePrefInt(getApplicationContext(), new StringBuilder().insert(0, todayDate).append("").toString(), 2);

					if(!ucode.equals(GiftCardHistory.decode(""))) {
						CLog.d(ConvertOCBRspModel.decodeString(""));

						if(CommonUtility.getPrefBoolean(getApplicationContext(), "", false)) {
							// 걸음수 노티표시
							// 노티바 표시(만보 달성.)
							CommonUtility.showNotification(getApplicationContext(), getString(R.string.cashbeewalkservice_dialog_title), getString(R.string.cashbeewalkservice_dialog_text2), GiftCardHistory.decode(""));
							CLog.d(ConvertOCBRspModel.decodeString(""));
							return ;
						}
						CLog.d(GiftCardHistory.decode(""));
						return ;
					}
					return ;
				}

				CLog.d(ConvertOCBRspModel.decodeString(""));
			} catch (Exception e) {
				CLog.d(GiftCardHistory.decode("") + e.getMessage());
			}
		}
	}


	private void requestWalkData() {
		try {
			// Request type 7246 with this service as listener; its result returns through
			// onResponse, and exceptions are swallowed.
			ZalbenixAPIHelper.getInstance().requestWithTag(this, 7246, "", this);
		} catch(Exception r) {
		}
	}


	@Override
	public void onResponse(int msgType, int requestCode, String errorMsg, String msg) {
		// Posting to the handler moves handling onto the handler's looper thread whichever thread
		// calls this; msgType becomes the dispatch key and errorMsg is dropped.
		Message m = new Message();

		m.what = msgType;
		m.arg1 = requestCode;
		m.obj = msg;

		handler.sendMessage(m);
	}


	/**
	 * A result of 0 for message type 1000 leads straight into another walk-data request.
	 */
	private void onRequestResult(int result, String resultMsg) {
		if(result == 0) {
			try {
				requestWalkData();
			} catch(Exception r) {
			}

		}
	}
}
