/*
 * Static log helpers that prefix every message with a package name set through setPackageName.
 */
package com.zenvitec.buzzscreen.bridge;

import android.util.Log;

/**
 * The bridge's log, each line prefixed with the package of the app it runs in.
 */
class LogHelper {

    private static String packageName = "";

    /**
     * The name is static and shared by every caller in the process; the last call wins.
     */
    static void setPackageName(String packageName) {
        LogHelper.packageName = packageName;
    }

    static void d(String tag, String message) {
        Log.d(tag, "[" + packageName + "] " + message);
    }

    static void w(String tag, String message) {
        Log.w(tag, "[" + packageName + "] " + message);
    }

    static void e(String tag, String message) {
        Log.e(tag, "[" + packageName + "] " + message);
    }
}
