/*
 * Groups a menu's code, name, title and card type with a list of cards and an optional point
 * model. Cards are appended one at a time through addCard, which builds an inner CardList record
 * from its seven arguments, or the whole list is replaced through setCardList. String fields start
 * as empty text and the list starts empty, while point stays null until setPoint is called. A
 * static helper undoes a two-key character XOR.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;

public class LMenuCardInfo {

    private String menuCode = "";
    private String menuName = "";
    private String cardType = "";
    /**
     * getCardList hands out this same list object, so a caller that adds or removes entries
     * changes this model directly; after setCardList(null), addCard throws NullPointerException.
     */
    private ArrayList<CardList> cardList = new ArrayList<CardList>();
    private String menuTitle = "";
    private LPointModel point;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setPoint(LPointModel point) {
        this.point = point;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardList(ArrayList<CardList> cardList) {
        this.cardList = cardList;
    }

    /**
     * The cardType argument is stored only on the new card and leaves this object's own cardType
     * field unchanged; cards keep insertion order, and a duplicate is appended rather than merged.
     */
    public void addCard(String cardNo, String cardName, String cardType, String cardBrand, String issueDate, String expiryDate, String cardOwner) {
        // CardList is an inner, non-static class, so constructing it here binds the new card to
        // this LMenuCardInfo as its enclosing instance.
        CardList cardlist = new CardList();
        cardlist.setCardNo(cardNo);
        cardlist.setCardName(cardName);
        cardlist.setCardType(cardType);
        cardlist.setCardBrand(cardBrand);
        cardlist.setIssueDate(issueDate);
        cardlist.setExpiryDate(expiryDate);
        cardlist.setCardOwner(cardOwner);
        cardList.add(cardlist);
    }

    public String getCardType() {
        return cardType;
    }

    public ArrayList<CardList> getCardList() {
        return cardList;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Each card is a set of seven string fields with no initializers, so any field not passed
     * through a setter reads back as null.
     */
    public class CardList {

        private String cardNo;
        private String cardName;
        private String issueDate;
        private String expiryDate;
        private String cardOwner;
        private String cardType;
        private String cardBrand;

        public void setCardOwner(String cardOwner) {
            this.cardOwner = cardOwner;
        }

        public String getCardType() {
            return cardType;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardBrand(String cardBrand) {
            this.cardBrand = cardBrand;
        }

        public String getCardBrand() {
            return cardBrand;
        }

        public String getCardOwner() {
            return cardOwner;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardName() {
            return cardName;
        }

        // Does nothing.
        public void init() {}
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public LPointModel getPoint() {
        return point;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // Index q, starting at the last character, is XORed with 0x29 and k = q - 1 with 0x31,
        // then q steps back by two; for length 5 that gives 0x29 at indices 4, 2 and 0 and 0x31 at
        // indices 3 and 1.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x29);
            if (k < 0) {
                // Only an odd length reaches this exit, once index 0 has been handled as q.
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 0x31);
        }
        return new String(result);
    }
}
