package com.mideren.zalbenix3.model;

/**
 * Describes a stamp coupon with ten String fields covering title, issuer, type, id, owner, note,
 * amount, state and start and end dates, each null until set and each with a getter and setter.
 * Dates and amounts are kept as raw text, so ordering or arithmetic on them is left to callers.
 * The static decodeXorString helper uses keys 3 and 122 and touches no instance field.
 */
public class StampCouponModel {
    private String couponTitle;
    private String couponIssuer;
    private String couponType;
    /**
     * Stored as given; nothing here checks it against couponStartDate.
     */
    private String couponEndDate;
    private String couponId;
    private String couponNote;
    private String couponOwner;
    private String couponStartDate;
    private String couponAmount;
    private String couponState;

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponIssuer(String couponIssuer) {
        this.couponIssuer = couponIssuer;
    }

    public String getCouponIssuer() {
        return couponIssuer;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponEndDate() {
        return couponEndDate;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public void setCouponOwner(String couponOwner) {
        this.couponOwner = couponOwner;
    }

    public String getCouponStartDate() {
        return couponStartDate;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponStartDate(String couponStartDate) {
        this.couponStartDate = couponStartDate;
    }

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public void setCouponEndDate(String couponEndDate) {
        this.couponEndDate = couponEndDate;
    }

    public String getCouponOwner() {
        return couponOwner;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // Starting from the last index makes a character's key depend on the input length: in a
        // length-3 input index 0 uses key 3, but in a length-2 input index 0 uses key 122.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 3);
            resultChars[index] = xoredChar;
            // An odd-length input ends here after index 0 is written, so index -1 is never read.
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 122);
            resultChars[nextIndex] = xoredNextChar;
        }
        // The output has the same length as the input, since each char maps to exactly one char.
        return new String(resultChars);
    }
}
