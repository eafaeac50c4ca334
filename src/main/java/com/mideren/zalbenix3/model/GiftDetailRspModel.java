/*
 * Holds the details of one gift as fourteen text fields, each starting null with its own setter
 * and getter. The static helper XORs chars with 73 and 18 in turn, from the last char, and returns
 * a new string.
 */
package com.mideren.zalbenix3.model;

public class GiftDetailRspModel {


    private String giftNo;
    private String giftName;
    private String giftImageUrl;
    /**
     * The price is stored as the given text, with no numeric check on set.
     */
    private String giftPrice;
    private String giftStatus;
    private String giftDesc;
    private String giftDate;

    private String giftCategory;
    private String giftOwner;
    private String giftBrand;
    /**
     * Points and stock are text as well, so a caller must parse them before counting or comparing.
     */
    private String giftPoints;
    private String giftStock;

    private String giftRemark;
    private String giftNote;

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }


    public void setGiftCategory(String giftCategory) {
        this.giftCategory = giftCategory;
    }


    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }


    public String getGiftNo() {
        return giftNo;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftNo(String giftNo) {
        this.giftNo = giftNo;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public void setGiftNote(String giftNote) {
        this.giftNote = giftNote;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftBrand(String giftBrand) {
        this.giftBrand = giftBrand;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getGiftBrand() {
        return giftBrand;
    }


    public void setGiftOwner(String giftOwner) {
        this.giftOwner = giftOwner;
    }

    public String getGiftOwner() {
        return giftOwner;
    }


    public String getGiftCategory() {
        return giftCategory;
    }

    public String getGiftDate() {
        return giftDate;
    }


    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftDate(String giftDate) {
        this.giftDate = giftDate;
    }

    public String getGiftNote() {
        return giftNote;
    }

    public void setGiftStock(String giftStock) {
        this.giftStock = giftStock;
    }

    public String getGiftStock() {
        return giftStock;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getGiftPoints() {
        return giftPoints;
    }

    public void setGiftPoints(String giftPoints) {
        this.giftPoints = giftPoints;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {

        // Works on a copy of the input; a null argument throws NullPointerException.
        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // For length 4, indices 3 and 1 take 73 and indices 2 and 0 take 18; an empty input breaks
        // at once and yields an empty string.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 73));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 18));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }
            break;
        }
        while(true);

        // Running this output through again gives back the input.
        return new String(result);
    }
}
