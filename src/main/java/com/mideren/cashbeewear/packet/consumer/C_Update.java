/*
 * Builds the update request sent to the card. The constructor stores the step and the data, then
 * frames the body that build produces. build picks its command set by sequenceNo and ends the body
 * with a checksum over every byte written before it. As a worked case, step 2 with hex values of
 * 4, 6 and 2 characters gives a body of 1+1+2+3+1+1 = 9 bytes.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Command 66, then sequenceNo, then the update commands ChipManager.updateData sends for the same step:
 * step 2 the verify command, the update template and its flag; otherwise the request header, body, data and
 * MAC and, when both are present, the extra data and its MAC. Each field is written at its own length.
 */
public class C_Update extends ConsumerBasePacket {

	private int sequenceNo;
	private UpdateData updateData;

	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 66);		//command
		writeByte(innerBody, sequenceNo);

		if (sequenceNo == 2) {
			writeCommand(innerBody, updateData.getExtraValue4());
			writeCommand(innerBody, updateData.getExtraValue5());
			writeCommand(innerBody, updateData.getUpdateFlag());
		} else {
			writeCommand(innerBody, updateData.getJsonValue13());
			writeCommand(innerBody, updateData.getJsonValue14());
			writeCommand(innerBody, updateData.getJsonValue15());
			writeCommand(innerBody, updateData.getExtraValue1());
			// Both optional values must be present: writeCommand calls length() on its argument,
			// so passing null would throw NullPointerException.
			if (updateData.getExtraValue2() != null && updateData.getExtraValue3() != null) {
				writeCommand(innerBody, updateData.getExtraValue2());
				writeCommand(innerBody, updateData.getExtraValue3());
			}
		}

		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum

		return innerBody.toByteArray();
	}

	private void writeCommand(ByteArrayOutputStream o, String hex) {
		// The byte count is half the hex text length, so "9000AB" has 6 characters and writes 3
		// bytes.
		writeHex(o, hex, hex.length() / 2);
	}

	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_Update(int sequenceNo, UpdateData updateData) {
		this.sequenceNo = sequenceNo;
		this.updateData = updateData;
		writeByte(2);
		// The fields are assigned first because build reads them; the length written counts the
		// body including its checksum byte.
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
