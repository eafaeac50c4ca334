/*
 * Keeps one process-wide manager that binds DroidXLibraryService and sends it requests as Bundles
 * carrying an integer action under Constants.DX_ACTION. startService stores the listener. If a
 * service object is already set, it hands the listener over and runs a ManagerInitTask on a new
 * thread; otherwise it marks a pending start and binds. The static accessors expose the service,
 * listener and pending flag to code holding a manager, such as the LibraryServiceConnection built
 * with it, and processPendingStart sends action 2. runUpdate and runMalwareScan send actions 3 and
 * 17; while no service is set, they are dropped with an error log.
 */
package net.melvivio.droidx3.manager.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.melvivio.d3o.service.LibraryServiceApi;
import net.melvivio.d3o.service.LibraryServiceConnection;
import net.melvivio.d3o.service.ManagerInitTask;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

/**
 * The app's handle on the anti-malware service: binds it, passes the app's listener on
 * and asks it for the pattern update and the scans.
 */
public class DroidXLibraryManager {
    private static final String logTag = "";

    /**
     * Created lazily by the Context overload; the no-argument getInstance returns null until that
     * overload has run once.
     */
    private static DroidXLibraryManager instance;
    /**
     * Static, so it is shared by every manager. stopService unbinds only while it is true and then
     * clears it, so a second stopService does not unbind again.
     */
    private static boolean serviceConnected = false;

    private final Context context;
    private final LibraryServiceConnection connection;
    private LibraryServiceApi libraryService;
    private DroidXCallbackListenerV2 callbackListener;
    /**
     * Set when startService had to bind; processPendingStart clears it and then sends action 2.
     */
    private boolean pendingStart = false;

    private DroidXLibraryManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
        this.connection = new LibraryServiceConnection(this);
    }

    public static String decodeString(String s) {
        return s;
    }

    public static DroidXLibraryManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two first calls racing cannot build two managers; later calls ignore
     * their context and return the first instance.
     */
    public static synchronized DroidXLibraryManager getInstance(Context context) {
        if (instance == null) {
            instance = new DroidXLibraryManager(context);
        }
        return instance;
    }

    /**
     * Binds the service and initializes the engine; the results go to the listener.
     */
    public void startService(DroidXCallbackListenerV2 callbackListener) {
        // Stored before either branch, so code that runs once the connection is made can still
        // reach it through getCallbackListener.
        this.callbackListener = callbackListener;
        // Already connected: the service gets the listener directly, and initialization runs on a
        // fresh thread instead of the caller's.
        if (libraryService != null) {
            libraryService.setDXCallbackListener(callbackListener);
            new Thread(new ManagerInitTask(this)).start();
            return;
        }
        // Set before bindService, because the binding completes only later; BIND_AUTO_CREATE
        // creates the service if it is not running.
        pendingStart = true;
        context.bindService(new Intent(context, DroidXLibraryService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void stopService() {
        if (serviceConnected) {
            context.unbindService(connection);
            serviceConnected = false;
        }
        // Cleared even when nothing was bound, so later sendAction calls log and return instead of
        // reaching a released service.
        libraryService = null;
    }

    public void runUpdate() {
        sendAction(3);
    }

    public void runMalwareScan() {
        sendAction(17);
    }

    private void sendAction(int action) {
        // Reads the field once into a local, so the null check and the send use the same object
        // even if stopService clears the field in between.
        LibraryServiceApi service = libraryService;
        if (service == null) {
            DXLog.LOGE(logTag, "library service not connected");
            return;
        }
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, action);
        service.sendMessage(param);
    }

    // ================================ properties ================================
    public static String getLogTag() {
        return logTag;
    }

    public static void setServiceConnected(boolean connected) {
        serviceConnected = connected;
    }

    public static LibraryServiceApi getLibraryService(DroidXLibraryManager manager) {
        return manager.libraryService;
    }

    public static void setLibraryService(DroidXLibraryManager manager, LibraryServiceApi service) {
        manager.libraryService = service;
    }

    public static DroidXCallbackListenerV2 getCallbackListener(DroidXLibraryManager manager) {
        return manager.callbackListener;
    }

    public static boolean hasPendingStart(DroidXLibraryManager manager) {
        return manager.pendingStart;
    }

    public static void processPendingStart(DroidXLibraryManager manager) {
        // Cleared before the action is sent, so a caller that checks hasPendingStart handles the
        // start only once.
        manager.pendingStart = false;
        runInitTask(manager);
    }

    public static void runInitTask(DroidXLibraryManager manager) {
        manager.sendAction(2);
    }
}
