/*
 * Holds only decodeString, which returns the same reference it is given.
 */
package com.mideren.zalbenix3.push.test;

public class Sender {

    public static String decodeString(String input) {
        return input;
    }
}
