/*
 * Parses a list reply: a one-byte count, so 0 to 255, then that many records. Each record becomes
 * a PurseMobileData, and its JSON is stored in records. populate writes the count and the list
 * into the caller's JSON only when cardVersion is 3 and leaves the JSON untouched otherwise. With
 * a count of 0 the list stays empty.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A count, then that many mobile purse records of 31 bytes (the layout ChipManager.readMobileRecords reads); only card version 3 keeps them.
 */
public class P_GetPurseMobileRecordList extends ProviderBasePacket {

	private int count;
	private JSONArray records = new JSONArray();

	public void populate(int cardVersion, JSONObject json) {
		if (cardVersion != 3) {
			return;
		}
		try {
			json.put("count", count);
			json.put("list", records);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads fields of 1,1,4,4,4,4,4,1,7,1 bytes, 31 in all. The loop calls this count times, so
	 * the reply holds count × 31 record bytes; a count of 2 needs 62.
	 */
	private void readRecord() {
		PurseMobileData record = new PurseMobileData();
		record.setLength(readHexString(1));
		record.setSessionKey(readHexString(1));
		record.setTrSeq(readHexString(4));
		record.setTerminalId(readHexString(4));
		record.setPhoneNumber(readHexString(4));
		record.setAmount(readHexString(4));
		record.setCardNo(readHexString(4));
		record.setRequestType(readHexString(1));
		record.setTrDateTime(readHexString(7));
		record.setExtraData(readHexString(1));
		records.put(record.toJson());
	}

	public P_GetPurseMobileRecordList(byte... bArr) {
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
