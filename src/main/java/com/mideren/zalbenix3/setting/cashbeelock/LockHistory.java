/*
 * One lock-history row. A new instance has empty strings except amount "50", which
 * ActivityLockDetail shows for a non-zero response type.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

public class LockHistory {
    public String type = "";
    public String date = "";
    public String amount = "50";
    public String description = "";

    // decodes from the end, XOR-ing characters alternately with two keys
    public static String xorDecode(String str) {
        // The last index gets 0x10 and the one before it gets 0x64, alternating towards index 0;
        // empty input yields empty output.
        char[] chars = new char[str.length()];
        int idx = chars.length-1;
        while(idx >= 0) {
            chars[idx] = (char)(str.charAt(idx--) ^ 0x10);
            if(idx < 0) break;
            chars[idx] = (char)(str.charAt(idx--) ^ 0x64);
        }
        return new String(chars);
    }
}
