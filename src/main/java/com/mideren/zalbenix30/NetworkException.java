/*
 * Exception carrying a string code and message, both settable after construction, which toJson
 * renders as a JSON object with code and msg keys.
 */
package com.mideren.zalbenix30;

import com.mideren.zalbenix3.model.AppMainInf;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkException extends Exception
{
	private String code;
	private String msg;
    
	public NetworkException(String code, String msg)
	{
		this.code = code;
		this.msg = msg;
	}

	public String getCode() 
	{
		return code;
	}

	public String getMsg() 
	{
		return msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

    /**
     * If a put throws JSONException, a decoded fallback string is returned instead of partial
     * JSON.
     */
    public String toJson() {

        JSONObject json = new JSONObject();

        try {
            json.put("code", this.code);
            json.put("msg", this.msg);
        } catch (JSONException ignored) {
            return AppMainInf.decodeText("");
        }

        return json.toString();
    }

    // Decodes an obfuscated string, XOR-ing characters from the end with two alternating keys.
    public static String decodeXorString(String s) {
        int length = s.length();
        char[] chars = new char[length];
        // Steps back two at a time from the end: the last character and every second one before it
        // are XORed with 0x66, and the others with 0x31. A two-character input gets index 1 XOR
        // 0x66 and index 0 XOR 0x31.
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x66);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x31);
        }
        return new String(chars);
    }
}
