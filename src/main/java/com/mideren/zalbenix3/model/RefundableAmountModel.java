/*
 * Describes what can be refunded for a user: identity and bank-account text fields, a status, a
 * cancel flag and a list of nested Amount objects, each with a type string and a value string.
 * Callers fill it through setters. The cancel flag is set from a text code and read back as a
 * boolean, and the amount list is created on first read so getAmounts never returns null. The
 * static decodeXorString helper shares no state with the model.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;
import java.util.List;

public class RefundableAmountModel {
    private String userId;
    /**
     * Starts as an empty string, as do bankName, accountNo and memo, while userId, cardNo and
     * status start null.
     */
    private String refundType = "";
    private String cardNo;
    private String bankName = "";
    private String accountNo = "";
    private String memo = "";
    private String status;
    private boolean cancelable = false;
    private List<Amount> amounts;

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getMemo() {
        return memo;
    }

    public void setCancelable(String cancelable) {
        // Only the exact, case-sensitive text "Y" makes the flag true; "y", "N" or any other value
        // gives false, and a null argument throws a NullPointerException.
        this.cancelable = cancelable.equals("Y");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<Amount> getAmounts() {
        // Creates and keeps an empty list on first access, so items added to the returned list
        // stay in the model; after setAmounts(null) the next call creates a fresh empty list.
        if (amounts == null) {
            amounts = new ArrayList<>();
        }
        return amounts;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setAmounts(List<Amount> amounts) {
        // Stores the given list reference itself, so later changes the caller makes to that list
        // show through getAmounts.
        this.amounts = amounts;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 27);
            resultChars[index] = xoredChar;
            // For length 2, index 1 uses key 27 and index 0 uses key 55; when a lone character
            // remains at index 0, the loop ends here.
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 55);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }

    public static class Amount {
        private String amountType;
        private String amountValue;

        public String getAmountType() {
            return amountType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public void setAmountValue(String amountValue) {
            this.amountValue = amountValue;
        }

        public String getAmountValue() {
            return amountValue;
        }
    }
}
