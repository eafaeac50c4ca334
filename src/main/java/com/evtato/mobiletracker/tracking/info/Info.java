/*
 * Base type for the info holders, carrying only the shared UNKNOWN placeholder string.
 */
package com.evtato.mobiletracker.tracking.info;

public class Info {
    
    public static final String UNKNOWN = "UNKNOWN";
    
    public Info() {
    }
    
}
