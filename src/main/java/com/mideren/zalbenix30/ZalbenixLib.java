/*
 * Factory that returns the singleton carrier implementation for the device's SIM operator or for
 * an explicit carrier code. Both paths pass the private Spark token to each getInstance. Because
 * Spark's constructor is private, only this class can create that token. createForContext prefers
 * an operator override from Utility, otherwise asks TelephonyManager, and matches the operator
 * against decoded constants. createForCarrier also records the code in Common.carrierType.
 */
package com.mideren.zalbenix30;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix30.implement.ZalbenixKt;
import com.mideren.zalbenix30.implement.ZalbenixLguplus;
import com.mideren.zalbenix30.implement.ZalbenixSkt;
import com.mideren.zalbenix30.implement.NFCSE;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

public class ZalbenixLib {
    private static Spark token = new ZalbenixLib.Spark();
    public static final int SKT_CODE = 1;
    public static final int KT_CODE = 6;
    public static final int UNUSED_CODE = 7;
    public static final int LGUPLUS_CODE = 9;
    public static final int NFC_CODE = 99;

    private ZalbenixLib() {
    }

    // Picks the carrier implementation from the SIM operator code.
    public static ZalbenixInterface createForContext(Context context) {
        ZalbenixInterface lib = null;
        String operator = null;
        if (Utility.hasSimOperatorOverride(context)) {
            operator = Utility.getSimOperatorOverride(context);
        }

        // operator is still null when there is no override or the override returned null, so the
        // SIM operator from TelephonyManager is used instead.
        if (operator == null) {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Splash.decodeString(""));
            operator = telMgr.getSimOperator();
        }

        // telType stays -1 for an operator that matches none of the constants, so no case runs and
        // null is returned.
        byte telType = -1;
        if (NotificationGlideHelper.decodeString("").equals(operator)) {
            telType = 1;
        } else if (Splash.decodeString("").equals(operator)) {
            telType = 6;
        } else if (NotificationGlideHelper.decodeString("").equals(operator)) {
            telType = 9;
        }

        switch(telType) {
            case 1:
                lib = ZalbenixSkt.getInstance(token);
                break;
            case 6:
                lib = ZalbenixKt.getInstance(token);
                break;
            case 9:
                lib = ZalbenixLguplus.getInstance(token);
                break;
            case 99:
                lib = NFCSE.getInstance(token);
        }

        return lib;
    }

    public static ZalbenixInterface createForCarrier(int carrierType) {
        // Common.carrierType is set before the switch, even for codes that return null:
        // createForCarrier(7) stores 7 and returns null.
        Common.carrierType = carrierType;
        switch(carrierType) {
            case 1:
                return ZalbenixSkt.getInstance(token);
            case 6:
                return ZalbenixKt.getInstance(token);
            case 9:
                return ZalbenixLguplus.getInstance(token);
            case 99:
                return NFCSE.getInstance(token);
            default:
                return null;
        }
    }

    public static class Spark {
        private Spark() {
        }
    }
}
