/*
 * Writes info logs only while the static debug flag is true, composing each message from a prefix
 * or the class's simple name, the sub-tag, a separator and the text.
 */
package com.melvivio.nfilter.util;

import android.util.Log;

import com.melvivio.nfilter.AppRestarter;
import com.melvivio.nfilter.NFilterConfig;

public class NFilterLOG {

    public static boolean debug;

    public static void i(String subTag, String msg) {
        if (debug)
            Log.i(NFilterConfig.decode(""), new StringBuilder().insert(0, AppRestarter.decodeString("")).append(subTag).append(NFilterConfig.decode("")).append(msg).toString());
    }

    public static void i(Class<?> clazz, String subTag, String msg) {
        if (debug)
            Log.i(AppRestarter.decodeString(""), new StringBuilder().insert(0, clazz.getSimpleName()).append(NFilterConfig.decode("")).append(subTag).append(AppRestarter.decodeString("")).append(msg).toString());
    }

}
