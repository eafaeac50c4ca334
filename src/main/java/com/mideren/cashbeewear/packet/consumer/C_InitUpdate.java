/*
 * Builds a frame with command 65 and a sequence number written via writeByte, followed by a
 * checksum of the preceding body bytes.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_InitUpdate extends ConsumerBasePacket{
	
	private int sequenceNo;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 65);		//command
		writeByte(innerBody, sequenceNo);
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_InitUpdate(int sequenceNo) {
		// Set first so that build(), called below, sees the caller's value instead of the default
		// 0.
		this.sequenceNo = sequenceNo;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
