/*
 * Carries one online payment result as private string fields that all start as the empty string,
 * so a getter returns "" rather than null until something is stored, though a setter stores null
 * if passed one. Order number and pay amount can be both written and read. Several fields can only
 * be written here, and the dialog, fee, market type, merchant code and terminal fields can only be
 * read. Those read-only fields have no setter or other assignment in this class, so they always
 * read as "". unmaskString is a static pass-through with no tie to instance state.
 */
package com.mideren.zalbenix3.model;

/**
 * 온라인 결제 정보
 */
public class OnlinePaymentInfoRspModel {

    private String resultCode = "";
    private String resultMessage = "";
    private String productName = "";
    private String storeCode = "";
    private String payStatus = "";
    private String transactionId = "";
    private String merchantName = "";
    private String payMethod = "";
    /**
     * Prices, coupon and pay amounts are kept as text, so nothing here parses, rounds or
     * range-checks them; convert before any arithmetic and expect "" when unset.
     */
    private String productPrice = "";
    private String couponAmount = "";
    private String payDate = "";
    private String merchantNo = "";
    private String payAmount = "";
    private String orderNo = "";
    /**
     * Nothing in this class assigns the dialog fields after construction, so getDialogTitle,
     * getDialogMessage and getDialogDetail return "" for every instance.
     */
    private String dialogTitle = "";
    private String dialogMessage = "";
    private String dialogDetail = "";
    private String feeRate = "";
    private String feeUnit = "";
    private String marketTypeCode = "";
    private String merchantCode = "";
    private String terminalId = "";

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getDialogDetail() {
        return dialogDetail;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getFeeUnit() {
        return feeUnit;
    }

    public String getMarketTypeCode() {
        return marketTypeCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Returns input as is, null included, so masked text passes through unaltered.
     */
    public static String unmaskString(String input) {
        return input;
    }
}
