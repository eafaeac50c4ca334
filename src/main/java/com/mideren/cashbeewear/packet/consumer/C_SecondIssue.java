package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.ManageData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_SecondIssue extends ConsumerBasePacket {
	
	private ManageData manageData;
	@Override
	public byte[] buildPacket() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 83);		//command
		// deviceId is parsed as hex, so "1F" gives 31; null, empty or non-hex text throws
		// NumberFormatException out of the constructor.
		writeByte(innerBody, Integer.parseInt(manageData.getDeviceId(), 16));
		// The write order fixes the body layout, and the checksum below covers every field.
		writeField(innerBody, manageData.getIssuerCode(), 25);
		writeField(innerBody, manageData.getCardUid(), 25);
		writeField(innerBody, manageData.getAppletId(), 25);
		writeField(innerBody, manageData.getKeyVersion(), 25);
		writeField(innerBody, manageData.getChallenge(), 25);
		writeField(innerBody, manageData.getSignature(), 25);
	
		writeField(innerBody, manageData.getSessionKey(), 25);		

		writeField(innerBody, manageData.getStatusCode(), 9);			
		writeField(innerBody, manageData.getCertificate(), 56);			
		writeField(innerBody, manageData.getPinData(), 21);			

		writeField(innerBody, manageData.getTimestamp(), 26);	
		writeField(innerBody, manageData.getFlags(), 5);			
	
		writeByte(innerBody, calcChecksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_SecondIssue(ManageData manageData) {
		// manageData must be non-null here, because buildPacket reads it during construction.
		this.manageData = manageData;
		appendByte(2);
		byte[] body = this.buildPacket();
		appendLength(body.length);
		appendBody(body);
		appendByte(0x03);
	}
}
