/*
 * Holds a set of string, numeric and flag values that callers fill and read through plain getters
 * and setters, with no validation and no value derived from another. The numeric and flag fields
 * start at zero or false, and the string fields start null. A static helper reverses a two-key
 * character XOR and does not touch any instance state.
 */
package com.melvivio.nfilter.command.view;

public class NFilterTO {
	private String plainData;
	private String spareData;
	private String plainNormalData;
	private String aesEncData;
	private String encData;
	private String dummyData;
	private int plainLength;
	/**
	 * The array is stored and returned by reference, so a caller that changes it after
	 * setFieldName or getFieldName changes what this object holds.
	 */
	private byte[] fieldName;
	private long focus = 0;
	private long keyPadType = 0;
	private boolean deleting = false;
	private int errorCode = 0;
	
	public String getDummyData() {
		return this.dummyData;
	}

	public void setKeyPadType(long keyPadType) {
		this.keyPadType = keyPadType;
	}

	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
	}

	public int getPlainLength() {
		return this.plainLength;
	}

	public void setEncData(String encData) {
		this.encData = encData;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public long getKeyPadType() {
		return this.keyPadType;
	}

	public String getPlainNormalData() {
		return this.plainNormalData;
	}

	public void setPlainLength(int plainLength) {
		this.plainLength = plainLength;
	}

	public boolean isDeleting() {
		return this.deleting;
	}

	public void setPlainNormalData(String plainNormalData) {
		this.plainNormalData = plainNormalData;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setPlainData(String plainData) {
		this.plainData = plainData;
	}

	public String getEncData() {
		return this.encData;
	}

	public void setAESEncData(String aesEncData) {
		this.aesEncData = aesEncData;
	}

	public long getFocus() {
		return this.focus;
	}

	public String getPlainData() {
		return this.plainData;
	}

	public void setDummyData(String dummyData) {
		this.dummyData = dummyData;
	}

	public byte[] getFieldName() {
		return this.fieldName;
	}

	public void setFocus(long focus) {
		this.focus = focus;
	}

	public String getAESEncData() {
		return this.aesEncData;
	}

	public void setFieldName(byte[] fieldName) {
		this.fieldName = fieldName;
	}

	// XORs the characters from the end, alternating between 0x5A and 0x4A.
	public static String decodeXor(String input) {
        // Index parity decides the key, and the last character always gets 0x5A. For a length of
        // 3, indices 2, 1 and 0 use 0x5A, 0x4A and 0x5A. An empty input returns an empty string.
        int length = input.length();
        char[] result = new char[length];
        int i = length - 1;
        while (i >= 0) {
            result[i] = (char) (input.charAt(i) ^ 0x5A);
            i--;
            if (i >= 0) {
                result[i] = (char) (input.charAt(i) ^ 0x4A);
                i--;
            } else {
                break;
            }
        }
        return new String(result);
    }
}
