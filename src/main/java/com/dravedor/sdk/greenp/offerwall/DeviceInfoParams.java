/*
 * Carries app, account, device and user identifiers plus brand, model and SDK version as a request
 * body. JsonKey annotations pair each field with its JSON key. Each field has a plain getter and
 * setter, though some accessor names differ from the field they touch.
 */
package com.dravedor.sdk.greenp.offerwall;

public class DeviceInfoParams {
    //디바이스정보 수집
    @JsonKey(value = "appcode")
    public String appCode;
    @JsonKey(value = "advid")
    public String advId;
    @JsonKey(value = "accountid")
    public String accountId;
    @JsonKey(value = "deviceid")
    public String deviceId;
    /**
     * The userId field is keyed app_uid.
     */
    @JsonKey(value = "app_uid")
    public String userId;
    @JsonKey(value = "androidid")
    public String androidId;
    @JsonKey(value = "brand")
    public String brand;
    @JsonKey(value = "model")
    public String model;
    @JsonKey(value = "sdk_ver")
    public String sdkVer;
    @JsonKey(value = "idfa")
    public String idfa;

    /**
     * getAdid and setAdid read and write advId, the field keyed advid.
     */
    public String getAdid() {
        return advId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getModel() {
        return model;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * getgAccount and setgAccount read and write accountId, the field keyed accountid.
     */
    public String getgAccount() {
        return accountId;
    }


    public void setAdid(String adid) {
        this.advId = adid;
    }

    public void setAndroidId(String android_id) {
        this.androidId = android_id;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setUserId(String userId) { this.userId = userId;}

    public void setgAccount(String gAccount) {
        this.accountId = gAccount;
    }

}
