/*
 * Builds a load frame: command 34, the sequence number via writeByte, five LoadUnloadData fields
 * via writeHex, then a checksum over all earlier body bytes.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_Load extends ConsumerBasePacket {
	
	private int sequenceNo;
	private LoadUnloadData loadData;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 34);		//command
		writeByte(innerBody, sequenceNo);
		
		// Field order and each writeHex number fix the body layout; a null loadData throws
		// NullPointerException here, which surfaces from the constructor.
		writeHex(innerBody, loadData.getUseYear(), 8);
		writeHex(innerBody, loadData.getUseMonth(), 4);
		writeHex(innerBody, loadData.getUseAmount(), 4);
		writeHex(innerBody, loadData.getHistoryId(), 7);
		writeHex(innerBody, loadData.getMemoText(), 1);
		
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_Load(int sequenceNo, LoadUnloadData loadData) {
		// Both fields are set before build() runs, since build() reads them.
		this.sequenceNo = sequenceNo;
		this.loadData = loadData;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
