/*
 * Static builders that put app version data from AppUtil, and device model, OS release and
 * manufacturer from android.os.Build, into fresh info objects.
 */
package com.evtato.mobiletracker.tracking.info;

import android.content.Context;
import android.os.Build;

import com.evtato.mobiletracker.util.AppUtil;

/**
 * Reads the application and device facts that every tracking carries.
 */
public class InfoFactory {

    public static ApplicationInfo createApplicationInfo(Context context) {
        ApplicationInfo info = new ApplicationInfo();
        // AppUtil returns 0 and null when the package lookup fails, so an object is still
        // returned, with those values. Each getter does its own lookup.
        info.setVersionCode(AppUtil.getAppVersionCode(context));
        info.setVersionName(AppUtil.getAppVersionName(context));
        return info;
    }

    public static DeviceInfo createDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceName(Build.MODEL);
        info.setOSVersion(Build.VERSION.RELEASE);
        info.setManufacture(Build.MANUFACTURER);
        return info;
    }
}
