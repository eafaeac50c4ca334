/*
 * Declares one static decodeString that returns its input unmodified.
 */
package com.mideren.zalbenix3.push.test;

public class Result {

    public static String decodeString(String input) {
        return input;
    }
}
