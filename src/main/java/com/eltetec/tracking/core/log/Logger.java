/*
 * Static wrappers over android.util.Log, so callers need no check of the build type themselves.
 */
package com.eltetec.tracking.core.log;

import android.util.Log;

import com.eltetec.tracking.BuildConfig;

/**
 * The library's log: errors always, debug lines only in a debug build.
 */
public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        // BuildConfig.DEBUG is a compile-time constant, false in this release build, so these
        // messages are dropped.
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }
}
