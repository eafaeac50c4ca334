/*
 * Offers only unmaskString, which returns its argument unchanged, null included.
 */
package com.mideren.zalbenix3.model;

public class NonRefundableHistoryModel {

    public static String unmaskString(String input) {
        return input;
    }
}
