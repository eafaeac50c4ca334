/*
 * Holds one stamp-related record as seven String fields for type, id, date, name, status, amount
 * and note, each with a getter and setter and null until set. The date and amount text are not
 * validated. The static decodeXorString helper, with keys 23 and 92, is independent of any
 * instance.
 */
package com.mideren.zalbenix3.model;

public class StampCouponStmpRvInfModel {
    private String rvType;
    private String rvId;
    private String rvDate;
    private String rvName;
    private String rvStatus;
    private String rvAmount;
    private String rvNote;

    public void setRvType(String rvType) {
        this.rvType = rvType;
    }

    public String getRvAmount() {
        return rvAmount;
    }

    public void setRvDate(String rvDate) {
        this.rvDate = rvDate;
    }

    public void setRvId(String rvId) {
        this.rvId = rvId;
    }

    public String getRvId() {
        return rvId;
    }

    public String getRvNote() {
        return rvNote;
    }

    public String getRvName() {
        return rvName;
    }

    public void setRvAmount(String rvAmount) {
        this.rvAmount = rvAmount;
    }

    public String getRvType() {
        return rvType;
    }

    public void setRvStatus(String rvStatus) {
        this.rvStatus = rvStatus;
    }

    public String getRvDate() {
        return rvDate;
    }

    public void setRvNote(String rvNote) {
        this.rvNote = rvNote;
    }

    public String getRvStatus() {
        return rvStatus;
    }

    public void setRvName(String rvName) {
        this.rvName = rvName;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        // A null input throws a NullPointerException here; an empty one returns an empty string
        // without entering the loop.
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // For length 5 the passes write indexes 4 and 3, then 2 and 1, then 0 alone; indexes 4, 2
        // and 0 use key 23, and 3 and 1 use key 92.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 23);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 92);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }
}
