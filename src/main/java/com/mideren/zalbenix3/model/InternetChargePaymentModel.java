/*
 * Carries one charge payment's status, message, date, reference, card number, amount and
 * transaction id as strings through plain accessor pairs, and adds a static two-key XOR decoder.
 * Every field starts as null, because none has an initializer.
 */
package com.mideren.zalbenix3.model;

public class InternetChargePaymentModel {

    private String status;
    private String message;
    private String date;
    private String reference;
    private String cardNo;
    private String amount;
    private String transactionId;

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getTransactionId() {
        return transactionId;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // Starting from the last index, q gets key 0x59 and the index just below it gets key 9,
        // then q steps back by two. For length 4, indices 3 and 1 use 0x59 and indices 2 and 0 use
        // 9, and the loop stops when q reaches -1. Because XOR undoes itself, running the method
        // on its own output gives back the input.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x59);
            if (k < 0) {
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 9);
        }
        return new String(result);
    }
}
