/*
 * RSA helpers built on the JCA. They rebuild keys from decimal modulus and exponent strings,
 * generate 2048-bit key pairs, encrypt to hex and decrypt from hex, and pull key specs back out of
 * keys. The checked exceptions each method catches become null returns, so callers must test for
 * null. Encryption and decryption pair through bytesToHex and hexToBytes, and both convert text
 * with the platform default charset.
 */
package com.mideren.zalbenix3.support;

import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix30.support.CLog;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

// TODO : Exception 처리 
public class RSAUtil {

	public final static String RSA = "RSA";
	private static final String emptyValue = "";
	
	/**
	 * RSA Public Key 생성
	 * 
	 * @param modulusVal
	 * @param PublicExponentVal
	 * @return PublicKey
	 */
	public static PublicKey createPublicKey(String modulusVal, String PublicExponentVal) {
		
		// Parses base-10 text, such as "65537" for the exponent; non-numeric input throws
		// NumberFormatException, which is not caught here.
		BigInteger modulus = new BigInteger(modulusVal);
		BigInteger exponent = new BigInteger(PublicExponentVal);
		
		RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(modulus, exponent);
		PublicKey pubKey = null;
		
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(RSA);
			pubKey = keyFactory.generatePublic(pubKeySpec);			
		} catch (InvalidKeySpecException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		return pubKey;
	}

	/**
	 * RSA Private Key 생성
	 * 
	 * @param modulus
	 * @param privateExponent
	 * @return PrivateKey
	 */
	public static PrivateKey createPrivateKey(String modulus,
			String privateExponent) {
		
		// Same decimal parsing as createPublicKey; the result is the inverse of getPrivateKeySpec.
		BigInteger privateModulus = new BigInteger(modulus);
		BigInteger privateKeyExponent = new BigInteger(privateExponent);
		RSAPrivateKeySpec privateKeySpec = new RSAPrivateKeySpec(
				privateModulus, privateKeyExponent);

		PrivateKey privateKey = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(RSA);
			privateKey = keyFactory.generatePrivate(privateKeySpec);
		} catch (InvalidKeySpecException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		
		return privateKey;
	}
	
	/**
	 * RSA Key Pair 생성 
	 * 
	 * @return KeyPair
	 */
	public static KeyPair generateKeyPair() {
		KeyPairGenerator generator;
		
		try {
			// RSA 알고리즘 객체 생성
			generator = KeyPairGenerator.getInstance(RSA);
			// 길이 설정
			generator.initialize(2048);
		} catch (NoSuchAlgorithmException e1) {
			return null;
		}
		// 키 생성
		KeyPair keyPair = generator.generateKeyPair();
		
		return keyPair;
	}
	
	/**
	 * Public Key로 암호화
	 * 
	 * @param plainStr
	 * @param pubKey
	 * @return String
	 */
	public static String encryptWithPublicKey(String plainStr, PublicKey pubKey) {	
		// Uses the default charset, which must match the new String in decryptWithPrivateKey for
		// the text to round-trip.
		byte[] bytePlainText = plainStr.getBytes();
		Cipher cipher;
		byte[] encryptedMsg;
		
		try {
			cipher = Cipher
					.getInstance(PurseInfoData.xorDecode(""));
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			encryptedMsg = cipher.doFinal(bytePlainText);
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (NoSuchPaddingException e) {
			return null;
		} catch (InvalidKeyException e) {
			return null;
		} catch (IllegalBlockSizeException e) {
			return null;
		} catch (BadPaddingException e) {
			return null;
		}
		
		return RSAUtil.bytesToHex(encryptedMsg);
	}

	/**
	 * Private Key로 복호화
	 * 
	 * @param encryptedStr
	 * @param priKey
	 * @return String
	 */
	public static String decryptWithPrivateKey(String encryptedStr,
			PrivateKey priKey) {
		// hexToBytes returns null for null, empty or odd-length input.
		byte[] encryptedMsg = RSAUtil.hexToBytes(encryptedStr);
		byte[] bytePlainText;
		Cipher cipher;

		try {
			cipher = Cipher.getInstance(CardInfo.xorDecode(""));
			cipher.init(Cipher.DECRYPT_MODE, priKey);
			bytePlainText = cipher.doFinal(encryptedMsg);
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (NoSuchPaddingException e) {
			return null;
		} catch (InvalidKeyException e) {
			return null;
		} catch (IllegalBlockSizeException e) {
			return null;
		} catch (BadPaddingException e) {
			return null;
		}
		
		String decryptedStr = new String(bytePlainText);
		
		return decryptedStr;
	}

	
	/**
	 * byte[] => Hex String
	 * 
	 * @param bytes
	 * @return String
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuffer sb;
		int i;
		
		// Both null and empty input return null rather than an empty string.
		if ((bytes == null) || (bytes.length == 0)) {
			return null;
		}

		sb = new StringBuffer(bytes.length * 2);
		for (i = 0; i < bytes.length; i++) {
			// Masking with 0xff turns the signed byte into 0..255, and the last two hex characters
			// are appended; for example, byte -85 becomes 171, which appends "ab".
			sb.append((new StringBuilder(emptyValue)).append(
					Integer.toHexString(bytes[i] & 0xff)).toString()
					.substring((new StringBuilder(emptyValue)).append(
							Integer.toHexString(bytes[i] & 0xff)).toString()
							.length() - 2));
		}

		return sb.toString();
	}
	
	/**
	 * Hex String => ByteArray
	 * 
	 * @param hex
	 * @return Byte[]
	 */
	public static byte[] hexToBytes(String hex) {
		if ((hex == null) || (hex.length() == 0))
			return null;

		// Every byte needs exactly two hex digits, so odd lengths are rejected.
		if (hex.length() % 2 != 0)
			return null;

		int bLength = hex.length() / 2;
		byte[] bytes = new byte[bLength];
		for (int i = 0; i < bLength; i++) {
			int start = i * 2;
			int end = start + 2;
			try {
				// Each pair is read as base 16 and narrowed to a byte; "ff" gives 255, which is
				// stored as -1.
				bytes[i] = (byte) Integer.parseInt(hex.substring(start, end),
						16);
			} catch (Exception e) {
				// On a pair that does not parse, the loop stops, the remaining bytes stay 0, and
				// the partly filled array is still returned.
				break;
			}
		}

		return bytes;
	}
	
	/**
	 * // RSAPublicKey로 부터 실제 key spec 추출
	 * 
	 * @param publicKey
	 * @return RSAPublicKeySpec
	 */
	public static RSAPublicKeySpec getPublicKeySpec(PublicKey publicKey) {
		
		// Recovers the modulus and public exponent, the inverse of createPublicKey.
		RSAPublicKeySpec rsaPublicKeySpec = null;
		try {
			KeyFactory factory = KeyFactory.getInstance(RSA);
			rsaPublicKeySpec = factory.getKeySpec(
					publicKey, RSAPublicKeySpec.class);
		} catch (InvalidKeySpecException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		
		return rsaPublicKeySpec;
	}

	/**
	 * // RSAPrivateKey로 부터 실제 key spec 추출
	 * 
	 * @param privateKey
	 * @return RSAPrivateKeySpec
	 */
	public static RSAPrivateKeySpec getPrivateKeySpec(PrivateKey privateKey) {
		
		RSAPrivateKeySpec rsaPrivateKeySpec = null;
		try {
			KeyFactory factory = KeyFactory.getInstance(RSA);
			rsaPrivateKeySpec = factory.getKeySpec(
					privateKey, RSAPrivateKeySpec.class);
		} catch (InvalidKeySpecException e) {
			// Unlike getPublicKeySpec, failures here are logged through CLog before returning
			// null.
			CLog.e(PurseInfoData.xorDecode(""));
			return null;
		} catch (NoSuchAlgorithmException e) {
			CLog.e(CardInfo.xorDecode(""));
			return null;
		}
		
		return rsaPrivateKeySpec;
	}
	
}
