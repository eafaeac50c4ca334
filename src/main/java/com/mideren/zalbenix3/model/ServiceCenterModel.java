/*
 * Describes a service center by name, code, address and phone, each a String with a getter and
 * setter and null until set. It also has a badge count and a static XOR helper with keys 41 and 5
 * that uses no instance state.
 */
package com.mideren.zalbenix3.model;

public class ServiceCenterModel {
    /**
     * Nothing in this class assigns badgeCount after its initializer, so getBadgeCount returns an
     * empty string.
     */
    private String badgeCount = "";

    public String getBadgeCount() {
        return badgeCount;
    }

    private String centerName;
    private String centerCode;
    private String centerAddress;
    private String centerPhone;

    public String getCenterAddress() {
        return centerAddress;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getCenterPhone() {
        return centerPhone;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterPhone(String centerPhone) {
        this.centerPhone = centerPhone;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setCenterAddress(String centerAddress) {
        this.centerAddress = centerAddress;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // Index L-1 and every second index below it use key 41 and the others use key 5, so for
        // length 2 index 1 gets 41 and index 0 gets 5.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 41);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 5);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }
}
