/*
 * Keeps queue counters (head, tail, size) with a fixed capacity of 10 and a lazily created shared
 * instance. It also offers a static helper that XORs each character of a string with one of two
 * constant keys.
 */
package com.zalbenix.chipmanager;

public class ChipManagerQueue {

    public int head = 0;
    public int tail = 0;
    public int size = 0;
    private static ChipManagerQueue instance = null;
    public final int capacity = 10;

    public ChipManagerQueue() {
    }

    /**
     * Builds the shared instance on the first call and returns that same object after that. The
     * constructor is public, so separate instances can still be created.
     */
    public static ChipManagerQueue getInstance() {
        if (instance == null) {
            instance = new ChipManagerQueue();
        }
        return instance;
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x49 and 0x35
    public static String decodeXor(String encoded) {
        int length = encoded.length();
        char[] result = new char[length];

        // Keys are chosen by distance from the end of the string. For length 3, indexes 2 and 0
        // use 0x49 and index 1 uses 0x35, so the key for the first character depends on whether
        // the length is odd or even.
        for (int i = length - 1; i >= 0; i -= 2) {
            result[i] = (char) (encoded.charAt(i) ^ 0x49);
            if (i - 1 >= 0) {
                result[i - 1] = (char) (encoded.charAt(i - 1) ^ 0x35);
            } else {
                break;
            }
        }

        return new String(result);
    }
}
