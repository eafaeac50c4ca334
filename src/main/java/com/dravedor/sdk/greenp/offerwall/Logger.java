/*
 * Logs every message at error level under the tag GREENP; a null message is logged as "null".
 */
package com.dravedor.sdk.greenp.offerwall;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.e("GREENP", String.valueOf(msg));
    }
}
