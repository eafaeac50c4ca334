/*
 * Holds only decodeString, a static method returning its argument as given.
 */
package com.mideren.zalbenix3.push.test;

public class Constants {

    public static String decodeString(String input) {
        return input;
    }
}
