/*
 * Stores a set of limit values as text and turns an amount into a localized warning by comparing
 * it with three of them in turn. buildLimitMessage reads dailyLimit, monthlyLimit and unitName as
 * integers, so those setters must be called with integer text first. Most fields start as empty
 * text, while limitCount and limitUsed start as "0". A static helper undoes a two-key character
 * XOR.
 */
package com.mideren.zalbenix3.model;

import android.content.Context;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;

public class LimitDataModel {

    private String yearlyLimit = "";
    private String monthlyLimit = "";
    private String unitName = "";
    private String unitCode = "";
    private String dailyLimit = "";
    private String limitNote = "";
    private String limitType = "";
    private String limitStatus = "";
    private String limitDate = "";
    private String limitLabel = "";
    private String limitCount = "0";
    private String limitUsed = "0";
    /**
     * The context is read from ZalbenixApplication.instance once, when this object is constructed,
     * and is used later only to look up string resources.
     */
    private Context con = ZalbenixApplication.instance;

    public String getUnitCode() {
        return unitCode;
    }

    /**
     * The checks run in a fixed order and the first limit exceeded wins. With dailyLimit "500" and
     * monthlyLimit "200", a value of 600 returns the daily message filled with "500", while 300
     * passes the daily check and returns the monthly message filled with monthlyLimit and
     * yearlyLimit.
     */
    public String buildLimitMessage(float value) {
        // Integer.parseInt throws NumberFormatException when the field holds non-integer text,
        // including its initial empty value. The int is widened to float for the comparison, so a
        // value equal to the limit does not trigger the message.
        if (value > Integer.parseInt(dailyLimit)) {
            return con.getString(R.string.limit_data_model_dfr1ChargLimitAmt, dailyLimit);
        }

        if (value > Integer.parseInt(monthlyLimit)) {
            return con.getString(R.string.limit_data_model_d1ChargLimitAmt, monthlyLimit, yearlyLimit);
        }

        // unitName is parsed and compared as a limit here, and the message is formatted with
        // unitName and unitCode.
        if (value > Integer.parseInt(unitName)) {
            return con.getString(R.string.limit_data_model_b1MChargLimitAmt, unitName, unitCode);
        }

        // Reached whenever value is at or below each of the three parsed limits.
        return "";
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public void setLimitLabel(String limitLabel) {
        this.limitLabel = limitLabel;
    }

    public void setYearlyLimit(String yearlyLimit) {
        this.yearlyLimit = yearlyLimit;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getLimitType() {
        return limitType;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public void setLimitUsed(String limitUsed) {
        this.limitUsed = limitUsed;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public void setLimitStatus(String limitSatus) {
        this.limitStatus = limitSatus;
    }

    public String getLimitNote() {
        return limitNote;
    }

    public String getYearlyLimit() {
        return yearlyLimit;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }

    public String getLimitLabel() {
        return limitLabel;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public String getLimitUsed() {
        return limitUsed;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setMonthlyLimit(String monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public void setLimitNote(String limitNote) {
        this.limitNote = limitNote;
    }

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // Key 0x18 goes to the last index and every second index before it, and key 0x45 goes to
        // the others; length 3 gives 0x18 at indices 2 and 0 and 0x45 at index 1.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x18);
            if (k < 0) {
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 0x45);
        }
        return new String(result);
    }
}
