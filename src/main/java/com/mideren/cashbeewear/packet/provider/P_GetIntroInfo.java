/*
 * Adds no fields or behavior; the parent constructor does all the parsing.
 */
package com.mideren.cashbeewear.packet.provider;

/**
 * The intro information: the same purse information as P_GetPurseInfo.
 */
public class P_GetIntroInfo extends P_GetPurseInfo {

	public P_GetIntroInfo(byte... bArr) {
		super(bArr);
	}
}
