package com.mideren.zalbenix3.main;

public class InCompleteItem {

    public static String decode(String s) {
        return s;
    }
}
