/*
 * Parses the main-card setting reply. It reads the header, then, only when statusCode is 0, two
 * status bytes and one unsigned byte in the range 0 to 255, then the checksum and mask. On a
 * nonzero status the getter returns 0, the same as a real setting of 0.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The main-card setting byte.
 */
public class P_GetMainCardSetting extends ProviderBasePacket {

	private int mainCardSetting;

	public int getMainCardSetting() {
		return mainCardSetting;
	}

	public P_GetMainCardSetting(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			mainCardSetting = readUnsignedByte();
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
