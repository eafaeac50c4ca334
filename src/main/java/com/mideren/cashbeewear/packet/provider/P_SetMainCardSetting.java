/*
 * Parses a status-only response: header fields, two status bytes when the status code is zero,
 * then a checksum and mask value, with nothing else to expose.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_SetMainCardSetting extends ProviderBasePacket {





	

	



	public P_SetMainCardSetting(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
