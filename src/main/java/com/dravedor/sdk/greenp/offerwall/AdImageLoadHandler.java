/*
 * Shows an ad image once ImageLoadTask reports back. On success the returned path is parsed and
 * set as the image URI; on failure a placeholder drawable is chosen instead.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

public final class AdImageLoadHandler implements ImageLoadTask.ImageLoadCallback {
    public final AppCompatImageView imageView;
    public final AdItem ad;
    public final boolean showFeed;

    public AdImageLoadHandler(AppCompatImageView imageView, AdItem ad, boolean showFeed) {
        this.imageView = imageView;
        this.ad = ad;
        this.showFeed = showFeed;
    }

    @Override
    public void onResult(boolean result, String imgPath) {
        if (result) {
            imageView.setImageURI(Uri.parse(imgPath));
        } else {
            String feedImg = ad.getFeedImg();
            // The feed placeholder is used only when the view is in feed mode and the ad has a
            // feed image. Grid mode, or a null or empty feedImg, falls back to the grid
            // placeholder.
            if (!showFeed || TextUtils.isEmpty(feedImg)) {
                imageView.setImageResource(R.drawable.gr_v3_ic_no_image_grid);
            } else {
                imageView.setImageResource(R.drawable.gr_v3_ic_no_image_feed);
            }
        }
    }
}
