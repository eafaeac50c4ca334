/*
 * unscramble returns its input untouched; null in gives null out.
 */
package com.melvivio.nfilter;

// Holder of the keypad's hidden strings: they stay as written.
public class StringScrambler {

    public static String unscramble(String value) {
        return value;
    }
}
