/*
 * Serializable holder for banner data: @JsonKey ties the JSON key band_data to a list of AdItem
 * and top_data to a single AdItem, each with a plain getter and setter.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerData implements Serializable {

    @JsonKey("band_data")
    public ArrayList<AdItem> listBanner;

    @JsonKey("top_data")
    public AdItem topBanner;

    public ArrayList<AdItem> getListBanner() {
        return listBanner;
    }

    public AdItem getTopBanner() {
        return topBanner;
    }

    public void setListBanner(ArrayList<AdItem> arrayList) {
        listBanner = arrayList;
    }

    public void setTopBanner(AdItem ad) {
        topBanner = ad;
    }
}
