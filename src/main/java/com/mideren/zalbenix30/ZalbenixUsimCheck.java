/*
 * Runs a USIM check request through a ZalbenixTransactor on a background thread. The Context
 * constructor writes fixed values into the shared Common settings and builds the transactor. The
 * no-argument constructor leaves the transactor null, so checkUsimAsync needs an instance made
 * with a Context.
 */
package com.mideren.zalbenix30;

import android.content.Context;

import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

public class ZalbenixUsimCheck {
    private Context context;
    private ZalbenixTransactor transactor;

    public void checkUsimAsync(final String msgType, final String reqId, final String param) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Exceptions from processRequest are printed and not passed back, so callers
                    // see no sign of a failure here.
                    ZalbenixUsimCheck.this.transactor.processRequest(msgType, reqId, param);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public ZalbenixUsimCheck() {
    }

    public ZalbenixUsimCheck(Context context) {
        // Stores the application context, which outlives any activity passed in.
        this.context = context.getApplicationContext();
        // These writes to static Common fields affect every other reader of Common, and each new
        // instance repeats them.
        Common.appType = "08";
        Common.modeFlag = "0";
        Common.serviceCode = "02";
        Common.serverUrl = Common.SERVER_HOST;
        Common.timeout = 60001;
        this.transactor = new ZalbenixTransactor(this.context, this, "", null, null, null, Utility.getDefault());
    }

    // Decodes an obfuscated string, XOR-ing characters from the end with two alternating keys.
    public static String decodeXorString(String s) {
        int length = s.length();
        char[] chars = new char[length];
        // Steps back two at a time from the end, XORing the last character and every second one
        // before it with 0x15, and the others with 0x62.
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x15);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x62);
        }
        return new String(chars);
    }
}
