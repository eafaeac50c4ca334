/*
 * Holds four text fields named for a refusal (reason, date, note and code), each starting null
 * with its own setter and getter. The static helper XORs chars with 31 and 74 in turn, from the
 * last char, and returns a new string.
 */
package com.mideren.zalbenix3.model;

public class GiftDinialRspModel {


    private String refusalReason;
    private String refusalDate;
    private String refusalNote;
    private String refusalCode;



    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }


    public String getRefusalDate() {
        return refusalDate;
    }


    public void setRefusalNote(String refusalNote) {
        this.refusalNote = refusalNote;
    }

    public void setRefusalCode(String refusalCode) {
        this.refusalCode = refusalCode;
    }


    public String getRefusalNote() {
        return refusalNote;
    }

    public String getRefusalCode() {
        return refusalCode;
    }

    public String getRefusalReason() {
        return refusalReason;
    }


    public void setRefusalDate(String refusalDate) {
        this.refusalDate = refusalDate;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {

        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // For length 3, indices 2 and 0 take 31 and index 1 takes 74. A null input throws at
        // toCharArray, and an empty one returns an empty string.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 31));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 74));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }
            break;
        }
        while(true);

        // Since XOR undoes itself, a second call on this result restores the input.
        return new String(result);
    }
}
