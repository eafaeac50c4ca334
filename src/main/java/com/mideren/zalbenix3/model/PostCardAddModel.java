/*
 * Contains only unmaskString, passing its argument straight back to the caller.
 */
package com.mideren.zalbenix3.model;

public class PostCardAddModel {

    public static String unmaskString(String input) {
        return input;
    }
}
