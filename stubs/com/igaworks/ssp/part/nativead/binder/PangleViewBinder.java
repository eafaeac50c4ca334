// Stand-in for the ad network SDK (com.igaworks.ssp): the view ids for mediated Pangle native ads. The stand-in
// mediates no other network, so it only keeps them.
package com.igaworks.ssp.part.nativead.binder;

public class PangleViewBinder {
    private PangleViewBinder() {
    }

    public static class Builder {
        public Builder(int nativeAdViewId, int layoutId) {
        }

        public Builder titleViewId(int id) {
            return this;
        }

        public Builder descriptionViewId(int id) {
            return this;
        }

        public Builder iconViewId(int id) {
            return this;
        }

        public Builder mediaViewId(int id) {
            return this;
        }

        public Builder creativeButtonViewId(int id) {
            return this;
        }

        public PangleViewBinder build() {
            return new PangleViewBinder();
        }
    }
}
