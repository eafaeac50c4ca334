/*
 * Holds one main-timeline entry as strings that start empty and have bean getters and setters.
 * code is stored raw and becomes a TIMELINE_CODE only when read. getCode resolves it with valueOf,
 * so any text that does not exactly match a constant name, including the empty default or null,
 * comes back as null instead of throwing. amount, dateTime and id can be set but have no getter
 * here. displayType and openType can be read but have no setter, so they stay "" within this
 * class.
 */
package com.mideren.zalbenix3.model;

/**
 * 메인 타임라인 항목 (7019 mainTlineDtlInf)
 */
public class TimeLineModel {

    /**
     * The "" default makes getCode return null until setCode stores a matching constant name.
     */
    private String code = "";
    private String title = "";
    private String image = "";
    private String linkInfo = "";
    private String linkDivCode = "";
    private String targetId = "";
    private String key = "";
    private String amount = "";
    private String dateTime = "";
    private String telNo = "";
    private String linkKind = "";
    private String id = "";
    private String image2 = "";
    private String displayType = "";
    private String openType = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public String getLinkDivCode() {
        return linkDivCode;
    }

    public void setLinkDivCode(String linkDivCode) {
        this.linkDivCode = linkDivCode;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getLinkKind() {
        return linkKind;
    }

    public void setLinkKind(String linkKind) {
        this.linkKind = linkKind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getOpenType() {
        return openType;
    }

    /**
     * Callers must null-check the result: "NOTICE" gives NOTICE, but "notice" or "" give null,
     * because valueOf needs an exact match and the catch turns its exception into null.
     */
    public TIMELINE_CODE getCode() {
        try {
            return TIMELINE_CODE.valueOf(code);
        } catch (Exception e) {
            return null;
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 타임라인 상세코드 (tlineCd)
     */
    public enum TIMELINE_CODE {
        /**
         * Case matters here: "a" and "A" resolve to two different constants.
         */
        A, B, C, E, F, G, H, I, J, K, M, Q, R, T, U, Y,
        a, b, c, d, e, f, g, h, i, j, k, l, m, n, r, x,
        NOTICE, EVENT, CASH_SEND, CASH_RECEIVE, CASH_REQUEST, TOKEN_SEND, TOKEN_RECEIVE, TOKEN_REQUEST
    }


    /**
     * Returns input unchanged, null included.
     */
    public static String decodeString(String input) {
        return input;
    }
}
