/*
 * Holds five strings describing one payment instrument behind plain getters and setters, with no
 * validation. A static helper reverses a per-character XOR over a string.
 */
package com.mideren.zalbenix3.vo;

public class PaymentMeans {

    private String holderName;
    private String issuerName;
    private String expiryDate;
    private String cardNumber;
    private String accountNumber;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getCardNumber() { return cardNumber; }

    public void setAccountNumber(String s) {
        accountNumber = s;
    }

    // XOR 복호화 메서드
    // - 끝 글자부터 번갈아 0x41, 0x7C로 XOR
    public static String decodeXorString(String input) {
        // Null input throws NullPointerException, and empty input returns an empty string. XOR
        // undoes itself, so running the result through again restores the input. For length 4, the
        // keys from index 3 down run first, second, first, second, so index 0 gets the second key;
        // for length 3 it gets the first.
        int length = input.length();
        char[] output = new char[length];

        int index = length - 1;

        while (index >= 0) {
            // 뒤쪽 글자 XOR 0x41
            output[index] = (char) (input.charAt(index) ^ 0x41);

            index--;

            // On odd lengths this exits right after index 0, so index -1 is never read.
            if (index < 0) {
                break;
            }

            // 바로 앞 글자 XOR 0x7C
            output[index] = (char) (input.charAt(index) ^ 0x7C);

            index--;
        }

        return new String(output);
    }
}
