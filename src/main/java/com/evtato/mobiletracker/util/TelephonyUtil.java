/*
 * Returns a carrier name, trying the SIM operator first, then the network operator, then
 * Info.UNKNOWN.
 */
package com.evtato.mobiletracker.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.evtato.mobiletracker.tracking.info.Info;

public class TelephonyUtil {

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkProvider(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        String carrierName = null;
        // The SIM operator name is read only when the SIM is ready.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            carrierName = telephonyManager.getSimOperatorName();
        }
        // Example: with no SIM, carrierName stays null, so the network operator name is tried. If
        // that is also empty, UNKNOWN is returned, so the result is never null or "".
        if (StringUtil.isNullOrEmpty(carrierName)) {
            carrierName = telephonyManager.getNetworkOperatorName();
        }
        if (StringUtil.isNullOrEmpty(carrierName)) {
            carrierName = Info.UNKNOWN;
        }
        return carrierName;
    }
}
