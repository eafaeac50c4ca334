/*
 * A mutable holder that InfoFactory fills through its setters; versionCode stays 0 and versionName
 * null until they are set.
 */
package com.evtato.mobiletracker.tracking.info;

/**
 * Version code and name of the tracked application.
 */
public class ApplicationInfo extends Info {

    private int mVersionCode;

    private String mVersionName;

    public ApplicationInfo() {
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    @Override
    public String toString() {
        // Two lines; e.g. code 12 and name "1.2" give "versionCode: 12\nversionName: 1.2".
        return "versionCode: " + mVersionCode + "\n" + "versionName: " + mVersionName;
    }
}
