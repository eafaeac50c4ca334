/*
 * Parses a provider response into fields and copies them into a LoadUnloadData entity. The
 * constructor reads a header, then two status bytes and seven payload strings only when the status
 * code is zero, then a checksum and mask value. Call populate after construction; it just
 * transfers the stored values.
 */
package com.mideren.cashbeewear.packet.provider;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_InitUnLoad extends ProviderBasePacket {
	
	private String opDate;
	
	private String regionCode;
	
	private String siteCode;
	
	private String unitCode;
	
	private String unloadType;
	
	private String opResult;
	
	private String loadType;
	





			public void populate(LoadUnloadData loadUnloadData) {


			
		
		// The card serial is this packet's toHexString() result rather than one of the parsed
		// fields.
		loadUnloadData.setCardSerial(toHexString());
		
		loadUnloadData.setOpDate(this.opDate);
		
	

		
		loadUnloadData.setRegionCode(this.regionCode);
		
	

		
		loadUnloadData.setSiteCode(this.siteCode);
		
	

		
		loadUnloadData.setUnitCode(this.unitCode);
		
	

		
		loadUnloadData.setUnloadType(this.unloadType);
		
	

		
		loadUnloadData.setOpResult(this.opResult);
		
	

		
		loadUnloadData.setLoadType(this.loadType);
		
	
	}
			



	public P_InitUnLoad(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		// On a nonzero status the payload is skipped, so every field stays null and populate
		// copies nulls into the entity.
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			opDate = readHexString(1);
			

			
			regionCode = readHexString(4);
			

			
			siteCode = readHexString(1);
			

			
			unitCode = readHexString(8);
			

			
			unloadType = readHexString(4);
			

			
			opResult = readHexString(8);
			

			
			loadType = readHexString(4);
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
