/*
 * A mutable bean filled through setters, one for each field. The string fields start empty and
 * trSeq starts at 0, so a getter returns null only after a setter has stored null.
 */
package com.mideren.zalbenix3.model;

/**
 * 미완료 거래 정보
 */
public class ActivityInCompleteModel {

    private String trId = "";
    private String cardNo = "";
    private String trName = "";
    /**
     * Kept as a string exactly as it was set, with no date parsing here.
     */
    private String uncfTrOcDtti = "";
    /**
     * The amount is kept as text, so callers must parse it before doing any arithmetic.
     */
    private String amount = "";
    private String status = "";
    private String trType = "";
    /**
     * The only int field, 0 until setTrSeq runs, so a stored 0 cannot be told apart from an unset
     * value.
     */
    private int trSeq;
    private String merchantId = "";
    private String merchantName = "";
    private String transactionId = "";
    private String failDateTime = "";
    private String recordId = "";
    private String chargeType = "";
    private String chargeNumber = "";
    private String prepaySeq = "";
    private String confirmCode = "";
    private String cardCompanyCode = "";
    /**
     * Like amount, kept as unparsed text.
     */
    private String balance = "";

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTrName() {
        return trName;
    }

    public void setTrName(String trName) {
        this.trName = trName;
    }

    public String getUncfTrOcDtti() {
        return uncfTrOcDtti;
    }

    public void setUncfTrOcDtti(String uncfTrOcDtti) {
        this.uncfTrOcDtti = uncfTrOcDtti;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrType() {
        return trType;
    }

    public void setTrType(String trType) {
        this.trType = trType;
    }

    public int getTrSeq() {
        return trSeq;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setTrSeq(int trSeq) {
        this.trSeq = trSeq;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setFailDateTime(String failDateTime) {
        this.failDateTime = failDateTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public void setChargeNumber(String chargeNumber) {
        this.chargeNumber = chargeNumber;
    }

    public void setPrepaySeq(String prepaySeq) {
        this.prepaySeq = prepaySeq;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setCardCompanyCode(String cardCompanyCode) {
        this.cardCompanyCode = cardCompanyCode;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decodeString(String input) {
        return input;
    }
}
