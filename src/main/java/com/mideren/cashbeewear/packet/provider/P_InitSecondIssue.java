/*
 * Parses the second-issue reply. It reads the header, then, only when statusCode is 0, two status
 * bytes followed by 8 bytes of issue data and an 8-byte challenge, both as hex, then the checksum
 * and mask. Both getters return null on a nonzero status.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The second-issue start: issue data and challenge, 8 bytes each (what ChipManager.manageResult reads).
 */
public class P_InitSecondIssue extends ProviderBasePacket {

	private String issueData;

	private String challenge;

	public String getIssueData() {
		return issueData;
	}

	public String getChallenge() {
		return challenge;
	}

	public P_InitSecondIssue(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			issueData = readHexString(8);
			challenge = readHexString(8);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
