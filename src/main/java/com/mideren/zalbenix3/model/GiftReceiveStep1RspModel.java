/*
 * Holds one static method that hands back its argument unchanged.
 */
package com.mideren.zalbenix3.model;

public class GiftReceiveStep1RspModel {

    public static String decode(String input) {
        return input;
    }
}
