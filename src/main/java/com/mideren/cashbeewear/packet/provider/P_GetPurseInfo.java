/*
 * Parses the purse-information reply into twenty hex-string fields and copies them into a
 * PurseInfoData. The constructor reads the header, then the two status bytes and the payload only
 * when statusCode is 0, then the checksum and mask. P_GetIntroInfo and P_GetMainInfo reuse this
 * constructor unchanged. On a nonzero status every field stays null, and populate passes those
 * nulls to the setters.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.PurseInfoData;

/**
 * The purse information of the card (the select answer ChipManager.checkPurseAlt reads): eight one-byte codes, the 8-byte card number, then 5,4,4,1,1,4,2,4,2,4,4 bytes.
 */
public class P_GetPurseInfo extends ProviderBasePacket {

	private String cardType;

	private String cardStatus;

	private String purseStatus;

	private String purseVersion;

	private String keyVersion;

	private String issuerId;

	private String purseCode;

	private String productCode;

	private String cardSerial;

	private String chipId;

	private String purseIssueDate;

	private String purseExpiryDate;

	private String purseRegion;

	private String purseType;

	private String purseLimit;

	private String hostCode;

	private String appId;

	private String appVersion;

	private String networkCode;

	private String cardExpiry;

	/**
	 * P_GetMainInfo also reads this to derive its version number; it is null when the status was
	 * nonzero.
	 */
	public String getPurseVersion() {
		return purseVersion;
	}

	/**
	 * The menu code is set from toHexString rather than from a parsed field; every other setter
	 * takes its matching field.
	 */
	public void populate(PurseInfoData purseInfo) {
		purseInfo.setMenuCode(toHexString());
		purseInfo.setCardType(this.cardType);
		purseInfo.setCardStatus(this.cardStatus);
		purseInfo.setPurseStatus(this.purseStatus);
		purseInfo.setPurseVersion(this.purseVersion);
		purseInfo.setKeyVersion(this.keyVersion);
		purseInfo.setIssuerId(this.issuerId);
		purseInfo.setPurseCode(this.purseCode);
		purseInfo.setProductCode(this.productCode);
		purseInfo.setCardSerial(this.cardSerial);
		purseInfo.setChipId(this.chipId);
		purseInfo.setPurseIssueDate(this.purseIssueDate);
		purseInfo.setPurseExpiryDate(this.purseExpiryDate);
		purseInfo.setPurseRegion(this.purseRegion);
		purseInfo.setPurseType(this.purseType);
		purseInfo.setPurseLimit(this.purseLimit);
		purseInfo.setHostCode(this.hostCode);
		purseInfo.setAppId(this.appId);
		purseInfo.setAppVersion(this.appVersion);
		purseInfo.setNetworkCode(this.networkCode);
		purseInfo.setCardExpiry(this.cardExpiry);
	}

	public P_GetPurseInfo(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		// The reads follow the wire layout in order. The payload is eight 1-byte codes, then 8
		// bytes, then 5+4+4+1+1+4+2+4+2+4+4 bytes, 51 bytes in all. Changing one length shifts
		// every later field and the checksum read.
		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			cardType = readHexString(1);
			cardStatus = readHexString(1);
			purseStatus = readHexString(1);
			purseVersion = readHexString(1);
			keyVersion = readHexString(1);
			issuerId = readHexString(1);
			purseCode = readHexString(1);
			productCode = readHexString(1);
			cardSerial = readHexString(8);
			chipId = readHexString(5);
			purseIssueDate = readHexString(4);
			purseExpiryDate = readHexString(4);
			purseRegion = readHexString(1);
			purseType = readHexString(1);
			purseLimit = readHexString(4);
			hostCode = readHexString(2);
			appId = readHexString(4);
			appVersion = readHexString(2);
			networkCode = readHexString(4);
			cardExpiry = readHexString(4);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
