/*
 * Blank or whitespace-only text is returned unchanged; only null becomes the empty string.
 */
package com.melvivio.nfilter;

// Reads an optional text parameter of the keypad: a missing one counts as empty.
public class TagParser {

    public static String parseTag(String value) {
        return value == null ? "" : value;
    }
}
