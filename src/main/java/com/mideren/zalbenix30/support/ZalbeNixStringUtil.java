/*
 * Static helpers for date strings, hex and byte conversion, blank checks and a byte-range padding
 * rule. Each date method builds a new SimpleDateFormat per call, so no formatter state is shared
 * between threads. The byte helpers that build strings use the platform default charset.
 */
package com.mideren.zalbenix30.support;

import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ZalbeNixStringUtil {
    public static String getCurrentDateTime() {
        java.util.Date date = new java.util.Date();
        SimpleDateFormat sdf = new SimpleDateFormat("", java.util.Locale.KOREA);
        return sdf.format(date);
    }

    public static String getCurrentDate() {
        java.util.Date date = new java.util.Date();
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.KOREA);
        return sdf.format(date);
    }

    /**
     * Uses the default locale, unlike the KOREA-locale methods here; Calendar.add rolls month and
     * year, so on the first of a month it gives the previous month's last day.
     */
    public static String getYesterday() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("");
        c.add(Calendar.DATE,  -1);
        return dateformat.format(c.getTime());
    }

    public static String getCurrentTimestamp() {
        java.util.Date date = new java.util.Date();
        // The pattern is decoded by SEUtil.xorTransform on each call, not cached.
        SimpleDateFormat sdf = new SimpleDateFormat(SEUtil.xorTransform(""), Locale.KOREA);
        return sdf.format(date);
    }

    /**
     * Returns null for null or empty input rather than an empty string; output is lowercase.
     */
    public static String bytesToHex(byte[] data) {
        if(data == null || data.length == 0) {
            return null;
        }

        StringBuffer ret = new StringBuffer(2 * data.length);

        for(int i=0; i < data.length; ++i) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff" rather than a
            // sign-extended value.
            String tmp = "" + Integer.toHexString(0xFF & data[i]);
            ret.append(tmp.substring(tmp.length() - 2));
        }
        return ret.toString();
    }

    public static String getCurrentDateStamp() {
        java.util.Date date = new java.util.Date();
        SimpleDateFormat sdf = new SimpleDateFormat(ItemPostpaidDemand.decodeText(""), java.util.Locale.KOREA);
        return sdf.format(date);
    }

    /**
     * Decodes with the platform default charset; {0x41,0x42,0x43} with dropBytes 1 gives "BC". A
     * dropBytes above the array length makes a negative array size and throws.
     */
    public static String dropLeadingBytes(byte[] array, int dropBytes) {
        byte[] newArray = new byte[array.length - dropBytes];
        System.arraycopy(array, dropBytes, newArray, 0, array.length - dropBytes);
        return new String(newArray);
    }

    /**
     * Returns null for null, empty or odd-length input; "0aFF" gives {0x0A, -1}. A non-hex pair
     * throws NumberFormatException to the caller.
     */
    public static byte[] hexToBytes(String hexCode) throws Exception {
        if(hexCode != null && hexCode.length() != 0) {
            if(hexCode.length() % 2 != 0) {
                return null;
            } else {
                byte[] ret = new byte[hexCode.length() / 2];

                for(int i = 0; i < ret.length; ++i) {
                    int index = Integer.parseInt(hexCode.substring(i * 2, i * 2 + 2), 16);
                    ret[i] = (byte)(index & 255);
                }

                return ret;
            }
        } else {
            return null;
        }
    }

    /**
     * trim strips characters at or below space, so "  " counts as blank; isNullOrBlank below
     * behaves the same.
     */
    public static boolean isBlank(String str) {
        return null == str ? true : str.trim().length() == 0;
    }

    public static String bytesToString(byte[] data) {
        return new String(data, 0, data.length);
    }

    /**
     * Counts bytes with the high bit set (negative as Java bytes) in data[start, start+length); if
     * the count is odd, the last byte of the range becomes 32, a space. {0x41,0xB0,0xC1,0xB2} has
     * three, so 0xB2 is replaced; {0xB0,0xC1} is left alone. start+length must not exceed
     * data.length.
     */
    public static void padOddMultibyte(byte[] data, int start, int length) {
        int multibyteCount = 0;

        int i;
        for(i = start; i < start + length; ++i) {
            if(data[i] < 0) {
                ++multibyteCount;
            }
        }

        if(multibyteCount % 2 != 0) {
            data[start + length - 1] = 32;
        }

    }

    /**
     * Unlike isBlank, whitespace is not trimmed, so " " is not empty.
     */
    public static boolean isEmpty(String text) {
        return null == text ? true : text.length() == 0;
    }

    public static boolean isNullOrBlank(String str) {
        return null == str ? true : str.trim().length() == 0;
    }

    /**
     * Walks backward from the end, XORing with 114 and 15 in turn. For "ab", 'b' (98) ^ 114 gives
     * 16 and 'a' (97) ^ 15 gives 110 'n'.
     */
    public static String decrypt(String enc1Str) {
        int length = enc1Str.length();
        char[] result = new char[length];
        int start = length;
        while(true) {
            start--;
            if(start < 0) {
                break;
            }

            result[start] = (char)(enc1Str.charAt(start) ^ 114);
            if(--start < 0) {
                break;
            }

            result[start] = (char)(enc1Str.charAt(start) ^ 15);
        }

        String key = new String(result);
        return key;
    }
}
