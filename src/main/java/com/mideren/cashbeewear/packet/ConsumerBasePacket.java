/*
 * Base for packets assembled byte by byte into an in-memory buffer: subclasses implement build()
 * and use the write helpers, each of which appends big-endian or raw bytes either to that buffer
 * or to a stream the caller passes in. size() and getData() read back what has been written, and
 * reset() empties the buffer so the same object can be reused. checksum() XORs a byte array and
 * unscramble() is a standalone string helper.
 */
package com.mideren.cashbeewear.packet;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public abstract class ConsumerBasePacket {

	public abstract byte[] build();
	
	public static final int LENGTH_SIZE = 3;
	public static final int SHORT_LENGTH_SIZE = 2;
	
	protected ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	
	protected ConsumerBasePacket() {
	}

	/**
	 * Writes only the low 16 bits, high byte first: 0x1234 becomes 0x12, 0x34, and 0x12345 becomes
	 * 0x23, 0x45.
	 */
	protected void writeShort(ByteArrayOutputStream o, int value) {
		o.write((value >> 8) & 0xff);
		o.write((value & 0xff));
	}

	protected void writeShort(int value) {
		writeShort(buffer, value);
	}
	
	public int size() {
		return buffer.size();
	}

	/**
	 * ByteArrayOutputStream.toByteArray() returns a new copy, so changing the result does not
	 * alter the buffer.
	 */
	public byte[] getData() {
		return buffer.toByteArray();
	}

	/**
	 * Bytes are XORed as signed values, so a byte of 0x80 contributes -128 and the result can be
	 * negative; {0x01, 0x03} gives 0x02. Null or empty input returns -1.
	 */
	protected int checksum(byte[] data) {
		if (data != null && data.length > 0) {
			int xor = 0x00;
			for (int i = 0; i < data.length; i++) {
				xor ^= data[i];
			}
			return xor;
		} else {
			return -1;
		}
	}

	protected void writeBytes(ByteArrayOutputStream o, byte[] bytes) {
		o.write(bytes, 0, bytes.length);
	}

	protected void writeBytes(byte[] bytes) {
		writeBytes(buffer, bytes);
	}

	protected void writeByte(ByteArrayOutputStream o, int value) {
		o.write(value & 0xff);
	}

	protected void writeByte(int value) {
		writeByte(buffer, value);
	}
	
	/**
	 * Big-endian, four bytes: 0x01020304 is written as 0x01, 0x02, 0x03, 0x04.
	 */
	protected void writeInt(ByteArrayOutputStream o, int value) {
		o.write( (value >> 24)  & 0xFF );
		o.write( (value >> 16)  & 0xFF );
		o.write( (value >> 8) & 0xFF );
		o.write( (value) & 0xFF );
	}

	protected void writeHex(ByteArrayOutputStream o, String data, int length) {
		String str = data;
		// Empty or null data with a positive length writes that many zero bytes.
		if((TextUtils.isEmpty(data)) && (length>0)) {
			for(int i=0; i<length; i++) {
				writeByte(o, 0);
			}
			return ;
		}
		// preLen counts whole hex pairs; shorter input is left-padded with "00" pairs, e.g. "1234"
		// with length 3 becomes "001234" and yields 0x00, 0x12, 0x34. Longer input keeps only its
		// first length pairs, and a pair that is not hex makes parseInt throw
		// NumberFormatException.
		int preLen = (int) (str.length()/2);
		if(preLen<length) {
			StringBuilder sb = new StringBuilder();
			for(int i=preLen; i<length; i++) sb.append("00");
			str = sb + str;
		}
		byte[] bytesData = new byte[length];
		for (int i = 0; i < length; i++) {
			int incN = i*2;
			bytesData[i] = (byte)Integer.parseInt(str.substring(incN, incN + 2), 16);
		}
		writeBytes(o, bytesData);
	}

	public void reset() {
		buffer.reset();
	}

	/**
	 * Walks from the last character backwards, alternating keys: the last, third-last and so on
	 * are XORed with 0x44, the others with 0x5A (0x40 ^ 0x1A). Because XOR undoes itself, applying
	 * it twice returns the input.
	 */
	public static String unscramble(String vals) {
		final int len = vals.length();
		char[] buf = new char[len];
		int i = len - 1;
		while (i >= 0) {
			buf[i] = (char) (vals.charAt(i--) ^ 0x44);
			if (i < 0) {
				break;
			}
			buf[i] = (char) (vals.charAt(i--) ^ 0x40 ^ 0x1A);
		}
		return new String(buf);
	}
}
