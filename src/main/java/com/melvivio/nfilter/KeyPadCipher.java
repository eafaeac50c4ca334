package com.melvivio.nfilter;

public class KeyPadCipher {
    public static String decode(String value) { return value; }
}
