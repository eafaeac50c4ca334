/*
 * A Gson model with one field, mapped from the JSON key "check_flag"; the value is passed through
 * as a raw string.
 */
package com.evtato.mobiletracker.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the availability check: "Y" the SDK may run, "N" it stops.
 */
public class CheckAmpSdkAvailablePOJO {

	@SerializedName("check_flag")
	private String checkFlag;

	public String getCheckFlag() {
		return checkFlag;
	}
}
