/*
 * Wraps an ExtraKeys instance together with a current key and a two-row key table, and exposes
 * reads of key rows, slices and blocks plus string transforms. The current key comes from setKey,
 * restoreKey or fetchKey. fetchKey runs an XmlParseTask and polls every 100 ms until it yields a
 * result. initKeys then loads the table and stores the current key together with row one. After
 * wipe, crypto is null, so calls that use it throw a NullPointerException.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.util.Log;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.SecurityHelper;

/**
 * Keypad session logic
 * 
 * 
 */
public class KeyPadSession {
	private byte[][] keys;
	private ExtraKeys crypto = null;
	private int timeoutMs = 300000;
	private byte[] currentKey = null;
	private Activity activity;

	public void initKeys() {
		NFilterLOG.i(SecurityHelper.decodeXor(""), AppRestarter.decodeString("") + crypto.bytesToString(currentKey));
		keys = crypto.loadKeys();
		crypto.storeKeys(currentKey, keys[1]);
	}

	public boolean fetchKey(String url) {

		XmlParseTask task = new XmlParseTask();
		task.execute(url);
		try {
			String key;
			// Blocks the calling thread until the task returns non-null; an empty string counts as
			// a failed fetch and yields false.
			while ((key = task.getResult()) == null) {
				if (activity == null) {
					Thread.sleep(100);
				} else {
					Thread.sleep(100);
				}
			}
			if (!key.equals("")) {
				currentKey = crypto.stringToBytes(task.getResult());
				return true;
			}
		} catch (Exception e) {
			NFilterLOG.i(AppRestarter.decodeString(""), "" + e);
		}
		return false;
	}

	public void wipe() {
		crypto.clearKeys();
		// Requires initKeys to have run; otherwise keys is null and this line throws.
		keys[0] = null;
		keys[1] = null;
		keys = null;
		currentKey = null;
		crypto = null;
	}

	public KeyPadSession(Activity controller) {
		activity = controller;
		crypto = new ExtraKeys();
	}

	public void setKey(String key) {
		currentKey = crypto.stringToBytes(key);
	}

	public void resetCrypto() {
		crypto.generateKeys(17);
	}

	public boolean restoreKey() {
		byte[] stored = crypto.loadKeys()[0];
		if (stored == null) {
			return false;
		} else {
			currentKey = stored;
			return true;
		}
	}

	public int[] getDigits(int idx) {
		byte[] key = crypto.readKey(idx);
		int[] digits = new int[key.length];
		for (int i = 0; i < key.length; i++) {
			// Reduces each unsigned byte to one decimal digit, so 0xFF (255) gives 5.
			digits[i] = (key[i] & 0xff) % 10;
		}
		return digits;
	}

	public String encrypt(String str) {
		return crypto.bytesToString(crypto.transformBytes(str.getBytes()));
	}

	public void setTimeout(int ms) {
		timeoutMs = ms;
	}

	public byte[] getKeyBytes(int idx, int seg) {
		return crypto.readBlock(idx, seg);
	}

	public byte[] getMaskedBytes(int numBytes) {
		byte[] keyBlock = crypto.readKey(numBytes);
		for (int i = 0; i < keyBlock.length; i++) {
			keyBlock[i] = (byte) (((keyBlock[i] & 0xFF) % 92 + 33) >> 24 & 0xFF);
		}
		return keyBlock;
	}

	public byte[] getKeyBlock(int index) {
		// Reloads and re-stores the key table on every call before reading the block.
		initKeys();
		return crypto.getKey(index);
	}

	public int[] getPercentDigits(int idx) {
		byte[] key = crypto.readKey(idx);
		int[] digits = new int[key.length];
		for (int i = 0; i < key.length; i++) {
			// Same as getDigits but modulo 100, so 255 gives 55.
			digits[i] = (key[i] & 0xff) % 100;
		}
		return digits;
	}

	public String decrypt(byte[] data) {
		return crypto.bytesToString(crypto.transformBytes(data));
	}

	public byte[] getRawKey(int version) {
		return crypto.getKey(version);
	}

	public byte[] getKeyRow(int dec) {
		return crypto.readKey(dec);
	}

	public byte[] getKeySlice(int dec, int mask) {
		return crypto.readSlice(dec, mask);
	}

	public String decryptCurrent() {
		return crypto.bytesToString(currentKey);
	}

	public byte[] getSecureBytes(int id) {
		return crypto.getSecure(id);
	}

	public void setSecureBytes(byte[] memo) {
		crypto.setSecure(memo);
	}

	public String getStoredKey() {
		// Requires initKeys to have loaded the table first.
		return crypto.bytesToString(keys[0]);
	}

	private void logDebug(String tag, String msg) {
		Log.d(SecurityHelper.decodeXor("") + tag
				+ AppRestarter.decodeString(""), msg);
	}

	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately
	 * with 0x44 and 0x5f.
	 */
	public static String decodeString(String s) {

		char a[] = s.toCharArray();
		for (int i = a.length - 1; i >= 0; i--) {
			char c = a[i];
			c ^= 0x44;
			a[i] = c;

			// Same alternating pass as AppRestarter.decodeString with other values: for length 3,
			// indices 2 and 0 take 0x44 and index 1 takes 0x5f.
			i--;

			if (i < 0) {
				break;
			}
			c = a[i];
			c ^= 0x5f;
			a[i] = c;
		}
		return new String(a);
	}
	
}
