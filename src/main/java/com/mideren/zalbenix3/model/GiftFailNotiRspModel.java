/*
 * Holds six text fields (a gift number, a failure code and reason, and a notice date, title and
 * message), each starting null with its own setter and getter. The static helper XORs chars with
 * 110 and 39 in turn, from the last char, and returns a new string.
 */
package com.mideren.zalbenix3.model;

public class GiftFailNotiRspModel {


    private String giftNo;
    private String failCode;

    private String failReason;
    private String notiDate;
    private String notiTitle;
    private String notiMessage;

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getNotiDate() {
        return notiDate;
    }

    public String getNotiMessage() {
        return notiMessage;
    }

    public void setNotiDate(String notiDate) {
        this.notiDate = notiDate;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getFailCode() {
        return failCode;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public void setNotiMessage(String notiMessage) {
        this.notiMessage = notiMessage;
    }

    public String getGiftNo() {
        return giftNo;
    }

    public void setGiftNo(String giftNo) {
        this.giftNo = giftNo;
    }

    public String getFailReason() {
        return failReason;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {

        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // Each pass moves two places left: for length 4, indices 3 and 1 take 110 and indices 2
        // and 0 take 39. A null input throws NullPointerException before the loop.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 110));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 39));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }
            break;
        }
        while(true);

        // XOR with the same key undoes itself, so a second call on this result restores the input.
        return new String(result);
    }
}
