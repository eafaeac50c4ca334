/*
 * Holds one coupon's fields as strings, filled partly by the three-argument constructor or wholly
 * by the seven-argument one and changed later through setters. A static helper reverses a
 * per-character XOR over any string and does not touch instance state.
 */
package com.mideren.zalbenix3.cashbeesvc.item;

import java.util.ArrayList;

public class CouponItem {
    private String type;
    private String amount;
    private String status;
    private String memo;
    private String code;
    private String name;
    private String expiry;
    private ArrayList<CouponItem> subItems;

    public void setExpiry(String expiry) { this.expiry = expiry; }
    public String getType() { return type; }
    /**
     * Only code, name and expiry are set here, so type, amount, status and memo stay null until
     * their setters run.
     */
    public CouponItem(String code, String name, String expiry) {
        this.code = code;
        this.name = name;
        this.expiry = expiry;
    }
    public String getAmount() { return amount; }
    public void setMemo(String memo) { this.memo = memo; }
    public String getStatus() { return status; }
    public String getName() { return name; }

    public CouponItem(String type, String amount, String status, String memo, String code, String name, String expiry) {
        this.type = type;
        this.amount = amount;
        this.status = status;
        this.memo = memo;
        this.code = code;
        this.name = name;
        this.expiry = expiry;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getMemo() { return memo; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setStatus(String status) { this.status = status; }

    public void setType(String type) {this.type = type; }
    public void setCode(String code) { this.code = code; }
    public String getExpiry() { return expiry; }

    // XOR-decodes from the last character backwards, alternating two keys
    public static String decodeString(String v) {
        // Starts at the last index so the final character always gets the first key: for a
        // three-character input, index 2 uses 49, index 1 uses 102 and index 0 uses 49 again. An
        // empty input skips the loop and returns an empty string, and a null input throws on
        // length().
        int i = v.length() - 1;
        char[] array = new char[v.length()];
        while (i >= 0) {
            // The key is reset at the top of every pass, so the pairing restarts each two
            // characters. Because XOR with the same key undoes itself, feeding the output back in
            // restores the input.
            int k = 49;
            array[i] = (char) (v.charAt(i) ^ k);
            i--;
            k = 102;
            if (i < 0) {
                break;
            }

            array[i] = (char) (v.charAt(i) ^ k);
            i--;
        }
        return new String(array);
    }
}
