/*
 * Holds one purchase history entry as shown in FragmentHistory rows and sent whole as a
 * Serializable extra to the history detail screen, plus a static helper that XORs each character
 * with one of two keys.
 */
package com.mideren.zalbenix3.giftcard;

import java.io.Serializable;

public class GiftCardHistory implements Serializable {
    public String historyId = "";
    public String imageUrl = "";
    public String title = "";
    public String dealCode = "";

    public String merchantName = "";
    public String amount = "";
    public String historyType = "";
    public String usageType = "";
    public String day = "";

    public String period = "";
    public String orderNo = "";
    /**
     * FragmentHistory calls equals on this value for every row, so it must stay non-null.
     */
    public String stateCode = "";
    public String statusText = "";
    public String code = "";

    // XORs characters from the end, alternating between two fixed keys.
    public static String decode(String encoded) {
        int length = encoded.length();
        char[] chars = new char[length];
        int index = length - 1;
        // The key for each position depends on how far it is from the end: the last character uses
        // 0xa, the one before it 0x1e, and so on alternating toward index 0.
        while (index >= 0) {
            chars[index] = (char) (encoded.charAt(index) ^ 0xa);
            int next = index - 1;
            // The break stops odd-length input after the first character, which has already taken
            // 0xa, so no index below 0 is read.
            if (next < 0) {
                break;
            }
            chars[next] = (char) (encoded.charAt(next) ^ 0x1e);
            index = next - 1;
        }
        return new String(chars);
    }
}
