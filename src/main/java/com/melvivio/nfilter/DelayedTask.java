/*
 * A Runnable wrapper that calls AppInstallChecker.startGuard on whichever thread runs it.
 */
package com.melvivio.nfilter;

// The checker's delayed job: starts the guard service when it has stopped
public class DelayedTask implements Runnable {
    public final AppInstallChecker checker;

    public DelayedTask(AppInstallChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.startGuard();
    }
}
