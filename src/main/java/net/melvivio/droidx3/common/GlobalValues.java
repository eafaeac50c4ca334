/*
 * Process-wide static settings and results. These include per-type maps of ScanResult, created on
 * first request and keyed by path or package name, an update result code, engine and pattern
 * version strings, and option flags with fixed defaults. The malware-store methods synchronize on
 * the class; the other fields are plain statics with no locking.
 */
package net.melvivio.droidx3.common;

import java.util.HashMap;

import net.melvivio.droidx3.engine.ScanResult;

/**
 * Settings and results the library shares between the service, the engine and the dialogs.
 * Malware stores: 1 installed apps, 2 files, 3 one app, 4 files of one volume.
 */
public final class GlobalValues {
    /**
     * Maps a market app's package name to a small integer id and back; each lookup returns null
     * when nothing matches.
     */
    public enum Market {
        PLAY_STORE("com.android.vending", 1),
        GALAXY_STORE("com.sec.android.app.samsungapps", 2);

        private final String packageName;
        private final int value;

        Market(String packageName, int value) {
            this.packageName = packageName;
            this.value = value;
        }

        /**
         * Linear search over the two constants; an unknown or null packageName returns null, since
         * equals(null) is false.
         */
        public static Market findBy(String packageName) {
            for (Market market : values()) {
                if (market.packageName.equals(packageName)) return market;
            }
            return null;
        }

        /**
         * Returns null for an id with no match, for example 3.
         */
        public static Market findBy(int value) {
            for (Market market : values()) {
                if (market.value == value) return market;
            }
            return null;
        }
    }

    /**
     * The outer key is the store type, the inner key a path or package name. The inner maps are
     * handed out live, not copied, so callers' changes change the store.
     */
    private static final HashMap<Integer, HashMap<String, ScanResult>> malwareStores = new HashMap<>();

    /**
     * These defaults hold for the life of the process unless a setter below changes them. Only
     * needToRecovery, updateResult and the version strings have setters here.
     */
    private static boolean bDefaultRemoveDialogMode = false;
    private static boolean needToRecovery = true;
    private static boolean puaSearch = false;
    private static boolean useStorage = true;
    private static boolean introView = false;
    private static boolean packageInstallReceiverOption = true;
    private static boolean sdCardMountReceiverOption = true;
    private static boolean filteringScanMode = false;
    private static int filteringScanValue = 0;
    private static int fastscanMode = 0;
    private static int updateMaxTime = 16000;
    private static int updateResult = 0;
    private static String customerLogValue = null;
    private static String engineVersion = "";
    private static String embeddedPatternVersion = "";
    private static String installedPatternVersion = "";

    private GlobalValues() {
    }

    /**
     * Creates and registers an empty map on first use, so it never returns null, even for a type
     * with no meaning such as 7.
     */
    public static synchronized HashMap<String, ScanResult> getMalwareStore(int type) {
        HashMap<String, ScanResult> store = malwareStores.get(type);
        if (store == null) {
            store = new HashMap<>();
            malwareStores.put(type, store);
        }
        return store;
    }

    public static synchronized void initMalwareStore(int type) {
        // Clears the map in place rather than replacing it, so references that callers already
        // hold become empty too.
        getMalwareStore(type).clear();
    }

    public static synchronized void setMalwareStore(ScanResult result, int type) {
        // The file stores, types 2 and 4, are keyed by target path; every other type is keyed by
        // package name. A second result with the same key replaces the first.
        String key = (type == 2 || type == 4) ? result.getTargetPath() : result.getPackageName();
        getMalwareStore(type).put(key, result);
    }

    public static void initUpdateCheck() {
        // Has the same effect as setUpdateResult(0).
        updateResult = 0;
    }

    public static int getUpdateResult() {
        return updateResult;
    }

    public static void setUpdateResult(int result) {
        updateResult = result;
    }

    public static boolean isbDefaultRemoveDialogMode() {
        return bDefaultRemoveDialogMode;
    }

    public static boolean isNeedToRecovery() {
        return needToRecovery;
    }

    public static void setNeedToRecovery(boolean need) {
        needToRecovery = need;
    }

    public static boolean getPUASearch() {
        return puaSearch;
    }

    public static boolean getUseStorage() {
        return useStorage;
    }

    public static boolean getIntroView() {
        return introView;
    }

    public static boolean getPackageInstallReceiverOption() {
        return packageInstallReceiverOption;
    }

    public static boolean getSDCardMountReceiverOption() {
        return sdCardMountReceiverOption;
    }

    public static boolean getFilteringScanMode() {
        return filteringScanMode;
    }

    public static int getFilteringScanValue() {
        return filteringScanValue;
    }

    public static int getFastscanMode() {
        return fastscanMode;
    }

    public static int getUpdateMaxTime() {
        return updateMaxTime;
    }

    public static String getCustomerLogValue() {
        return customerLogValue;
    }

    public static String getEngineVersion() {
        return engineVersion;
    }

    public static void setEngineVersion(String version) {
        engineVersion = version;
    }

    public static void setEmbeddedPatternVersion(String version) {
        embeddedPatternVersion = version;
    }

    public static String getInstalledPatternVersion() {
        return installedPatternVersion;
    }

    public static void setInstalledPatternVersion(String version) {
        installedPatternVersion = version;
    }
}
