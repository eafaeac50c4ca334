/*
 * Hooks through which the library's receivers, dialogs, policy code and notification info screen
 * hand work to the service side or ask it for values. PackageInstallReceiver, for one, builds a
 * Bundle with action 64 and the package name and passes it to onPackageInstallReceiverOnReceive
 * when a callback is registered.
 */
package net.melvivio.droidx3.moduleinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Hooks the library's receivers, dialogs and policy call into the service.
 */
public interface ServiceCallback {
    void onSDCardMountedReceiverOnReceive(Context context, Bundle data, String VALUE);

    void onDialogUninstallRemoveNextAppFinished(boolean value, String pkgName);

    void onPackageInstallReceiverOnReceive(Context context, Bundle data);

    void onDialogRemoveFileRemoveNextFile(boolean turnOfCountDialog);

    String[] onBEngineHelperInitializeSetUrl();

    String onPolicyLoadGetUrlPrefixValue();

    /**
     * Takes a boolean and returns one, so an implementation can pass the library's value through
     * or replace it.
     */
    boolean onPolicySPGetPolicyExpiredPackageMachedValue(Context context, boolean value);

    void onPolicyUpdatePolicyComplete(String value);

    void onActivityNotificationInfoOnCreate(Activity activity, TextView textVersion, ImageView imgIcon, ImageButton btnBack);

    void onActivityNotificationInfoGetInfo(Context context, String updateDate, String lastestpkgUpdateDate, TextView textVersionInfo);
}
