/*
 * Handles a broadcast whose data URI names a package. It takes the part after the scheme, and when
 * the action matches an expected value it reads four stored preference strings and tests some of
 * them for emptiness. The handler returns nothing and calls no other component.
 */
package com.mideren.zalbenix3.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

/**
 * 패키지 변경 감지 리시버
 */
public class PackageCheckReceiver extends BroadcastReceiver {
	private static final String TAG = "PackageCheckReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // For package broadcasts, the scheme-specific part of the data URI is the package name.
        String iappPkg = intent.getData().getSchemeSpecificPart();

        if (intent.getAction().equals(ProviderBasePacket.xorDecode(""))) {
        	String prefRewardPackageName 		= CommonUtility.getPrefString(context, "prefRewardPackageName");
        	String requiredPref 				= CommonUtility.getPrefString(context, "");
        	String checkedPref 					= CommonUtility.getPrefString(context, "");
        	String prefRwdChargeType		= CommonUtility.getPrefString(context, "prefRwdChargeType");
        	
        	if (!TextUtils.isEmpty(prefRewardPackageName) && !TextUtils.isEmpty(requiredPref)) {
        		TextUtils.isEmpty(checkedPref);
        	}
        }
    }
}
