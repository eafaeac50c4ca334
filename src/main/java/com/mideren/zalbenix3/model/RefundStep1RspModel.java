/*
 * Holds the result of a refund request as sixteen mutable String fields, each with a plain getter
 * and setter and each null until set. Nothing here parses or checks the amounts, dates or codes,
 * so callers read back exactly the text they stored. The static decodeXorString helper touches no
 * instance state and can be called without an object.
 */
package com.mideren.zalbenix3.model;

public class RefundStep1RspModel {
    private String resultCode;
    private String bankName;
    private String accountNo;
    private String refundAmount;
    private String refundDate;
    private String refundStatus;
    private String message;
    private String errorCode;
    private String serviceName;
    private String cardNo;
    private String transactionId;
    private String balance;
    private String branchName;
    private String phoneNo;
    private String memo;
    private String requestId;

    public String getBankName() {
        return bankName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public String getBalance() {
        return balance;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        // An empty input gives length 0, so position starts at -1, the loop never runs and an
        // empty string is returned; a null input fails here with a NullPointerException.
        int length = input.length();
        char[] result = new char[length];
        // Starting at the last index fixes each character's key by its distance from the end, not
        // from the start: for length 4, indexes 3 and 1 use 87 and indexes 2 and 0 use 111.
        int position = length - 1;
        while (position >= 0) {
            char firstChar = input.charAt(position);
            int nextPosition = position - 1;
            result[position] = (char) (firstChar ^ 87);
            // With an odd length the final pass reaches index 0 alone, so nextPosition is -1 and
            // the loop stops before reading index -1; for length 3, indexes 2 and 0 use 87 and
            // index 1 uses 111.
            if (nextPosition < 0) {
                break;
            }
            // Steps back two places because this pass handles both position and nextPosition.
            position = nextPosition - 1;
            char currentChar = input.charAt(nextPosition);
            result[nextPosition] = (char) (currentChar ^ 111);
        }
        // XOR with the same key undoes itself and the key layout depends only on length, so
        // running the result through this method again gives back the input.
        return new String(result);
    }
}
