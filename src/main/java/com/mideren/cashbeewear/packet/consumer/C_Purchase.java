package com.mideren.cashbeewear.packet.consumer;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.io.ByteArrayOutputStream;

/**
 * Command 50, then sequenceNo, then six PurchaseData fields in a fixed order.
 */
public class C_Purchase extends ConsumerBasePacket {
	
	private int sequenceNo;
	private PurchaseData purchaseData;
	@Override
	public byte[] buildPacket() {
		ByteArrayOutputStream innerBody = new ByteArrayOutputStream();

		writeByte(innerBody, 50);		//command
		writeByte(innerBody, sequenceNo);
		
		// The write order fixes the body layout, and the checksum below covers every field.
		writeField(innerBody, purchaseData.getGiftName(), 8);
		writeField(innerBody, purchaseData.getMerchantName(), 4);
		writeField(innerBody, purchaseData.getBalance(), 2);
		writeField(innerBody, purchaseData.getCouponCode(), 4);
		writeField(innerBody, purchaseData.getTradeDateTime(), 7);
		writeField(innerBody, purchaseData.getAmount(), 1);
		
		writeByte(innerBody, calcChecksum(innerBody.toByteArray()));		//checksum
		
		return innerBody.toByteArray();
	}	
	
	/**
	 * Frames the packet: start byte, body length, body, end byte.
	 */
	public C_Purchase(int sequenceNo, PurchaseData purchaseData) {
		this.sequenceNo = sequenceNo;
		// purchaseData must be non-null before buildPacket runs, or the constructor throws
		// NullPointerException.
		this.purchaseData = purchaseData;
		appendByte(2);
		byte[] body = this.buildPacket();
		appendLength(body.length);
		appendBody(body);
		appendByte(0x03);
	}
}
