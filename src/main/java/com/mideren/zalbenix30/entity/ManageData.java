/*
 * Serializable value object holding a private id, name and code, reached through the constructor
 * and setters, plus an XOR string decoder.
 */
package com.mideren.zalbenix30.entity;

import java.io.Serializable;

public class ManageData implements Serializable{
	private static final long serialVersionUid = 6272087770119010007L;
	private String manageId;
	private String manageName;
	private String manageCode;
	
	/**
	 * There is no no-argument constructor, so every instance needs all three values up front,
	 * though any of them may be null.
	 */
	public ManageData(String manageId, String manageName, String manageCode) {
		super();
		this.manageId = manageId;
		this.manageName = manageName;
		this.manageCode = manageCode;
	}
	public void setManageId(String manageId) {
		this.manageId = manageId;
	}
	public String getManageName() {
		return manageName;
	}
	public void setManageName(String manageName) {
		this.manageName = manageName;
	}
	public String getManageId() {
		return manageId;
	}
	public void setManageCode(String manageCode) {
		this.manageCode = manageCode;
	}
	public String getManageCode() {
		return manageCode;
	}
	
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded) {
		  char[] chars = null;
		  int length = encoded.length();
		  chars = new char[length];
		  // Walking from the last index, 60 and 92 alternate; a two-character input uses 92 at
		  // index 0 and 60 at index 1.
		  int i = length-1;
		  while (i >= 0) {
		   chars[i] = (char) (encoded.charAt(i)^60);
		   i--;
		   if (i < 0) break;
		   chars[i] = (char) (encoded.charAt(i)^92);
		   i--;
		  }
		  return new String(chars);
		 }
}
