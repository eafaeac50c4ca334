package com.melvivio.nfilter;

public class NFilterButton {
    public static String decode(String value) { return value; }
}
