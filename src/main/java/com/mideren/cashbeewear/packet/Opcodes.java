/*
 * Holds integer operation codes. Each name gives the decimal value of its hex literal. It also has
 * a static helper that reverses a two-key character XOR, laid out the same way as the other packet
 * classes.
 */
package com.mideren.cashbeewear.packet;

/**
 * Operation Command Codes
 *
 */
public class Opcodes {
	/**
	 * Naming rule: OPCODE_n holds the value n, so OPCODE_33 is 0x21 = 33. The request packets
	 * below send these values as their command byte.
	 */
	public static final int OPCODE_1 = 0x01;
	public static final int OPCODE_2 = 0x02;
	public static final int OPCODE_3 = 0x03;
	public static final int OPCODE_4 = 0x04;
	public static final int OPCODE_5 = 0x05;
	public static final int OPCODE_7 = 0x07;
	// CPLC 데이터 가져오기

	@Deprecated
	public static final int OPCODE_97 = 0x61;

	@Deprecated
	public static final int OPCODE_98 = 0x62;

	@Deprecated
	public static final int OPCODE_99 = 0x63;

	public static final int OPCODE_81 = 0x51;

	public static final int OPCODE_82 = 0x52;

	public static final int OPCODE_83 = 0x53;

	public static final int OPCODE_84 = 0x54;

	public static final int OPCODE_85 = 0x55;
	// 어플릿 생명 주기 가져오기

	public static final int OPCODE_86 = 0x56;

	public static final int OPCODE_6 = 0x06;

	public static final int OPCODE_33 = 0x21;

	public static final int OPCODE_65 = 0x41;

	public static final int OPCODE_17 = 0x11;

	public static final int OPCODE_18 = 0x12;

	public static final int OPCODE_19 = 0x13;
	// 카드 잔액 가져오기

	public static final int OPCODE_20 = 0x14;
	// 카드 일체 잔액 가져오기

	public static final int OPCODE_49 = 0x31;

	public static final int OPCODE_50 = 0x32;

	public static final int OPCODE_21 = 0x15;

	public static final int OPCODE_22 = 0x16;

	public static final int OPCODE_23 = 0x17;

	public static final int OPCODE_66 = 0x42;

	public static final int OPCODE_24 = 0x18;

	public static final int OPCODE_25 = 0x19;

	public static final int OPCODE_26 = 0x1A;

	public static final int OPCODE_27 = 0x1B;
	// 카드 정보 가져오기

	public static final int OPCODE_28 = 0x1C;

	public static final int OPCODE_29 = 0x1D;

	public static final int OPCODE_34 = 0x22;

	public static final int OPCODE_35 = 0x23;

	public static final int OPCODE_36 = 0x24;

	public static final int OPCODE_39 = 0x27;

	public static final int OPCODE_40 = 0x28;

	/**
	 * Same backward pair walk as the other decoders, with different keys: the last character is
	 * XORed with 'i' (105) and the one before it with 17, alternating toward index 0. Which key a
	 * character gets depends on the string's length. For length 2, index 1 gets 105 and index 0
	 * gets 17. An empty string returns empty.
	 */
	public static String xorDecode(String encoded) {
		int length = encoded.length();

		char[] buffer = new char[length];
		int index = length - 1;

		while(index >= 0) {
			char ch = encoded.charAt(index);
			int nextIndex = index - 1;
			buffer[index] = (char)(ch ^ 'i');
			if(nextIndex < 0) {
				break;
			}

			index = nextIndex - 1;
			buffer[nextIndex] = (char)(encoded.charAt(nextIndex) ^ 17);
		}

		return new String(buffer);
	}
}
