/*
 * Holds the fields of a paged list request, each public field carrying a JsonKey with the key it
 * is written under. The Java names differ from the keys: sort goes out as "orderby" and adid as
 * "advid". The accessors only read and write the fields.
 */
package com.dravedor.sdk.greenp.offerwall;

public class ListRequestParams {
    @JsonKey("appcode")
    public String appCode;
    @JsonKey("advid")
    public String adid;
    @JsonKey("app_uid")
    public String userId;
    @JsonKey("deviceid")
    public String deviceId;
    @JsonKey("idfa")
    public String idfa;
    @JsonKey("cate")
    public String cate;
    @JsonKey("orderby")
    public int sort;
    /**
     * page and limit are ints, so they default to 0 when never set; no accessor checks their
     * ranges.
     */
    @JsonKey("page")
    public int page;
    @JsonKey("limit")
    public int limit;

    public String getAdid() {
        return adid;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCate() {
        return cate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIdfa() {
        return idfa;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public int getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
