/*
 * Holds process-wide static feature switches: release and real-server flags, a multi-UICC
 * availability flag tied to the Android version, a selected subscription id and a fixed version
 * string. All of it is static state shared by every caller. The subscription setter reads the
 * multi-UICC flag, so that flag must be set before an id is stored.
 */
package com.cysanix.smarttouch.sem.tools;

import android.os.Build;

/**
 * @ClassName : LibraryFeatures.java
 * @Description : LibraryFeatures
 */
public class LibraryFeatures {

    private static boolean release = true;

    private static boolean realServer = true;

    private static final String semVersion = "4.1";

    private static boolean multiUiccAvailableYn = true;

    /**
     * Starts at the no-subscription value, and only setSemSubscriptionId changes it.
     */
    private static int semSubscriptionId = -9999;

    public static boolean isRELEASE() {
        return release;
    }

    public static void setRELEASE(boolean release) {
        LibraryFeatures.release = release;

        // Real-server mode overrides the argument: while realServer is true, setRELEASE(false)
        // still leaves isRELEASE() returning true.
        if (realServer) {
            LibraryFeatures.release = true;
        }
    }

    public static boolean isREAL_SERVER() {
        return realServer;
    }

    public static void setREAL_SERVER(boolean realServer) {
        LibraryFeatures.realServer = realServer;

        // Turning real-server mode on also forces release on, while turning it off leaves release
        // as it was.
        if (realServer) {
            release = true;
        }
    }

    /**
     * isMultiUiccAvailableYn
     */
    public static boolean isMultiUiccAvailableYn() {
        // Below Android 10 (API 29), the stored flag is overwritten with false, so later
        // setSemSubscriptionId calls reject every id until the setter runs again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            multiUiccAvailableYn = false;
        }
        return multiUiccAvailableYn;
    }

    /**
     * setMultiUiccAvailableYn
     */
    public static void setMultiUiccAvailableYn(boolean multiUiccAvailableYn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LibraryFeatures.multiUiccAvailableYn = false;
        }
        LibraryFeatures.multiUiccAvailableYn = multiUiccAvailableYn;
    }

    /**
     * setSemSubscriptionId
     */
    public static void setSemSubscriptionId(int semSubscriptionId) {
        // -9999 marks that no subscription is selected
        if (semSubscriptionId >= 0 && multiUiccAvailableYn) {
            // An id is kept only when it is non-negative and the flag is true, so 2 is stored,
            // while -1, or any id while the flag is false, becomes -9999.
            LibraryFeatures.semSubscriptionId = semSubscriptionId;
        } else {
            LibraryFeatures.semSubscriptionId = -9999;
        }


    }

    /**
     * getSemSubscriptionId
     */
    public static int getSemSubscriptionId() {
        return semSubscriptionId;
    }

    public static String getSemVersion() {
        return semVersion;
    }
}
