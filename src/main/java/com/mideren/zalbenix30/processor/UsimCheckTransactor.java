/*
 * Builds a request context for a USIM check from a snapshot of the static Common settings plus the
 * card number and device phone number. The values are copied when the object is created, so later
 * changes to Common do not reach an existing instance.
 */
package com.mideren.zalbenix30.processor;

import android.content.Context;

import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UsimCheckTransactor {
    private Context context = null;
    private String baseUrl = null;
    private String sessionKey = null;
    private String merchantId = null;
    private String agentId = null;
    private String cardNo = null;
    private String deviceId = null;
    private String dateTime = null;
    private String appId = null;
    /**
     * Starts at 2; nothing in this class changes it.
     */
    private int retryCount = 2;
    /**
     * SimpleDateFormat keeps internal state, so this per-object formatter must not be shared
     * across threads.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.KOREAN);

    public UsimCheckTransactor(Context context, String cardNo) {
        this.context = context;
        this.baseUrl = Common.baseUrl;
        this.sessionKey = Common.sessionKey;

        this.merchantId = Common.merchantId;
        this.agentId = Common.agentId;
        this.cardNo = cardNo;
        this.appId = Common.appId;
        // Read from the device when the object is constructed, so a phone-number lookup happens
        // once per instance.
        this.deviceId = Utility.getPhoneNumber(this.context);
        this.dateTime = Utility.getEmptyValue();
    }

    /**
     * Walks backward from the end, XORing with 'n' (110) and 'X' (88) in turn. For a
     * three-character input, indices 2 and 0 use 'n' and index 1 uses 'X'; which key a position
     * gets depends on its distance from the end. Applying it twice restores the input, and empty
     * input gives an empty string.
     */
    public static String decrypt(String enc1Str) {
        int length = enc1Str.length();
        char[] result = new char[length];
        int start = length;
        while (true) {
            start--;
            if (start < 0) {
                break;
            }

            result[start] = (char) (enc1Str.charAt(start) ^ 'n');
            if (--start < 0) {
                break;
            }

            result[start] = (char) (enc1Str.charAt(start) ^ 'X');
        }

        String key = new String(result);
        return key;
    }
}
