/*
 * Groups four GiftCard references in one Serializable object, plus a static helper that XORs each
 * character with one of two keys.
 */
package com.mideren.zalbenix3.giftcard;

import java.io.Serializable;

public class GiftCardBest implements Serializable {
    public GiftCard bestFirst, bestSecond, bestThird, bestFourth;

    /**
     * Stores the four cards as passed; null arguments are kept as null.
     */
    public GiftCardBest(GiftCard giftCard1, GiftCard giftCard2, GiftCard giftCard3, GiftCard giftCard4) {
        this.bestFirst = giftCard1;
        this.bestSecond = giftCard2;
        this.bestThird = giftCard3;
        this.bestFourth = giftCard4;
    }

    // XORs characters from the end, alternating between two fixed keys.
    public static String decode(String encoded) {
        int length = encoded.length();
        char[] chars = new char[length];
        int index = length - 1;
        // With length 4, indexes 3 and 1 are XORed with 0x57 and indexes 2 and 0 with 0x7d. Since
        // XOR undoes itself, calling decode on its own output gives back the input.
        while (index >= 0) {
            chars[index] = (char) (encoded.charAt(index) ^ 0x57);
            int next = index - 1;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (encoded.charAt(next) ^ 0x7d);
            index = next - 1;
        }
        return new String(chars);
    }
}
