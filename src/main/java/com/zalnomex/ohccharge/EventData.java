/*
 * Holds one event's fields as public strings plus an int index, and orders events by that index
 * alone. The no-argument constructor gives an empty instance that can serve as the comparator,
 * e.g. list.sort(new EventData()).
 */
package com.zalnomex.ohccharge;

import java.util.Comparator;

/**
 * One offer event as listed by the server (or one credited result). Also its own comparator: events sort by their
 * position in the server's list.
 */
public class EventData implements Comparator<EventData> {
    public String title;
    public String explain;
    public String img;
    public String img2;
    public String price;
    public String btnText;
    public String adsType;
    public String adsTypeName;
    public String eId;
    public String advrLinkUrl;
    public String participation;
    public String adsPackage;
    public String date;
    public int index;

    public EventData() {
    }

    public EventData(String title, String explain, String img, String img2, String price, String btnText, String adsType,
                     String adsTypeName, String eId, String advrLinkUrl, String participation, String adsPackage,
                     String date, int index) {
        this.title = title;
        this.explain = explain;
        this.img = img;
        this.img2 = img2;
        this.price = price;
        this.btnText = btnText;
        this.adsType = adsType;
        this.adsTypeName = adsTypeName;
        this.eId = eId;
        this.advrLinkUrl = advrLinkUrl;
        this.participation = participation;
        this.adsPackage = adsPackage;
        this.date = date;
        this.index = index;
    }

    @Override
    public int compare(EventData a, EventData b) {
        // Integer.compare avoids the overflow a subtraction could hit; indexes 3 and 1 give a
        // positive result, so 1 sorts first, and equal indexes compare as 0, leaving their order
        // to the sort.
        return Integer.compare(a.index, b.index);
    }
}
