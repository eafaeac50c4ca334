/*
 * Holds one static method that hands back its argument unchanged.
 */
package com.mideren.zalbenix3.model;

public class ChargeAcknowledgmentRspModel {

    public static String decodeString(String input) {
        return input;
    }
}
