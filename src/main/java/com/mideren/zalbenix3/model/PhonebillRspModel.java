/*
 * Holds a static unmaskString that returns its input unchanged, even null.
 */
package com.mideren.zalbenix3.model;

public class PhonebillRspModel {

    public static String unmaskString(String input) {
        return input;
    }
}
