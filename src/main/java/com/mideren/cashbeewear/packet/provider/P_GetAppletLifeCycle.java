/*
 * Parses the reply to the life-cycle query. It reads the header fields, then, only when statusCode
 * is 0, two status bytes and one life-cycle byte as hex, then the checksum and mask. On a nonzero
 * status getLifeCycle returns null.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The applet life-cycle byte (what ChipManager.purseOperation reads).
 */
public class P_GetAppletLifeCycle extends ProviderBasePacket {

	private String lifeCycle;

	public String getLifeCycle() {
		return lifeCycle;
	}

	public P_GetAppletLifeCycle(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			lifeCycle = readHexString(1);
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
