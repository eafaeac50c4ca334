/*
 * Holds one record as plain string fields, filled through setters, and turns it into a JSONObject
 * for output. toJson copies the fields into a new object in a fixed order. Each key is either a
 * literal or the result of a static helper on UserInfoData or ZalbenixException, and toString
 * returns that object's text. No value is checked or converted, so each field goes out exactly as
 * it was set. decodeText is a standalone static helper that reads no instance state.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.entity.UserInfoData;

import org.json.JSONException;
import org.json.JSONObject;

public class RepurCancelData {
    private String branchCode;
    private String gateCode;
    private String deviceId;
    private String issueDate;
    private String kind;
    private String expiryDate;
    private String cardNumber;
    private String amount;
    private String balance;
    private String location;
    private String jobId;
    private String merchantId;
    private String hostId;
    private String depositAmount;
    private String fee;
    private String groupCode;
    private String holderName;
    private String cardSeq;
    /**
     * traceNumber and terminalId have package access, so classes in this package can assign them
     * directly without the setters; toJson still emits whatever they hold.
     */
    String traceNumber;
    String terminalId;
    private String memo;

    @Override
    public String toString() {
        // Builds a new JSONObject on every call, so the text always reflects the current field
        // values. If serialization fails partway, the text contains only the keys added before the
        // failure.
        return toJson().toString();
    }

    public JSONObject toJson() {
        // A fresh object per call: the caller owns it, and changing it has no effect on these
        // fields.
        JSONObject data = new JSONObject();

        try {
            // org.json treats a put with a null value as removing the key, so a field that was
            // never set leaves no entry. When two puts produce the same key, the later value
            // replaces the earlier one, so the order of these lines decides which field survives.
            data.put("", branchCode);
            data.put("", gateCode);
            data.put("", deviceId);
            data.put("", issueDate);
            data.put("", kind);
            data.put("", expiryDate);
            // From here on most keys come from helper calls that run again on every toJson; each
            // helper's return value is used as the key unchanged.
            data.put(UserInfoData.decodeString(""), cardNumber);
            data.put(ZalbenixException.decodeXorString(""), amount);
            data.put(UserInfoData.decodeString(""), balance);
            data.put("", location);
            data.put(ZalbenixException.decodeXorString(""), jobId);
            data.put(UserInfoData.decodeString(""), merchantId);
            data.put(ZalbenixException.decodeXorString(""), hostId);
            data.put(UserInfoData.decodeString(""), depositAmount);
            data.put(ZalbenixException.decodeXorString(""), fee);
            data.put("", groupCode);
            data.put(UserInfoData.decodeString(""), holderName);
            data.put(ZalbenixException.decodeXorString(""), cardSeq);
            data.put(UserInfoData.decodeString(""), traceNumber);
            data.put(ZalbenixException.decodeXorString(""), terminalId);
        } catch (JSONException e) {
            SELog.logException(e);
        }
        return data;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setGateCode(String gateCode) {
        this.gateCode = gateCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getGateCode() {
        return gateCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getKind() {
        return kind;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getLocation() {
        return location;
    }

    public String getJobId() {
        return jobId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getFee() {
        return fee;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getMemo() {
        return memo;
    }

    // Reverses the alternating XOR mask, walking from the last character backward
    public static String decodeText(String data) {
        // A null argument throws NullPointerException here, before any decoding.
        int length = data.length();
        char[] result = new char[length];
        // Key choice depends on distance from the end. With length 3, indexes 2 and 0 are XORed
        // with 120 and index 1 with 87. With length 4, indexes 3 and 1 take 120 and indexes 2 and
        // 0 take 87.
        int i = length - 1;

        while (i >= 0) {
            // Each step writes exactly one slot, so the output has the same length as the input.
            // The char cast keeps each result within 16 bits.
            result[i] = (char)(data.charAt(i) ^ 120);
            int idx = i - 1;
            // This exit is taken when index 0 was just handled by the 120 step, which happens only
            // for odd lengths; even lengths end through the loop condition instead.
            if (idx < 0) break;

            result[idx] = (char)(data.charAt(idx) ^ 87);
            i = idx - 1;
        }
        return new String(result);
    }
}
