// Stand-in for the Facebook SDK share API (the event page shares through it); no Facebook app here, so nothing can be shown.
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    public static class Builder {
        /**
         * Drops the bitmap the SDK would keep.
         */
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
