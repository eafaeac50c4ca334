/*
 * Builds a purchase start frame: command 49, the sequence number via writeByte, the amount via
 * writeInt, then a checksum over those bytes.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_InitPurchase extends ConsumerBasePacket {
	
	private int sequenceNo;
	private int amount;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 49);		//command
		// Unlike the load start frames, the sequence number goes through writeByte here, while the
		// amount uses writeInt.
		writeByte(innerBody, sequenceNo);
		writeInt(innerBody, amount);
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_InitPurchase(int sequenceNo, int amount) {
		this.sequenceNo = sequenceNo;
		this.amount = amount;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}

}
