/*
 * Runs when a ResultThread finishes: it clears BEngineHelper's static waiting-for-server flag,
 * then stores the thread's result as the server version result.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class ThreadCompleteHandler implements ThreadCompleteListener<ResultThread> {
    public final BEngineHelper helper;

    public ThreadCompleteHandler(BEngineHelper helper) {
        this.helper = helper;
    }

    @Override
    public void notifyOfThreadComplete(ResultThread thread) {
        BEngineHelper.setWaitingForServer(false);

        // Set static value internal.
        BEngineHelper.setServerVersionResult(thread.getResult());
    }
}
