/*
 * Same framing as the load request but with command 39; the body is the command, the sequence
 * number via writeInt, and a checksum over both.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_InitOnlineLoad extends ConsumerBasePacket{
	
	private int sequenceNo;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 39);		//command
		writeInt(innerBody, sequenceNo);
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_InitOnlineLoad(int sequenceNo) {
		// Assigned before build() is called, because build() writes this field into the body.
		this.sequenceNo = sequenceNo;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
