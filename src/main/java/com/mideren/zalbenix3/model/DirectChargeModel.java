/*
 * Holds one charge record as sixteen text fields, each starting null and changed only through its
 * setter. Amounts, dates and times are Strings, so any parsing or formatting falls to the caller.
 * The static helper XORs chars with 4 and 34 in turn, starting from the last char, and returns the
 * result as a new string.
 */
package com.mideren.zalbenix3.model;

public class DirectChargeModel {

    private String chargeDate;
    private String chargeTime;
    /**
     * This amount and depositAmount are text, so they must be parsed before they are compared or
     * summed.
     */
    private String chargeAmount;
    private String productCode;
    private String accountNumber;
    private String customerName;
    private String branchName;
    private String cardNumber;
    private String bankCode;
    private String chargeType;
    private String chargeStatus;
    private String productName;
    private String receiptNo;
    private String merchantName;
    private String depositAmount;
    private String memo;

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMemo() {
        return memo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBranchName() {
        return branchName;
    }

    /**
     * Writes accountNumber, the field that getAccountNumber reads. Because this name does not
     * match the getter's, code that pairs accessors by property name treats them as separate
     * properties.
     */
    public void setAccount(String account) {
        accountNumber = account;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public String getProductName() {
        return productName;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {
        // Works on a copy of the input chars, so the argument is left unchanged; a null input
        // throws NullPointerException.
        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // Each pass XORs the char at index with 4 and the one before it with 34, then moves two
        // places left. For length 4, indices 3 and 1 take 4 and indices 2 and 0 take 34. With an
        // odd length, index 0 takes 4 and the inner check then fails and ends the loop.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 4));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 34));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }

            break;
        }
        while(true);

        // Running the result through again gives back the input, since XOR undoes itself.
        return new String(result);
    }
}
