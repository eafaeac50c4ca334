/*
 * Loads the usage policy. Load runs PolicyUpdateTask on a new thread with the PolicySP built here,
 * and onLoaded passes getPolicyResult to the service's callback. Both the result and the expiry
 * flag are read from PolicySP.
 */
package net.melvivio.droidx3.common;

import net.melvivio.d3o.scan.PolicyUpdateTask;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.sharedpreferences.PolicySP;

/**
 * The service's use policy: loaded before each pattern update, its result decides whether
 * the update and the scans run. Load() reports to the service's ResultListener when done.
 */
public class Policy {
    private final DroidXLibraryService service;
    private final PolicySP policySP;

    public Policy(DroidXLibraryService service) {
        this.service = service;
        // PolicySP receives this Policy along with the service.
        this.policySP = new PolicySP(service, this);
    }

    public void Load() {
        // Returns at once; every call starts a separate thread.
        new Thread(new PolicyUpdateTask(policySP)).start();
    }

    public void onLoaded() {
        // With no callback registered, the loaded result is not passed on.
        if (service.serviceCallback != null) {
            service.serviceCallback.onResult(getPolicyResult());
        }
    }

    public int getPolicyResult() {
        return policySP.getPolicyResult();
    }

    public boolean getPolicyExpired() {
        return policySP.getPolicyExpired();
    }
}
