/*
 * Reads device facts for an ad request from a Context: manufacturer, screen density and pixel
 * size, operator codes, and network type and status. getOperatorInfo and getNetworkType catch
 * their own exceptions and return "-" or "0" instead. getNetworkStatus builds on both of them.
 * RequestBuilder2 creates one instance per query and calls these methods directly.
 */
package ad.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.mmc.man.data.AdData;

public final class DeviceInfo2 {

	public AdData adData = null;

	public DeviceInfo2(Context context, AdData adData) {
		this.context = context;
		this.adData = adData;
	}

	public Context context = null;

	/**
	 * Removes every space, since RequestBuilder2 puts this value into the query without
	 * URL-encoding it.
	 */
	public static String getManufacturer() {
		return Build.MANUFACTURER.replaceAll(" ", "");
	}

	public final int getDensityDpi() {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Splits the MCC+MNC string from getNetworkOperator. Index 0 gives the first three digits and
	 * index 1 the rest, so "31026" yields "310" and "26". Index 2 gives the numeric data network
	 * type, but only on API levels above 24. Any other index, an empty operator string, an older
	 * API for index 2 or any exception yields "-".
	 */
	public final String getOperatorInfo(int index) {
		String result = "-";

		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String networkOperator = tm.getNetworkOperator();
			if (!TextUtils.isEmpty(networkOperator)) {
				if (index == 0) {
					return networkOperator.substring(0, 3);
				} else if (index == 1) {
					return networkOperator.substring(3);
				} else if (index == 2) {
					if (Build.VERSION.SDK_INT > 24) {
						return String.valueOf(tm.getDataNetworkType());
					}
				}
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}

		return result;
	}
	/**
	 * Index 0 holds the default display's width in pixels and index 1 its height; RequestBuilder2
	 * relies on that order. With no display the result is {0, 0}.
	 */
	public final long[] getScreenSize() {
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		Display display = wm.getDefaultDisplay();
		if (display != null) {
			long[] screenSize = new long[2];
			screenSize[0] = display.getWidth();
			screenSize[1] = display.getHeight();
			return screenSize;
		}
		return new long[] { 0, 0 };
	}

	/**
	 * The type is read only when READ_PHONE_STATE is granted; otherwise, or on any exception, the
	 * result stays "0".
	 */
	public final String getNetworkType() {
		String networkType = "0";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				networkType = String.valueOf(tm.getNetworkType());
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}

		return networkType;
	}

	/**
	 * Returns {networkIndex, name}, where the name starts as getOperatorInfo(2). A connected or
	 * connecting Wi-Fi link sets the index to "2". A mobile link in those states then overrides it
	 * with getNetworkType(), so mobile wins when both are up. Each link's type or subtype name
	 * replaces the name only while it is still "-". Without a ConnectivityManager both entries are
	 * "-".
	 */
	public final String[] getNetworkStatus() {
		String networkIndex;
		String mobileOperatorServiceName = "-";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			boolean wifiStatus = false;
			boolean mobileStatus = false;
			networkIndex = "-";

			mobileOperatorServiceName = getOperatorInfo(2);

			NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if ((network.getState() == NetworkInfo.State.CONNECTED)
					|| (network.getState() == NetworkInfo.State.CONNECTING)) {
				wifiStatus = true;
			}

			if (wifiStatus) {
				networkIndex = "2";
				if ("-".equals(mobileOperatorServiceName)) {
					mobileOperatorServiceName = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getTypeName();
				}
			}

			try {
				network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (network != null) {
					if ((network.getState() == NetworkInfo.State.CONNECTED)
							|| (network.getState() == NetworkInfo.State.CONNECTING)) {
						mobileStatus = true;
					}

					if (mobileStatus) {
						networkIndex = getNetworkType();

						if ("-".equals(mobileOperatorServiceName)) {
							mobileOperatorServiceName = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
									.getSubtypeName();
						}
					}
				}
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
		} else {
			networkIndex = "-";
		}

		return new String[]{networkIndex, mobileOperatorServiceName};
	}
}
