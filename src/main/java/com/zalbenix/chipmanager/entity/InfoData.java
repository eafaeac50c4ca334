/*
 * Stores a pay type, a payment method and a note as strings, and writes the first two into an
 * org.json object that toString prints. decodeString uses the shared backward XOR walk with 0x4a
 * and 0x62.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.MethodPaymentModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoData {
	private String payType;
	private String paymentMethod;
	/**
	 * payNote is not written by toJson, so it never reaches the JSON or toString output.
	 */
	private String payNote;

	public JSONObject toJson() {
		JSONObject	loadJson = null;
		loadJson = new JSONObject();
		try{
			loadJson.put("payType",payType);
			loadJson.put(MethodPaymentModel.unmaskString(""),paymentMethod);
		}catch(JSONException e){
			SELog.logException(e);
		}

		return loadJson;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPayType() {
		return payType;
	}

	@Override
	public String toString(){return toJson().toString();}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	public String getPayNote() {
		return payNote;
	}

	public void setPayNote(String payNote) {
		this.payNote = payNote;
	}

	// Decodes from the last character backwards, XOR-ing with 0x4a and 0x62 in turn
	public static String decodeString(String s) {
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0) {
			// The last character always takes 0x4a. So which key a character gets depends on its
			// distance from the end of the string, not from the start.
			chars[i] = (char) (s.charAt(i) ^ 0x4a);
			int prev = i - 1;
			if (prev < 0) {
				break;
			}
			chars[prev] = (char) (s.charAt(prev) ^ 0x62);
			i = prev - 1;
		}
		return new String(chars);
	}
}
