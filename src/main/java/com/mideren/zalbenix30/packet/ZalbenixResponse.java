/*
 * Wraps one JSON response string and reads named fields from it. Each getter returns null when its
 * key is absent instead of throwing. If the constructor cannot parse the text, json stays null,
 * and every later getter or has-check then throws NullPointerException, which its JSONException
 * handler does not catch.
 */
package com.mideren.zalbenix30.packet;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixResponse {
    private JSONObject json = null;

    /**
     * A parse failure is swallowed here; check the response text beforehand if callers need to
     * tell bad JSON from a missing field.
     */
    public ZalbenixResponse(String response) {
        try {
            this.json = new JSONObject(response);
        } catch (JSONException e) {

        }
    }

    public String getData() {
        try {
            return this.json.getString("data");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Checks only that the key exists, not what value it holds.
     */
    public boolean hasFailData() {
        return this.json.has("failData");
    }

    public String getCode() {
        try {
            return this.json.getString("");
        } catch (JSONException e) {
            return null;
        }
    }

    public String getMessage() {
        try {
            return this.json.getString("");
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean hasExtra() {
        return this.json.has("");
    }

    public String getDetail() {
        try {
            return this.json.getString("");
        } catch (JSONException e) {
            return null;
        }
    }

    public String getReason() {
        try {
            return this.json.getString("");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Walks from the last character to the first, XORing alternately with 10 and 27, so the last
     * character always uses 10. For "AB", 'B' (66) ^ 10 gives 72 'H' and 'A' (65) ^ 27 gives 90
     * 'Z', returning "ZH". Running "ZH" through again returns "AB", since XOR undoes itself. Empty
     * input returns an empty string; null throws.
     */
    public static String decrypt(String enc1Str) {
        int length = enc1Str.length();
        char[] result = new char[length];
        int start = length;
        while(true) {
            start--;
            if(start < 0) {
                break;
            }

            result[start] = (char)(enc1Str.charAt(start) ^ 10);
            if(--start < 0) {
                break;
            }

            result[start] = (char)(enc1Str.charAt(start) ^ 27);
        }

        String key = new String(result);
        return key;
    }
}
