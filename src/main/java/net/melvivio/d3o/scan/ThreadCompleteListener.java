/*
 * Callback a worker thread invokes with itself when done, as LibraryCallThread does at the end of
 * run.
 */
package net.melvivio.d3o.scan;

public interface ThreadCompleteListener<E extends Thread> {
    void notifyOfThreadComplete(final E thread);
}
