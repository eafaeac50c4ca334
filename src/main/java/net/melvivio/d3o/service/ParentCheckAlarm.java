/*
 * Schedules and cancels an alarm that broadcasts to LibraryParentCheckReceiver through the
 * AlarmUtil helpers; both methods use the same request code and intent, so cancelCheck targets the
 * PendingIntent that scheduleCheck registered.
 */
package net.melvivio.d3o.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import net.melvivio.droidx3.common.AlarmUtil;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.receiver.LibraryParentCheckReceiver;

public class ParentCheckAlarm extends AlarmUtil {
    private static final String TAG = "";
    private final int requestCode = -60876;
    private final Intent checkIntent;

    public ParentCheckAlarm(Context context) {
        super(context);
        this.checkIntent = new Intent(this.mContext, LibraryParentCheckReceiver.class);
    }

    public void scheduleCheck() {
        PendingIntent operation = createBroadcastPendingIntent(this.requestCode, this.checkIntent, 268435456);
        // The trigger time is 60 + 10000 = 10060 ms past the current elapsed-realtime clock, which
        // keeps counting while the device is in deep sleep.
        scheduleAlarm(SystemClock.elapsedRealtime() + 60L + 10000L, operation);
    }

    public void cancelCheck() {
        DXLog.LOGD(TAG, DroidXLibraryManager.decodeString(""));
        cancelAlarm(createBroadcastPendingIntent(this.requestCode, this.checkIntent, 805306368));
    }
}
