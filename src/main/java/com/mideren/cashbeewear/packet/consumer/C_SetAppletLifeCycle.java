/*
 * Builds a frame with command 86 whose body carries two ManageData fields via writeHex, followed
 * by a checksum; unlike the issue frames it has no device byte.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.ManageData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_SetAppletLifeCycle extends ConsumerBasePacket {
	
	private ManageData manageData;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 86);		//command
		writeHex(innerBody, manageData.getStatusCode(), 9);
		writeHex(innerBody, manageData.getFlags(), 5);
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_SetAppletLifeCycle(ManageData manageData) {
		// Set before build() runs, since build() reads getStatusCode() and getFlags() from it.
		this.manageData = manageData;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
	
}
