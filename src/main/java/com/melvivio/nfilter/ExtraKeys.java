package com.melvivio.nfilter;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keypad's cipher and key store: the session keys (kept for the process), the byte-wise cipher that encrypts
 * each typed key (AES in 8-bit CFB, so one byte in gives one byte out), and the random key orders of the pads.
 * Also a holder of the keypad's hidden strings (they stay as written).
 */
public class ExtraKeys {

    private static byte[][] storedKeys = new byte[2][];
    private static byte[] secureMemo = null;

    private final SecureRandom random = new SecureRandom();
    private byte[] firstKey = null;
    private byte[] secondKey = null;

    public static String decode(String value) {
        return value;
    }

    public byte[][] loadKeys() {
        return new byte[][] { storedKeys[0], storedKeys[1] };
    }

    public void storeKeys(byte[] first, byte[] second) {
        storedKeys[0] = first;
        storedKeys[1] = second;
    }

    public void generateKeys(int length) {
        storeKeys(randomBytes(length), randomBytes(length));
    }

    public void clearKeys() {
        for (byte[] key : storedKeys) {
            if (key != null) Arrays.fill(key, (byte) 0);
        }
        storedKeys = new byte[2][];
    }

    public void setKeys(byte[] first, byte[] second) {
        firstKey = first;
        secondKey = second;
    }

    public void clear() {
        if (firstKey != null) Arrays.fill(firstKey, (byte) 0);
        if (secondKey != null) Arrays.fill(secondKey, (byte) 0);
        firstKey = null;
        secondKey = null;
    }

    public byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, digest(firstKey), digest(secondKey), data);
    }

    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, digest(firstKey), digest(secondKey), data);
    }

    public byte[] encryptWithKey(byte[] key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, digest(key), new byte[16], data);
    }

    public byte[] decryptWithKey(byte[] key, byte[] data) {
        return run(Cipher.DECRYPT_MODE, digest(key), new byte[16], data);
    }

    // Encrypts with the stored session key
    public byte[] transformBytes(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, digest(storedKeys[0]), digest(storedKeys[1]), data);
    }

    public String base64Encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] base64Decode(String text) {
        return Base64.getDecoder().decode(text);
    }

    public String bytesToString(byte[] data) {
        if (data == null) return "";
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public byte[] stringToBytes(String text) {
        return text.getBytes();
    }

    public byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    // A random order of the values 0 .. length-1
    public byte[] readKey(int length) {
        byte[] order = new byte[length];
        for (int i = 0; i < length; i++) order[i] = (byte) i;
        for (int i = length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            byte t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
        return order;
    }

    public byte[] getKey(int length) {
        return readKey(length);
    }

    // count values from 0 .. bound, all different while the range allows it
    public byte[] readBlock(int count, int bound) {
        byte[] order = readKey(Math.max(bound + 1, count));
        byte[] block = new byte[count];
        for (int i = 0; i < count; i++) {
            block[i] = (byte) ((order[i] & 0xff) % (bound + 1));
        }
        return block;
    }

    // A length from min .. max and a position inside it
    public byte[] readSlice(int min, int max) {
        int length = min + random.nextInt(max - min + 1);
        return new byte[] { (byte) length, (byte) random.nextInt(length) };
    }

    public byte[] getSecure(int length) {
        if (secureMemo != null && secureMemo.length >= length) return Arrays.copyOf(secureMemo, length);
        return randomBytes(length);
    }

    public void setSecure(byte[] memo) {
        secureMemo = memo;
    }

    private static byte[] digest(byte[] key) {
        try {
            return MessageDigest.getInstance("MD5").digest(key == null ? new byte[0] : key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] run(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
