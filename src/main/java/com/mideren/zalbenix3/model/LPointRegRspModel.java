/*
 * Holds a result code and a result message as strings, both null until set, plus a static two-key
 * XOR decoder.
 */
package com.mideren.zalbenix3.model;

public class LPointRegRspModel {

    private String resultCode;
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // Key 0x34 goes to the last index and every second index before it, and key 9 goes to the
        // rest; for length 3 that is 0x34 at indices 2 and 0 and 9 at index 1.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x34);
            if (k < 0) {
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 9);
        }
        return new String(result);
    }
}
