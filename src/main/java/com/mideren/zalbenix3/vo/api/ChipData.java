/*
 * Holds fixed-size byte buffers and single-int holders. The constructor allocates them, callers
 * fill the public arrays in place, and getters turn them into text. Most getters decode a whole
 * buffer with the platform default charset, so unfilled zero bytes come back as NUL characters.
 * getMaskedNumber trims and shortens its buffer, getAtc builds a hex value, and getSequenceNumber
 * hands its int to CommonUtility.padLeft.
 */
package com.mideren.zalbenix3.vo.api;

import com.mideren.zalbenix3.support.CommonUtility;

public class ChipData {

    // int 1개
    public int[] transitCount;
    // 2바이트
    public byte[] statusCode;
    // 16바이트
    public byte[] pinCode;
    // int 1개
    public int[] sequenceNumber;
    // 2바이트
    public byte[] balanceCode;
    // 8바이트
    public byte[] balanceData;
    // 2바이트
    public byte[] bankName;
    // 16바이트
    public byte[] cardHolder;
    // 8바이트
    public byte[] cardId;
    // 2바이트
    public byte[] lastUsed;
    // 2바이트
    public byte[] atc;
    // 8바이트
    public byte[] expiry;
    // 16바이트
    public byte[] cardType;
    // 4바이트
    public byte[] issuerCode;
    // 6바이트
    public byte[] maskedNumber;
    // 2바이트
    public byte[] serial;
    // 2바이트
    public byte[] issueDate;

    /**
     * Getters index these arrays directly, so replacing one with a shorter array makes them throw
     * ArrayIndexOutOfBoundsException. For example, getAtc reads atc[1].
     */
    public ChipData() {
        this.transitCount = new int[1];
        this.statusCode = new byte[2];
        this.pinCode = new byte[16];
        this.sequenceNumber = new int[1];
        this.balanceCode = new byte[2];
        this.balanceData = new byte[8];
        this.bankName = new byte[2];
        this.cardHolder = new byte[16];
        this.cardId = new byte[8];
        this.lastUsed = new byte[2];
        this.atc = new byte[2];
        this.expiry = new byte[8];
        this.cardType = new byte[16];
        this.issuerCode = new byte[4];
        this.maskedNumber = new byte[6];
        this.serial = new byte[2];
        this.issueDate = new byte[2];
    }

    public String getMaskedNumber() {
        // trim removes leading and trailing characters up to U+0020, NUL included, so "123456"
        // yields "3456". A buffer holding "12" plus four zero bytes trims to length 2, so the
        // untrimmed six-character string is returned, NULs and all.
        String masked = new String(maskedNumber).trim();
        // 6자리면 뒤 4자리만 추출
        if (masked.length() == 6) {
            String maskedPart = masked.substring(2, 6);
            return maskedPart;
        }
        return new String(maskedNumber);
    }

    public String getSequenceNumber() {
        // The int becomes decimal text and is passed with width 10 and pad "0". A negative value
        // keeps its minus sign in that text.
        return CommonUtility.padLeft(String.valueOf(sequenceNumber[0]), 10, "0");
    }

    public String getBankName() {
        return new String(bankName);
    }

    // 2바이트를 빅엔디언 값으로 읽어 16진수 문자열로 반환
    public String getAtc() {
        // The masks undo byte sign extension. For {0x01, 0xA2}, 0x0100 | 0xA2 = 0x1A2, which is
        // returned as "1a2": lowercase, with no leading zeros.
        int high = (atc[0] << 8) & 0xFF00;
        int low = atc[1] & 0xFF;
        return Integer.toHexString(high | low);
    }

    public String getIssuerCode() {
        return new String(issuerCode);
    }

    public String getCardType() {
        return new String(cardType);
    }

    public String getCardId() {
        return new String(cardId);
    }

    public String getBalanceCode() {
        return new String(balanceCode);
    }

    public String getCardHolder() {
        return new String(cardHolder);
    }

    public String getExpiry() {
        return new String(expiry);
    }

    public String getSerial() {
        return new String(serial);
    }

    public String getIssueDate() {
        return new String(issueDate);
    }

    public String getPinCode() {
        return new String(pinCode);
    }

    public int getTransitCount() {
        return transitCount[0];
    }

    public String getStatusCode() {
        return new String(statusCode);
    }

    public String getLastUsed() {
        return new String(lastUsed);
    }

    public String getBalanceData() {
        return new String(balanceData);
    }

    // XOR 복호화 메서드
    // - 끝 글자부터 번갈아 0x37, 0x78로 XOR
    public static String decodeXorString(String input) {
        // Null input throws NullPointerException and empty input returns "". Running the result
        // through again restores the input.
        int length = input.length();
        char[] output = new char[length];

        int index = length - 1;

        while (index >= 0) {
            // 뒤쪽 글자 XOR 0x37
            output[index] = (char) (input.charAt(index) ^ 0x37);

            index--;

            if (index < 0) {
                break;
            }

            // 바로 앞 글자 XOR 0x78
            output[index] = (char) (input.charAt(index) ^ 0x78);

            index--;
        }

        return new String(output);
    }
}
