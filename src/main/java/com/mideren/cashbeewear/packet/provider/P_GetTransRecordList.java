/*
 * Parses the transaction-record reply: a one-byte count in the range 0 to 255, then that many
 * records. Each record becomes a TransData, and its JSON goes into records. populate writes the
 * count and the list into the caller's JSON. On a nonzero status nothing is read, so the count is
 * 0 and the list is empty.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.TransData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A count, then that many transaction records of 52 bytes (the layout ChipManager.jsonResult reads).
 */
public class P_GetTransRecordList extends ProviderBasePacket {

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
	 * Reads twenty fields: five of 1 byte, then 4,2,7,3,3,4,6,2,4 bytes, then six of 2 bytes, 52
	 * bytes in all. For a count of 3 the reply carries 156 record bytes.
	 */
	private void readRecord() {
		TransData record = new TransData();
		record.setJsonValue1(readHexString(1));
		record.setJsonValue2(readHexString(1));
		record.setJsonValue3(readHexString(1));
		record.setJsonValue4(readHexString(1));
		record.setJsonValue5(readHexString(1));
		record.setJsonValue6(readHexString(4));
		record.setJsonValue7(readHexString(2));
		record.setJsonValue8(readHexString(7));
		record.setJsonValue9(readHexString(3));
		record.setJsonValue10(readHexString(3));
		record.setJsonValue11(readHexString(4));
		record.setJsonValue12(readHexString(6));
		record.setJsonValue13(readHexString(2));
		record.setJsonValue14(readHexString(4));
		record.setJsonValue15(readHexString(2));
		record.setJsonValue16(readHexString(2));
		record.setJsonValue17(readHexString(2));
		record.setJsonValue18(readHexString(2));
		record.setJsonValue19(readHexString(2));
		record.setJsonValue20(readHexString(2));
		records.put(record.toJson());
	}

	public P_GetTransRecordList(byte... bArr) {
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
