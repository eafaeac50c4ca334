/*
 * Decodes a provider response carrying nine payload strings and hands them to an UpdateData
 * entity. The constructor consumes the header, the optional status bytes and payload, and the
 * trailer strictly in sequence. populate then sets JsonValue2 from the packet text and maps the
 * nine fields, in read order, to JsonValue3 through JsonValue11.
 */
package com.mideren.cashbeewear.packet.provider;

import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_InitUpdate extends ProviderBasePacket {
	
	private String firstEightByteField;
	
	private String firstOneByteField;
	
	private String secondOneByteField;
	
	private String firstFourByteField;
	
	private String thirdOneByteField;
	
	private String secondEightByteField;
	
	private String secondFourByteField;
	
	private String thirdEightByteField;
	
	private String thirdFourByteField;
	





			public void populate(UpdateData updateData) {


			
		
		// JsonValue2 is set from toHexString() whatever the status code, while JsonValue3 onward
		// receive null when the status was nonzero.
		updateData.setJsonValue2(toHexString());
		
		updateData.setJsonValue3(this.firstEightByteField);
		
	

		
		updateData.setJsonValue4(this.firstOneByteField);
		
	

		
		updateData.setJsonValue5(this.secondOneByteField);
		
	

		
		updateData.setJsonValue6(this.firstFourByteField);
		
	

		
		updateData.setJsonValue7(this.thirdOneByteField);
		
	

		
		updateData.setJsonValue8(this.secondEightByteField);
		
	

		
		updateData.setJsonValue9(this.secondFourByteField);
		
	

		
		updateData.setJsonValue10(this.thirdEightByteField);
		
	

		
		updateData.setJsonValue11(this.thirdFourByteField);
		
	
	}
			



	public P_InitUpdate(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		// Only a zero status code is followed by status bytes and payload; for any other value the
		// next reads are the checksum and the mask.
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			firstEightByteField = readHexString(8);
			

			
			firstOneByteField = readHexString(1);
			

			
			secondOneByteField = readHexString(1);
			

			
			firstFourByteField = readHexString(4);
			

			
			thirdOneByteField = readHexString(1);
			

			
			secondEightByteField = readHexString(8);
			

			
			secondFourByteField = readHexString(4);
			

			
			thirdEightByteField = readHexString(8);
			

			
			thirdFourByteField = readHexString(4);
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
