/*
 * Shows a loaded image in an OfferListAdapter item holder: the file path on success, or the grid
 * no-image drawable on failure.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.net.Uri;

public class FeedHolderImageCallback implements ImageLoadTask.ImageLoadCallback {
    public final OfferListAdapter.ItemViewHolder holder;

    public FeedHolderImageCallback(OfferListAdapter offerListAdapter, OfferListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean success, String imagePath) {
        if (success) {
            holder.imageView.setImageURI(Uri.parse(imagePath));
        } else {
            holder.imageView.setImageResource(R.drawable.gr_v3_ic_no_image_grid);
        }
    }
}
