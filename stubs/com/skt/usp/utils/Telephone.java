// Stand-in for the SKT UCP device helper (com.skt.usp.utils.Telephone): a device, not an emulator; the MDN is the
// line number TelephonyManager reports.
package com.skt.usp.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Telephone {

    public static boolean isEmulator() {
        return false;
    }

    public static String getMdn(Context context) {
        String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        return number == null ? "" : number;
    }
}
