/*
 * Carries four String identifier and note fields for a refund step, each with a getter and setter
 * and null until set, plus a static helper that XORs text with keys 8 and 53 independent of any
 * instance.
 */
package com.mideren.zalbenix3.model;

public class RefundStep2RspModel2 {
    private String transactionId;
    private String branchName;
    private String memo;
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMemo() {
        return memo;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // Keys are assigned from the end: for length 5, indexes 4, 2 and 0 use 8 and indexes 3 and
        // 1 use 53; an empty input skips the loop and returns an empty string.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 8);
            resultChars[index] = xoredChar;
            // Stops once a lone character at index 0 has been written, so odd lengths never read
            // index -1.
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 53);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }
}
