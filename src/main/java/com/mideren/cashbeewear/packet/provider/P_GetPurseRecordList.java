/*
 * Parses a list reply: a one-byte count in the range 0 to 255, then that many records. Each record
 * becomes a PurseData, and its JSON is appended to records. populate always writes the count and
 * the list into the caller's JSON, and a JSONException there is only printed.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.PurseData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A count, then that many purse records of 26 bytes (the layout ChipManager.readTransactionRecords reads).
 */
public class P_GetPurseRecordList extends ProviderBasePacket {

	private int count;
	private JSONArray records = new JSONArray();

	public void populate(JSONObject json) {
		try {
			json.put("count", count);
			json.put("list", records);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads fields of 1,1,4,4,4,8,4 bytes, 26 in all, once per counted record; a count of 3 needs
	 * 78 record bytes.
	 */
	private void readRecord() {
		PurseData record = new PurseData();
		record.setDeviceId(readHexString(1));
		record.setLength(readHexString(1));
		record.setIssuerCode(readHexString(4));
		record.setTrSeq(readHexString(4));
		record.setResponseCode(readHexString(4));
		record.setTransactionTime(readHexString(8));
		record.setCardNo(readHexString(4));
		records.put(record.toJson());
	}

	public P_GetPurseRecordList(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			count = readUnsignedByte();
			for (int i = 0; i < count; i++) {
				readRecord();
			}
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
