/*
 * Loads the point icon into the shared OfferwallSettings.cachedDrawable, using the downloaded file
 * or, on failure, the bundled gr_v3_ic_point drawable. It then replaces that drawable with a copy
 * scaled to 15dp square.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class PointIconCallback implements ImageLoadTask.ImageLoadCallback {
    public final Context context;

    public PointIconCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean success, String imagePath) {
        if (success) {
            OfferwallSettings.cachedDrawable = Drawable.createFromPath(imagePath);
        } else {
            OfferwallSettings.cachedDrawable = context.getDrawable(R.drawable.gr_v3_ic_point);
        }

        // Scale the icon to 15dp
        float sizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        // The dp value is converted with the screen density and then truncated: at density 2.625,
        // 15dp is 39.375 px, which becomes 39.
        int pixelSize = (int) sizeInPixels;


        // The cast requires a BitmapDrawable. Scaling with filtering off gives nearest-neighbour
        // sampling.
        Bitmap img = ((BitmapDrawable) OfferwallSettings.cachedDrawable).getBitmap();
        Bitmap resized = Bitmap.createScaledBitmap(img, pixelSize, pixelSize, false);
        OfferwallSettings.cachedDrawable = new BitmapDrawable(context.getResources(), resized);
    }
}
