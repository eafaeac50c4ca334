/*
 * Exception for library failures holding a mode, code and message, plus an optional detail, fail
 * data or response. Each constructor fills a different subset of these and leaves the rest null.
 * toJson serialises mode, code and msg, and adds the response's code when that response reports an
 * extra. toFailureJson builds a failure envelope with a nested data object. getMessage returns the
 * stored msg in place of Throwable's own, since no message is passed to super.
 */
package com.mideren.zalbenix30;

import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix30.packet.ZalbenixResponse;
import com.mideren.zalbenix30.support.Constant;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class ZalbenixException extends Exception{
    private String code=null;
    private String msg=null;
    private String detail = null;
    private String mode = null;
    private String data = null;
    private ZalbenixResponse ru = null;

    public ZalbenixException(String mode, String code, String msg, String detail) {
        // Chains to the three-argument constructor, so only detail is added here.
        this(mode, code, msg);
        this.detail = detail;
    }

    public String toFailureJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("mode", this.mode);
            json.put("", "0000000000");
            json.put("failData",true);
            json.put("", this.msg);

            JSONObject dataJson = new JSONObject();

            dataJson.put("", this.data);
            dataJson.put("", Constant.failDataCode);
            dataJson.put("", Constant.failDataMessage);

            json.put("data", dataJson);
        } catch (Exception ignored) {}

        return json.toString();
    }

    public ZalbenixException(String data, String msg) {
        // The failure form has no code; toFailureJson reads the mode and data set here.
        this.mode = Constant.failMode;
        this.data = data;
        this.msg = msg;
    }

    public ZalbenixException(String mode, String code, String msg) {
        this.mode = mode;
        this.msg = msg;
        this.code = code;
    }

    public ZalbenixException(String mode, String code, String msg, ZalbenixResponse ru) {
        this.mode = mode;
        this.msg = msg;
        this.code = code;
        this.ru = ru;
    }

	public String getCode() {
		return code;
	}
	
	public String getMode() {
	    return this.mode;
	}

    public String toJson() {

        JSONObject json = new JSONObject();

        try {
            json.put("mode", this.mode);
            json.put("code", this.code);
            json.put("msg", this.msg);

            // The extra field appears only when a response was given through the four-argument
            // constructor and that response reports an extra.
            if (this.ru != null && this.ru.hasExtra()) {
                json.put("", this.ru.getCode());
            }
        } catch (JSONException e) {
            // On a JSON error, a decoded fallback string is returned instead of the partial
            // object.
            return RefundableHistoryModel.decodeXorString("");
        }

        return json.toString();
    }
	
	/**
	 * CbException reads the message through this override, so it sees the msg passed to the
	 * constructor.
	 */
	@Override
	public String getMessage() {
		return msg;
	}

    public String getDetail() {
        return detail;
    }

    // Decodes an obfuscated string, XOR-ing characters from the end with two alternating keys.
    public static String decodeXorString(String s) {
        int length = s.length();
        char[] chars = new char[length];
        // Steps back two at a time from the end, XORing the last character and every second one
        // before it with 0x3b, and the others with 0x17.
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x3b);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x17);
        }
        return new String(chars);
    }
}
