/*
 * A broadcast receiver whose only work on each broadcast is a debug log line; it reads nothing
 * from the intent.
 */
package net.melvivio.droidx3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.melvivio.droidx3.common.DXLog;

/**
 * Fires when the service's parent-check alarm is due.
 */
public class LibraryParentCheckReceiver extends BroadcastReceiver {
    private final String logTag = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        DXLog.LOGD(logTag, "parent check due");
    }
}
