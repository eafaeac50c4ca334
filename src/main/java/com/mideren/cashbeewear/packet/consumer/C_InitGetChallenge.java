/*
 * Builds a challenge request frame whose body is the command 'R' (82), a zero byte and a checksum.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_InitGetChallenge extends ConsumerBasePacket{

	public C_InitGetChallenge() {
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}

	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();
		writeByte(innerBody, 'R');		//command
		writeByte(innerBody, 0);			//length place holer
		// The checksum covers only the command and the zero byte already in innerBody, and the
		// body ends with it.
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		return innerBody.toByteArray();
	}
	
}
