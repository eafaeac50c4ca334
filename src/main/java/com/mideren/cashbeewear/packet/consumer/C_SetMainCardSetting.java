package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Parameterless request with command 4, so the body is always three bytes.
 */
public class C_SetMainCardSetting extends ConsumerBasePacket {

	@Override
	public byte[] buildPacket() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 4);		//command
		writeByte(innerBody, 0);			//length place holer
		// Stays last, since the checksum covers only what was written before it.
		writeByte(innerBody, calcChecksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_SetMainCardSetting() {
		appendByte(2);
		byte[] body = this.buildPacket();
		appendLength(body.length);
		appendBody(body);
		appendByte(0x03);
	}
	
}
