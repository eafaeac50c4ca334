/*
 * Holds an ad index and an app code as a request body, with JsonKey pairing the fields with the
 * ads_idx and appcode keys.
 */
package com.dravedor.sdk.greenp.offerwall;

public class AdRequestParams2 {
    @JsonKey(value = "ads_idx")
    public String adid;

    public String getAdid() {
        return adid;
    }

    @JsonKey(value = "appcode")
    public String appCode;

    public String getAppCode() {
        return appCode;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

}
