/*
 * The calls must run in this order: setPublicKey or loadXml supplies the key string, init hashes
 * it into keyDigest, and only then may getHeader and encrypt be used. Before init, keyDigest is
 * null and getHeader throws. The digit tables come from the ExtraKeys helper or from SecureRandom
 * and do not depend on the key.
 */
package com.melvivio.nfilter;

import android.content.Context;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Encrypts data for the server with the key NFilter is given (setPublicKey) or reads from its XML address
 * (loadXml): AES under the key's SHA-256, behind a header naming the key. Also gives the random digit tables
 * NFilter's local encryption places the digits by.
 */
public class KeyPadCipher {
    private final SecureRandom random = new SecureRandom();
    private final ExtraKeys keys = new ExtraKeys();
    /**
     * Null until setPublicKey or a successful loadXml; init fails while it is still null.
     */
    private String publicKey = null;
    private byte[] keyDigest = null;

    public KeyPadCipher(Context context) {
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public boolean loadXml(String url) {
        // doInBackground is called directly, so the parse runs on the calling thread and this
        // method blocks until it returns.
        String key = new XmlParseTask().doInBackground(url);
        // A null or empty result returns false and leaves any previously set key in place.
        if (key == null || key.equals("")) return false;
        publicKey = key;
        return true;
    }

    public void init() {
        try {
            // The key string is hashed with its bytes in the platform default charset. A null key
            // throws a NullPointerException, which the catch below rethrows as
            // IllegalStateException.
            keyDigest = MessageDigest.getInstance("SHA-256").digest(publicKey.getBytes());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The first four bytes of the key's digest, in hex
    public String getHeader() {
        // Needs keyDigest from init; calling this earlier throws NullPointerException.
        return keys.bytesToString(new byte[] { keyDigest[0], keyDigest[1], keyDigest[2], keyDigest[3] });
    }

    public String encrypt(byte[] data) {
        // The whole 32-byte SHA-256 digest of the key string is passed as the key material.
        return CipherHolder.getInstance().encrypt(keyDigest, data);
    }

    // A random order of the digits 0 .. size-1
    public byte[] getKeyTable(int size) {
        return keys.readKey(size);
    }

    // A table size from min .. max and a position inside it
    public byte[] getShuffleSeed(int min, int max) {
        return keys.readSlice(min, max);
    }

    // size random digits
    public int[] getPositionTable(int size) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            // nextInt(10) returns 0 through 9, and repeats are allowed: size 4 might give 3, 3, 0,
            // 9. A size of 0 returns an empty table, and a negative size throws
            // NegativeArraySizeException.
            table[i] = random.nextInt(10);
        }
        return table;
    }
}
