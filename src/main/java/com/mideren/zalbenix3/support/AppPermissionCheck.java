/*
 * Runs runtime permission checks against a stored Context. A check method records each permission
 * not yet granted in permissionsToRequest and returns true only if none are missing.
 * requestMissingPermissions then asks for exactly that list, so a check must run first on the same
 * instance, or the list is still null. isAllGranted reads the grant results passed to the
 * permission callback.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class AppPermissionCheck {

	private static final String TAG = "AppPermissionCheck";

	private ArrayList<String> permissionsToRequest;


	private Context context;

	/**
	 * An empty array counts as not granted. Otherwise the method returns false at the first entry
	 * that is not PERMISSION_GRANTED, so {GRANTED, DENIED} gives false.
	 */
	public boolean isAllGranted(int[] grantResults) {
		int size = grantResults.length;

		if (size < 1) return false;

		for (int idx = 0; idx < size; idx++) {
			if (grantResults[idx] != PackageManager.PERMISSION_GRANTED) return false;
		}
		return true;
	}

	/**
	 * permission check for activity(Activity)
	 */
	public boolean checkPermissionsForActivity(String[] permissions) {
		// Each call starts a fresh list, which drops the results of any earlier check.
		permissionsToRequest = new ArrayList<>();

		permissionsToRequest.clear();

		boolean result = true;

		for (int idx = 0; idx < permissions.length; idx++) {
			// Below API 23 permissions are granted at install time, so nothing is added and the
			// method returns true.
			if (Build.VERSION.SDK_INT >= 23
					&& ContextCompat.checkSelfPermission((Activity)context, permissions[idx]) != PackageManager.PERMISSION_GRANTED) {
				permissionsToRequest.add(permissions[idx]);

				result = false;
			}
		}


		return result;
	}


	/**
	 * permission check for fragment(Context)
	 */
	public boolean checkPermissions(String[] permissions) {
		permissionsToRequest = new ArrayList<>();

		permissionsToRequest.clear();

		boolean result = true;

		for (int idx = 0; idx < permissions.length; idx++) {
			if (Build.VERSION.SDK_INT >= 23
					&& ContextCompat.checkSelfPermission(context, permissions[idx]) != PackageManager.PERMISSION_GRANTED) {
				permissionsToRequest.add(permissions[idx]);

				result = false;
			}
		}


		return result;
	}


	public AppPermissionCheck(Context context) {
		this.context = context;
	}


	/**
	 * permission request for activity
	 */
	public void requestMissingPermissions(int requestCode) {
		String[] requestPermissions = new String[0];

		requestPermissions = permissionsToRequest.toArray(requestPermissions);

		// Does nothing when the last check found nothing missing. Otherwise the answer arrives in
		// the Activity's onRequestPermissionsResult with requestCode; the cast again needs an
		// Activity context.
		if (permissionsToRequest.size() > 0) {
			if (Build.VERSION.SDK_INT >= 23) {
				ActivityCompat.requestPermissions((Activity)context, requestPermissions, requestCode);
			} else {
				ActivityCompat.requestPermissions((Activity)context, requestPermissions, requestCode);
			}
		}
	}

	private boolean hasPermission(String permission) {
		return CommonUtility.hasPermission(context, permission);
	}

}
