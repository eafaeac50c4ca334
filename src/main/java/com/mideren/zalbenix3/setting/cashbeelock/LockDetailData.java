/*
 * Holds the parsed lock-detail response that ActivityLockDetail fills and displays. Every field
 * defaults to a non-null value, so the screen can concatenate totalAmount before any response
 * arrives.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

import java.util.ArrayList;

public class LockDetailData {
    public String summary = "";
    public String totalAmount = "";
    public String period = "";
    public String memo = "";

    public ArrayList<LockHistory> histories = new ArrayList<>();

    // decodes from the end, XOR-ing characters alternately with two keys
    public static String xorDecode(String str) {
        // Key 0x28 falls on the last index, for example indexes 2, 1 and 0 of a three-character
        // input get 0x28, 0xE and 0x28. An empty input returns an empty string.
        char[] chars = new char[str.length()];
        int idx = chars.length-1;
        while(idx >= 0) {
            chars[idx] = (char)(str.charAt(idx--) ^ 0x28);
            if(idx < 0) break;
            chars[idx] = (char)(str.charAt(idx--) ^ 0xE);
        }
        return new String(chars);
    }
}
