/*
 * Parses an update response with a single payload field, read only on a zero status code, and
 * copies it along with the toHexString() text into UpdateData.
 */
package com.mideren.cashbeewear.packet.provider;

import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_Update extends ProviderBasePacket {
	
	private String fourByteField;
	





			public void populate(UpdateData updateData) {


			
		
		updateData.setJsonValue2(toHexString());
		
		// This packet fills JsonValue12, a slot P_InitUpdate does not set, alongside JsonValue2.
		updateData.setJsonValue12(this.fourByteField);
		
	
	}
			



	public P_Update(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			fourByteField = readHexString(4);
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
