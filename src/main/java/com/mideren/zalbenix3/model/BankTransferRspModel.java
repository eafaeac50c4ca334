/*
 * Holds three transfer strings that start empty and can only be read, plus a static helper that
 * returns its input unchanged.
 */
package com.mideren.zalbenix3.model;

/**
 * 계좌이체 충전 응답
 */
public class BankTransferRspModel {

    private String transferAmount = "";
    private String bankCode = "";
    private String accountNumber = "";

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public static String decode(String input) {
        return input;
    }
}
