/*
 * Parses the purchase-start reply into seven hex-string fields and copies them into a
 * PurchaseData. It reads the header, then the two status bytes and 1+1+4+1+8+4+4 = 23 payload
 * bytes only when statusCode is 0, then the checksum and mask. On a nonzero status the fields stay
 * null.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.PurchaseData;

/**
 * The purchase start (what ChipManager.purchase reads): seven fields of 1,1,4,1,8,4,4 bytes.
 */
public class P_InitPurchase extends ProviderBasePacket {

	private String sequenceNo;

	private String issueDate;

	private String tradeNo;

	private String orderId;

	private String cardType;

	private String category;

	private String productCode;

	/**
	 * The remark is set from toHexString; the other setters take the fields in read order.
	 */
	public void populate(PurchaseData purchaseData) {
		purchaseData.setRemark(toHexString());
		purchaseData.setSequenceNo(this.sequenceNo);
		purchaseData.setIssueDate(this.issueDate);
		purchaseData.setTradeNo(this.tradeNo);
		purchaseData.setOrderId(this.orderId);
		purchaseData.setCardType(this.cardType);
		purchaseData.setCategory(this.category);
		purchaseData.setProductCode(this.productCode);
	}

	public P_InitPurchase(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			sequenceNo = readHexString(1);
			issueDate = readHexString(1);
			tradeNo = readHexString(4);
			orderId = readHexString(1);
			cardType = readHexString(8);
			category = readHexString(4);
			productCode = readHexString(4);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
