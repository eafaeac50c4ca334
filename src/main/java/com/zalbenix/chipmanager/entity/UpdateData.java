/*
 * Holds fifteen string values that are serialized to JSON, five extra strings that are stored but
 * not serialized, and a flag field exposed through a getter. Callers set values through the
 * setters and then call toJson or toString, and each of these builds a new JSONObject from the
 * current field values. Some keys are string literals and the rest come from decode helpers of
 * other classes. A static xorDecode helper with its own pair of keys is also provided, and nothing
 * in this class calls it.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateData {
    private String jsonValue11;
    /**
     * extraValue1 to extraValue5 each have a getter and a setter but are never written by toJson,
     * so they do not show up in toString.
     */
    private String extraValue3;
    private String extraValue4;
    private String extraValue5;
    private String extraValue2;
    private String jsonValue3;
    private String jsonValue15;
    private String jsonValue1;
    private String jsonValue14;
    private String jsonValue10;
    private String jsonValue9;
    private String jsonValue13;
    private String jsonValue4;
    private String jsonValue7;
    private String jsonValue8;
    private String jsonValue12;
    private String extraValue1;
    private String jsonValue2;
    private String jsonValue5;
    private String jsonValue6;

    /**
     * Puts fields 1 to 15 in order, and put replaces an earlier entry with an equal key, so a
     * later field overwrites an earlier one whenever their keys match. A null field removes its
     * key instead of writing JSON null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        // A JSONException from any put ends the sequence, and the entries added before it are
        // still returned.
        try {
            jsonObject.put("", this.jsonValue1);
            jsonObject.put("", this.jsonValue2);
            jsonObject.put("", this.jsonValue3);
            jsonObject.put("", this.jsonValue4);
            jsonObject.put("", this.jsonValue5);
            jsonObject.put("", this.jsonValue6);
            jsonObject.put("", this.jsonValue7);
            jsonObject.put("", this.jsonValue8);
            jsonObject.put(ItemNoRefundprogressStatus.decodeText(""), this.jsonValue9);
            jsonObject.put(CardInfo.xorDecode(""), this.jsonValue10);
            jsonObject.put(ItemNoRefundprogressStatus.decodeText(""), this.jsonValue11);
            jsonObject.put(CardInfo.xorDecode(""), this.jsonValue12);
            jsonObject.put(ItemNoRefundprogressStatus.decodeText(""), this.jsonValue13);
            jsonObject.put("", this.jsonValue14);
            jsonObject.put(CardInfo.xorDecode(""), this.jsonValue15);
        } catch (JSONException e) {
            // SELog prints the stack trace only when logging has been enabled; otherwise the
            // exception is dropped without output.
            SELog.logException(e);
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Rebuilds the JSON on every call, so the text always reflects the field values at the
        // moment of the call.
        return toJson().toString();
    }

    public String getExtraValue2() {
        return extraValue2;
    }

    public String getJsonValue7() {
        return jsonValue7;
    }

    public void setExtraValue4(String extraValue4) {
        this.extraValue4 = extraValue4;
    }

    public String getExtraValue3() {
        return extraValue3;
    }

    public void setJsonValue5(String jsonValue5) {
        this.jsonValue5 = jsonValue5;
    }

    public void setJsonValue15(String jsonValue15) {
        this.jsonValue15 = jsonValue15;
    }

    public void setJsonValue2(String jsonValue2) {
        this.jsonValue2 = jsonValue2;
    }

    public void setJsonValue4(String jsonValue4) {
        this.jsonValue4 = jsonValue4;
    }

    public void setJsonValue3(String jsonValue3) {
        this.jsonValue3 = jsonValue3;
    }

    public void setJsonValue9(String jsonValue9) {
        this.jsonValue9 = jsonValue9;
    }

    public String getJsonValue3() {
        return jsonValue3;
    }

    public void setJsonValue11(String jsonValue11) {
        this.jsonValue11 = jsonValue11;
    }

    public String getJsonValue12() {
        return jsonValue12;
    }

    public String getJsonValue1() {
        return jsonValue1;
    }

    public void setExtraValue5(String extraValue5) {
        this.extraValue5 = extraValue5;
    }

    public String getExtraValue1() {
        return extraValue1;
    }

    public void setJsonValue14(String jsonValue14) {
        this.jsonValue14 = jsonValue14;
    }

    public String getJsonValue2() {
        return jsonValue2;
    }

    public String getJsonValue11() {
        return jsonValue11;
    }

    public void setExtraValue3(String extraValue3) {
        this.extraValue3 = extraValue3;
    }

    public void setJsonValue12(String jsonValue12) {
        this.jsonValue12 = jsonValue12;
    }

    public void setExtraValue2(String extraValue2) {
        this.extraValue2 = extraValue2;
    }

    public void setJsonValue1(String jsonValue1) {
        this.jsonValue1 = jsonValue1;
    }

    public String getJsonValue15() {
        return jsonValue15;
    }

    public String getJsonValue13() {
        return jsonValue13;
    }

    public String getJsonValue5() {
        return jsonValue5;
    }

    public String getJsonValue9() {
        return jsonValue9;
    }

    public void setJsonValue10(String jsonValue10) {
        this.jsonValue10 = jsonValue10;
    }

    public String getJsonValue14() {
        return jsonValue14;
    }

    public String getExtraValue5() {
        return extraValue5;
    }

    public void setJsonValue8(String jsonValue8) {
        this.jsonValue8 = jsonValue8;
    }

    public String getJsonValue4() {
        return jsonValue4;
    }

    public void setJsonValue13(String jsonValue13) {
        this.jsonValue13 = jsonValue13;
    }

    public String getJsonValue6() {
        return jsonValue6;
    }

    public String getJsonValue8() {
        return jsonValue8;
    }

    public void setJsonValue7(String jsonValue7) {
        this.jsonValue7 = jsonValue7;
    }

    public void setJsonValue6(String jsonValue6) {
        this.jsonValue6 = jsonValue6;
    }

    public String getJsonValue10() {
        return jsonValue10;
    }

    public String getExtraValue4() {
        return extraValue4;
    }

    /**
     * Storing a value here has no effect on toJson, because none of the extra values is
     * serialized.
     */
    public void setExtraValue1(String extraValue1) {
        this.extraValue1 = extraValue1;
    }

    // Decodes a string masked with two alternating XOR keys, working from the last character backwards.
    public static String xorDecode(String input) {
        // The output length equals the input length; an empty input gives an empty string, and a
        // null input throws a NullPointerException here.
        char[] decoded = new char[input.length()];
        char xorKey1 = '(';
        char xorKey2 = ',';
        // Keys alternate from the end: the last character is XORed with '(' and the one before it
        // with ','. For example "AA" gives "mi", since 'A' ^ '(' is 0x41 ^ 0x28 = 0x69 ('i') and
        // 'A' ^ ',' is 0x41 ^ 0x2C = 0x6D ('m').
        for (int i = input.length() - 1; i >= 0; i--) {
            decoded[i] = (char) (input.charAt(i) ^ xorKey1);
            i--;
            // Needed for odd lengths, where index 0 has just taken xorKey1 and the next read would
            // be at index -1.
            if (i < 0) break;
            decoded[i] = (char) (input.charAt(i) ^ xorKey2);
        }
        // Running the result through this method again restores the input, because the length and
        // therefore each position's key stay the same.
        return new String(decoded);
    }

	private String updateFlag;

	public String getUpdateFlag() {
		return updateFlag;
	}
}
