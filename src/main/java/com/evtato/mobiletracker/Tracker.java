/*
 * Sends tracking data once the application id is known. Construction reads the id, then initialize
 * creates the sender and preferences, asks the server whether the SDK may run, and starts the
 * saved-tracking service. send checks the id, clears the first-run flag, and hands the tracking to
 * the sender only while the preferences carry no terminated mark, which the server check sets or
 * clears. Parceling carries only the id, so a restored Tracker must pass through initialize, as
 * restoreTracker does, before send can use its preferences and sender.
 */
package com.evtato.mobiletracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtato.mobiletracker.network.SendToCheckAmpSdkAvailable;
import com.evtato.mobiletracker.network.TrackingSender;
import com.evtato.mobiletracker.service.SavedTrackingSendService;
import com.evtato.mobiletracker.tracking.NotFoundApplicationKeyException;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.util.AppUtil;
import com.evtato.mobiletracker.util.Logger;
import com.evtato.mobiletracker.util.PrefUtil;
import com.evtato.mobiletracker.util.StringUtil;

/**
 * Tracking Data들을 서버로 전송하기 위한 주체가 되는 Class
 */
public class Tracker implements Parcelable {

	private static final String AMP_TRACKER = "amp_tracker";
	
	private static final String TAG = "Tracker";

	private String mAppId;
	private PrefUtil mPrefs;
	private TrackingSender mSender;

	private static final Logger LOG = Logger.getInstance();
	
	public static final Parcelable.Creator<Tracker> CREATOR = new Parcelable.Creator<Tracker>() {

		public Tracker[] newArray(int size) {
			return new Tracker[size];
		}

		public Tracker createFromParcel(Parcel parcel) {
			return new Tracker(parcel);
		}
	};

	/**
	 * The id is read here for send's check; initialize reads it again on its own for the server
	 * request.
	 */
	public Tracker(Context context) {
		mAppId = AppUtil.getTrackingAppId(context);
		initialize(context);
	}

	/**
	 * Only mAppId comes back from the parcel; mSender and mPrefs stay null until initialize runs.
	 */
	public Tracker(Parcel parcel) {
		mAppId = parcel.readString();
	}

	private void initialize(Context context) {
		LOG.i(TAG, "start initialize(Context context) in Tracker");
		mSender = new TrackingSender(context);
		mPrefs = new PrefUtil(context);

		// 서버에 SDK 사용 가능 여부를 확인한다.
		new SendToCheckAmpSdkAvailable().sendParameter(context, AppUtil.getTrackingAppId(context), AppUtil.getAppVersionName(context));

		// Runs on every initialize, so restoring a Tracker starts the service again as well.
		SavedTrackingSendService.startService(context);
	}
	
	/**
	 * Fails with NotFoundApplicationKeyException on a null or empty id, before send touches the
	 * preferences or the sender.
	 */
	private void checkappId() {
		if(StringUtil.isNullOrEmpty(mAppId)) {
			LOG.e(TAG, "Application Key is null or empty.");
			throw new NotFoundApplicationKeyException();
		}
	}
	
	/**
	 * The value is not checked here; a null or empty id only fails on the next send.
	 */
	public void setappId(String appId) {
		mAppId = appId;
	}

    /**
     * Synchronized so that checks and sends run one at a time per Tracker. When the terminated
     * mark is set, the tracking is not handed to the sender and nothing here keeps it.
     */
    public final synchronized void send(Tracking tracking) {
        LOG.v(TAG, "send tracking: " + tracking);
        checkappId();
        if(mPrefs.isRunFirst()) {
            mPrefs.setRunFirstNoMore();
        }
		// SDK가 중단 상태로 표시된 동안에는 추적데이터를 전송하지 않는다.

		if(!mPrefs.isAmpSdkTerminated()) {

			mSender.send(tracking);

		}

    }
	
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes only the id, which the Parcel constructor reads back with readString.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mAppId);
	}
	
	/**
	 * Returns null when the bundle is null or holds no Tracker under AMP_TRACKER; otherwise
	 * re-initializes the restored Tracker with the given context.
	 */
	public static final Tracker restoreTracker(Context context, Bundle savedInstanceState) {
		LOG.v(TAG, "restoreTracker");
		if (savedInstanceState == null) {
			LOG.w(TAG, "savedInstanceState must not be null.");
			return null;
		}
		Tracker restoredTracker = savedInstanceState.getParcelable(Tracker.AMP_TRACKER);
		if (restoredTracker == null) {
			return null;
		}
		restoredTracker.initialize(context);
		return restoredTracker;
	}
	
	/**
	 * Stores under the same key that restoreTracker reads; a null tracker is logged and nothing is
	 * stored.
	 */
	public static final void saveTracker(Bundle outState, Tracker tracker) {
		LOG.v(TAG, "saveTracker");
		if (tracker == null) {
			LOG.w(TAG, "tracker must not be null.");
			return;
		}
		outState.putParcelable(Tracker.AMP_TRACKER, tracker);
	}
	
	/**
	 * Method Parameter가 입력된 Tracking Data 객체를 생성하게 하고, Tracking Data를 전송할 때 그 데이터가
	 * 어떤 이유로 발생되었는지 대한 Enum
	 */
	public enum Method {
		INSTALLED, RUN_FIRST,
		FOREGROUND,
		BACKGROUND,
		PURCHASE,
	}
}
