/*
 * Parses the challenge reply. It reads the header, then, only when statusCode is 0, two status
 * bytes and an 8-byte challenge as hex, then the checksum and mask. getChallenge returns null on a
 * nonzero status.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The card challenge, 8 bytes (what ChipManager.manageRequest reads).
 */
public class P_InitGetChallenge extends ProviderBasePacket {

	private String challenge;

	public String getChallenge() {
		return challenge;
	}

	public P_InitGetChallenge(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			challenge = readHexString(8);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
