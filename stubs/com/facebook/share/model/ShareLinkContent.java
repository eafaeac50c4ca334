// Stand-in for the Facebook SDK share API (the event page shares through it); no Facebook app here, so nothing can be shown.
package com.facebook.share.model;

public class ShareLinkContent extends ShareContent {
    public static class Builder {
        public Builder setContentTitle(String title) {
            return this;
        }

        public Builder setContentDescription(String description) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
