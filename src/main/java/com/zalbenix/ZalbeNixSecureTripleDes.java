/*
 * Sets the Triple-DES key on TripleDes, encrypts the text's UTF-8 bytes and writes the result as
 * uppercase hex, two characters per byte.
 */
package com.zalbenix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kr.co.cymetor.utils.TripleDes;

/**
 * Triple-DES of a text (phone number, user id, card serial) with a text key, as hex: the text form of
 * kr.co.cymetor.utils.TripleDes.
 */
public class ZalbeNixSecureTripleDes {
    public static String encrypt(String data, String key, String transformation) {
        // The key is cut or zero-padded to exactly 16 bytes and set before every encrypt, since
        // TripleDes reads it from there.
        TripleDes.setKey(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16));
        byte[] encrypted = TripleDes.encrypt(data.getBytes(StandardCharsets.UTF_8), transformation);
        if (encrypted == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : encrypted) {
            // A negative byte prints unsigned, so -1 becomes "FF".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
