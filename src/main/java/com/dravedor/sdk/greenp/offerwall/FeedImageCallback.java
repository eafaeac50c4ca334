/*
 * Puts an image load result into one image view: the file path parsed as a Uri on success, or the
 * feed no-image drawable on failure.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

public final class FeedImageCallback implements ImageLoadTask.ImageLoadCallback {
    public final AppCompatImageView imageView;

    public FeedImageCallback(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResult(boolean success, String imagePath) {
        if (success) {
            imageView.setImageURI(Uri.parse(imagePath));
        } else {
            imageView.setImageResource(R.drawable.gr_v3_ic_no_image_feed);
        }
    }
}
