/*
 * Groups fee details as thirteen public String fields that are read and written directly, with no
 * accessors. Each starts as an empty string, so none is null unless a caller assigns null. The
 * static decodeXorString helper, with keys 18 and 54, shares no state with them.
 */
package com.mideren.zalbenix3.model;

public class SettleFeeData {
    public String feeType = "";
    public String feeAmount = "";
    public String feeRate = "";
    public String feeDate = "";
    public String feeStatus = "";
    public String feeCategory = "";
    public String feeReceiver = "";
    public String feeNote = "";
    public String feeCurrency = "";
    public String feeReference = "";
    public String feeTotal = "";
    public String feeDiscount = "";
    public String feeBatch = "";


    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        // An empty input leaves index at -1 below, so the loop is skipped and "" returned; a null
        // input throws a NullPointerException here.
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 18);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 54);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }
}
