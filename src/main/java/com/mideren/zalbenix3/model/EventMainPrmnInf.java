/*
 * Holds one promotion entry as eighteen text fields, each with a setter and a getter, plus a
 * toString that lists nine of them. Five fields start as empty strings and the rest start null, so
 * callers must expect both. The static helper XORs chars with 28 and 8 in turn, from the last
 * char, and returns a new string.
 */
package com.mideren.zalbenix3.model;

import com.mideren.zalbenix30.CbException;
import com.mideren.cashbeewear.packet.Opcodes;

public class EventMainPrmnInf {

    private String promotionName;
    private String promotionCode;
    private String promotionType;
    private String promotionStart;
    private String promotionEnd;
    private String promotionDesc;
    private String promotionUrl;
    private String promotionStatus;
    /**
     * The amount is text like the other fields and must be parsed before any arithmetic.
     */
    private String promotionAmount;
    private String promotionId;
    private String promotionTitle;
    private String category;
    private String imageUrl;
    /**
     * These five start as empty strings, so their getters return empty text rather than null until
     * set; a setter can still store null.
     */
    private String discountRate = "";
    private String summary = "";
    private String detail = "";
    private String notice = "";
    private String remark = "";


    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        // Lists category, title, code, URL, type, image URL, start, name and end in that order.
        // Each comes after a prefix taken alternately from the two helper classes and is closed by
        // a single quote. The description, status, amount, id and the five fields that start empty
        // are left out.
        return CbException.decodeXorString("") + category + '\'' +
                Opcodes.xorDecode("") + promotionTitle + '\'' +
                CbException.decodeXorString("") + promotionCode + '\'' +
                Opcodes.xorDecode("") + promotionUrl + '\'' +
                CbException.decodeXorString("") + promotionType + '\'' +
                Opcodes.xorDecode("") + imageUrl + '\'' +
                CbException.decodeXorString("") + promotionStart + '\'' +
                Opcodes.xorDecode("") + promotionName + '\'' +
                CbException.decodeXorString("") + promotionEnd + '\'' +
                '}';
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    /**
     * Stores promotionId, which getPromotionId returns. Because the name differs from the
     * getter's, accessor pairing by name treats them as two properties.
     */
    public void setPromotionIdentifier(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getNotice() {
        return notice;
    }

    public void setPromotionEnd(String promotionEnd) {
        this.promotionEnd = promotionEnd;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPromotionEnd() {
        return promotionEnd;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getPromotionStart() {
        return promotionStart;
    }

    public void setPromotionStart(String promotionStart) {
        this.promotionStart = promotionStart;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {

        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // For length 4, indices 3 and 1 take 28 and indices 2 and 0 take 8; a null input has
        // already thrown at toCharArray.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 28));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 8));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }
            break;
        }
        while(true);

        // Passing the result through again returns the input, since each XOR undoes itself.
        return new String(result);
    }
}
