/*
 * Describes a locker by id, name, code, location, status, size and phone, all Strings with getters
 * and setters that stay null until set. Size and status are free text with no checked values. The
 * static decodeXorString helper uses keys 120 and 20 and no instance state.
 */
package com.mideren.zalbenix3.model;

public class StampLocker {
    private String lockerId;
    private String lockerName;
    private String lockerCode;
    private String lockerLocation;
    private String lockerStatus;
    private String lockerSize;
    private String lockerPhone;

    public void setLockerId(String lockerId) {
        this.lockerId = lockerId;
    }

    public String getLockerLocation() {
        return lockerLocation;
    }

    public void setLockerSize(String lockerSize) {
        this.lockerSize = lockerSize;
    }

    public void setLockerCode(String lockerCode) {
        this.lockerCode = lockerCode;
    }

    public String getLockerCode() {
        return lockerCode;
    }

    public String getLockerStatus() {
        return lockerStatus;
    }

    public String getLockerPhone() {
        return lockerPhone;
    }

    public void setLockerLocation(String lockerLocation) {
        this.lockerLocation = lockerLocation;
    }

    public String getLockerId() {
        return lockerId;
    }

    public void setLockerName(String lockerName) {
        this.lockerName = lockerName;
    }

    public String getLockerSize() {
        return lockerSize;
    }

    public void setLockerStatus(String lockerStatus) {
        this.lockerStatus = lockerStatus;
    }

    public String getLockerName() {
        return lockerName;
    }

    public void setLockerPhone(String lockerPhone) {
        this.lockerPhone = lockerPhone;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // The key for each index depends on its distance from the end: even distances (index L-1,
        // L-3, ...) use 120 and odd ones use 20, so for length 4 indexes 3 and 1 get 120 and
        // indexes 2 and 0 get 20.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 120);
            resultChars[index] = xoredChar;
            // Reached with nextIndex -1 only when the length is odd, after index 0 was written
            // with key 120.
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 20);
            resultChars[nextIndex] = xoredNextChar;
        }
        // Every slot of resultChars has been written by now, since the loop covers each index from
        // L-1 down to 0.
        return new String(resultChars);
    }
}
