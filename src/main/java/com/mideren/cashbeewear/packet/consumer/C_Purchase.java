/*
 * Builds a purchase frame with command 50: the sequence number via writeByte, six PurchaseData
 * fields via writeHex in a fixed order, then a checksum. The constructor assigns both arguments
 * before calling build(), which reads them.
 */
package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

public class C_Purchase extends ConsumerBasePacket {
	
	private int sequenceNo;
	private PurchaseData purchaseData;
	@Override
	public byte[] build() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 50);		//command
		writeByte(innerBody, sequenceNo);
		
		// Each value is written with its own writeHex number; the order here is the body layout,
		// and a null purchaseData fails with NullPointerException on this first getter.
		writeHex(innerBody, purchaseData.getGiftName(), 8);
		writeHex(innerBody, purchaseData.getMerchantName(), 4);
		writeHex(innerBody, purchaseData.getBalance(), 2);
		writeHex(innerBody, purchaseData.getCouponCode(), 4);
		writeHex(innerBody, purchaseData.getValidUntil(), 7);
		writeHex(innerBody, purchaseData.getAmount(), 1);
		
		writeByte(innerBody, checksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_Purchase(int sequenceNo, PurchaseData purchaseData) {
		this.sequenceNo = sequenceNo;
		this.purchaseData = purchaseData;
		writeByte(2);
		byte[] body = this.build();
		writeShort(body.length);
		writeBytes(body);
		writeByte(0x03);
	}
}
