/*
 * decode returns its argument unchanged, so null comes back as null.
 */
package com.melvivio.nfilter;

// Holder of the keypad's hidden strings: they stay as written.
public class StringCipher {

    public static String decode(String value) {
        return value;
    }
}
