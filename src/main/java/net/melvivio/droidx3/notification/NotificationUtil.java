/*
 * Static helpers a caller combines to post grouped notifications. An app's icon is turned into a
 * Bitmap, intents are wrapped into PendingIntents for taps, buttons and dismissal, and all of
 * these are assembled into a Notification that joins a group by key. Two readers of the currently
 * shown notifications let the caller decide whether a group summary already exists or is needed
 * yet.
 */
package net.melvivio.droidx3.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.service.notification.StatusBarNotification;

import net.melvivio.droidx3.common.Constants;

/**
 * Builds the real-time scan notifications (one per finding, grouped under a summary).
 */
public final class NotificationUtil {
    /**
     * Picks which PendingIntent factory createPendingIntent uses; SERVICE falls to the default
     * branch.
     */
    public enum PENDING_DEST_TYPE {
        ACTIVITY,
        SERVICE,
        BROADCAST
    }

    private NotificationUtil() {
    }

    /**
     * Returns null when the package is not installed. A drawable that is not a BitmapDrawable,
     * such as an adaptive icon, is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap GetLargeIcon(PackageManager pm, String packageName) {
        try {
            Drawable icon = pm.getApplicationIcon(packageName);
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below
            // 1, so each side is raised to at least 1; for example, -1 by -1 gives a 1 by 1
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Intent createIntent(String action, Class<?> destination, int flags, boolean isRemovableVolume, Context context) {
        Intent intent = new Intent(context, destination);
        intent.setAction(action);
        // -1 keeps the intent's default flags; any other value replaces all of them rather than
        // adding to them.
        if (flags != -1) {
            intent.setFlags(flags);
        }
        // Every intent built here carries the removable-volume boolean, whichever action or
        // destination it has.
        intent.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, isRemovableVolume);
        return intent;
    }

    public static PendingIntent createPendingIntent(PENDING_DEST_TYPE type, Intent intent, Context context) {
        // With request code 0 and FLAG_UPDATE_CURRENT, a new intent that matches an earlier one in
        // action, component and data replaces that PendingIntent's extras. Two findings built with
        // equal intents therefore share the latest extras. FLAG_IMMUTABLE is required from Android
        // 12 on.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        switch (type) {
            case ACTIVITY:
                return PendingIntent.getActivity(context, 0, intent, flags);
            case BROADCAST:
                return PendingIntent.getBroadcast(context, 0, intent, flags);
            default:
                return PendingIntent.getService(context, 0, intent, flags);
        }
    }

    public static Notification.Action createNotificationAction(Icon icon, String title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent).build();
    }

    public static Notification GetNotification(Context context, String channelId, Bitmap largeIcon, CharSequence title,
                                               String contentTitle, String bigText, int smallIcon, boolean groupSummary,
                                               String groupKey, Notification.Action firstAction, Notification.Action secondAction,
                                               PendingIntent deleteIntent, PendingIntent contentIntent) {
        // The channel-id Builder needs API 26. Auto-cancel removes the notification once it is
        // tapped, and equal group keys let one summary bundle the per-finding notifications.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setAutoCancel(true);
        if (largeIcon != null) builder.setLargeIcon(largeIcon);
        // contentTitle is shown as the sub text, not as the title.
        if (contentTitle != null) builder.setSubText(contentTitle);
        // The same text fills both the collapsed line and the expanded big-text style.
        if (bigText != null) builder.setContentText(bigText).setStyle(new Notification.BigTextStyle().bigText(bigText));
        if (firstAction != null) builder.addAction(firstAction);
        if (secondAction != null) builder.addAction(secondAction);
        if (deleteIntent != null) builder.setDeleteIntent(deleteIntent);
        if (contentIntent != null) builder.setContentIntent(contentIntent);
        return builder.build();
    }

    /**
     * Matches on id alone, so a notification with any tag and this id counts;
     * getActiveNotifications lists only this app's notifications.
     */
    public static boolean IsActiveGroupSummaryNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            if (sbn.getId() == id) return true;
        }
        return false;
    }

    // a summary is only needed from the second finding on
    public static boolean UnderCountNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // True with 0 or 1 notifications showing, for example while the first finding is the only
        // one; from 2 on it returns false.
        return nm.getActiveNotifications().length < 2;
    }
}
