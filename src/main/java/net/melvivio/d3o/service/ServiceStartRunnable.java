/*
 * Runs the manager's pending start on the thread LibraryServiceConnection creates, reaching the
 * manager through the connection it holds.
 */
package net.melvivio.d3o.service;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class ServiceStartRunnable implements Runnable {
    public final LibraryServiceConnection connection;

    public ServiceStartRunnable(LibraryServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        DroidXLibraryManager.processPendingStart(connection.manager);
    }
}
