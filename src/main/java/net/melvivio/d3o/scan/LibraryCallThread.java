/*
 * Runs fetchPatternVersion for one input on its own thread and keeps the returned string. It then
 * passes itself to the listener, which is called on this worker thread.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class LibraryCallThread extends Thread {
    public final BEngineLibraryHelper libraryHelper;
    private String result = null;
    public String input;
    public ThreadCompleteListener<LibraryCallThread> listener;

    public LibraryCallThread(BEngineLibraryHelper libraryHelper, String input, ThreadCompleteListener listener) {
        this.libraryHelper = libraryHelper;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void run() {
        result = BEngineLibraryHelper.fetchPatternVersion(libraryHelper, input);
        listener.notifyOfThreadComplete(this);
    }

    /**
     * Null until run has finished.
     */
    public String getResult() {
        return result;
    }
}
