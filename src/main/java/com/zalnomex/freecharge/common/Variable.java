/*
 * Passes an error line to android.util.Log under the caller's tag.
 */
package com.zalnomex.freecharge.common;

import android.util.Log;

/**
 * Shared settings of the free-charge module: its error log.
 */
public class Variable {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
