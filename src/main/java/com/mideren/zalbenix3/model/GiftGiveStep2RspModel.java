/*
 * Holds one static method that hands back its argument unchanged.
 */
package com.mideren.zalbenix3.model;

public class GiftGiveStep2RspModel {

    public static String decodeValue(String input) {
        return input;
    }
}
