package com.eltetec.tracking;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "com.eltetec.tracking";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 6;
    /**
     * Written to the log each time getInstance is called.
     */
    public static final String VERSION_NAME = "1.6";
}
