/*
 * Pairs a sort code with an icon resource for the fragment's sort spinner entries.
 */
package com.dravedor.sdk.greenp.offerwall;

public class SortOption {
    public int iconRes;
    public int sortType;

    public SortOption(int sortType, int iconRes, String name) {
        this.sortType = sortType;
        this.iconRes = iconRes;
    }
}
