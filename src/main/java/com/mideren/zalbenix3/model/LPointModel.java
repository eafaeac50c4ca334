/*
 * Carries ten point-related text fields through plain getter and setter pairs. Each field starts
 * as empty text, so a getter returns null only if a setter stored null. A static helper undoes a
 * character XOR that uses two alternating keys, working back from the end of its input.
 */
package com.mideren.zalbenix3.model;

public class LPointModel {

    private String pointNo = "";
    private String pointName = "";
    private String pointCategory = "";
    private String pointAmount = "";
    private String pointMemo = "";
    private String pointStatus = "";
    private String pointBrand = "";
    private String pointId = "";
    private String pointTotal = "";
    private String pointExpiry = "";

    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointTotal(String pointTotal) {
        this.pointTotal = pointTotal;
    }

    public String getPointStatus() {
        return pointStatus;
    }

    public String getPointTotal() {
        return pointTotal;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointMemo() {
        return pointMemo;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointExpiry() {
        return pointExpiry;
    }

    public String getPointCategory() {
        return pointCategory;
    }

    public void setPointExpiry(String pointExpiry) {
        this.pointExpiry = pointExpiry;
    }

    public String getPointNo() {
        return pointNo;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointCategory(String pointCategory) {
        this.pointCategory = pointCategory;
    }

    public void setPointMemo(String pointMemo) {
        this.pointMemo = pointMemo;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointNo(String pointNo) {
        this.pointNo = pointNo;
    }

    public String getPointBrand() {
        return pointBrand;
    }

    public void setPointStatus(String pointStatus) {
        this.pointStatus = pointStatus;
    }

    public void setPointBrand(String pointBrand) {
        this.pointBrand = pointBrand;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // The last index always gets key 0xf and the one before it gets 0x70, repeating in pairs
        // toward index 0. For length 2, index 1 uses 0xf and index 0 uses 0x70; then q becomes -1
        // and the loop stops. Since XOR undoes itself, running the method on its own output
        // returns the original text, and a null input throws NullPointerException at
        // input.length().
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0xf);
            if (k < 0) {
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 0x70);
        }
        return new String(result);
    }
}
