/*
 * Gathers the fields of one tracking event and flattens them into a single "key=value, ..." string
 * through toString. The access key is fixed at construction. init fills the app and device fields
 * from the Context and Build, and the setters fill the event, referrer and battery fields one at a
 * time. Any field left unset prints as null.
 */
package com.eltetec.tracking.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What one tracking event reports: the access key, the app and device, the event, the install referrer and the
 * battery snapshot.
 */
public class UserInfo {

    /**
     * Final, so an instance stays tied to the access key it was built with.
     */
    private final String accessKey;
    private String packageName;
    private String appVersion;
    private String deviceModel;
    private String osVersion;
    private String eventType;
    private String eventValue;
    private String inAppEventName;
    private String inAppEventValue;
    private String referrer;
    private String batteryInfo;
    private String pluggedType;
    private String batteryPresent;

    public UserInfo(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Must run before toString for the package, version, model and OS fields to be filled; until
     * then they print as null.
     */
    public void init(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName can itself be null when the manifest declares none.
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the version null and still fills the device fields below.
            appVersion = null;
        }
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public void setInAppEventName(String inAppEventName) {
        this.inAppEventName = inAppEventName;
    }

    public void setInAppEventValue(String inAppEventValue) {
        this.inAppEventValue = inAppEventValue;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setBatteryInfo(String batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setPluggedType(String pluggedType) {
        this.pluggedType = pluggedType;
    }

    public void setBatteryPresent(String batteryPresent) {
        this.batteryPresent = batteryPresent;
    }

    @Override
    public String toString() {
        // Values are joined as they are, without quoting, in this fixed order; e.g. eventType
        // "open" with eventValue unset gives "..., eventType=open, eventValue=null, ...".
        return "accessKey=" + accessKey + ", packageName=" + packageName + ", appVersion=" + appVersion
                + ", deviceModel=" + deviceModel + ", osVersion=" + osVersion + ", eventType=" + eventType
                + ", eventValue=" + eventValue + ", inAppEventName=" + inAppEventName + ", inAppEventValue=" + inAppEventValue
                + ", referrer=" + referrer + ", batteryInfo=" + batteryInfo + ", pluggedType=" + pluggedType
                + ", batteryPresent=" + batteryPresent;
    }
}
