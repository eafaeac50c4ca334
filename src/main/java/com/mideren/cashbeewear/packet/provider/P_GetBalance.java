/*
 * Parses the balance reply. It reads the header, then, only when statusCode is 0, two status bytes
 * and the balance via readInt, then the checksum and mask. getBalance returns 0 on a nonzero
 * status, the same value as a real zero balance.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * The balance, a 4-byte number (what ChipManager.exchangeBuffers reads).
 */
public class P_GetBalance extends ProviderBasePacket {

	private int balance;

	public int getBalance() {
		return balance;
	}

	public P_GetBalance(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			balance = readInt();
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
