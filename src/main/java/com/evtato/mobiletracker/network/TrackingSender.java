/*
 * Takes each new tracking, tags it with the network provider and advertising id, and then either
 * posts it at once or parks it in the "temporary" table for SavedTrackingSendService. Direct
 * sending happens only when the install referrer is settled and the temporary table is empty. This
 * keeps earlier trackings from being overtaken. The referrer counts as settled when it is stored,
 * or when more than 5 seconds have passed since the recorded first call. The decision runs inside
 * the advertising-id callback, so it happens after send returns.
 */
package com.evtato.mobiletracker.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.RequestQueue;
import com.evtato.mobiletracker.database.SQLiteHelper;
import com.evtato.mobiletracker.service.SavedTrackingSendService;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.util.AdvertisingIDUtil;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.PrefUtil;
import com.evtato.mobiletracker.util.StringUtil;
import com.evtato.mobiletracker.util.TelephonyUtil;

import java.util.ArrayList;

/*
 * 이 클래스에서는 여러 가지 추적을 관리한다.
 */
public class TrackingSender {

	final static String TAG = "TrackingSender";
	final static Logger LOG = Logger.getInstance();

	private Context mContext;
	private PrefUtil mPrefs;
	private RequestQueue mRequestQueue;
	private SQLiteHelper mDatabase;

	public TrackingSender(Context context) {
		mContext = context;
		mPrefs = new PrefUtil(context);
		// The queue comes from SendToCheckAmpSdkAvailable, so these requests share its Volley
		// queue.
		mRequestQueue = SendToCheckAmpSdkAvailable.getVolleyQueue(context);
		mDatabase = new SQLiteHelper(context);
	}

	public void send(final Tracking tracking) {

		// The first-call time recorded here is what the 5-second referrer wait is measured from.
		if (mPrefs.isFirstCall()) {
			/*
			 * 기기 첫실행 시점을 기록.
			 */
			mPrefs.markFirstCall();
		}
		String provider = TelephonyUtil.getNetworkProvider(mContext);
		// The provider is added before the asynchronous id lookup, so it is present on every path.
		addProvider(tracking, provider);
		
		new AdvertisingIDUtil(mContext).getId(new AdvertisingIDUtil.OnGetListener() {
			
			@Override
			public void onGetAdvertisingId(String id, boolean userState) {
				addAdvertisingId(tracking,id);

				SQLiteDatabase db = null;
				Cursor cursor = null;
				try {

					// A separate helper instance is opened only for this check; it is closed in
					// the finally block below.
					db = new SQLiteHelper(mContext).getWritableDatabase();
					// All rows are read only to count them; any row means older trackings are
					// still waiting.
					cursor = db.query("temporary", new String[] { "_id",
							"data" }, null, null, null, null, null);

					if (!StringUtil.isNullOrEmpty(mPrefs.getReferrer())) {

						/*
						 * install referrer가 저장된 상태임. 따라서 referrer를 붙여서 서버에 전송해야 한다. 따라서
						 * 임시 테이블에 비어있는 것이 아니라면 데이터베이스로 직접 전송하지 않는다. 전송 순서를 보장하기 위해서이다.
						 * 예를 들어 install tracking보다 session tracking이 먼저
						 * 전송되는 일이 없도록 한다.
						 */
						if (cursor.getCount() == 0) {
							LOG.v(TAG, "미전송 추적 데이터가 없습니다.");
							sendTracking(tracking);
						}

						else {
							saveTemporary(tracking);

							/*
							 * 서비스가 자동으로 처리한다.
							 */
							SavedTrackingSendService.startService(mContext);
						}

					}

					else {
						/*
						 * 저장된 install referrer 가 없는 상태임.
						 */
						long callTime = mPrefs.getFirstCallTime();
						LOG.i(TAG, "1stcall time: " + callTime);
						LOG.i(TAG, "current time: " + System.currentTimeMillis());

						// Example: first call at 1,000 ms and now 7,000 ms gives 1,000 < 2,000, so
						// the wait has expired. A time of 0 means none was recorded, so the code
						// keeps waiting.
						if (callTime != 0
								&& callTime < System.currentTimeMillis() - 5000) {
							LOG.v(TAG,
									"레퍼러가 없지만 대기 시간이 만료되었습니다. 레퍼러가 없는것으로 설정합니다.");

							mPrefs.setNoReferrer();

							if (cursor.getCount() == 0) {
								LOG.v(TAG, "미전송 추적 데이터가 없습니다.");
								sendTracking(tracking);
							}

							else {
								saveTemporary(tracking);

								/*
								 * 서비스가 자동으로 처리한다.
								 */
								SavedTrackingSendService.startService(mContext);
							}

						}

						else {
							LOG.v(TAG,
									"OS로 부터 레퍼러 수신 대기 상태입니다. 임시 저장 합니다. "
											+ "그 후 서비스 실행합니다.");
							saveTemporary(tracking);

							/*
							 * 서비스가 자동으로 처리한다.
							 */
							SavedTrackingSendService.startService(mContext);
						}
					}

				}

				catch (Exception e) {
					LOG.e(TAG, "해당 amp.db 에 temporary 테이블이 존재하지 않습니다.");
				}

				finally {
					// Both handles are closed on every path, including when the query threw.
					if (cursor != null)
						cursor.close();

					if (db != null)
						db.close();

				}
			}
		});
		

	}

	private void addProvider(Tracking tracking, String provider) {
		tracking.putNameValuePair("provider", provider);

	}
	
	private void addAdvertisingId(Tracking tracking, String id) {
		tracking.putNameValuePair("ad_id", id);
		
	}

	public void sendTracking(Tracking tracking) {

		// When the terminated flag is set, the tracking is neither sent nor stored.
		if (!mPrefs.isAmpSdkTerminated()) {
			
			ArrayList<Tracking> trackingList = new ArrayList<>();

			LOG.i(TAG, "바로 전송, 현재 레퍼러 삽입 :" + mPrefs.getReferrer());
			// The referrer is read at send time, so it reflects whatever is stored now.
			tracking.putNameValuePair("install_referrer", mPrefs.getReferrer());
			trackingList.add(tracking);
			// A one-element list means a failed request stores only this tracking.
			TrackingRequest request = new TrackingRequest(mContext, trackingList);
			mRequestQueue.add(request);
		}
	}

	private void saveTemporary(Tracking tracking) {
		mDatabase.putTemporary(tracking);
	}

}
