/*
 * Writes log lines at debug, info or error level, under the fixed tag unless the caller passes
 * one.
 */
package com.mideren.zalbenix30.support;

import android.util.Log;

/**
 * The log of the app and its core: debug, info and error lines through android.util.Log.
 */
public class CLog {
    private static final String TAG = "Zalbenix";

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
