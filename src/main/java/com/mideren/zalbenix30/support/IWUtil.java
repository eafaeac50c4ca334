/*
 * Static helpers for fixed-width fields: turning strings into space-padded or truncated byte
 * arrays in the default or a decoded charset, left-padding strings, returning an empty array, and
 * an alternating-key XOR string transform.
 */
package com.mideren.zalbenix30.support;

import com.zalbenix.chipmanager.entity.SecondIssueData;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;

public class IWUtil {
	/**
	 * Null or empty input is first replaced by one space. Lengths count default-charset bytes, not
	 * characters: ("AB", 4) gives 'A','B',' ',' ' and ("ABCDE", 3) gives 'A','B','C'.
	 */
	public static byte[] toFixedBytes(String CADC_SMC_dateGift, int byteLength) {
		if (CADC_SMC_dateGift == null || CADC_SMC_dateGift.equals("")) {
			CADC_SMC_dateGift = " ";
		}
		
		byte[] ret = new byte[byteLength];
		
		int len = CADC_SMC_dateGift.getBytes().length;
		int pad = byteLength - len;

		if (pad < 0) {
			System.arraycopy(CADC_SMC_dateGift.getBytes(), 0, ret, 0, byteLength);
		} else {
			System.arraycopy(CADC_SMC_dateGift.getBytes(), 0, ret, 0, len);
		}
		
		// When pad is 0 or negative the loop is skipped; otherwise positions len to byteLength-1
		// get the first byte of a space.
		for (int i = 0; i < pad; i++) {
			System.arraycopy(" ".getBytes(), 0, ret, i + len, 1);
		}
		
		return ret;
	}

	/**
	 * Prepends the pad string once per missing character: ("42", 5, "0") gives "00042". A longer
	 * input comes back unchanged, and a multi-character pad string is prepended whole each time.
	 */
	public static String padLeft(String CADC_SMC_cardNo, int i, String string) {
		String ret = CADC_SMC_cardNo;
		
		int pad = i - CADC_SMC_cardNo.length();
		
		for(int j = 0; j<pad;j++) {
			ret = string + ret;
		}
		return ret;
	}

	public static byte[] toFixedBytesCharset(String CADC_SMC_dateGift, int byteLength) {
		if (CADC_SMC_dateGift == null || CADC_SMC_dateGift.equals("")) {
			CADC_SMC_dateGift = " ";
		}
		byte[] ret = new byte[byteLength];

		int len = 0;
		int pad = 0;

		// If the first getBytes call throws, len and pad stay 0 and the result is all zero bytes;
		// if a later call throws, the space padding still starts at len.
		try {
			len = CADC_SMC_dateGift.getBytes(ChargeCompleteRspModel.decodeString("")).length;
			pad = byteLength - len;

			if (pad < 0) {
				System.arraycopy(CADC_SMC_dateGift.getBytes(SecondIssueData.decodeText("")), 0, ret, 0, byteLength);
			} else {
				System.arraycopy(CADC_SMC_dateGift.getBytes(ChargeCompleteRspModel.decodeString("")), 0, ret, 0, len);
			}
		} catch (Exception e) {
			// unsupported encoding: pad only what has been measured
		}
		
		for (int i = 0; i < pad; i++) {
			System.arraycopy(" ".getBytes(), 0, ret, i + len, 1);
		}
		
		return ret;
	}

	/**
	 * Returns a new zero-length array whatever i is.
	 */
	public static byte[] emptyBytes(int i) {
		byte [] ret = {};
		return ret;
	}

	/**
	 * Same backward walk as ConsumerBasePacket.unscramble, but with key 0x3f for the last,
	 * third-last and so on, and 0x11 (0x10 ^ 0x01) for the rest.
	 */
	public static String unscramble(String vals) {
		final int len = vals.length();
		char [] buf = new char[len];
		int i = len - 1;
		while (i >= 0) {
			buf[i] = (char) (vals.charAt(i--) ^ 0x3f);
			if (i < 0) {
				break;
			}
			buf[i] = (char) (vals.charAt(i--) ^ 0x10 ^ 0x01);
		}
		return new String(buf);
	}
}
