/*
 * Loads an image from a URL with Glide into the custom content view of a notification, then
 * reposts it as id 6628. The constructor starts the load only when the context, notification,
 * content view and URL are all present. The first attempt has a 3-second timeout; if it fails, the
 * notification is posted without the image and the load is tried once more with no timeout. An
 * OutOfMemoryError clears Glide's memory cache, and every outcome still posts the notification. A
 * static helper XOR-decodes strings with two alternating keys.
 */
package com.mideren.zalbenix3.bgsvc.notificationsvc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.support.DialogDismisser;

public class NotificationGlideHelper {
    /**
     * Posting does nothing when the context or notification is null, or when the service lookup
     * returns null.
     */
    private void notifyNotification(Context context, Notification notification) {
        if (context == null || notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(DialogDismisser.xorString(""));
        if (manager == null) {
            return;
        }
        manager.notify(6628, notification);
    }

    private void loadImageAndNotify(final Context context, final Notification notification, final String url, final boolean isFirst) {

        try {
            RequestOptions opts = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // Only the first attempt gets the 3,000 ms timeout; the retry waits for Glide's
            // default.
            if (isFirst) {
                opts.timeout(3_000);
            }

            SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Posts first so the notification shows without the image, then retries once;
                    // a second failure only posts.
                    notifyNotification(context, notification);
                    // retry once, without the timeout
                    if (isFirst) {
                        loadImageAndNotify(context, notification, url, false);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        // Returning here still runs the finally block, whose null check then skips
                        // posting.
                        if (notification == null || notification.contentView == null) {
                            return;
                        }
                        notification.contentView.setImageViewBitmap(R.id.image, resource);
                    } catch (Exception e) {
                    } finally {
                        // Posts even when setting the bitmap throws, so the notification is never
                        // lost.
                        notifyNotification(context, notification);
                    }
                }
            };

            Glide.with(context.getApplicationContext()).asBitmap().load(url).apply(opts).into(imageTarget);
        } catch (OutOfMemoryError e) {
            Glide.get(context.getApplicationContext()).clearMemory();

            notifyNotification(context, notification);
        } catch (Exception e) {
            notifyNotification(context, notification);
        }
    }

    NotificationGlideHelper(Context context, Notification notification, String imageUrl) {

        if (context == null || notification == null || notification.contentView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        loadImageAndNotify(context, notification, imageUrl, true);
    }

    /**
     * Walks from the last char backward, XORing it with 0x76, the one before with 0x41, and so on;
     * for length 3, indices 2 and 0 use 0x76 and index 1 uses 0x41. An empty input returns an
     * empty string.
     */
    public static String decodeString(String str) {

        int len = str.length();
        char x0 = 0x76;
        char x1 = 0x41;

        char[] dstCharArr = new char[len];

        for (int i = len - 1; i >= 0; ) {
            dstCharArr[i] = (char) (str.charAt(i--) ^ x0);
            if (i < 0) {
                break;
            }

            dstCharArr[i] = (char) (str.charAt(i--) ^ x1);
        }

        return new String(dstCharArr);
    }
}
