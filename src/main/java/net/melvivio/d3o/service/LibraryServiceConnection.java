/*
 * Links DroidXLibraryManager to the library service. On connect it unwraps the binder and stores
 * the service on the manager. It then attaches any stored callback listener, starts any pending
 * start on a new thread, and asks the service to initialize. On disconnect it stops the service
 * and clears the connected flag and the stored reference.
 */
package net.melvivio.d3o.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class LibraryServiceConnection implements ServiceConnection {

    public final DroidXLibraryManager manager;

    public LibraryServiceConnection(DroidXLibraryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // The cast needs a binder that implements ServiceProvider, as ServiceBinder does; any
            // other binder throws ClassCastException, and the catch below resets the service to
            // null.
            ServiceProvider serviceProvider = (ServiceProvider) service;
            DroidXLibraryManager.setLibraryService(manager, serviceProvider.getService());
            if (DroidXLibraryManager.getLibraryService(manager) != null) {
                DroidXLibraryManager.setServiceConnected(true);
                if (DroidXLibraryManager.getCallbackListener(manager) != null) {
                    DroidXLibraryManager.getLibraryService(manager).setDXCallbackListener(DroidXLibraryManager.getCallbackListener(manager));
                }
                if (DroidXLibraryManager.hasPendingStart(manager)) {
                    // The pending start runs on its own thread, so initializeDroidXService below
                    // is called without waiting for it.
                    new Thread(new ServiceStartRunnable(this)).start();
                }
                DroidXLibraryManager.getLibraryService(manager).initializeDroidXService();
            } else {
                DXLog.LOGE(DroidXLibraryManager.getLogTag(), DroidXLibraryManager.decodeString(""));
            }
        } catch (Exception e) {
            DroidXLibraryManager.setLibraryService(manager, null);
            DXLog.LOGE(DroidXLibraryManager.getLogTag(), DroidXLibraryManager.decodeString("") + e.getMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        DXLog.LOGE(DroidXLibraryManager.getLogTag(), DroidXLibraryManager.decodeString(""));
        manager.stopService();
        DroidXLibraryManager.setServiceConnected(false);
        DroidXLibraryManager.setLibraryService(manager, null);
    }
}
