/*
 * Parses the load-start reply into seven hex-string fields and copies them into a LoadUnloadData.
 * The constructor reads the header, then the two status bytes and the 30-byte payload of
 * 1+4+1+8+4+8+4 bytes only when statusCode is 0, then the checksum and mask. On a nonzero status
 * all seven fields stay null.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.LoadUnloadData;

/**
 * The load start (what ChipManager.loadUnload reads): seven fields of 1,4,1,8,4,8,4 bytes.
 */
public class P_InitLoad extends ProviderBasePacket {

	private String opDate;

	private String regionCode;

	private String siteCode;

	private String unitCode;

	private String unloadType;

	private String opResult;

	private String loadType;

	/**
	 * The card serial comes from toHexString, not from a parsed field; populate passes null fields
	 * on unchanged.
	 */
	public void populate(LoadUnloadData loadUnloadData) {
		loadUnloadData.setCardSerial(toHexString());
		loadUnloadData.setOpDate(this.opDate);
		loadUnloadData.setRegionCode(this.regionCode);
		loadUnloadData.setSiteCode(this.siteCode);
		loadUnloadData.setUnitCode(this.unitCode);
		loadUnloadData.setUnloadType(this.unloadType);
		loadUnloadData.setOpResult(this.opResult);
		loadUnloadData.setLoadType(this.loadType);
	}

	public P_InitLoad(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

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
