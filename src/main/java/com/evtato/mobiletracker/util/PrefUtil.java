/*
 * Wraps the private "tracker_pref" shared preferences with typed getters and setters for
 * first-run, referrer, advertising ID, version code, first-send time and termination flags. Every
 * setter writes with commit(), which blocks until the value is stored. The referrer logic ties two
 * keys together: isNoReferrer uses the first-send time written by markFirstCall to decide when to
 * stop waiting for a referrer.
 */
package com.evtato.mobiletracker.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    public static final String KEY_FIRST_RUN = "first_run";

    public static final String KEY_ADVERTISING_ID = "advertising_id";
    
    public static final String KEY_APP_VERSION_CODE = "v_code";

    public static final String KEY_REFERRER = "referrer";

    public static final String KEY_SENT_INSTALLED = "sent_installed";

    // Used for checking whether AMP+ SDK run first or not.
    public static final String KEY_SEND_RUN_FIRST = "key_send_run_first";

    // Used for checking whether AMP+ SDK send referrer or not.
    public static final String KEY_SEND_REFERRER = "key_send_referrer";

    public static final String KEY_SUCCESSFULLY_TRANSMITTED = "successfully_transmitted";

    public static final String KEY_FIRST_SEND_EVENT_TIME = "first_send_event_time";

    /**
     * Stored under "amp_sdk_available" but read and written as the terminate mark; it defaults to
     * false.
     */
    public static final String KEY_AMP_SDK_TERMINATE = "amp_sdk_available";

    private static final String PREF_NAME = "tracker_pref";

    /**
     * Sentinel kept in the referrer key to record that no referrer will come; getReferrer turns it
     * into "".
     */
    private static final String NO_REFERRER = "no_referrer";

    private SharedPreferences mPrefs;

    public PrefUtil(Context context) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreference() {
        return mPrefs;
    }

    public void setSendReferrer(boolean value) {
        mPrefs.edit().putBoolean(KEY_SEND_REFERRER, value).commit();
    }

    public boolean isSendReferrer() {
        return mPrefs.getBoolean(KEY_SEND_REFERRER, false);
    }

    public void setSendRunFirst(boolean value) {
        mPrefs.edit().putBoolean(KEY_SEND_RUN_FIRST, value).commit();
    }

    public boolean isSendRunFirst() {
        return mPrefs.getBoolean(KEY_SEND_RUN_FIRST, false);
    }

    public void putAppVersionCode(int value) {
        mPrefs.edit().putInt(KEY_APP_VERSION_CODE, value).commit();
    }
    
    public int getAppVersionCode() {
        return mPrefs.getInt(KEY_APP_VERSION_CODE, 0);
    }

    public void putReferrer(String referrer) {
        // A null referrer is stored as "", so the key never holds null.
        mPrefs.edit().putString(KEY_REFERRER, StringUtil.nullToEmpty(referrer)).commit();
    }

    public void setNoReferrer() {
        mPrefs.edit().putString(KEY_REFERRER, NO_REFERRER).commit();
    }

    public boolean isNoReferrer() {
        // The sentinel alone is enough to answer true.
        if (mPrefs.getString(KEY_REFERRER, "").equals(NO_REFERRER)){
            return true;
        }

        long firstCallTime = mPrefs.getLong(KEY_FIRST_SEND_EVENT_TIME, 0l);
        // Without the sentinel, the method gives up once the first send is more than 5000 ms old,
        // then stores the sentinel so later calls skip the clock. Example: with the first send at
        // t, a call at t+6000 returns true, while a call at t+3000, or one with no first send
        // recorded (0), returns false.
        if (firstCallTime != 0l && firstCallTime < System.currentTimeMillis() - 5000) {
            setNoReferrer();
            return true;
        } else {
            return false;
        }
    }

    public String getReferrer() {
        // Reads the key twice: the sentinel maps to "", and anything else, including the ""
        // default, is returned as stored.
        return mPrefs.getString(KEY_REFERRER, "").equals(NO_REFERRER) ? "" : mPrefs.getString(KEY_REFERRER, "");
    }

    public void setRunFirstNoMore() {
        mPrefs.edit().putBoolean(KEY_FIRST_RUN, false).commit();
    }

    public boolean isRunFirst() {
        // Defaults to true, so a fresh install counts as a first run until setRunFirstNoMore
        // writes false.
        return mPrefs.getBoolean(KEY_FIRST_RUN, true);
    }

    public void putAdvertisingId(String id) {
        mPrefs.edit().putString(KEY_ADVERTISING_ID, id).commit();
    }

    public String getAdvertisingId() {
        return mPrefs.getString(KEY_ADVERTISING_ID, "");
    }

    public boolean isFirstCall() {
        // Zero is the default first-send time, so a call counts as the first one until
        // markFirstCall has run.
        return getFirstCallTime() == 0l;
    }

    public long getFirstCallTime() {
        return mPrefs.getLong(KEY_FIRST_SEND_EVENT_TIME, 0l);
    }

    public void markFirstCall() {
        // Each call overwrites the stored time with the current clock, so callers must check
        // isFirstCall first to keep the original time.
        mPrefs.edit().putLong(KEY_FIRST_SEND_EVENT_TIME, System.currentTimeMillis()).commit();
    }

    public boolean isAmpSdkTerminated() {
        return mPrefs.getBoolean(KEY_AMP_SDK_TERMINATE, false);
    }

    public void setAmpSdkTerminateMark(boolean isTerminate) {
        mPrefs.edit().putBoolean(KEY_AMP_SDK_TERMINATE, isTerminate).commit();
    }
}
