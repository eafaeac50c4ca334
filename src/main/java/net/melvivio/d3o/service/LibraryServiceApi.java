/*
 * Service contract to start initialization, register a callback listener and pass a message
 * Bundle.
 */
package net.melvivio.d3o.service;

import android.os.Bundle;

import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

public interface LibraryServiceApi {
    void initializeDroidXService();

    void setDXCallbackListener(DroidXCallbackListenerV2 dXCallbackListener);

    void sendMessage(Bundle bundle);
}
