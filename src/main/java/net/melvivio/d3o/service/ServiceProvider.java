/*
 * Lets a binder hand out its service's LibraryServiceApi.
 */
package net.melvivio.d3o.service;

public interface ServiceProvider {
    LibraryServiceApi getService();
}
