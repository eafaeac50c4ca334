/*
 * Static lookups on the package manager for the running app's own package. Every lookup failure is
 * logged and turned into null or 0 instead of being thrown.
 */
package com.evtato.mobiletracker.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evtato.mobiletracker.Properties;

/**
 * The tracked application's own facts: its tracking app id (manifest meta-data Properties.APPLICATION_ID_KEY)
 * and its version.
 */
public class AppUtil {

	private static final String TAG = "AppUtil";
	private static final Logger LOG = Logger.getInstance();

	/**
	 * Null when the meta-data is absent.
	 */
	public static String getTrackingAppId(Context context) {
		try {
			// GET_META_DATA is required; without it info.metaData stays null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// getString also returns null when the key exists but holds a non-string value, e.g. a
			// number written in the manifest, which Android stores as an Integer.
			return metaData == null ? null : metaData.getString(Properties.APPLICATION_ID_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			LOG.e(TAG, e.getMessage());
			return null;
		}
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}

	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// 0 stands for a failed lookup and cannot be told apart from a real version code of 0.
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * Shared by both version getters; each call does a fresh lookup.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LOG.e(TAG, e.getMessage());
			return null;
		}
	}
}
