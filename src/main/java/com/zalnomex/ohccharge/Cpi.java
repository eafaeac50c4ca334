/*
 * Checks whether a package is installed with a launchable activity, by asking the package manager
 * for its launch intent.
 */
package com.zalnomex.ohccharge;

import android.content.Context;

/**
 * Install checks for CPI (cost per install) events.
 */
public class Cpi {

    /** True when the event's app is installed and can be launched. */
    public boolean cpiLauncher(Context context, String packageName) {
        // A null or empty name returns false before the package manager is asked.
        return packageName != null && !packageName.isEmpty()
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
