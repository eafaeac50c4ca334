/*
 * Declares only unmaskString, which returns whatever string it is given.
 */
package com.mideren.zalbenix3.model;

public class OnlinePaymentStep1RspModel {

    public static String unmaskString(String input) {
        return input;
    }
}
