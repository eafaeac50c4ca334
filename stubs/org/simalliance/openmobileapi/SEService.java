// Stand-in for org.simalliance.openmobileapi.SEService (Open Mobile API): binds at once and offers one reader, the
// SIM, while a card is inserted (UiccCard).
package org.simalliance.openmobileapi;

import android.content.Context;

public class SEService {

    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private boolean connected;

    /**
     * Calls the listener before returning, unlike the real service, which binds asynchronously and
     * calls back later.
     */
    public SEService(Context context, CallBack listener) {
        connected = true;
        listener.serviceConnected(this);
    }

    public boolean isConnected() {
        return connected;
    }

    public Reader[] getReaders() {
        return UiccCard.inserted() == null ? new Reader[0] : new Reader[]{new Reader("SIM1", UiccCard.inserted())};
    }

    public void shutdown() {
        connected = false;
    }
}
