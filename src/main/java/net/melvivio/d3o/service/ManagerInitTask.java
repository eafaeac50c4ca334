/*
 * Wraps a DroidXLibraryManager in a Runnable so that an executor or thread can run
 * DroidXLibraryManager.runInitTask on it.
 */
package net.melvivio.d3o.service;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class ManagerInitTask implements Runnable {

    public final DroidXLibraryManager manager;

    public ManagerInitTask(DroidXLibraryManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        DroidXLibraryManager.runInitTask(manager);
    }

}
