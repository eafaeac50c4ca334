/*
 * Holds twenty string attributes, each set and read through its own accessor pair, and writes them
 * all into a JSONObject. Keys alternate between MethodPaymentModel.unmaskString,
 * ItemUseRecent.decodeText and literals. toString always rebuilds the JSON from the current
 * fields. Nothing here validates or links the fields, so any combination of set and unset values
 * can be serialized.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.vo.ItemUseRecent;

import org.json.JSONException;
import org.json.JSONObject;

public class TTCardInfoData {
    private String cardIssuer;
    private String cardType;
    private String cardHostId;
    private String cardMemo;
    private String cardHolder;
    private String cardExpiry;
    private String cardLocation;
    private String cardDeviceId;
    private String cardAlias;
    private String cardMerchant;
    private String cardBalance;
    private String cardKind;
    private String cardStatus;
    private String cardLimit;
    private String cardJobId;
    private String cardKey;
    private String cardBrand;
    private String cardGrade;
    private String cardCode;
    private String cardFee;

    /**
     * Writes the fields in a fixed order that differs from the field declarations, for example
     * cardBalance after cardLimit. The order matters only when two keys coincide, since a later
     * put replaces an earlier value.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            // Each key is computed on every call; a field left null produces no entry, because
            // org.json removes the key on a null put.
            data.put(MethodPaymentModel.unmaskString(""), cardIssuer);
            data.put(ItemUseRecent.decodeText(""), cardType);
            data.put(MethodPaymentModel.unmaskString(""), cardHostId);
            data.put(ItemUseRecent.decodeText(""), cardMemo);
            // Some keys are literals rather than helper results. Every key, whatever its source,
            // is passed to put unchanged.
            data.put("", cardHolder);
            data.put(MethodPaymentModel.unmaskString(""), cardExpiry);
            data.put(ItemUseRecent.decodeText(""), cardLocation);
            data.put("", cardDeviceId);
            data.put("", cardAlias);
            data.put(MethodPaymentModel.unmaskString(""), cardMerchant);
            data.put(ItemUseRecent.decodeText(""), cardKind);
            data.put(MethodPaymentModel.unmaskString(""), cardStatus);
            data.put(ItemUseRecent.decodeText(""), cardLimit);
            data.put(MethodPaymentModel.unmaskString(""), cardBalance);
            data.put(ItemUseRecent.decodeText(""), cardJobId);
            data.put(MethodPaymentModel.unmaskString(""), cardKey);
            data.put(ItemUseRecent.decodeText(""), cardBrand);
            data.put(MethodPaymentModel.unmaskString(""), cardGrade);
            data.put(ItemUseRecent.decodeText(""), cardCode);
            data.put("", cardFee);
        } catch (JSONException e) {
            SELog.logException(e);
        }
        return data;
    }

    /**
     * Getters and setters are interleaved in no particular order and keep no invariant between
     * fields; each only reads or replaces its own value.
     */
    public String getCardType() {
        return cardType;
    }

    public String getCardMerchant() {
        return cardMerchant;
    }

    public String getCardDeviceId() {
        return cardDeviceId;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardFee() {
        return cardFee;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardGrade() {
        return cardGrade;
    }

    public String getCardKey() {
        return cardKey;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardLimit() {
        return cardLimit;
    }

    public String getCardKind() {
        return cardKind;
    }

    public String getCardJobId() {
        return cardJobId;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardAlias() {
        return cardAlias;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardLocation(String cardLocation) {
        this.cardLocation = cardLocation;
    }

    public String getCardLocation() {
        return cardLocation;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardHostId() {
        return cardHostId;
    }

    public String getCardMemo() {
        return cardMemo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardMerchant(String cardMerchant) {
        this.cardMerchant = cardMerchant;
    }

    public void setCardDeviceId(String cardDeviceId) {
        this.cardDeviceId = cardDeviceId;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setCardFee(String cardFee) {
        this.cardFee = cardFee;
    }

    public void setCardGrade(String cardGrade) {
        this.cardGrade = cardGrade;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardLimit(String cardLimit) {
        this.cardLimit = cardLimit;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public void setCardJobId(String cardJobId) {
        this.cardJobId = cardJobId;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardHostId(String cardHostId) {
        this.cardHostId = cardHostId;
    }

    public void setCardMemo(String cardMemo) {
        this.cardMemo = cardMemo;
    }

    // Reverses the alternating XOR mask, walking from the last character backward
    public static String decodeText(String data) {
        // Passing null throws NullPointerException.
        int length = data.length();
        char[] result = new char[length];
        int i = length - 1;

        // Works backward in pairs, where the last character takes 69 and the one before it takes
        // 125. For length 3, indexes 2 and 0 use 69 and index 1 uses 125.
        while (i >= 0) {
            result[i] = (char)(data.charAt(i) ^ 69);
            int idx = i - 1;
            // Reached only for odd lengths, once index 0 has been decoded with 69.
            if (idx < 0) break;

            result[idx] = (char)(data.charAt(idx) ^ 125);
            i = idx - 1;
        }
        return new String(result);
    }

    @Override
    public String toString() {
        // Each call serializes again, so the result changes whenever a setter is called between
        // calls.
        return toJson().toString();
    }
}
