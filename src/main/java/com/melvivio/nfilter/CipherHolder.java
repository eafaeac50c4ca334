/*
 * A lazily created singleton with a hex-digest helper and AES encryption. encrypt draws a fresh
 * 16-byte IV from the shared SecureRandom on every call and puts it in front of the ciphertext
 * before Base64.
 */
package com.melvivio.nfilter;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES side of the keypad: derives a key from the session key text and encrypts the typed data with it
 * (AES/CBC, a random IV in front, Base64) for NFilterTO's AES data.
 */
public class CipherHolder {
    private static CipherHolder instance = null;

    private final SecureRandom random = new SecureRandom();

    public static synchronized CipherHolder getInstance() {
        if (instance == null) {
            instance = new CipherHolder();
        }
        return instance;
    }

    // The digest of the text under the named algorithm, in hex
    public String encode(String algorithm, String src) {
        try {
            // getBytes uses the platform default charset, so the same text gives the same digest
            // only under the same charset.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(src.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masked to 0..255 so each byte prints as exactly two hex digits, e.g. -1 gives
                // "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // An unknown algorithm name surfaces as an unchecked IllegalStateException wrapping
            // the checked exception.
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(byte[] key, byte[] data) {
        try {
            // A fresh IV per call makes two encryptions of the same data differ.
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // copyOf takes the first 16 bytes as an AES-128 key and pads a shorter key with zero
            // bytes up to 16.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            // Layout is IV, then ciphertext; e.g. 5 data bytes pad to one 16-byte block, giving 32
            // bytes and a 44-character Base64 string.
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
