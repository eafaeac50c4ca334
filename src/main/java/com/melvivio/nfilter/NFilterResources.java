/*
 * Lists the resource kinds the keypad resolves its layouts, views and images by.
 */
package com.melvivio.nfilter;

// The resource types the keypad looks its views and images up by (Resources.getIdentifier takes the lower-case name)
public enum NFilterResources {
    DRAWABLE, ID, LAYOUT
}
