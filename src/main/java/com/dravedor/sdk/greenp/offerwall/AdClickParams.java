/*
 * Holds the values of an ad click request in five public fields. The JsonKey on each field names
 * the JSON key it maps to, so the Java name and the key can differ, as userId and "app_uid". The
 * getters and setters only read and write the fields, with no checks.
 */
package com.dravedor.sdk.greenp.offerwall;

public class AdClickParams {
    @JsonKey("appcode")
    public String appCode;
    @JsonKey("app_uid")
    public String userId;
    /**
     * adidx uses the same "ads_idx" key that AdItem.adId is read from.
     */
    @JsonKey("ads_idx")
    public String adidx;
    @JsonKey("package")
    public String pName;
    @JsonKey("deviceid")
    public String deviceId;

    public String getAdidx() {
        return adidx;
    }
    public String getAppCode() {
        return appCode;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getUserId() {
        return userId;
    }
    public String getpName() {
        return pName;
    }

    public void setAdidx(String adidx) {
        this.adidx = adidx;
    }
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
