/*
 * Restarts the hosting activity's application and decides, through AppInstallChecker, whether a
 * protection component should count as active. checkSecurity builds a new checker and branches on
 * three things: whether a target app is installed, whether certain files exist, and whether a
 * named service is among the running services. It starts the guard when allowed, and each branch
 * writes a boolean extra into the activity's launch intent and returns the same value. restartApp
 * branches on API level, and decodeString turns stored character data into strings by positional
 * XOR.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.os.Build;

import java.util.List;

/**
 * App restarting logic
 */
public class AppRestarter {
	/**
	 * Null until checkSecurity runs; each call replaces it with a new checker.
	 */
	public AppInstallChecker securityChecker = null;
	public Activity activity;
	
	public void restartApp() {
		// Build.VERSION.SDK holds the API level as a string. Below 8 only the package restart is
		// requested; otherwise the task is moved back, the activity finished and the process
		// killed first.
		if (Integer.parseInt(Build.VERSION.SDK) < 8) {
			ActivityManager am = (ActivityManager) activity
					.getSystemService(ActionStrings.decode(""));
			am.restartPackage(activity.getPackageName());
		} else {
			activity.moveTaskToBack(true);
			activity.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			ActivityManager am = (ActivityManager) activity
					.getSystemService(ActionStrings.decode(""));
			am.restartPackage(activity.getPackageName());
		}
	}

	public AppRestarter(Activity mActivity) {
		activity = mActivity;
	}

	private boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) activity
				.getSystemService(ActionStrings.decode(""));
		// At most 50 running services are returned, so a match beyond that count is not seen.
		List<ActivityManager.RunningServiceInfo> array_service = manager
				.getRunningServices(50);

		for (int i = 0; i < array_service.size(); i++) {
			if (array_service.get(i).service.getClassName().equals(
					ActionStrings.decode(""))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true only when the target app is installed, the checked files are absent, and either
	 * the service is already running or shouldStart is true and the guard gets started; for
	 * example, installed with no files, service stopped and shouldStart false gives false.
	 */
	public boolean checkSecurity(boolean shouldStart) {
		securityChecker = new AppInstallChecker(activity);
		if (securityChecker.isTargetAppInstalled() == true) {
			if(securityChecker.checkFilesExist() == true)
			{
				activity.getIntent().putExtra(ActionStrings.decode(""),
						false);
				return false;
			}
			else
			{
				if (!isServiceRunning()) {
					if(shouldStart)
					{
						securityChecker.startGuard();
						activity.getIntent().putExtra(ActionStrings.decode(""),
								true);	
						return true;
					}
					else
					{
						activity.getIntent().putExtra(ActionStrings.decode(""),
								false);	
						return false;
					}
				} else {
					activity.getIntent().putExtra(ActionStrings.decode(""), true);
					return true;
				}
			}

		} else {
			activity.getIntent().putExtra(ActionStrings.decode(""), false);
			return false;
		}
	}

	@SuppressWarnings("unused")
	private void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(ActionStrings.decode(""),
						new ErrorDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately
	 * with 0x34 and 0x38.
	 */
	public static String decodeString(String s)
	{      char a[] = s.toCharArray();
	        for (int i = a.length - 1; i >= 0; i--)
	        {
	        	  char c = a[i];
	        	  c ^= 0x34;
	              a[i]=c;
	        	  // Steps one extra position per pass so the two XOR values alternate, and the
	        	  // check below ends odd-length strings after index 0; for length 3, indices 2 and
	        	  // 0 take 0x34 and index 1 takes 0x38.
	        	  i--;
	             
	              if (i < 0) { break; }
	              c = a[i];
	        	  c ^= 0x38;
	              a[i]=c;
	 
	         }
			    
	        return new String(a);  	
	}
}
