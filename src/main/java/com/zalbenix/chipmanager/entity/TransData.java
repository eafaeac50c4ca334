/*
 * Holds twenty string values, plus one extra string, in a mutable bean and turns the twenty values
 * into a JSON object. Callers fill the fields through the setters in any order and then call
 * toJson or toString. Each call builds a new JSONObject from the current field values, so a later
 * setter call shows up in the next serialization. The JSON keys come from decode helpers of other
 * classes. extraValue is stored and returned but never written into the JSON, and the static
 * xorDecode helper is not called by anything in this class.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix30.support.MideRenDESUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field starts as null and stays null until its setter runs, so an object with no setters
 * called serializes with no values.
 */
public class TransData {
    private String jsonValue15;
    private String jsonValue8;
    private String jsonValue10;
    private String jsonValue19;
    private String jsonValue16;
    /**
     * Carried alongside the JSON values but left out of toJson, so it never appears in toString
     * either.
     */
    private String extraValue;
    private String jsonValue17;
    private String jsonValue13;
    private String jsonValue14;
    private String jsonValue2;
    private String jsonValue5;
    private String jsonValue3;
    private String jsonValue12;
    private String jsonValue7;
    private String jsonValue9;
    private String jsonValue18;
    private String jsonValue4;
    private String jsonValue11;
    private String jsonValue6;
    private String jsonValue20;
    private String jsonValue1;

    /**
     * Puts fields 1 to 20 in that order, and put replaces an earlier value for an equal key, so if
     * two decoded keys ever come out equal the later field wins. In org.json a null value removes
     * the key rather than writing JSON null, so unset fields are simply absent.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // One try block covers all twenty puts: a JSONException on any put skips the rest, and the
        // object is returned holding only the entries added before it.
        try {
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue1);
            jsonObject.put("", this.jsonValue2);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue3);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue4);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue5);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue6);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue7);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue8);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue9);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue10);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue11);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue12);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue13);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue14);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue15);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue16);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue17);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue18);
            jsonObject.put(StampCouponStmpRvInfModel.decodeXorString(""), this.jsonValue19);
            jsonObject.put(MideRenDESUtil.decodeString(""), this.jsonValue20);
        } catch (JSONException e) {
            // SELog prints only when its enabled flag is on, so by default the failure leaves no
            // trace.
            SELog.logException(e);
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Builds a fresh object on every call and returns its compact JSON text with no
        // indentation.
        return toJson().toString();
    }

    // Decodes a string masked with two alternating XOR keys, working from the last character backwards.
    public static String xorDecode(String input) {
        // The output has the same length as the input; an empty input gives an empty string, and a
        // null input fails here with a NullPointerException.
        char[] decoded = new char[input.length()];
        char xorKey1 = 'P';
        char xorKey2 = 'n';
        // Walks from the end in pairs: the last character uses xorKey1, the one before it uses
        // xorKey2, and so on, so a position's key depends on its distance from the end. For
        // example "111" gives "a_a", since '1' ^ 'P' is 0x31 ^ 0x50 = 0x61 ('a') and '1' ^ 'n' is
        // 0x31 ^ 0x6E = 0x5F ('_').
        for (int i = input.length() - 1; i >= 0; i--) {
            decoded[i] = (char) (input.charAt(i) ^ xorKey1);
            // This extra decrement plus the loop's own decrement moves two places per pass, one
            // for each key.
            i--;
            // Stops an odd-length input once index 0 has taken xorKey1, instead of reading index
            // -1.
            if (i < 0) break;
            decoded[i] = (char) (input.charAt(i) ^ xorKey2);
        }
        // XOR with the same key undoes itself and the length is kept, so passing the result
        // through this method again gives back the original input.
        return new String(decoded);
    }

    /**
     * Like every setter here, this one stores the given reference without checks, so null and
     * empty strings are accepted as they are.
     */
    public void setJsonValue10(String jsonValue10) {
        this.jsonValue10 = jsonValue10;
    }

    public void setJsonValue18(String jsonValue18) {
        this.jsonValue18 = jsonValue18;
    }

    public void setJsonValue8(String jsonValue8) {
        this.jsonValue8 = jsonValue8;
    }

    public void setJsonValue6(String jsonValue6) {
        this.jsonValue6 = jsonValue6;
    }

    public void setJsonValue5(String jsonValue5) {
        this.jsonValue5 = jsonValue5;
    }

    public String getJsonValue19() {
        return jsonValue19;
    }

    public void setJsonValue14(String jsonValue14) {
        this.jsonValue14 = jsonValue14;
    }

    public void setJsonValue9(String jsonValue9) {
        this.jsonValue9 = jsonValue9;
    }

    public void setJsonValue1(String jsonValue1) {
        this.jsonValue1 = jsonValue1;
    }

    public String getJsonValue8() {
        return jsonValue8;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setJsonValue11(String jsonValue11) {
        this.jsonValue11 = jsonValue11;
    }

    public void setJsonValue13(String jsonValue13) {
        this.jsonValue13 = jsonValue13;
    }

    public void setJsonValue19(String jsonValue19) {
        this.jsonValue19 = jsonValue19;
    }

    public String getJsonValue3() {
        return jsonValue3;
    }

    public String getJsonValue12() {
        return jsonValue12;
    }

    public String getJsonValue2() {
        return jsonValue2;
    }

    public void setJsonValue15(String jsonValue15) {
        this.jsonValue15 = jsonValue15;
    }

    public String getJsonValue20() {
        return jsonValue20;
    }

    public String getJsonValue10() {
        return jsonValue10;
    }

    public String getJsonValue15() {
        return jsonValue15;
    }

    public String getJsonValue5() {
        return jsonValue5;
    }

    public String getJsonValue9() {
        return jsonValue9;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getJsonValue1() {
        return jsonValue1;
    }

    public String getJsonValue11() {
        return jsonValue11;
    }

    public String getJsonValue13() {
        return jsonValue13;
    }

    public String getJsonValue18() {
        return jsonValue18;
    }

    public void setJsonValue20(String jsonValue20) {
        this.jsonValue20 = jsonValue20;
    }

    public void setJsonValue16(String jsonValue16) {
        this.jsonValue16 = jsonValue16;
    }

    public String getJsonValue17() {
        return jsonValue17;
    }

    public String getJsonValue16() {
        return jsonValue16;
    }

    public void setJsonValue17(String jsonValue17) {
        this.jsonValue17 = jsonValue17;
    }

    public void setJsonValue3(String jsonValue3) {
        this.jsonValue3 = jsonValue3;
    }

    public String getJsonValue6() {
        return jsonValue6;
    }

    public String getJsonValue14() {
        return jsonValue14;
    }

    public void setJsonValue7(String jsonValue7) {
        this.jsonValue7 = jsonValue7;
    }

    public String getJsonValue4() {
        return jsonValue4;
    }

    public String getJsonValue7() {
        return jsonValue7;
    }

    public void setJsonValue4(String jsonValue4) {
        this.jsonValue4 = jsonValue4;
    }

    public void setJsonValue2(String jsonValue2) {
        this.jsonValue2 = jsonValue2;
    }

    public void setJsonValue12(String jsonValue12) {
        this.jsonValue12 = jsonValue12;
    }
}
