/*
 * Holds one static decode that returns its argument as given.
 */
package com.mideren.zalbenix3.support;

public class TransportUtil {

    public static String decode(String s) {
        return s;
    }
}
