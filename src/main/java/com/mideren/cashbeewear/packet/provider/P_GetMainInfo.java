/*
 * Reuses the P_GetPurseInfo parsing and hands the purse version and status either to a JSONObject
 * or to caller-owned arrays.
 */
package com.mideren.cashbeewear.packet.provider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main information: the same purse information as P_GetPurseInfo, handed to the caller's JSON, purse data and
 * version/status buffers.
 */
public class P_GetMainInfo extends P_GetPurseInfo {

	public P_GetMainInfo(byte... bArr) {
		super(bArr);
	}

	public void populate(JSONObject json) {
		try {
			json.put("purseVersion", getPurseVersion());
			json.put("status", toHexString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void populate(int[] compareVersion, byte[] status) {
		// The version is a one-byte hex string, so "1A" parses to 26. It is null after a nonzero
		// status, and -1 is stored instead. Both arrays need at least one slot.
		compareVersion[0] = getPurseVersion() == null ? -1 : Integer.parseInt(getPurseVersion(), 16);
		copyStatusBytesTo(status);
	}
}
