/*
 * Holds one static method that hands back its argument unchanged.
 */
package com.mideren.zalbenix3.model;

public class GiftRequestRemovelRspModel {

    public static String decodeText(String input) {
        return input;
    }
}
