package com.melvivio.nfilter;

public class DialogHolder {
    public static String decode(String value) { return value; }
}
