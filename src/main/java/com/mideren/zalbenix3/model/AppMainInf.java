/*
 * Holds only a static helper that returns its input string unchanged.
 */
package com.mideren.zalbenix3.model;

public class AppMainInf {

    public static String decodeText(String input) {
        return input;
    }
}
