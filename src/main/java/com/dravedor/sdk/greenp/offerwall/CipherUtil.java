/*
 * A static helper with no state; the key argument is not read.
 */
package com.dravedor.sdk.greenp.offerwall;

/**
 * Holds the endpoint decoder the callers name; it hands its argument back unchanged.
 */
public class CipherUtil {
    public static String decrypt(String value, String key) {
        return value;
    }
}
