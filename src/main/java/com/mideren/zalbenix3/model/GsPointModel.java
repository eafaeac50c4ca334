/*
 * Adds five point-related strings to what LPointModel holds. Each starts empty and changes only
 * through its setter, which stores the value as given, so amounts such as addPoint stay as text
 * for callers to parse.
 */
package com.mideren.zalbenix3.model;

/**
 * GS&POP 포인트 정보 (조회 결과 코드/메시지, POP 카드번호, 잔여 포인트는 LPointModel 항목에 담는다)
 */
public class GsPointModel extends LPointModel {

    private String firstSaleDate = "";
    private String popcardStatusCd = "";
    private String storeName = "";
    private String addPoint = "";
    private String usePoint = "";

    public void setFirstSaleDate(String firstSaleDate) {
        this.firstSaleDate = firstSaleDate;
    }

    public void setPopcardStatusCd(String popcardStatusCd) {
        this.popcardStatusCd = popcardStatusCd;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setAddPoint(String addPoint) {
        this.addPoint = addPoint;
    }

    public void setUsePoint(String usePoint) {
        this.usePoint = usePoint;
    }
}
