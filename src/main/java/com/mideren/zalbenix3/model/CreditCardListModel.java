/*
 * Holds a list of card records, each a set of text fields plus primary and active flags, and adds
 * a static helper that builds a new string by XORing each char with 0x11 or 0x31. The list is
 * created on first read, so getCards never returns null.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;
import java.util.List;

public class CreditCardListModel {

    /**
     * Stays null until getCards or setCards runs; getCards replaces null with an empty list.
     */
    private List<CreditCardModel> cards;

    /**
     * Returns the stored list itself, so items a caller adds go straight into this model; after
     * setCards(null), the next call creates a fresh empty list.
     */
    public List<CreditCardModel> getCards() {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        return cards;
    }

    /**
     * Keeps the given reference without copying, so later changes to that list show through
     * getCards.
     */
    public void setCards(List<CreditCardModel> cards) {
        this.cards = cards;
    }

    /**
     * One card entry; every field except the two flags is a String, so nothing here checks the
     * format of the card number or expiry date.
     */
    public static class CreditCardModel {

        private String cardNumber;
        private String expiryDate;
        private String cardAlias;
        private String cardType;
        private String holderName;
        private String issuer;
        private String memo;
        /**
         * Both flags start false until set.
         */
        private boolean primary;
        private boolean active;

        public String getCardNumber() { return cardNumber; }
        public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

        public String getExpiryDate() { return expiryDate; }
        public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }

        public String getCardAlias() { return cardAlias; }
        public void setCardAlias(String cardAlias) { this.cardAlias = cardAlias; }

        public String getCardType() { return cardType; }
        public void setCardType(String cardType) { this.cardType = cardType; }

        public String getHolderName() { return holderName; }
        public void setHolderName(String holderName) { this.holderName = holderName; }

        public String getIssuer() { return issuer; }
        public void setIssuer(String issuer) { this.issuer = issuer; }

        public String getMemo() { return memo; }
        public void setMemo(String memo) { this.memo = memo; }

        public boolean isPrimary() { return primary; }
        public void setPrimary(boolean primary) { this.primary = primary; }

        public boolean isActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {
        // toCharArray hands back a new array, so the argument string is never changed; a null
        // input throws NullPointerException here, and an empty one yields an empty string.
        char[] chars = input.toCharArray();
        int length = chars.length;
        char[] result = new char[length];

        // For length 3, index 2 takes 0x11, index 1 takes 0x31 and index 0 takes 0x11 again. Which
        // key a char gets depends on its distance from the end, not from the start.
        for (int i = length - 1; i >= 0; i--) {
            chars[i] ^= 0x11;
            result[i] = chars[i];
            // The inner --i and the loop's own i-- together move two places per pass; when no char
            // is left for the second key, the else branch ends the loop.
            if (--i >= 0) {
                chars[i] ^= 0x31;
                result[i] = chars[i];
            } else break;
        }
        // Calling the method again on this result gives back the input, since XOR with the same
        // key undoes itself.
        return new String(result);
    }
}
