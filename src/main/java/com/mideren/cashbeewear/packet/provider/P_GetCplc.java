/*
 * Parses the CPLC reply. After the header, and only when statusCode is 0, it reads the two status
 * bytes and then the 42 bytes as one hex string. On any other status getCplc returns null.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The card production life-cycle data (CPLC), 42 bytes.
 */
public class P_GetCplc extends ProviderBasePacket {

	private String cplc;

	public String getCplc() {
		return cplc;
	}

	public P_GetCplc(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			cplc = readHexString(42);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
