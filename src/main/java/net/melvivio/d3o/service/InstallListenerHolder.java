/*
 * Static holder for one install listener and an initialized flag, which start as null and false;
 * LibraryServiceCallback passes package-install events to this listener when it is set.
 */
package net.melvivio.d3o.service;

public class InstallListenerHolder {
    private static ServiceCallback2 installListener;
    private static boolean initialized = false;

    public static ServiceCallback2 getInstallListener() {
        return installListener;
    }

    public static void setInitialized(boolean initialized) {
        InstallListenerHolder.initialized = initialized;
    }

    public static void setInstallListener(ServiceCallback2 installListener) {
        InstallListenerHolder.installListener = installListener;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
