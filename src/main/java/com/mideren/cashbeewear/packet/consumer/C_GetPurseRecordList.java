package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Parameterless request: command 21, a zero byte and the checksum, so body.length is always 3.
 */
public class C_GetPurseRecordList extends ConsumerBasePacket {

	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 21);		//command
		writeByte(innerBody, 0);			//length place holer
		// Must stay the last write, because the checksum covers only the bytes already in the
		// stream.
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_GetPurseRecordList() {
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
