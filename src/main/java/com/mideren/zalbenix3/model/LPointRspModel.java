/*
 * Holds a point lookup response: a card number, usable and granted points, expiry date, balance
 * and an error message. Each value is read and written through its own getter and setter without
 * checks. A static helper undoes a two-key character XOR applied from the end of the input.
 */
package com.mideren.zalbenix3.model;

/**
 * All values are kept as strings defaulting to "", so balance and the point figures are
 * stored as text, not numbers.
 */
public class LPointRspModel {
    private String cardNumber = "";

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }


    private String usablePoint = "";
    private String expireDate = "";
    private String grantedPoint = "";
    private String balance = "";
    private String errorMessage = "";

    public String getBalance() {
        return balance;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setUsablePoint(String usablePoint) {
        this.usablePoint = usablePoint;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getUsablePoint() {
        return usablePoint;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getGrantedPoint() {
        return grantedPoint;
    }

    public void setGrantedPoint(String grantedPoint) {
        this.grantedPoint = grantedPoint;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // Walking down from the last index in steps of two, q takes key 0x1d and the index just
        // below it takes 0x55. A length of 4 gives 0x1d at indices 3 and 1 and 0x55 at indices 2
        // and 0, and the loop ends when q reaches -1.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x1d);
            if (k < 0) {
                // Reached only for odd lengths, after index 0 was decoded as q.
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 0x55);
        }
        return new String(result);
    }
}
