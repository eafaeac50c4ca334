/*
 * Contains only decodeText, which passes its input back without change.
 */
package com.mideren.zalbenix3.push.test;

public class Message {

    public static String decodeText(String input) {
        return input;
    }
}
