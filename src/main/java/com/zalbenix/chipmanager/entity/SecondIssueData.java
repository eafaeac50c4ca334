/*
 * Keeps three string values and writes issuerName and issueCode into a JSONObject. The keys come
 * from static helpers on IWUtil and ChipDataModel. toString prints a freshly built object each
 * time, and decodeText is a static helper that uses no instance state.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.ChipDataModel;
import com.mideren.zalbenix30.support.IWUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondIssueData {
    private String lastUpdate;
    private String issuerName;
    private String issueCode;

    public JSONObject toJson() {
        // A null value leaves its key out, because org.json's put removes the key when given null.
        JSONObject data = new JSONObject();
        try {
            data.put(IWUtil.unscramble(""), issuerName);
            data.put(ChipDataModel.decodeString(""), issueCode);
        } catch (JSONException e) {
            SELog.logException(e);
        }
        return data;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setIssueCode(String issueCode) {
        this.issueCode = issueCode;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssueCode() {
        return issueCode;
    }

    // Reverses the alternating XOR mask, walking from the last character backward
    public static String decodeText(String data) {
        int length = data.length();
        char[] result = new char[length];
        // Pairs are decoded from the end. For length 2, index 1 is XORed with 33 and index 0 with
        // 5. For length 3, indexes 2 and 0 take 33 and index 1 takes 5.
        int i = length - 1;

        while (i >= 0) {
            result[i] = (char)(data.charAt(i) ^ 33);
            int idx = i - 1;
            if (idx < 0) break;

            result[idx] = (char)(data.charAt(idx) ^ 5);
            i = idx - 1;
        }
        return new String(result);
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
