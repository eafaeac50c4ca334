/*
 * Holds an inquiry submission as a bean whose JsonKey annotations give each field's JSON key. The
 * getters and setters only read and write the fields.
 */
package com.dravedor.sdk.greenp.offerwall;

public class InquiryParams {
    @JsonKey("deviceid")
    public String deviceId;

    /**
     * advid and idfa are separate keys. Nothing here fills them, so each stays null until a caller
     * sets it.
     */
    @JsonKey("advid")
    public String advid;

    @JsonKey("idfa")
    public String idfa;

    @JsonKey("appcode")
    public String appCode;

    /**
     * ads_idx is the same key that AdClickParams2 uses for adsIdx.
     */
    @JsonKey("ads_idx")
    public String adsIdx;

    /**
     * userId is sent as app_uid, the same key that AdRequestParams and AdClickParams2 use.
     */
    @JsonKey("app_uid")
    public String userId;

    /**
     * The question fields use q_ keys: content is sent as q_con, and email, name, mobile and file
     * are sent as q_email, q_name, q_mobile and q_file.
     */
    @JsonKey("q_con")
    public String content;

    @JsonKey("q_email")
    public String email;

    @JsonKey("q_name")
    public String name;

    @JsonKey("q_mobile")
    public String mobile;

    @JsonKey("q_file")
    public String file;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAdvid() {
        return advid;
    }

    public void setAdvid(String advid) {
        this.advid = advid;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAdsIdx() {
        return adsIdx;
    }

    public void setAdsIdx(String adsIdx) {
        this.adsIdx = adsIdx;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
