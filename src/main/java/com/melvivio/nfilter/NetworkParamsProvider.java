/*
 * Returns null unless Wi-Fi is connected or connecting. Otherwise it returns a new HashMap holding
 * four fixed, decoded key/value pairs that do not depend on the network state.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class NetworkParamsProvider
{
	public Map<String, String> getNetworkParams(Context context)
	{
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringScrambler.unscramble(""));
		NetworkInfo net = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		if (!net.isConnectedOrConnecting())
			return null;
		
		Map<String, String> map = new HashMap<String, String>();
		
		map.put(StringScrambler.unscramble(""), StringScrambler.unscramble(""));
		map.put(StringScrambler.unscramble(""), StringScrambler.unscramble(""));
		map.put(StringScrambler.unscramble(""), StringScrambler.unscramble(""));
		map.put(StringScrambler.unscramble(""), StringScrambler.unscramble(""));
		
		return map;
	}
}
