/*
 * Holds fixed-size byte buffers and an int holder that callers fill in place, with getters that
 * turn the buffers into strings. getCombinedKey joins six 8-byte buffers in a fixed order into one
 * 48-byte string. A static helper reverses a per-character XOR on a string.
 */
package com.mideren.zalbenix3.vo.api;

public class OTAData {
    public int[] retryCount;
    public byte[] sessionKey;
    public byte[] challenge;
    public byte[] nonce;
    public byte[] seed;
    public byte[] keyPart2;
    public byte[] keyPart3;
    public byte[] keyPart4;
    public byte[] keyPart5;
    public byte[] keyPart6;
    public byte[] keyPart1;
    public byte[] versionCode;

    public OTAData() {
        this.retryCount = new int[1];
        this.sessionKey = new byte[16];
        this.challenge = new byte[16];
        this.nonce = new byte[8];
        this.seed = new byte[8];
        this.keyPart2 = new byte[8];
        this.keyPart3 = new byte[8];
        this.keyPart4 = new byte[8];
        this.keyPart5 = new byte[8];
        this.keyPart6 = new byte[8];
        this.keyPart1 = new byte[8];
        this.versionCode = new byte[2];
    }

    // 버전코드 반환 (16진수)
    public String getVersionCode() {
        // The masks stop sign extension, so {0x00, 0x0F} gives 0x000F, which is returned as "f"
        // with no leading zeros.
        int high = (versionCode[0] << 8) & 0xFF00;
        int low = versionCode[1] & 0xFF;
        return Integer.toHexString(high | low);
    }

    // 8바이트 배열 6개를 이어 붙임 (48바이트)
    public String getCombinedKey() {
        // Offsets are seed 0–7, keyPart2 8–15, keyPart3 16–23, keyPart4 24–31, keyPart5 32–39 and
        // keyPart6 40–47. A part shorter than 8 bytes makes arraycopy throw
        // IndexOutOfBoundsException. The bytes are decoded with the platform default charset, so
        // the string need not be 48 characters long.
        byte[] combined = new byte[48];
        System.arraycopy(seed, 0, combined, 0, 8);
        System.arraycopy(keyPart2, 0, combined, 8, 8);
        System.arraycopy(keyPart3, 0, combined, 16, 8);
        System.arraycopy(keyPart4, 0, combined, 24, 8);
        System.arraycopy(keyPart5, 0, combined, 32, 8);
        System.arraycopy(keyPart6, 0, combined, 40, 8);
        return new String(combined);
    }

    public String getSessionKey() {
        return new String(sessionKey);
    }

    public String getChallenge() {
        return new String(challenge);
    }

    // XOR 복호화 메서드
    // - 끝 글자부터 번갈아 0x55, 0x36으로 XOR
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] output = new char[length];

        int index = length - 1;

        while (index >= 0) {
            // 뒤쪽 글자 XOR 0x55
            output[index] = (char) (input.charAt(index) ^ 0x55);

            index--;

            if (index < 0) {
                break;
            }

            // 바로 앞 글자 XOR 0x36
            output[index] = (char) (input.charAt(index) ^ 0x36);

            index--;
        }

        return new String(output);
    }
}
