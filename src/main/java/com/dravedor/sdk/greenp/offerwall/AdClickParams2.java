/*
 * Holds the parameters of an ad click request as a mutable bean. Each public field carries a
 * JsonKey annotation giving its JSON key, and the getters and setters only read and write those
 * fields.
 */
package com.dravedor.sdk.greenp.offerwall;

public class AdClickParams2 {
    /**
     * The annotation value, not the Java field name, is the key recorded for each field, so userId
     * below is tagged app_uid and deviceId is tagged deviceid.
     */
    @JsonKey("deviceid")
    public String deviceId;

    @JsonKey("direct")
    public String direct;

    @JsonKey("app_uniq_key")
    public String appUniqKey;

    @JsonKey("ads_idx")
    public String adsIdx;

    @JsonKey("appcode")
    public String appCode;

    @JsonKey("app_uid")
    public String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getAppUniqKey() {
        return appUniqKey;
    }

    public void setAppUniqKey(String appUniqKey) {
        this.appUniqKey = appUniqKey;
    }

    public String getAdsIdx() {
        return adsIdx;
    }

    public void setAdsIdx(String adsIdx) {
        this.adsIdx = adsIdx;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
