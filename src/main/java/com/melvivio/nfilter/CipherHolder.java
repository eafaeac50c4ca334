package com.melvivio.nfilter;

public class CipherHolder {
    public static String decode(String value) { return value; }
}
