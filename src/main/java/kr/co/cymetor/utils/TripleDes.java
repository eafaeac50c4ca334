/*
 * Turns one static key array into a DES or triple-DES key and runs Cipher encryption or decryption
 * with a caller-chosen transformation. setKey or setDESKey must be called first, because getKey
 * reads the shared key on every call, and any failure is printed and returned as null.
 */
package kr.co.cymetor.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDes {
	// triple-des 키
	private static byte[] desKey;

	public static void setDESKey(byte[] desKey) {
		TripleDes.desKey = desKey;
	}

	/**
	 * DES 키 설정
	 */
	public static void setKey(byte[] key) {
		// 3DES 용
		byte[] keyBytes = new byte[24];
		// Expands a 16-byte key to 24 bytes by repeating its first 8 bytes at the end, so the
		// third DES key equals the first. A key shorter than 16 bytes makes arraycopy throw.
		System.arraycopy(key, 0, keyBytes, 0, 16);
		System.arraycopy(key, 0, keyBytes, 16, 8);
		desKey = keyBytes;
	}

	/**
	 * 키 생성
	 */
	public static Key getKey(String transformation) {
		Key key = null;
		try {
			// A transformation naming DESede gets a triple-DES key from the first 24 key bytes;
			// any other gets a DES key from the first 8.
			if (transformation.contains("DESede")) {
				key = getKey2(desKey);
			} else {
				key = getKey1(desKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return key;
	}

	/**
	 * DES만
	 * 
	 * @throws Exception
	 */
	public static Key getKey1(byte[] keyBytes) throws Exception {
		DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		Key key = keyFactory.generateSecret(desKeySpec);
		return key;
	}

	/**
	 * 3Des
	 * 
	 * @throws Exception
	 */
	public static Key getKey2(byte[] keyBytes) throws Exception {
		DESedeKeySpec desKeySpec = new DESedeKeySpec(keyBytes);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
		Key key = keyFactory.generateSecret(desKeySpec);
		return key;
	}

	/**
	 * Encrypt
	 */
	public static byte[] encrypt(byte[] data, String transformation) {
		byte[] resultData = null;
		if (data == null || data.length == 0)
			return null;
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			// Only DESede/CBC gets an explicit IV of eight zero bytes, one DES block; other
			// transformations are initialised with the key alone.
			if (transformation.contains("DESede/CBC")) {
				IvParameterSpec iv = new IvParameterSpec(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
						0x00, 0x00 });
				cipher.init(Cipher.ENCRYPT_MODE, getKey(transformation), iv);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, getKey(transformation));
			}
			resultData = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}

	/**
	 * Decrypt
	 */
	public static byte[] decrypt(byte[] data, String transformation) {
		byte[] resultData = null;
		if (data == null || data.length == 0)
			return null;
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			// Transformations naming DESede are initialised with the key alone; all others get the
			// eight-byte zero IV.
			if (transformation.contains("DESede")) {
				cipher.init(Cipher.DECRYPT_MODE, getKey(transformation));
				resultData = cipher.doFinal(data);
			} else {
				byte[] iv = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
				IvParameterSpec mIVParams = new IvParameterSpec(iv);
				cipher.init(Cipher.DECRYPT_MODE, getKey(transformation), mIVParams);
				resultData = cipher.doFinal(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}

	public static String desPadding(final String copy) {
		String result = copy + "80";

		// Appends the 80 marker byte, then 00 bytes up to a multiple of 8 bytes. For example,
		// "1122" becomes 3 bytes and gets 5 zeros. A 14-char input reaches exactly 8 bytes and
		// still gets 8 zeros.
		int addZero = (8 - ((result.length() / 2) % 8));

		for (int i = 0; i < addZero; i++) {
			result += "00";
		}

		return result;
	}
}
