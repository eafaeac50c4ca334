package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.ManageData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_SetAppletLifeCycle extends ConsumerBasePacket {
	
	private ManageData manageData;
	@Override
	public byte[] buildPacket() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		// Unlike commands 83 and 84, there is no deviceId byte after the command.
		writeByte(innerBody, 86);		//command
		writeField(innerBody, manageData.getStatusCode(), 9);
		writeField(innerBody, manageData.getFlags(), 5);
		// The checksum covers the command and both fields, so it must stay last.
		writeByte(innerBody, calcChecksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_SetAppletLifeCycle(ManageData manageData) {
		// manageData must be non-null before buildPacket runs, or NullPointerException escapes the
		// constructor.
		this.manageData = manageData;
		appendByte(2);
		byte[] body = this.buildPacket();
		appendLength(body.length);
		appendBody(body);
		appendByte(0x03);
	}
	
}
