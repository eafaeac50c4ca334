/*
 * Process-wide logging gate: a lazily created singleton whose v, i, d, w and e methods pass
 * messages to android.util.Log only after enableLog has been called. The flag starts false, so
 * output is off by default, and every caller shares the same setting.
 */
package com.evtato.mobiletracker.util;

import android.util.Log;

public class Logger {

    private static Logger sThis = null;

    private boolean mEnableLog = false;

    public static final Logger getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that race through the lock from building two instances.
        if (sThis == null) {
            synchronized (Logger.class) {
                if (sThis == null) {
                    sThis = new Logger();
                }
            }
        }
        return sThis;
    }

    private Logger() {
    }

    public void enableLog() {
        mEnableLog = true;
    }

    public void disableLog() {
        mEnableLog = false;
    }

    public void v(String tag, String msg) {
        if (mEnableLog) {
            Log.v(tag, msg);
        }
    }

    public void i(String tag, String msg) {
        if (mEnableLog) {
            Log.i(tag, msg);
        }
    }

    public void d(String tag, String msg) {
        if (mEnableLog) {
            Log.d(tag, msg);
        }
    }

    public void w(String tag, String msg) {
        if (mEnableLog) {
            Log.w(tag, msg);
        }
    }

    public void e(String tag, String msg) {
        if (mEnableLog) {
            Log.e(tag, msg);
        }
    }

}
