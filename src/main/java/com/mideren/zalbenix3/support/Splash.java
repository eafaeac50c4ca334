/*
 * Holds decodeString, which returns the string it is given, unchanged.
 */
package com.mideren.zalbenix3.support;

public class Splash {

    public static String decodeString(String s) {
        return s;
    }
}
