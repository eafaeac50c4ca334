/*
 * Static helpers that turn byte arrays into hex or decimal text, turn hex text back into
 * characters or byte values, left-pad strings, zero byte arrays in place and format numbers. The
 * format methods get their patterns from decoder methods of other classes. No state is shared, so
 * the methods can be called in any order.
 */
package com.zalbenix.chipmanager.support;

import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix3.model.SettleFeeData;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;

public class SEUtil {

    /** Two hex digits per byte. */
    public static String toPaddedHex(byte[] data) {
        StringBuffer buffer = new StringBuffer();

        for (byte datum : data) {
            // Adding 256 always gives three hex digits, and dropping the first keeps a zero-padded
            // pair: byte 0x0A gives 10 + 256 = 266 = "10a", then "0a".
            buffer.append(Integer.toHexString((datum & 0xff) + 256).substring(1));
        }
        return buffer.toString();
    }

    /** Hex digits per byte, without a leading zero for values below 0x10. */
    public static String bytesToHex(byte[] data) {
        StringBuilder buffer = new StringBuilder();

        for (byte datum : data) {
            // Small values get one digit, so bytes 0x01,0x23 and 0x12,0x03 both give "123", and
            // the byte boundaries cannot be read back from the output.
            buffer.append(Integer.toHexString(datum & 0xff));
        }
        return buffer.toString();
    }

    public static String formatInt(int value) {
        return String.format(SettleFeeData.decodeXorString(""), value);
    }

    public static String formatIntText(int value) {
        return String.format(GiftItem.decodeString(""), value);
    }

    public static String formatIntPlain(int value) {
        return String.format(GiftItem.decodeString(""), value);
    }

    public static String formatLong(long value) {
        return String.format(Locale.getDefault(), "", value);
    }

    public static String formatLongLocalized(long value) {
        return String.format(Locale.getDefault(), SettleFeeData.decodeXorString(""), value);
    }

    public static String formatLongText(long value) {
        return String.format(Locale.getDefault(), GiftItem.decodeString(""), value);
    }

    public static String hexEncode(byte[] aInput) {
        // A null array gives an empty string instead of an exception.
        if (aInput == null) {
            return "";
        } else {
            char[] digits = new char[]{};
            char[] out = new char[aInput.length * 2];

            for(int i = 0; i < aInput.length; ++i) {
                int c = aInput[i] & 255;
                out[i * 2] = digits[c >>> 4];
                out[i * 2 + 1] = digits[c & 15];
            }

            return new String(out);
        }
    }

    /** Parses a hex number and concatenates the signed decimal values of its bytes. */
    public static String hexToByteValues(String hex) {
        StringBuilder sb = new StringBuilder();

        // Two's-complement output adds a leading zero byte when the top bit is set: "ff" becomes
        // bytes 0 and -1, so the result is "0-1". Empty or non-hex input throws
        // NumberFormatException.
        for(byte b : (new BigInteger(hex, 16)).toByteArray()) {
            sb.append(b);
        }

        return sb.toString();
    }

    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();

        // Each pair of hex digits becomes one char code, so "4142" gives "AB". With an odd length
        // the last substring reaches past the end and throws.
        for(int i = 0; i < hex.length(); i += 2) {
            sb.append((char)Integer.parseInt(hex.substring(i, i + 2), 16));
        }

        return sb.toString();
    }

    public static String padLeft(String content, int stringLength, String pad) {
        String str = content;

        // The pad is prepended once for each character that content is short by: padLeft("7", 3,
        // "0") gives "007". A pad longer than one character overshoots stringLength. Content
        // already that long comes back unchanged.
        for(int i = 0; i < stringLength - content.length(); ++i) {
            str = pad + str;
        }

        return str;
    }

    public static String toUnsignedString(byte[] ascii) {
        StringBuilder sb = new StringBuilder();

        for(byte b : ascii) {
            // The mask maps negative bytes into 0 to 255, so (byte) 0xF0 is formatted as 240, not
            // -16.
            int index = b & 255;
            sb.append(String.format(SettleFeeData.decodeXorString(""), index));
        }

        return sb.toString();
    }

    public static void clearBytes(byte[] array) {
        // The array is zeroed in place, and a null array throws NullPointerException.
        Arrays.fill(array, (byte)0);
    }

    /** Decodes a string by XOR-ing its characters, from the end, alternately with 0x25 and 0x58. */
    public static String xorTransform(String input) {
        char[] output = new char[input.length()];

        // Pairs are taken from the end, so with an odd length the first character gets 37: for
        // length 3, indexes 2, 1 and 0 are XOR-ed with 37, 88 and 37.
        for (int ii = input.length() - 1; ii >= 0; ii--) {
            output[ii] = (char) (input.charAt(ii) ^ (20 + 17));
            ii--;
            if (ii < 0) break;
            output[ii] = (char) (input.charAt(ii) ^ (80 + 8));
        }

        return new String(output);
    }
}
