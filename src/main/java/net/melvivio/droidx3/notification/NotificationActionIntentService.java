/*
 * An IntentService that only logs the action of each intent it receives; IntentService runs
 * onHandleIntent on a worker thread, one intent at a time.
 */
package net.melvivio.droidx3.notification;

import android.app.IntentService;
import android.content.Intent;

import net.melvivio.droidx3.common.DXLog;

/**
 * Receives the delete/confirm buttons of a real-time notification (only the deprecated
 * DroidXLibraryService.showNotification builds them).
 */
public class NotificationActionIntentService extends IntentService {
    private final String logTag = "";

    public NotificationActionIntentService() {
        super("NotificationActionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent can be null when the system restarts the service, so the action is read only
        // when an intent is present.
        DXLog.LOGD(logTag, "notification action: " + (intent == null ? null : intent.getAction()));
    }
}
