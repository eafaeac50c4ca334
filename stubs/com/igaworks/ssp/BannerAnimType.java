// Stand-in for the ad network SDK (com.igaworks.ssp): banner animation types, only those the loaders use.
package com.igaworks.ssp;

public enum BannerAnimType {
    NONE
}
