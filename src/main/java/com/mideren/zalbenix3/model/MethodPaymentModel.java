/*
 * Only a static unmaskString that hands back its argument unchanged.
 */
package com.mideren.zalbenix3.model;

/**
 * 결제수단
 */
public class MethodPaymentModel {


    public static String unmaskString(String input) {
        return input;
    }
}
