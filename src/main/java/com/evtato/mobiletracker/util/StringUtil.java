/*
 * String helpers that accept null: an emptiness test that treats null as empty, and a converter
 * from null to "".
 */
package com.evtato.mobiletracker.util;

public class StringUtil {
    
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.equals("");
    }
    
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
