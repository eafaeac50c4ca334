/*
 * The two stored keys and the memo are static, so every instance shares them for the life of the
 * process; the substitution keys belong to one instance. encrypt and decrypt build a 256-entry
 * permutation from an MD5 chain over the two instance keys joined together, and apply it or its
 * inverse byte by byte. transformBytes instead uses the MD5 of each stored key as the AES key and
 * IV. setKeys must come before encrypt and decrypt, and storeKeys or generateKeys before
 * transformBytes; keys never set count as empty.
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
 * The keypad's cipher and key store: the session keys (kept for the process), the byte-wise cipher that encrypts
 * each typed key (a keyed substitution of byte values, so any byte decrypts alone or inside a block), the session
 * transform (AES in 8-bit CFB) and the random key orders of the pads.
 * Also a holder of the keypad's hidden strings (they stay as written).
 */
public class ExtraKeys {

    /**
     * Static, so keys stored through any instance are seen by every instance.
     */
    private static byte[][] storedKeys = new byte[2][];
    private static byte[] secureMemo = null;

    private final SecureRandom random = new SecureRandom();
    /**
     * Per-instance keys for the byte-wise cipher, set by setKeys and wiped by clear.
     */
    private byte[] firstKey = null;
    private byte[] secondKey = null;

    public static String decode(String value) {
        return value;
    }

    public byte[][] loadKeys() {
        // A fresh outer array, but the inner arrays are the stored ones themselves, so clearKeys
        // later zeroes what callers got here.
        return new byte[][] { storedKeys[0], storedKeys[1] };
    }

    public void storeKeys(byte[] first, byte[] second) {
        // Stores the references, so later writes into the passed arrays change the stored keys.
        storedKeys[0] = first;
        storedKeys[1] = second;
    }

    public void generateKeys(int length) {
        storeKeys(randomBytes(length), randomBytes(length));
    }

    public void clearKeys() {
        // Zeroes each key in place before dropping it, so arrays handed out earlier by loadKeys
        // read as zeros afterwards.
        for (byte[] key : storedKeys) {
            if (key != null) Arrays.fill(key, (byte) 0);
        }
        storedKeys = new byte[2][];
    }

    public void setKeys(byte[] first, byte[] second) {
        // Kept by reference, so clear zeroes the caller's arrays as well.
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
        // The table is rebuilt on every call. The same keys always give the same table, so equal
        // input bytes always give equal output bytes wherever they sit.
        return substitute(table(concat(firstKey, secondKey)), data);
    }

    public byte[] decrypt(byte[] data) {
        // The inverse of the same table undoes encrypt exactly, as long as the keys do not change
        // in between.
        return substitute(inverse(table(concat(firstKey, secondKey))), data);
    }

    public byte[] encryptWithKey(byte[] key, byte[] data) {
        return substitute(table(key), data);
    }

    public byte[] decryptWithKey(byte[] key, byte[] data) {
        return substitute(inverse(table(key)), data);
    }

    // Encrypts with the stored session key
    public byte[] transformBytes(byte[] data) {
        // Key and IV are both 16-byte MD5 digests, giving AES-128. CFB8 needs no padding, so 5
        // bytes in give 5 bytes out.
        return run(Cipher.ENCRYPT_MODE, digest(storedKeys[0]), digest(storedKeys[1]), data);
    }

    public String base64Encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] base64Decode(String text) {
        // Throws IllegalArgumentException for text that is not standard Base64.
        return Base64.getDecoder().decode(text);
    }

    public String bytesToString(byte[] data) {
        // null gives an empty string instead of throwing.
        if (data == null) return "";
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Two lowercase hex digits per byte, e.g. {0x0A, -1} gives "0aff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public byte[] stringToBytes(String text) {
        // Platform default charset, as in CipherHolder.encode.
        return text.getBytes();
    }

    public byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    // A random order of the values 0 .. length-1
    public byte[] readKey(int length) {
        // Each value is stored as a byte, so values above 127 read back negative unless masked
        // with 0xff.
        byte[] order = new byte[length];
        for (int i = 0; i < length; i++) order[i] = (byte) i;
        // Fisher-Yates shuffle: each slot from the end swaps with a random slot at or before it,
        // giving every order the same chance; e.g. length 3 yields one of six orders.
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

    // last + 1 different values from 0 .. bound (the pads' blank-key and spacing positions)
    public byte[] readBlock(int last, int bound) {
        byte[] order = readKey(bound + 1);
        // Distinct values taken from the front of a shuffled 0..bound; e.g. last 2 and bound 9
        // give three distinct values from 0..9. When last+1 exceeds bound+1, the whole order is
        // returned.
        return Arrays.copyOf(order, Math.min(last + 1, bound + 1));
    }

    // A length from min .. max and a position inside it
    public byte[] readSlice(int min, int max) {
        // max below min makes nextInt throw, and so does min 0 when the length comes out 0 below;
        // e.g. min 3 and max 5 give a length of 3, 4 or 5 and a position from 0 to length-1.
        int length = min + random.nextInt(max - min + 1);
        return new byte[] { (byte) length, (byte) random.nextInt(length) };
    }

    public byte[] getSecure(int length) {
        // Returns a copy of the memo's prefix when the memo is long enough, otherwise fresh random
        // bytes; the memo array itself is never handed out.
        if (secureMemo != null && secureMemo.length >= length) return Arrays.copyOf(secureMemo, length);
        return randomBytes(length);
    }

    public void setSecure(byte[] memo) {
        // Kept by reference and static, so getSecure in every instance sees it.
        secureMemo = memo;
    }

    // A permutation of the 256 byte values, shuffled by a digest chain of the key
    private static int[] table(byte[] key) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) table[i] = i;
        // The first 16 bytes of shuffle input are the key's MD5; each later 16 bytes hash the
        // previous digest.
        byte[] stream = digest(key);
        int used = 0;
        for (int i = 255; i > 0; i--) {
            // Each swap takes two bytes, so one digest serves eight swaps, and the 255 swaps need
            // 32 digests.
            if (used + 2 > stream.length) {
                stream = digest(stream);
                used = 0;
            }
            // Two bytes form a value from 0 to 65535, reduced modulo i+1; e.g. bytes 0x01, 0x02
            // give 258, and at i 255 that picks j = 258 % 256 = 2.
            int j = (((stream[used] & 0xff) << 8) | (stream[used + 1] & 0xff)) % (i + 1);
            used += 2;
            int t = table[i];
            table[i] = table[j];
            table[j] = t;
        }
        return table;
    }

    private static int[] inverse(int[] table) {
        int[] inverse = new int[256];
        // table is a permutation, so each slot is written once and inverse[table[x]] == x for
        // every x.
        for (int i = 0; i < 256; i++) inverse[table[i]] = i;
        return inverse;
    }

    private static byte[] substitute(int[] table, byte[] data) {
        byte[] out = new byte[data.length];
        // & 0xff turns the signed byte into an index from 0 to 255; the output length always
        // equals the input length.
        for (int i = 0; i < data.length; i++) out[i] = (byte) table[data[i] & 0xff];
        return out;
    }

    private static byte[] concat(byte[] first, byte[] second) {
        // A null key counts as empty, so setKeys(null, null) still yields a table.
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] digest(byte[] key) {
        try {
            // MD5 output is always 16 bytes, matching both the AES-128 key size and the 16-byte IV
            // that run needs.
            return MessageDigest.getInstance("MD5").digest(key == null ? new byte[0] : key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] run(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            // CFB8 works one byte at a time, so data of any length is accepted without padding.
            Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // mode comes from the caller, and transformBytes, the only caller, passes
            // ENCRYPT_MODE.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
