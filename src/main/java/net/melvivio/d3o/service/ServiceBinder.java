/*
 * Binder that gives a connected client the service. getService reads a weak reference, so it
 * returns null once the service is collected, a case LibraryServiceConnection logs as an error.
 */
package net.melvivio.d3o.service;

import android.os.Binder;

import java.lang.ref.WeakReference;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

public final class ServiceBinder extends Binder implements ServiceProvider {
    private final WeakReference<DroidXLibraryService> serviceRef;

    public ServiceBinder(DroidXLibraryService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public LibraryServiceApi getService() {
        return this.serviceRef.get();
    }
}
