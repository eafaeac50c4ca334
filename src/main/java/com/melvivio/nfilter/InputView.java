package com.melvivio.nfilter;

public class InputView {
    public static String decode(String value) { return value; }
}
