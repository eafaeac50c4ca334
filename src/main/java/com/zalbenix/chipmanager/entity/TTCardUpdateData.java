/*
 * Holds seventeen string fields with setters and getters and serializes fifteen of them into a
 * JSONObject. The first eight keys are literals. The rest come alternately from
 * OnlinePaymentInfoRspModel.unmaskString and StampCouponStmpRvInfModel.decodeXorString. toString
 * delegates to toJson, so every call builds fresh JSON. decodeText is a separate static helper
 * with no link to the fields.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TTCardUpdateData {
    private String updateMerchant;
    private String updateGrade;
    private String updateDeviceId;
    private String updateBrand;
    private String updateMemo;
    private String updateStatus;
    private String updateKind;
    private String updateLocation;
    private String updateHostId;
    private String updateHolder;
    private String updateLimit;
    private String updateJobId;
    private String updateAlias;
    private String updateCode;
    private String updateExpiry;
    private String updateIssuer;
    private String updateType;

    /**
     * The put order is fixed, so if two keys ever match, the later field's value is the one kept.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            // A null field is left out of the output, because org.json removes the key on a null
            // put.
            data.put("", updateGrade);
            data.put("", updateHolder);
            data.put("", updateLocation);
            data.put("", updateExpiry);
            data.put("", updateKind);
            data.put("", updateIssuer);
            data.put("", updateHostId);
            data.put("", updateStatus);
            // From this line the keys are computed by calling the helper methods on each toJson;
            // their results are used as keys directly.
            data.put(OnlinePaymentInfoRspModel.unmaskString(""), updateBrand);
            data.put(StampCouponStmpRvInfModel.decodeXorString(""), updateMerchant);
            data.put(OnlinePaymentInfoRspModel.unmaskString(""), updateAlias);
            data.put(StampCouponStmpRvInfModel.decodeXorString(""), updateLimit);
            data.put(OnlinePaymentInfoRspModel.unmaskString(""), updateMemo);
            data.put(StampCouponStmpRvInfModel.decodeXorString(""), updateType);
            data.put(OnlinePaymentInfoRspModel.unmaskString(""), updateCode);
        } catch (JSONException e) {
            SELog.logException(e);
        }
        return data;
    }

    /**
     * Accessors are listed out of order; each touches only its own field, so no call order is
     * required between them.
     */
    public void setUpdateKind(String updateKind) {
        this.updateKind = updateKind;
    }

    public void setUpdateJobId(String updateJobId) {
        this.updateJobId = updateJobId;
    }

    public void setUpdateDeviceId(String updateDeviceId) {
        this.updateDeviceId = updateDeviceId;
    }

    public String getUpdateGrade() {
        return updateGrade;
    }

    public void setUpdateHostId(String updateHostId) {
        this.updateHostId = updateHostId;
    }

    public String getUpdateJobId() {
        return updateJobId;
    }

    public void setUpdateIssuer(String updateIssuer) {
        this.updateIssuer = updateIssuer;
    }

    public void setUpdateLimit(String updateLimit) {
        this.updateLimit = updateLimit;
    }

    public String getUpdateDeviceId() {
        return updateDeviceId;
    }

    public void setUpdateAlias(String updateAlias) {
        this.updateAlias = updateAlias;
    }

    public String getUpdateHolder() {
        return updateHolder;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setUpdateExpiry(String updateExpiry) {
        this.updateExpiry = updateExpiry;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateGrade(String updateGrade) {
        this.updateGrade = updateGrade;
    }

    public String getUpdateExpiry() {
        return updateExpiry;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getUpdateLocation() {
        return updateLocation;
    }

    public void setUpdateMerchant(String updateMerchant) {
        this.updateMerchant = updateMerchant;
    }

    public String getUpdateKind() {
        return updateKind;
    }

    public String getUpdateIssuer() {
        return updateIssuer;
    }

    public String getUpdateMemo() {
        return updateMemo;
    }

    public void setUpdateLocation(String updateLocation) {
        this.updateLocation = updateLocation;
    }

    public String getUpdateLimit() {
        return updateLimit;
    }

    public String getUpdateAlias() {
        return updateAlias;
    }

    public String getUpdateBrand() {
        return updateBrand;
    }

    public String getUpdateHostId() {
        return updateHostId;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateBrand(String updateBrand) {
        this.updateBrand = updateBrand;
    }

    public String getUpdateMerchant() {
        return updateMerchant;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUpdateHolder(String updateHolder) {
        this.updateHolder = updateHolder;
    }

    public void setUpdateMemo(String updateMemo) {
        this.updateMemo = updateMemo;
    }

    // Reverses the alternating XOR mask, walking from the last character backward
    public static String decodeText(String data) {
        // A null argument throws NullPointerException at length().
        int length = data.length();
        char[] result = new char[length];
        int i = length - 1;

        // Pairs are decoded from the end. With length 4, indexes 3 and 1 are XORed with 29 and
        // indexes 2 and 0 with 51. With length 1, only index 0 is decoded, using 29.
        while (i >= 0) {
            result[i] = (char)(data.charAt(i) ^ 29);
            int idx = i - 1;
            // The break covers odd lengths, where index 0 has just been handled by the 29 step.
            if (idx < 0) break;

            result[idx] = (char)(data.charAt(idx) ^ 51);
            i = idx - 1;
        }
        return new String(result);
    }

    @Override
    public String toString() {
        // Returns the text of a newly built object, reflecting the fields as they are at the
        // moment of the call.
        return toJson().toString();
    }
}
