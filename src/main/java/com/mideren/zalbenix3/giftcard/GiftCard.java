/*
 * A Serializable bag of gift card fields, every string defaulting to "" and cardType to 1, plus a
 * static helper that XORs each character of a string with one of two keys.
 */
package com.mideren.zalbenix3.giftcard;

import java.io.Serializable;

public class GiftCard implements Serializable {
    public int cardType = 1;
    public String cardNumber = "";
    public String imageUrl = "";
    public String issuer = "";
    public String validFrom = "";
    public String merchantName = "";
    public String cardId = "";

    public String expireDate = "";
    public String state = "";
    public String period = "";
    public String amount = "";
    public String title = "";
    public String description = "";

    // XORs characters from the end, alternating between two fixed keys.
    public static String decode(String encoded) {
        // Null input throws NullPointerException at length(); the output always has the same
        // length as the input.
        int length = encoded.length();
        char[] chars = new char[length];
        int index = length - 1;
        // Walking from the end fixes the key per position: with length 3, index 2 and index 0 use
        // 0x42 and index 1 uses 0x17; with an even length, index 0 uses 0x17.
        while (index >= 0) {
            chars[index] = (char) (encoded.charAt(index) ^ 0x42);
            int next = index - 1;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (encoded.charAt(next) ^ 0x17);
            index = next - 1;
        }
        return new String(chars);
    }
}
