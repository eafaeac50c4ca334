/*
 * Provides one static unmaskString that hands back the same reference it receives.
 */
package com.mideren.zalbenix3.model;

public class OcbPointModel {

    public static String unmaskString(String input) {
        return input;
    }
}
