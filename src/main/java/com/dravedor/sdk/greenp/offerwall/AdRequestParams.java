/*
 * Carries an ad list request as a bean whose JsonKey annotations give each field's JSON key, for
 * example adid as advid and userId as app_uid. The accessors only get and set the fields.
 */
package com.dravedor.sdk.greenp.offerwall;

public class AdRequestParams {
    @JsonKey("deviceid")
    public String deviceId;

    @JsonKey("advid")
    public String adid;

    @JsonKey("appcode")
    public String appCode;

    @JsonKey("idfa")
    public String idfa;

    @JsonKey("app_uid")
    public String userId;

    /**
     * When AdRequestFactory fills them, sdate and edate hold yyyy-MM-dd strings.
     */
    @JsonKey("sdate")
    public String sdate;

    @JsonKey("edate")
    public String edate;

    /**
     * page and limit are primitive ints, so an unset value is 0 rather than absent, whereas the
     * String fields stay null until set.
     */
    @JsonKey("page")
    public int page;

    @JsonKey("limit")
    public int limit;

    /**
     * The no-argument constructor leaves every field at its default value.
     */
    public AdRequestParams() {}

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
