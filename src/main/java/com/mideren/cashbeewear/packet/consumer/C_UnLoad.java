package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Same body as C_Load except for the command byte, 36.
 */
public class C_UnLoad extends ConsumerBasePacket {
	
	private int sequenceNo;
	private LoadUnloadData loadData;
	@Override
	public byte[] buildPacket() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 36);		//command
		writeByte(innerBody, sequenceNo);
		
		// The order of these writes fixes the body layout, so reordering them moves every later
		// field.
		writeField(innerBody, loadData.getUseYear(), 8);
		writeField(innerBody, loadData.getUseMonth(), 4);
		writeField(innerBody, loadData.getUseAmount(), 4);
		writeField(innerBody, loadData.getHistoryId(), 7);
		writeField(innerBody, loadData.getMemoText(), 1);
		
		writeByte(innerBody, calcChecksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_UnLoad(int sequenceNo, LoadUnloadData loadData) {
		this.sequenceNo = sequenceNo;
		// loadData must be non-null, because buildPacket dereferences it during construction and
		// would throw NullPointerException.
		this.loadData = loadData;
		appendByte(2);
		byte[] body = this.buildPacket();
		appendLength(body.length);
		appendBody(body);
		appendByte(0x03);
	}

}
