/*
 * Holds one branch's name, code, address, coordinates and contact details as plain strings with
 * getters and setters. A static helper XORs a string's characters with two alternating keys.
 */
package com.mideren.zalbenix3.customersvc;

public class FranchiseeItemModel {
	private String latitude;
	private String address;
	private String branchCode;
	
	private String longitude;
	private String fax;
	
	private String email;
	private String branchName;
	private String phone;
	
	
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getFax() {
		return fax;
	}

	public String getAddress() {
		return address;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getEmail() {
		return email;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBranchName() {
		return branchName;
	}

	/**
	 * Works from the last character backward: that one is XORed with a, the one before with b, and
	 * so on, so the key depends on distance from the end. For length 3, indexes 2 and 0 get 94 and
	 * index 1 gets 63; for length 4, index 0 gets 63. A null argument throws NullPointerException
	 * at length().
	 */
	public static String decodeXorText(String originalWord){
		int l = originalWord.length();
		int a = 94;
		int b = 63;
		char[] accStr = new char[l];
		int i = l - 1;
		while(i >= 0) {
			accStr[i] = ((char)(originalWord.charAt(i) ^ a));
			i--;
			if(i < 0){break;}
			accStr[i] = ((char)(originalWord.charAt(i) ^ b));
			i--;
		}
		return new String(accStr);
	}
}
