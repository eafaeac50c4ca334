/*
 * Exposes only decodeText, which returns its input string untouched.
 */
package com.mideren.zalbenix3.model;

public class ZalbenixToLPointRspModel {

    public static String decodeText(String input) {
        return input;
    }
}
