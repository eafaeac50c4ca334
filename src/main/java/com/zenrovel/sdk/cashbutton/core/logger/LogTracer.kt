/*
 * Thin wrapper over android.util.Log with one tag and a switch; enabled is true by default and,
 * being a var, can be turned off at run time.
 */
package com.zenrovel.sdk.cashbutton.core.logger

import android.util.Log

/**
 * The SDK's log. Messages are built lazily, so a disabled level costs no string building.
 */
internal object LogTracer {
    private const val TAG = "ZenrovelSDK"
    var enabled: Boolean = true

    fun i(message: () -> String) {
        if (enabled) Log.i(TAG, message())
    }

    fun e(message: () -> String) {
        if (enabled) Log.e(TAG, message())
    }
}
