// Stand-in for the ad network SDK (com.igaworks.ssp): banner sizes, only those the loaders use.
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50, BANNER_320x100, BANNER_300x250
}
