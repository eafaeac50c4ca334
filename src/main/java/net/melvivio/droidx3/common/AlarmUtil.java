/*
 * Base class that lets subclasses build broadcast PendingIntents and set or cancel one-shot alarms
 * through AlarmManager on the elapsed-realtime clock.
 */
package net.melvivio.droidx3.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the library's alarms: broadcasts at an elapsed-realtime moment.
 */
public class AlarmUtil {
    protected final Context mContext;

    public AlarmUtil(Context context) {
        this.mContext = context;
    }

    protected PendingIntent createBroadcastPendingIntent(int requestCode, Intent intent, int flags) {
        // FLAG_IMMUTABLE is always added to the caller's flags, because newer Android versions
        // require a PendingIntent to declare its mutability.
        return PendingIntent.getBroadcast(mContext, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * triggerAtMillis is measured on the SystemClock.elapsedRealtime clock, not wall time, and
     * WAKEUP wakes the device. set is inexact, so the system may defer or batch delivery.
     */
    protected void scheduleAlarm(long triggerAtMillis, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // If the system service is missing, the alarm is silently not scheduled.
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, operation);
        }
    }

    protected void cancelAlarm(PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && operation != null) {
            // Cancels every alarm whose PendingIntent matches operation: same request code and an
            // intent with the same action, data, type, component and categories.
            alarmManager.cancel(operation);
        }
    }
}
