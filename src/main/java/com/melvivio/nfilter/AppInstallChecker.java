/*
 * Checks whether a companion package is installed, installs it from a bundled asset when it is
 * missing, probes a fixed set of file paths, and starts or stops a background service.
 * Installation copies the asset into the app's files directory and hands it to an activity through
 * startActivityForResult. The context passed in must therefore be an Activity for copyAssetAndOpen
 * and openAppDetails. Some methods depend on call order: checkFilesExist fills the flags that
 * encodeExistenceMask reads, and readAssetVersion loads the assetVersion that updateIfOutdated
 * compares.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.ListIterator;

public class AppInstallChecker {

	private Context context = null;
	/**
	 * Five paths probed by checkFilesExist; entry i maps to bit i of the mask from
	 * encodeExistenceMask.
	 */
	private String[] fileNames = null;
	/**
	 * Parallel to fileNames and sized from it in the constructor, so the two arrays always have
	 * the same length.
	 */
	private boolean[] fileExists = null;
	private int currentVersion = -1;
	private int assetVersion = -1;
	private int state = 0;

	private static String key = "";

	public Runnable jobRunnable = new DelayedTask(this);

	public AppInstallChecker(Context context) {
		this.context = context;

		fileNames = new String[5];
		fileNames[0] = AppRestarter.decodeString("");
		fileNames[1] = SecureInputLayout.xorDecode("");
		fileNames[2] = AppRestarter.decodeString("");
		fileNames[3] = SecureInputLayout.xorDecode("");
		fileNames[4] = AppRestarter.decodeString("");

		fileExists = new boolean[fileNames.length];
	}

	/**
	 * Returns the status found before any install attempt, so false means an install screen was
	 * launched, not that the package is now present.
	 */
	public boolean ensureInstalled() {
		boolean installed = isTargetAppInstalled();

		if (!installed) {
			copyAssetAndOpen();
		}

		return installed;
	}

	public void startGuard() {
		startServiceIfStopped();
	}

	public static Context contextOf(AppInstallChecker checker) {
		return checker.context;
	}

	private Context getContext() {
		return context;
	}

	public void stopGuard() {
		stopGuardService();
	}

	/**
	 * Linear scan of every installed package, matching either of two decoded package names; a null
	 * list yields false.
	 */
	public boolean isTargetAppInstalled() {
		List<PackageInfo> packages = getContext().getPackageManager()
				.getInstalledPackages(0);

		if (packages != null) {
			ListIterator<PackageInfo> iter = packages.listIterator();
			PackageInfo pack = null;
			String packageName = null;

			while (iter.hasNext()) {
				pack = iter.next();
				packageName = pack.packageName;

				if (packageName.equals(SecureInputLayout
						.xorDecode("")) || packageName.equals(AppRestarter.decodeString(""))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Request code 1 keeps this result apart from the install request (code 0) in the activity's
	 * onActivityResult.
	 */
	public void openAppDetails() {
		final String detailsIntentName = AppRestarter.decodeString("");

		Intent i = new Intent(detailsIntentName);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.fromParts(SecureInputLayout.xorDecode(""),
				AppRestarter.decodeString(""), null));

		// Throws ClassCastException if the checker was built with a non-Activity context.
		Activity activity = (Activity) getContext();
		activity.startActivityForResult(i, 1);
	}

	/**
	 * Every flag is rewritten on each call, so results from an earlier probe never linger; returns
	 * true if at least one path exists.
	 */
	public boolean checkFilesExist() {
		File file = null;
		boolean retval = false;

		for (int i = 0; i < fileNames.length; ++i) {
			file = new File(fileNames[i]);
			if (file.exists()) {
				fileExists[i] = true;
				retval = true;
			} else {
				fileExists[i] = false;
			}
		}

		return retval;
	}

	/**
	 * Builds a bitmask from the flags set by checkFilesExist, for example files 0 and 2 present
	 * gives 1 + 4 = 5; with five paths the value is between 0 and 31.
	 */
	public int encodeExistenceMask() {
		int total = 0;

		for (int i = 0; i < fileExists.length; ++i) {
			if (fileExists[i]) {
				total += (int) Math.pow(2, i);
			}
		}

		return total;
	}

	/**
	 * Parses the first line of an asset as the bundled version. A missing asset, an empty asset
	 * (readLine returns null and parseInt throws) or non-numeric text all give 0.
	 */
	public int readAssetVersion() {
		try {
			InputStream inputStream = getContext().getAssets().open(
					SecureInputLayout.xorDecode(""));
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			assetVersion = Integer.parseInt(reader.readLine());
		} catch (IOException e) {
			assetVersion = 0;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			assetVersion = 0;
		}

		return assetVersion;
	}

	/**
	 * Returns 0 when the package is not installed, because NameNotFoundException leaves the
	 * default untouched.
	 */
	public int getInstalledVersionCode() {
		int versionCode = 0;

		try {
			PackageInfo info = getContext().getPackageManager().getPackageInfo(
					SecureInputLayout.xorDecode(""), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionCode;
	}

	/**
	 * Compares fields only, so readAssetVersion must run first or assetVersion is still its
	 * initial value.
	 */
	public void updateIfOutdated() {
		if (currentVersion < assetVersion) {
			copyAssetAndOpen();
		}
	}

	/**
	 * Copies the asset into the app's files directory under the same name, then asks an activity
	 * to open that file with request code 0.
	 */
	public void copyAssetAndOpen() {
		String fileName = SecureInputLayout.xorDecode("");
		File destFile = new File(getContext().getFilesDir() + File.separator
				+ fileName);
		try {
			InputStream is = getContext().getAssets().open(fileName);
			OutputStream out = getContext().openFileOutput(fileName,
					Context.MODE_WORLD_READABLE);

			byte[] buffer = new byte[1024];
			int len = 0;

			// read returns -1 at end of stream, which ends the loop; each pass writes exactly the
			// bytes just read, at most 1024.
			while ((len = is.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}

			out.flush();
			out.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Uri packageUri = Uri.fromFile(destFile);
		Intent view = new Intent(AppRestarter.decodeString(""));
		view.setDataAndType(packageUri,
				SecureInputLayout.xorDecode(""));

		Activity activity = (Activity) getContext();
		activity.startActivityForResult(view, 0);
	}

	/**
	 * Starts the service only when isServiceRunning finds none, so repeated calls do not send
	 * extra start intents; the extra carries the value 2.
	 */
	private void startServiceIfStopped() {
		if (!isServiceRunning()) {
			final Intent service = new Intent(
					SecureInputLayout.xorDecode(""));
			service.putExtra(AppRestarter.decodeString(""), 2);
			context.startService(service);

			Toast.makeText(context, SecureInputLayout.xorDecode(""), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops the service only when it is found running, so the toast appears only when a stop was
	 * actually requested.
	 */
	private void stopGuardService() {
		if (isServiceRunning()) {
			Intent service = new Intent(SecureInputLayout
					.xorDecode(""));
			context.stopService(service);

			Toast.makeText(context, AppRestarter.decodeString(""),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Asks for up to 1000 running services and matches each class name against two decoded names.
	 */
	public boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(AppRestarter.decodeString(""));
		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(1000);

		for (int i = 0; i < services.size(); ++i) {
			final String className = services.get(i).service.getClassName();

			if (className
					.equals(SecureInputLayout
							.xorDecode(""))
					|| className
							.equals(AppRestarter.decodeString(""))) {
				return true;
			}
		}

		return false;
	}

	public boolean isVendorInstalled() {
		return isPackageInstalled(AppRestarter.decodeString(""));
	}

	/**
	 * Same scan as isTargetAppInstalled, but for a single caller-supplied package name.
	 */
	private boolean isPackageInstalled(String target) {
		List<PackageInfo> packages = getContext().getPackageManager()
				.getInstalledPackages(0);

		if (packages != null) {
			ListIterator<PackageInfo> iter = packages.listIterator();
			PackageInfo pack = null;
			String packageName = null;

			while (iter.hasNext()) {
				pack = iter.next();
				packageName = pack.packageName;

				if (packageName.equals(target)) {
					return true;
				}
			}
		}

		return false;
	}
}
