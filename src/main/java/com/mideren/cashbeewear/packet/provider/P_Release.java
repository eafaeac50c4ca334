/*
 * Parses a release response that has only a header and a trailer.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_Release extends ProviderBasePacket {





	

	



	public P_Release(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		
		
		// There is no status check here: the checksum always follows the status code directly.
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
