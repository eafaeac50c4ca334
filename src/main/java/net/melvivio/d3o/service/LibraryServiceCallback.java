/*
 * Turns module callbacks into message Bundles for the library service, which it holds only weakly.
 * Each handler that messages the service does nothing if the service has been garbage collected.
 * Several handlers build a new Bundle with a numeric action code under Constants.DX_ACTION, add a
 * payload where needed, and pass it to sendMessage. Package-install events go both to the service
 * and to the listener in InstallListenerHolder. The other methods answer policy and URL queries or
 * fill in a version text view.
 */
package net.melvivio.d3o.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.melvivio.droidx3.ModuleConstants;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;

public class LibraryServiceCallback implements ServiceCallback {
    /**
     * A weak reference keeps the callback from holding the service alive; every use reads it once
     * into a local and null-checks it.
     */
    private final WeakReference<DroidXLibraryService> serviceRef;

    public LibraryServiceCallback(DroidXLibraryService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onSDCardMountedReceiverOnReceive(Context context, Bundle data, String VALUE) {
        // The SD-card event is forwarded only below API level 23; on API 23 and above the call
        // does nothing.
        if (Build.VERSION.SDK_INT < 23) {
            DroidXLibraryService serviceInstance = this.serviceRef.get();
            if (serviceInstance != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.DX_ACTION, 65);
                bundle.putString(Constants.DX_FILE_PATH, VALUE);
                serviceInstance.sendMessage(bundle);
            }
        }
    }

    @Override
    public void onDialogUninstallRemoveNextAppFinished(boolean value, String pkgName) {
        DroidXLibraryService serviceInstance = this.serviceRef.get();
        if (serviceInstance != null) {
            Bundle data = new Bundle();
            data.putInt(Constants.DX_ACTION, 48);
            data.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, value);
            serviceInstance.sendMessage(data);
        }
    }

    @Override
    public void onPackageInstallReceiverOnReceive(Context context, Bundle data) {
        // The incoming Bundle is passed to the service unchanged, not wrapped in a new one with
        // its own action code.
        DroidXLibraryService serviceInstance = this.serviceRef.get();
        if (serviceInstance != null) {
            serviceInstance.sendMessage(data);
        }
        // The install listener is called even when the service has already been collected, because
        // this check is independent of the one above.
        if (InstallListenerHolder.getInstallListener() != null) {
            InstallListenerHolder.getInstallListener().onLaunch(context, data);
        }
    }

    @Override
    public void onDialogRemoveFileRemoveNextFile(boolean turnOfCountDialog) {
        DroidXLibraryService serviceInstance = this.serviceRef.get();
        if (serviceInstance != null) {
            Bundle data = new Bundle();
            data.putInt(Constants.DX_ACTION, 49);
            data.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, turnOfCountDialog);
            serviceInstance.sendMessage(data);
        }
    }

    @Override
    public String[] onBEngineHelperInitializeSetUrl() {
        return null;
    }

    @Override
    public String onPolicyLoadGetUrlPrefixValue() {
        return null;
    }

    /**
     * A true input is returned unchanged. A false input becomes true when the package name equals
     * the expected name, or when a class whose name is built around the package name can be
     * loaded.
     */
    @Override
    public boolean onPolicySPGetPolicyExpiredPackageMachedValue(Context context, boolean value) {
        if (!value) {
            // Stays unmatched when the expected class cannot be loaded
            if (!context.getPackageName().equals(DroidXLibraryManager.decodeString(""))) {
                try {
                    Class.forName(DroidXLibraryManager.decodeString("") + context.getPackageName() + DroidXLibraryManager.decodeString(""));
                } catch (ClassNotFoundException e) {
                    DXLog.LOGW(DroidXLibraryManager.decodeString(""), e.getMessage());
                    return value;
                }
            }
            value = true;
        }
        return value;
    }

    @Override
    public void onPolicyUpdatePolicyComplete(String value) {
        DroidXLibraryService serviceInstance = this.serviceRef.get();
        if (serviceInstance != null) {
            Bundle data = new Bundle();
            data.putInt(Constants.DX_ACTION, 3);
            serviceInstance.sendMessage(data);
        }
    }

    /**
     * Does nothing, so the views keep the state they were passed in.
     */
    @Override
    public void onActivityNotificationInfoOnCreate(Activity activity, TextView textVersion, ImageView imgIcon, ImageButton btnBack) {
    }

    @Override
    public void onActivityNotificationInfoGetInfo(Context context, String updateDate, String lastestpkgUpdateDate, TextView textVersionInfo) {
        // Builds one line from the release and build versions, the supplied update date and the
        // engine version from GlobalValues, joined by strings from decodeString.
        textVersionInfo.setText((DroidXLibraryManager.decodeString("") + ModuleConstants.DroidXReleaseVersion + DroidXLibraryManager.decodeString("") + ModuleConstants.DroidXBuildVersion + DroidXLibraryManager.decodeString("")) + DroidXLibraryManager.decodeString("") + updateDate + DroidXLibraryManager.decodeString("") + GlobalValues.getEngineVersion());
    }
}
