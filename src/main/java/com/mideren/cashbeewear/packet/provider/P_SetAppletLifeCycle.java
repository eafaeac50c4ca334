/*
 * Parses a response packet with no payload: a header, two status bytes only on a zero status code,
 * then a checksum and mask value.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_SetAppletLifeCycle extends ProviderBasePacket {





	

	



	public P_SetAppletLifeCycle(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			// A value of 255 becomes -1 after the cast.
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
