/*
 * Offers only decode, which hands back its string argument unchanged.
 */
package com.mideren.zalbenix3.push.test;

public class MulticastResult {

    public static String decode(String input) {
        return input;
    }
}
