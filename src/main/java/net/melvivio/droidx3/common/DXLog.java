/*
 * Static wrappers over android.util.Log that take a tag and a message; LOGT writes at verbose
 * level.
 */
package net.melvivio.droidx3.common;

import android.util.Log;

/**
 * Log of the library: D/E/I/W as android.util.Log, T for thread traces.
 */
public final class DXLog {
    private DXLog() {
    }

    public static void LOGD(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", since android.util.Log throws on a
        // null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void LOGI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void LOGW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void LOGT(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
