/*
 * Holds an application key plus an ordered list of Tracking entries, and Gson serializes them
 * under the names "app_id" and "trackings". The constructor fixes the key and starts an empty
 * list. addTracking and removeTracking then change the list, and addTracking never adds a second
 * entry equal to one already present.
 */
package com.evtato.mobiletracker.tracking;

import com.google.gson.annotations.SerializedName;
import com.evtato.mobiletracker.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class TrackingParcel {
    
    /**
     * Application key, serialized as "app_id"
     */
    @SerializedName("app_id")
    private String mApplicationKey;
    
    /**
     * Tracking data list
     */
    @SerializedName("trackings")
    private List<Tracking> mTrackingDataList;
    
    public TrackingParcel(String appKey) {
        // Rejects null or "" up front, so a parcel never exists without an app_id to serialize.
        if(StringUtil.isNullOrEmpty(appKey)) {
            throw new IllegalArgumentException("app id must not be empty(null).");
        }
        
        mApplicationKey = appKey;
        
        mTrackingDataList = new LinkedList<Tracking>();
    }
    
    public void addTracking(Tracking trackingData) {
        // contains() compares with Tracking.equals, so an entry equal to one already in the list
        // is silently skipped. The check scans the list linearly.
        if(!mTrackingDataList.contains(trackingData)) {
            mTrackingDataList.add(trackingData);
        }
    }
    
    public void removeTracking(Tracking trackingData) {
        if(mTrackingDataList.contains(trackingData)) {
            mTrackingDataList.remove(trackingData);
        }
    }
}
