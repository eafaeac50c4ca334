/*
 * Parses a purchase response whose only payload is an expiry date, read when the status code is
 * zero, and copies it into PurchaseData.
 */
package com.mideren.cashbeewear.packet.provider;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_Purchase extends ProviderBasePacket {
	
	private String expiryDate;
	





			public void populate(PurchaseData purchaseData) {


			
		
		// The remark is filled with toHexString() output, and expiryDate is null if the status was
		// nonzero.
		purchaseData.setRemark(toHexString());
		
		purchaseData.setExpiryDate(this.expiryDate);
		
	
	}
			



	public P_Purchase(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			expiryDate = readHexString(4);
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
