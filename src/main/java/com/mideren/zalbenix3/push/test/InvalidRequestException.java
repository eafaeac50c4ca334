/*
 * Declares just decodeString, which returns the same string it receives.
 */
package com.mideren.zalbenix3.push.test;

public class InvalidRequestException {

    public static String decodeString(String input) {
        return input;
    }
}
