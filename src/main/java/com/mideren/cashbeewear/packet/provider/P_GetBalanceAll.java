/*
 * Parses a reply that carries three amounts, read in the order balance, load, purchase, each with
 * readInt after the two status bytes. These are read only when statusCode is 0. Otherwise all
 * three getters return 0, so a zero amount alone does not show whether the read succeeded.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * Balance, load amount and purchase amount, 4-byte numbers each (what ChipManager.sendJson reads).
 */
public class P_GetBalanceAll extends ProviderBasePacket {

	private int balance;

	private int loadAmount;

	private int purchaseAmount;

	public int getBalance() {
		return balance;
	}

	public int getLoadAmount() {
		return loadAmount;
	}

	public int getPurchaseAmount() {
		return purchaseAmount;
	}

	public P_GetBalanceAll(byte... bArr) {
		super(bArr);

		lengthMark = readUnsignedByte();
		dataLength = readUnsignedShort();
		reserved = readUnsignedByte();
		statusCode = readUnsignedByte();

		if (statusCode == 0) {
			statusBytes[0] = (byte) readUnsignedByte();
			statusBytes[1] = (byte) readUnsignedByte();
			balance = readInt();
			loadAmount = readInt();
			purchaseAmount = readInt();
		}

		checksum = readUnsignedByte();
		maskValue = readUnsignedByte();
	}
}
