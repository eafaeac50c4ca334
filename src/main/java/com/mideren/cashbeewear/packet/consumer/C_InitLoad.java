/*
 * Builds a request frame with command 33 carrying a sequence number; the constructor writes start
 * byte 2, the body length, the body and end byte 0x03.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_InitLoad extends ConsumerBasePacket {

	private int sequenceNo;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 33);		//command
		writeInt(innerBody, sequenceNo);
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_InitLoad(int sequenceNo) {
		// Must be set before build() runs below, since build() reads it to write the body.
		this.sequenceNo = sequenceNo;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
