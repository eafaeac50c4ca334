package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Parameterless request: command 23, a zero byte and the checksum, so body.length is always 3.
 */
public class C_GetTransRecordList extends ConsumerBasePacket {
	
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 23);		//command
		writeByte(innerBody, 0);			//length place holer
		// Must stay the last write, because the checksum covers only the bytes already in the
		// stream.
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_GetTransRecordList() {
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
