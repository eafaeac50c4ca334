package com.mideren.zalbenix3.model;

/**
 * Holds one coupon entry as five Strings for code, name, status, value and expiry text, each null
 * until set and exposed through a getter and setter. validUntil is plain text, so no date parsing
 * or expiry check happens here. The static decodeXorString helper uses keys 120 and 42 and no
 * instance state.
 */
public class StampCouponCponInfModel {
    private String couponCode;
    private String couponName;
    private String validUntil;
    private String couponStatus;
    private String couponValue;

    public String getCouponCode() {
        return couponCode;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // Keys follow position from the end: for length 4, indexes 3 and 1 use 120 and indexes 2
        // and 0 use 42.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 120);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 42);
            resultChars[nextIndex] = xoredNextChar;
        }
        // Applying the method twice to the same text returns the original, since each key XOR
        // cancels itself.
        return new String(resultChars);
    }
}
