/*
 * Parses the applet version reply and copies it into a PurseInfoData. The constructor reads the
 * header, then reads the payload only when statusCode is 0, then reads the checksum and mask
 * bytes. On any other status the four fields stay null, and populate passes those nulls on to the
 * setters.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.zalbenix.chipmanager.entity.PurseInfoData;

/**
 * The applet version answer (the fields ChipManager.purseResult reads): vendor code, device model, applet version (1 byte each) and the 5-byte device number.
 */
public class P_GetAppletVersion extends ProviderBasePacket {

	private String vendorCode;

	private String deviceModel;

	private String appletVersion;

	private String deviceNo;

	public String getAppletVersion() {
		return appletVersion;
	}

	public void populate(PurseInfoData purseInfo) {
		// The menu code is taken from the packet's toHexString, not from any field parsed here.
		purseInfo.setMenuCode(toHexString());
		purseInfo.setVendorCode(this.vendorCode);
		purseInfo.setDeviceModel(this.deviceModel);
		purseInfo.setFirmwareVersion(this.appletVersion);
		purseInfo.setDeviceNo(this.deviceNo);
	}

	public P_GetAppletVersion(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			vendorCode = readHexString(1);
			deviceModel = readHexString(1);
			appletVersion = readHexString(1);
			deviceNo = readHexString(5);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
