/*
 * An immutable, Gson-serialisable pair; the annotations bridge the field names to the JSON keys
 * "name" and "value".
 */
package com.evtato.mobiletracker.tracking;

import com.google.gson.annotations.SerializedName;

/**
 * One name and its value in a tracking's data list.
 */
public class NameValuePair {

	@SerializedName("name")
	private String mName;

	@SerializedName("value")
	private String mValue;

	public NameValuePair(String name, String value) {
		mName = name;
		mValue = value;
	}

	public String getName() {
		return mName;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public String toString() {
		// e.g. ("os", "14") prints "os=14", and a null value prints "os=null".
		return mName + "=" + mValue;
	}
}
