/*
 * Builds a frame with command 84 from a ManageData: a device byte parsed as hexadecimal, seven
 * fields via writeHex, then a checksum over the body so far.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.ManageData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_SecondIssueCard extends ConsumerBasePacket {
	
	private ManageData manageData;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 84);		//command
		// As in the second-issue frame, "0F" gives 15, and invalid or null text throws
		// NumberFormatException from the constructor.
		writeByte(innerBody, Integer.parseInt(manageData.getDeviceId(), 16));
		writeHex(innerBody, manageData.getIssuerCode(), 25);
		writeHex(innerBody, manageData.getCardUid(), 25);
		writeHex(innerBody, manageData.getPublicKey(), 76);
		writeHex(innerBody, manageData.getStatusCode(), 9);
		writeHex(innerBody, manageData.getCardData(), 68);
		writeHex(innerBody, manageData.getDataBlock(), 36);
	
		writeHex(innerBody, manageData.getKeyData(), 36);		
		
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_SecondIssueCard(ManageData manageData) {
		// Stored first because build() dereferences it; a null value fails with
		// NullPointerException at getDeviceId().
		this.manageData = manageData;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
