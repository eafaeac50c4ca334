/*
 * Measures elapsed time on SystemClock's elapsedRealtimeNanos, a clock since boot, and converts
 * differences to milliseconds.
 */
package com.jaltevan.util;

import android.os.SystemClock;

public final class LogTime {

    /**
     * Example: a difference of 2,500,000 ns times this gives 2.5 ms.
     */
    private static final double nanosToMillisFactor = 1d / Math.pow(10, 6);

    private LogTime() {
        // Utility class.
    }

    public static double getElapsedMillis(long logTime) {
        return (getLogTime() - logTime) * nanosToMillisFactor;
    }

    public static long getLogTime() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
