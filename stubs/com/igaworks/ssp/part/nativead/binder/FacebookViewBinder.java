// Stand-in for the ad network SDK (com.igaworks.ssp): the view ids for mediated Facebook native ads. The stand-in
// mediates no other network, so it only keeps them.
package com.igaworks.ssp.part.nativead.binder;

public class FacebookViewBinder {
    private FacebookViewBinder() {
    }

    public static class Builder {
        public Builder(int nativeAdViewId, int layoutId) {
        }

        public Builder adIconViewId(int id) {
            return this;
        }

        public Builder adChoicesLayoutId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder adBodyViewId(int id) {
            return this;
        }

        public Builder mediaViewId(int id) {
            return this;
        }

        public Builder sponsoredViewId(int id) {
            return this;
        }

        public Builder titleViewId(int id) {
            return this;
        }

        public Builder socialContextId(int id) {
            return this;
        }

        public FacebookViewBinder build() {
            return new FacebookViewBinder();
        }
    }
}
