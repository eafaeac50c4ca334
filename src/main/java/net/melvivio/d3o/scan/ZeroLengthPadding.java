/*
 * Pads byte arrays to whole blocks with zero bytes, the last of which records the pad length. It
 * strips that padding again by reading the last byte.
 */
package net.melvivio.d3o.scan;

public class ZeroLengthPadding implements ByteTransform {
	private String label = StringCrypt.decrypt("");
	private final byte fillByte;

	public ZeroLengthPadding() {
		this.fillByte = 0x00;
	}

	@Override
	public byte[] transform(final byte[] content, final int blockSize) {
		// Content already a multiple of blockSize is returned unpadded as the same array.
		int rest = content.length % blockSize;

		if (rest == 0) {
			return content;
		}

		int psLen = blockSize - rest;
		int total = content.length + psLen;
		byte[] padded = new byte[total];
		System.arraycopy(content, 0, padded, 0, content.length);
		for (int i = 0; i < psLen; i++) {
			padded[content.length + i] = fillByte;
		}
		// The length byte overwrites the last fill byte. For example, 5 bytes with blockSize 8 get
		// psLen 3 and end in 00 00 03.
		padded[total - 1] = (byte) psLen;
		return padded;
	}

	@Override
	public byte[] inverseTransform(final byte[] content, final int blockSize) {

		int paddingLength = content[content.length - 1] & 0xFF;

		boolean valid = true;
		// Only lengths below blockSize - 1 are stripped. For example, with blockSize 8 a last byte
		// of 3 removes 3 bytes, while 7 or more returns the input unchanged.
		if (paddingLength < (blockSize - 1)) {
			// walks the fill bytes; their values do not affect validity
			for (int i = 0; i < paddingLength - 1 && content[content.length - (2 + i)] == fillByte; i++) {
			}
		} else {
			valid = false;
		}

		if (valid) {
			byte[] truncated = new byte[content.length - paddingLength];
			System.arraycopy(content, 0, truncated, 0, truncated.length);
			return truncated;
		} else {
			return content;
		}
	}

	public String getLabel() {
		return label;
	}
}
