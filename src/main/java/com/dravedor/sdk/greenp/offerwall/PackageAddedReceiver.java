/*
 * Listens for package-installed broadcasts and, when the installed package equals targetPackage,
 * posts a PackageAddedRunnable to the main looper of the listener's context. Other actions,
 * missing data and exceptions are dropped silently.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

public class PackageAddedReceiver extends BroadcastReceiver {
    public final String packageName;
    public final String targetPackage;
    public final PackageAddedListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        try {
            if (TextUtils.isEmpty(action) || !Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || intent.getData() == null) {
                return;
            }

            // The data URI reads like package:com.example.app, so stripping the prefix leaves the
            // bare name. An empty target never matches.
            String installedPackage = intent.getData().toString().replaceAll("package:", "");
            if (!TextUtils.isEmpty(targetPackage) && !TextUtils.isEmpty(installedPackage)
                    && TextUtils.equals(targetPackage, installedPackage)) {
                if (listener != null) {
                    // The listener must be a PackageAddedHandler, whose context supplies the main
                    // Looper; a failed cast is swallowed by the catch.
                    PackageAddedHandler addedHandler = (PackageAddedHandler) listener;
                    // Notify on the main thread
                    new Handler(addedHandler.context.getMainLooper()).post(new PackageAddedRunnable(addedHandler));
                }
            }
        } catch (Exception ignored) {

        }
    }

    public PackageAddedReceiver(String packageName, String targetPackage, PackageAddedListener listener) {
        this.packageName = packageName;
        this.targetPackage = targetPackage;
        this.listener = listener;
    }

    public interface PackageAddedListener {

    }
}
