/*
 * Parses the issue-status reply. It reads the header, then, only when statusCode is 0, two status
 * bytes and one unsigned byte in the range 0 to 255, then the checksum and mask. getIssueStatus
 * returns 0 when the status is nonzero.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The issue status byte.
 */
public class P_GetIssueStatus extends ProviderBasePacket {

	private int issueStatus;

	public int getIssueStatus() {
		return issueStatus;
	}

	public P_GetIssueStatus(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			issueStatus = readUnsignedByte();
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
