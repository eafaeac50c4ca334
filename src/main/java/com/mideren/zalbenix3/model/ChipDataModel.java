/*
 * Holds two strings that start empty and are filled by setters, plus a static decodeString that
 * returns its input unchanged.
 */
package com.mideren.zalbenix3.model;

/**
 * 칩 정보
 */
public class ChipDataModel {

    private String chipId = "";
    private String cardNumber = "";

    public String getChipId() {
        return chipId;
    }

    public void setChipId(String chipId) {
        this.chipId = chipId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public static String decodeString(String input) {
        return input;
    }
}
