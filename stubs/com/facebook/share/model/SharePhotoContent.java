// Stand-in for the Facebook SDK share API (the event page shares through it); no Facebook app here, so nothing can be shown.
package com.facebook.share.model;

public class SharePhotoContent extends ShareContent {
    public static class Builder {
        /**
         * Drops the photo the SDK would add.
         */
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
