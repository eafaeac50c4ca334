/*
 * Holds the fields of one charge acknowledgment as plain strings, set and read through matching
 * getter and setter pairs with no checks or conversion, plus a static helper that undoes a two-key
 * character XOR. No field has an initializer, so each getter returns null until its setter has
 * run.
 */
package com.mideren.zalbenix3.model;

public class InternetChargeAcknowledgmentModel {

    private String status;
    private String message;
    private String date;
    private String reference;
    private String cardNo;
    private String amount;
    private String transactionId;

    public String getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getAmount() {
        return amount;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionId() {
        return transactionId;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // The loop handles indices in pairs moving down: q takes key 0x2c and k = q - 1 takes key
        // 0x43, so the last character always uses 0x2c. For length 3, indices 2 and 0 use 0x2c and
        // index 1 uses 0x43; a null input throws NullPointerException at input.length().
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x2c);
            if (k < 0) {
                // Only an odd length leaves here, after index 0 was handled as q; an even length
                // ends when q drops to -1 at the loop test.
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 0x43);
        }
        return new String(result);
    }
}
