/*
 * Holds five text fields with date, amount, status, reason and memo accessors. None has an
 * initializer, so each getter returns null until its setter is called. A static helper undoes a
 * character XOR that alternates two keys from the end of the input.
 */
package com.mideren.zalbenix3.model;

public class MainIncompleteModelDetail {

    private String incompleteDate;
    private String incompleteAmount;
    private String incompleteStatus;
    private String incompleteReason;
    private String incompleteMemo;

    public String getIncompleteStatus() {
        return incompleteStatus;
    }

    public String getIncompleteMemo() {
        return incompleteMemo;
    }

    public void setIncompleteAmount(String incompleteAmount) {
        this.incompleteAmount = incompleteAmount;
    }

    public String getIncompleteReason() {
        return incompleteReason;
    }

    public void setIncompleteMemo(String incompleteMemo) {
        this.incompleteMemo = incompleteMemo;
    }

    public String getIncompleteAmount() {
        return incompleteAmount;
    }

    public void setIncompleteReason(String incompleteReason) {
        this.incompleteReason = incompleteReason;
    }

    public String getIncompleteDate() {
        return incompleteDate;
    }

    public void setIncompleteDate(String incompleteDate) {
        this.incompleteDate = incompleteDate;
    }

    public void setIncompleteStatus(String incompleteStatus) {
        this.incompleteStatus = incompleteStatus;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // q starts at the last index and gets key 0x3b, the index k just below it gets key 2, and
        // q then moves down by two; length 4 decodes indices 3 and 1 with 0x3b and indices 2 and 0
        // with 2. XORing twice with the same key restores a character, so the method is its own
        // inverse.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x3b);
            if (k < 0) {
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 2);
        }
        return new String(result);
    }
}
