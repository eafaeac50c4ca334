/*
 * Builds a frame with command 83 from a ManageData: a device byte parsed from hexadecimal text,
 * twelve more fields via writeHex in fixed order, and a checksum. The constructor stores
 * manageData before build() reads it.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.ManageData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_SecondIssue extends ConsumerBasePacket {
	
	private ManageData manageData;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 83);		//command
		// getDeviceId() is parsed as base 16, so "1A" becomes 26; text that is not valid
		// hexadecimal, or null, makes Integer.parseInt throw NumberFormatException out of the
		// constructor.
		writeByte(innerBody, Integer.parseInt(manageData.getDeviceId(), 16));
		writeHex(innerBody, manageData.getIssuerCode(), 25);
		writeHex(innerBody, manageData.getCardUid(), 25);
		writeHex(innerBody, manageData.getAppletId(), 25);
		writeHex(innerBody, manageData.getKeyVersion(), 25);
		writeHex(innerBody, manageData.getChallenge(), 25);
		writeHex(innerBody, manageData.getSignature(), 25);
	
		writeHex(innerBody, manageData.getSessionKey(), 25);		

		writeHex(innerBody, manageData.getStatusCode(), 9);			
		writeHex(innerBody, manageData.getCertificate(), 56);			
		writeHex(innerBody, manageData.getPinData(), 21);			

		writeHex(innerBody, manageData.getTimestamp(), 26);	
		writeHex(innerBody, manageData.getFlags(), 5);			
	
		// The checksum covers the command, the device byte and all twelve writeHex outputs.
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_SecondIssue(ManageData manageData) {
		this.manageData = manageData;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
