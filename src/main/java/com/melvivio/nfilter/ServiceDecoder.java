/*
 * Returns each string unchanged, so callers get back exactly what they pass.
 */
package com.melvivio.nfilter;

// Holder of the keypad's hidden strings: they stay as written.
public class ServiceDecoder {

    /**
     * A null value comes back as null.
     */
    public static String decode(String value) {
        return value;
    }
}
