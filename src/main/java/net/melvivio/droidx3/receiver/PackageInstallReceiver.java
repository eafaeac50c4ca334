/*
 * For each broadcast with a data URI, it packs action 64 and the URI's scheme-specific part, which
 * is the package name of a package: URI, into a Bundle and hands it to the registered service
 * callback.
 */
package net.melvivio.droidx3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * A newly installed package: asks the service to scan it (action 64).
 */
public class PackageInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without data carries no package name, so it is ignored.
        if (intent.getData() == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt(Constants.DX_ACTION, 64);
        b.putString(Constants.DX_PACKAGE_NAME, intent.getData().getSchemeSpecificPart());
        // With no callback registered, the bundle is built and then dropped.
        if (ServiceCallbackController.getServiceCallback() != null) {
            ServiceCallbackController.getServiceCallback().onPackageInstallReceiverOnReceive(context, b);
        }
    }
}
