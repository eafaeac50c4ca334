/*
 * Has a single constant, so values() has exactly one element.
 */
package com.melvivio.nfilter;

// The PIN pad's layout kinds, by the name the keypad is given (NFilterConfig.setKeypadName); a: keys in shuffled order
public enum KeypadLayoutType {
    a
}
