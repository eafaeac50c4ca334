/*
 * Reads a received frame held in a byte array through a cursor, position, that the read and skip
 * methods advance. Big-endian readers take 1, 2 or 4 bytes. canRead and skipIfAvailable bound the
 * cursor by bufferLength, while the fixed-size readers do not check it. setBuffer swaps in a new
 * frame and resets the cursor. computeChecksum XORs the frame body, and verifyChecksum compares
 * that with the protected checksum field, which a subclass must fill in first.
 */
package com.mideren.cashbeewear.packet;

import com.mideren.zalbenix3.model.PostCardAddModel;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;

/**
 * Packet Base
 */
public class ProviderBasePacket {
    /**
     * Backing frame bytes. bufferLength, not buffer.length, sets the readable end, because
     * setBuffer can mark only a prefix of a larger array as valid.
     */
    private byte[] buffer;
    private int bufferLength;
    protected int statusCode;
    protected int dataLength;
    protected int position;
    protected int checksum;
    protected int lengthMark;
    protected byte[] statusBytes = new byte[2];
    protected int reserved;
    protected int maskValue;

    /**
     * Counts value.length()/2 as the bytes already present, two hex characters per byte, then
     * prepends padString once per missing byte. Example: "abc" with length 4 starts the count at 1
     * and prepends three times.
     */
    protected String padLeft(String value, int length, String padString) {
        int count;
        for(count = value.length() / 2; count < length; ++count) {
            value = padString + value;
        }

        return value;
    }

    /**
     * When fewer than length bytes remain, the cursor stays put and the result is length entries
     * formatted from a fresh zero-filled array. Otherwise it copies the bytes, advances position
     * by length, and formats each one as an unsigned value 0–255. Both branches take their format
     * string from another class.
     */
    public String readHexString(int length) {
        byte[] buffer = new byte[length];
        int index;
        if(!this.canRead(length)) {
            StringBuilder builder = new StringBuilder();

            for(index = 0; index < buffer.length; ++index) {
                String format = ItemRefundProgressStatus.decodeText("");
                Object[] args = new Object[]{Byte.valueOf(buffer[index])};
                builder.append(String.format(format, args));
            }

            return builder.toString();
        } else {
            System.arraycopy(this.buffer, this.position, buffer, 0, length);
            this.position += length;
            StringBuilder builder = new StringBuilder();

            for(index = 0; index < length; ++index) {
                String format = PostCardAddModel.unmaskString("");
                Object[] args = new Object[]{Integer.valueOf(buffer[index] & 255)};
                builder.append(String.format(format, args));
            }

            return builder.toString();
        }
    }

    /**
     * Formats only the two statusBytes, each masked with 255 so negative bytes print as 128–255,
     * and ignores the frame buffer.
     */
    public String toHexString() {
        StringBuilder builder = new StringBuilder();

        for(int index = 0; index < this.statusBytes.length; ++index) {
            String format = PostCardAddModel.unmaskString("");
            Object[] args = new Object[]{Integer.valueOf(this.statusBytes[index] & 255)};
            builder.append(String.format(format, args));
        }

        return builder.toString();
    }

    /**
     * Advances the cursor only when the whole length fits. Otherwise position is unchanged and
     * false lets the caller stop instead of reading past the end.
     */
    public boolean skipIfAvailable(int length) {
        boolean available = this.canRead(length);
        if(available) {
            this.position += length;
            return available;
        } else {
            return available;
        }
    }

    /**
     * A null or empty array leaves bufferLength at 0, so canRead returns false for every length
     * and computeChecksum returns -1.
     */
    public ProviderBasePacket(byte... buffer) {
        this.buffer = buffer;
        this.position = 0;
        if(buffer != null && buffer.length > 0) {
            this.bufferLength = buffer.length;
        } else {
            this.bufferLength = 0;
        }

    }

    /**
     * Meaningful only after a subclass sets checksum. Its default is 0, and the XOR over an
     * all-zero body is also 0, so an unparsed frame can compare equal.
     */
    public boolean verifyChecksum() {
        return this.checksum == this.computeChecksum();
    }

    /********************
     * 패킷 리드(4)
     ********************/
    public int readInt() {
        // Big-endian: the first byte becomes the top 8 bits. Bytes 00 00 01 02 give 0x102 = 258.
        // It does not call canRead, so callers check first, or an index past the array throws. The
        // cursor moves by 4.
        byte[] buffer = this.buffer;
        int position = this.position;
        int value = buffer[position++] << 24 & 0xff000000;
        value |= buffer[position++] << 16 & 0xff0000;
        value |= buffer[position++] << 8 & 0xff00;
        this.position = position + 1;

        return buffer[position] & 255 | value;
    }

    /********************
     * 패킷 리드(2)
     ********************/
    public int readUnsignedShort() {
        // Big-endian 2 bytes masked to 0–65535. Bytes FF 01 give 0xFF01 = 65281, never a negative
        // short. The cursor moves by 2 with no bounds check.
        byte[] buffer = this.buffer;
        int position = this.position;
        int value = buffer[position++] << 8 & 0xff00;
        this.position = position + 1;

        return buffer[position] & 255 | value;
    }

    /********************
     * 패킷 리드(1)
     ********************/
    public int readUnsignedByte() {
        // Masking with 255 turns byte -1 into 255. The cursor moves by 1 with no bounds check.
        byte[] buffer = this.buffer;
        int index = this.position++;

        return buffer[index] & 255;
    }

    /********************
     * 스테이터스 복사
     ********************/
    public void copyStatusBytesTo(byte[] target) {
        // Copies target.length bytes, so target must hold at most 2, the size of statusBytes, or
        // arraycopy throws.
        System.arraycopy(this.statusBytes, 0, target, 0, target.length);
    }

    /**
     * A zero length is readable whenever the array is non-empty and position is within
     * bufferLength.
     */
    public boolean canRead(int length) {
        byte[] buffer = this.buffer;
        return buffer != null && buffer.length > 0 && this.position + length <= this.bufferLength;
    }

    /**
     * Passes the same array reference, not a copy, and restarts at position 0. Parsed fields such
     * as statusCode are not carried over.
     */
    public ProviderBasePacket(ProviderBasePacket packet) {
        this(packet.buffer);
    }

    /********************
     * 패킷 버퍼 설정
     ********************/
    public void setBuffer(byte[] buffer, int length) {
        // Resets position to 0 so reading restarts at the frame's first byte. length can be
        // smaller than buffer.length to ignore trailing bytes.
        this.buffer = buffer;
        this.bufferLength = length;
        this.position = 0;
    }

    /**
     * XORs bytes from index 3, the command byte per getCommand, up to but not including
     * bufferLength - 2, so the last two bytes stay out. With bufferLength 8, bytes 3, 4 and 5 are
     * XORed. A null or empty buffer returns -1, which no XOR of masked bytes can equal.
     */
    public int computeChecksum() {
        if(this.buffer != null && this.buffer.length > 0) {
            int checksum = 0;
            int length = this.bufferLength - 2;

            for(int index = 3; index < length; ++index) {
                checksum ^= this.buffer[index] & 255;
            }

            return checksum;
        } else {
            return -1;
        }
    }

    /** The command byte of the frame: start byte, 2-byte length, then the command. */
    public int getCommand() {
        return this.buffer[3] & 255;
    }

    /**
     * Returns the protected statusCode as a subclass set it; the default is 0.
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Same backward pair walk as the other decoders, here with keys 27 on the last character and
     * 120 on the one before it, alternating to the start.
     */
    public static String xorDecode(String encoded) {
        int length = encoded.length();
        char[] buffer = new char[length];

        int index = length - 1;
        while(index >= 0) {
            char ch = encoded.charAt(index);
            int nextIndex = index - 1;
            buffer[index] = (char)(ch ^ 27);
            if(nextIndex < 0) {
                break;
            }

            index = nextIndex - 1;
            buffer[nextIndex] = (char)(encoded.charAt(nextIndex) ^ 120);
        }

        return new String(buffer);
    }
}
