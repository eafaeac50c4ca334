package com.melvivio.nfilter;

public class ExtraKeys {
    public static String decode(String value) { return value; }
}
