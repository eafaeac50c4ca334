/*
 * Only a static helper that returns its input string unchanged.
 */
package com.mideren.zalbenix3.model;

public class GiftGiveStep1RspModel {

    public static String decodeString(String input) {
        return input;
    }
}
