/*
 * Mutable holder for device name, OS version and manufacturer strings, filled through setters and
 * read back through getters; each field stays null until set.
 */
package com.evtato.mobiletracker.tracking.info;

public class DeviceInfo extends Info {
    
    private String mDeviceName;
    
    private String mOSVer;
    
    private String mManufacture;
    
    public DeviceInfo() {
    }
    
    public String getDeviceName() {
        return mDeviceName;
    }
    
    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }
    
    public String getOSVersion() {
        return mOSVer;
    }
    
    public void setOSVersion(String osVer) {
        mOSVer = osVer;
    }
    
    public String getManufacture() {
        return mManufacture;
    }
    
    public void setManufacture(String manufacture) {
        mManufacture = manufacture;
    }

    @Override
    public String toString() {
        // The text form has only the name and the manufacturer, one per line, so the OS version
        // never appears here. An unset field prints as "null".
        return "deviceName: " + mDeviceName + "\n" + "manufacture: " + mManufacture;
    }
    
}
