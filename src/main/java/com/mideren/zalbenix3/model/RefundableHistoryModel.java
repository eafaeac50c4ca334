/*
 * Holds a card's refund history: a card number, a status message and a list of RefunableItem
 * entries, each with a name, code, date and amount, refunded and remaining values kept as text.
 * The item list is created on first read and kept, so callers can append to it directly. The
 * static decodeXorString helper is independent of any instance.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;
import java.util.List;

public class RefundableHistoryModel {
    /**
     * Both text fields start as empty strings rather than null, so their getters return "" until
     * set.
     */
    private String cardNo = "";
    private String statusMessage = "";
    private List<RefunableItem> items;

    public String getCardNo() {
        return cardNo;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<RefunableItem> getItems() {
        // Lazily creates and stores the list, so this never returns null, even after
        // setItems(null).
        if (items == null)
            items = new ArrayList<>();
        return items;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setItems(List<RefunableItem> items) {
        this.items = items;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // For length 3 the pass order is index 2 with key 79, index 1 with key 40, then index 0
        // with key 79, after which nextIndex is -1 and the loop stops; an empty input returns an
        // empty string.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 79);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 40);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }

    public static class RefunableItem {
        /**
         * Fields are public and also reachable through accessors. The three amount fields default
         * to the text "0" and the others to "", so no value is null until set to null, and amounts
         * are stored as strings, not numbers.
         */
        public String itemName = "";
        public String amount = "0";
        public String itemCode = "";
        public String itemDate = "";
        public String refundedAmount = "0";
        public String remainingAmount = "0";

        public String getItemCode() {
            return itemCode;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemainingAmount() {
            return remainingAmount;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemDate() {
            return itemDate;
        }

        public String getRefundedAmount() {
            return refundedAmount;
        }

        // Returns the same field as getItemCode().
        public String getItemCodeCopy() {
            return itemCode;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setRemainingAmount(String remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        public void setRefundedAmount(String refundedAmount) {
            this.refundedAmount = refundedAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setItemDate(String itemDate) {
            this.itemDate = itemDate;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }
    }
}
