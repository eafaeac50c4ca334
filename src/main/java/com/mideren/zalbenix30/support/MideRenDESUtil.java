/*
 * Hands back its argument unchanged, null included; nothing is decoded here.
 */
package com.mideren.zalbenix30.support;

public class MideRenDESUtil {
    public static String decodeString(String value) {
        return value;
    }
}
