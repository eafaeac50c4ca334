/*
 * Encrypts UTF-8 text to Base64 and decrypts Base64 back to text, both through cipher(), which
 * builds an AES/CBC/PKCS5Padding Cipher from a key string. Key and IV both come from that one
 * string, so a value decrypts only with the same key string it was encrypted with.
 */
package com.mideren.zalbenix30.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC) for the member data the app sends and keeps (e-mail, name), Base64 text in and out,
 * the first 16 key bytes also serving as the IV, as SqliteQuery does for its values.
 */
public class AES256Cipher {
    /**
     * Used by the one-argument encrypt; its 32 UTF-8 bytes make a 256-bit key, and a key that is
     * not 16, 24 or 32 bytes long makes cipher() throw.
     */
    public static String secretKey = "zalbenix3-member-data-secret-key";

    public static String encrypt(String value) throws Exception {
        return encrypt(value, secretKey);
    }

    public static String encrypt(String value, String key) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String value, String key) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key);
        // Base64.DEFAULT also accepts line-wrapped input, while encrypt writes NO_WRAP.
        return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[16];
        System.arraycopy(keyBytes, 0, iv, 0, Math.min(keyBytes.length, iv.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
