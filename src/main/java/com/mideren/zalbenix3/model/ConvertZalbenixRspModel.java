/*
 * Holds one static method that hands back its argument unchanged.
 */
package com.mideren.zalbenix3.model;

public class ConvertZalbenixRspModel {

    public static String decodeLabel(String input) {
        return input;
    }
}
