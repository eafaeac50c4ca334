/*
 * Holds a term entry as seven String fields for id, name, code, type, status, memo and version,
 * each null until set and each exposed by a getter and setter. The version is text, so comparing
 * versions is left to callers. The static decodeXorString helper uses keys 7 and 71 and no
 * instance state.
 */
package com.mideren.zalbenix3.model;

public class TermRspModel {
    private String termId;
    private String termName;
    private String termCode;
    private String termType;
    private String termStatus;
    private String termMemo;
    private String termVersion;

    public String getTermId() {
        return termId;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public void setTermStatus(String termStatus) {
        this.termStatus = termStatus;
    }

    public void setTermVersion(String termVersion) {
        this.termVersion = termVersion;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getTermVersion() {
        return termVersion;
    }

    public String getTermCode() {
        return termCode;
    }

    public String getTermName() {
        return termName;
    }

    public String getTermStatus() {
        return termStatus;
    }

    public void setTermMemo(String termMemo) {
        this.termMemo = termMemo;
    }

    public String getTermMemo() {
        return termMemo;
    }

    public String getTermType() {
        return termType;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // Working back from L-1 gives key 7 to indexes L-1, L-3, ... and key 71 to the rest: for
        // length 3, indexes 2 and 0 use 7 and index 1 uses 71.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 7);
            resultChars[index] = xoredChar;
            // Odd lengths finish here once index 0 is written; even lengths finish when index
            // drops to -1 at the loop test.
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 71);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }
}
