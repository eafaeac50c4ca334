/*
 * Holds one static decodeString that returns its argument unchanged.
 */
package com.mideren.zalbenix3.webview;

public class WebViewBridge {

    public static String decodeString(String s) {
        return s;
    }
}
