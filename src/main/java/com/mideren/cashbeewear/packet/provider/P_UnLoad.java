/*
 * Parses an unload response laid out like P_Load: a header, a region code and balance amount only
 * on a zero status, then a checksum and mask. populate copies those values and the toHexString()
 * text into LoadUnloadData.
 */
package com.mideren.cashbeewear.packet.provider;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_UnLoad extends ProviderBasePacket {
	
	private String regionCode;
	
	private String balanceAmount;
	





			public void populate(LoadUnloadData loadUnloadData) {


			
		
		loadUnloadData.setCardSerial(toHexString());
		
		loadUnloadData.setRegionCode(this.regionCode);
		
	

		
		// balanceAmount holds the String returned by readHexString, not a number; it is null if
		// the status code was nonzero.
		loadUnloadData.setBalanceAmount(this.balanceAmount);
		
	
	}
			



	public P_UnLoad(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			regionCode = readHexString(4);
			

			
			balanceAmount = readHexString(4);
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
