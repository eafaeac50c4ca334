/*
 * Dispatches messages posted to a Looper on behalf of a library service. Each message's Bundle
 * carries an action code under Constants.DX_ACTION, and the switch uses it to register receivers,
 * run initialization on the service executor, run an update cycle, start rooting checks and scans,
 * open removal dialogs, and forward malware counts and scan results to the service's callback
 * listener. Actions 3, 4 and 8 share the service's busy flag: 3 sets it, and 4 and 8 clear it when
 * they report an update result. Every rooting-check and scan action (16–19, 26, 64, 65) first
 * checks whether the policy has expired. If it has, the action skips the work and reports an empty
 * result instead.
 */
package net.melvivio.d3o.service;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Policy;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.view.DialogIntroToast;

public class ServiceMessageHandler extends Handler {

    /**
     * Held weakly so that queued messages do not keep the service reachable. handleMessage
     * re-reads it for every message and drops the message once it is gone.
     */
    private final WeakReference<DroidXLibraryService> serviceRef;

    /**
     * The looper decides which thread runs handleMessage, and so which thread the wait in action 2
     * holds up.
     */
    public ServiceMessageHandler(DroidXLibraryService service, Looper looper) {
        super(looper);
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Message.getData creates an empty Bundle when none was set, so data is never null here.
        Bundle data = msg.getData();
        DroidXLibraryService service = this.serviceRef.get();
        if (service == null) {
            return;
        }

        // Every message is dropped until the service has a scan helper, including action 0, so
        // this handler does not register receivers before the helper exists.
        if (DroidXLibraryService.getScanHelper(service) == null) {
            return;
        }

        // If DX_ACTION is missing, getInt returns 0, so the message runs the action-0 branch.
        // Codes not listed below match no case and do nothing.
        int action = data.getInt(Constants.DX_ACTION);
        switch (action) {
            // Registers the service's receivers and, when GlobalValues enables the intro, shows it
            // using the application context.
            case 0:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                DroidXLibraryService.registerReceivers(service);
                if (GlobalValues.getIntroView()) {
                    showIntro(service.getApplicationContext());
                }
                return;
            case 1:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                DroidXLibraryService.getExecutor(service).execute(new InitRunnable(this, service));
                return;
            // Submits InitCallable and passes its Integer result to callbackInit. While future.get
            // waits, no other message on this looper is handled.
            case 2:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                Future future = DroidXLibraryService.getExecutor(service).submit(new InitCallable(this, data, service));
                DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString("") + Thread.currentThread());
                try {
                    // Blocks until the init task has finished.
                    DroidXLibraryService.getCallbackListener(service).callbackInit((Integer) future.get());
                    return;
                } catch (ExecutionException | InterruptedException e) {
                    return;
                }
            // Starts an update cycle. Actions 4 and 8 test the busy flag set here before
            // reporting. The Policy is created once, on first use, and reused by later cycles.
            case 3:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                DroidXLibraryService.setBusy(service, true);
                GlobalValues.initUpdateCheck();
                if (DroidXLibraryService.getPolicy(service) == null) {
                    DroidXLibraryService.setPolicy(service, new Policy(service));
                }
                DroidXLibraryService.getPolicy(service).Load();
                return;
            // Reports the engine update outcome only while a cycle is busy and a listener exists.
            // Otherwise the message is ignored and busy stays set.
            case 4:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                int engineUpdate = data.getInt(Constants.DX_ENGINE_UPDATE);
                if (DroidXLibraryService.getBusy(service) && DroidXLibraryService.getCallbackListener(service) != null) {
                    // A nonzero DX_ENGINE_UPDATE overrides only a stored result of zero. For
                    // example, stored 0 with engineUpdate 2 reports 7, while a stored 5 is
                    // reported as 5 whatever engineUpdate holds.
                    if (GlobalValues.getUpdateResult() == 0 && engineUpdate != 0) {
                        GlobalValues.setUpdateResult(7); // 7 엔진 업데이트 실패.
                    }
                    DroidXLibraryService.getCallbackListener(service).callbackUpdate(GlobalValues.getUpdateResult());
                    DroidXLibraryService.setBusy(service, false);
                    return;
                }
                return;
            // Handles the outcome of loading the policy. A missing Policy counts as result 0. A
            // positive result is recorded in GlobalValues, while zero or a negative result leaves
            // the stored update result unchanged.
            case 8:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                int policyResult = 0;
                if (DroidXLibraryService.getPolicy(service) != null) {
                    policyResult = DroidXLibraryService.getPolicy(service).getPolicyResult();
                }

                if (policyResult > 0) {
                    GlobalValues.setUpdateResult(policyResult);
                }
                // Outside a busy cycle nothing more happens. Inside one, the expiry test runs
                // first, so an expired policy with result 0 still reports 0 and ends the cycle. An
                // unexpired policy with result 3 reports 3 and clears busy. Result 0 calls
                // updateEngine and leaves busy set for action 4 to finish.
                if (DroidXLibraryService.getBusy(service)) {
                    if (DroidXLibraryService.getPolicy(service) != null && DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                        if (DroidXLibraryService.getCallbackListener(service) != null) {
                            DroidXLibraryService.getCallbackListener(service).callbackUpdate(policyResult);
                        }
                        DroidXLibraryService.setBusy(service, false);
                        return;
                    } else if (policyResult == 0) {
                        DroidXLibraryService.getScanHelper(service).updateEngine();
                        return;
                    } else {
                        if (DroidXLibraryService.getCallbackListener(service) != null) {
                            DroidXLibraryService.getCallbackListener(service).callbackUpdate(policyResult);
                        }
                        DroidXLibraryService.setBusy(service, false);
                        return;
                    }
                }
                return;
            // A missing Policy counts as unexpired, so the rooting check runs. With an expired
            // policy, a listener, if present, gets callbackRoot(0) instead.
            case 16:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    DroidXLibraryService.getScanHelper(service).startRootingCheck();
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    DroidXLibraryService.getCallbackListener(service).callbackRoot(0);
                    return;
                } else {
                    return;
                }
            // Starts a scan with the action code itself passed to startScan and no path. When the
            // policy is expired, the listener sees progress 100 and then an empty result:
            // callbackMalware(0) in default remove-dialog mode, otherwise callbackMalwareResult(1,
            // 1) with an empty map.
            case 17:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    LibraryScanObserver.startScan(DroidXLibraryService.getScanHelper(service), action, null, false);
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    DroidXLibraryService.getCallbackListener(service).updateProgress(100, "");
                    if (GlobalValues.isbDefaultRemoveDialogMode()) {
                        DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                    } else {
                        DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap());
                    }
                    return;
                } else {
                    return;
                }
            // Identical to action 17 except for the action code forwarded to startScan.
            case 18:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    LibraryScanObserver.startScan(DroidXLibraryService.getScanHelper(service), action, null, false);
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    DroidXLibraryService.getCallbackListener(service).updateProgress(100, "");
                    if (GlobalValues.isbDefaultRemoveDialogMode()) {
                        DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                    } else {
                        DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap());
                    }
                    return;
                } else {
                    return;
                }
            // Scans the path from DX_FILE_PATH after initializing malware store 3, the store that
            // action 48 reads when the remove-type flag is false. Its expired branch, unlike those
            // of 17 and 18, sends no progress update.
            case 19:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    String filePath = data.getString(Constants.DX_FILE_PATH);
                    GlobalValues.initMalwareStore(3);
                    LibraryScanObserver.startScan(DroidXLibraryService.getScanHelper(service), action, filePath, false);
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    if (GlobalValues.isbDefaultRemoveDialogMode()) {
                        DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                    } else {
                        DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap());
                    }
                    return;
                } else {
                    return;
                }
            // Same expiry gate as action 16, but it starts the Ex rooting check.
            case 26:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    DroidXLibraryService.getScanHelper(service).startRootingCheckEx();
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    DroidXLibraryService.getCallbackListener(service).callbackRoot(0);
                    return;
                } else {
                    return;
                }
            // Actions 32 and 33 differ only in which dialog the service opens. Both forward
            // DX_MALWARE_REMOVE_TYPE, which reads false when absent.
            case 32:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                DroidXLibraryService.startUninstallDialog(service, data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE));
                return;
            case 33:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                DroidXLibraryService.startRemoveDialog(service, data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE));
                return;
            // Reports the size of malware store 1 when the remove-type flag is true, and of store
            // 3 when it is false. Delivery depends on scan mode: mode 1 calls callbackMalware,
            // mode 2 calls callbackRealTimeMalware and then processes the observer queue, and mode
            // 3 only processes the queue. With no listener, even mode 3 does not process the
            // queue. For example, flag true, mode 2 and three entries in store 1 give
            // callbackRealTimeMalware(3) followed by processQueue.
            case 48:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                int firstStoreSize;
                if (data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE)) {
                    firstStoreSize = GlobalValues.getMalwareStore(1).size();
                } else {
                    firstStoreSize = GlobalValues.getMalwareStore(3).size();
                }

                if (DroidXLibraryService.getCallbackListener(service) != null) {
                    switch (DroidXLibraryService.getScanMode(service)) {
                        case 1:
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(firstStoreSize);
                            return;
                        case 2:
                            DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(firstStoreSize);
                            LibraryScanObserver.processQueue(DroidXLibraryService.getScanHelper(service));
                            return;
                        case 3:
                            LibraryScanObserver.processQueue(DroidXLibraryService.getScanHelper(service));
                            return;
                    }
                }
                return;
            // Same as action 48, but it reads store 2 when the flag is true and store 4 when it is
            // false.
            case 49:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                int secondStoreSize;
                if (data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE)) {
                    secondStoreSize = GlobalValues.getMalwareStore(2).size();
                } else {
                    secondStoreSize = GlobalValues.getMalwareStore(4).size();
                }

                if (DroidXLibraryService.getCallbackListener(service) != null) {
                    switch (DroidXLibraryService.getScanMode(service)) {
                        case 1:
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(secondStoreSize);
                            return;
                        case 2:
                            DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(secondStoreSize);
                            LibraryScanObserver.processQueue(DroidXLibraryService.getScanHelper(service));
                            return;
                        case 3:
                            LibraryScanObserver.processQueue(DroidXLibraryService.getScanHelper(service));
                            return;
                    }
                }
                return;
            // Scans by package name. A null name is replaced by a decoded default. Otherwise
            // replace strips every occurrence of a decoded substring. Store 3 is initialized
            // before the scan starts.
            case 64:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    String packageName = data.getString(Constants.DX_PACKAGE_NAME);
                    String str = packageName != null ? packageName.replace(DroidXLibraryManager.decodeString(""), "") : DroidXLibraryManager.decodeString("");
                    GlobalValues.initMalwareStore(3);
                    LibraryScanObserver.startScan(DroidXLibraryService.getScanHelper(service), action, str, false);
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    if (GlobalValues.isbDefaultRemoveDialogMode()) {
                        DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                    } else {
                        DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap());
                    }
                    return;
                } else {
                    return;
                }
            // Like action 19, but it initializes store 4, which action 49 reads when the flag is
            // false. The path goes straight to startScan and is null when the key is absent.
            case 65:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                if (DroidXLibraryService.getPolicy(service) == null || !DroidXLibraryService.getPolicy(service).getPolicyExpired()) {
                    GlobalValues.initMalwareStore(4);
                    LibraryScanObserver.startScan(DroidXLibraryService.getScanHelper(service), action, data.getString(Constants.DX_FILE_PATH), false);
                    return;
                } else if (DroidXLibraryService.getCallbackListener(service) != null) {
                    if (GlobalValues.isbDefaultRemoveDialogMode()) {
                        DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                    } else {
                        DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap());
                    }
                    return;
                } else {
                    return;
                }
            // Reads two ints under decoded keys, each 0 when absent, and passes them with the
            // remove-type flag to handleMalwareResult.
            case 80:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                int firstValue = data.getInt(DroidXLibraryManager.decodeString(""));
                int secondValue = data.getInt(DroidXLibraryManager.decodeString(""));
                DroidXLibraryService.handleMalwareResult(service, data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE), firstValue, secondValue);
                return;
            // getSerializable returns null for a missing key, so handleScanResult can receive a
            // null ScanResult. A value of another type fails the cast with ClassCastException.
            case 96:
                DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
                int scanType = data.getInt(Constants.DX_SCAN_TYPE);
                ScanResult scanResult = (ScanResult)data.getSerializable(Constants.DX_SCAN_RESULT);
                DroidXLibraryService.handleScanResult(service, scanType, data.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE), scanResult);
                return;
        }
    }

    /**
     * On API 30 and above, shows a plain-text Toast from a string resource. Below 30, it inflates
     * a layout and shows it through DialogIntroToast. Both resources are looked up by name at
     * runtime with getIdentifier in the context's own package.
     */
    private void showIntro(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            int stringId = context.getResources().getIdentifier(DroidXLibraryManager.decodeString(""), DroidXLibraryManager.decodeString(""), context.getPackageName());
            String intro = context.getString(stringId);
            if (intro == null) return;
            Toast.makeText(context, intro, Toast.LENGTH_SHORT).show();
        } else {
            // Returns quietly when the context supplies no service under the decoded name.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(DroidXLibraryManager.decodeString(""));
            if (inflater == null) {
                return;
            }
            int layoutId = context.getResources().getIdentifier(Constants.DX_INTRO_LAYOUT_ID, DroidXLibraryManager.decodeString(""), context.getPackageName());
            // Inflated without a parent, so layout parameters on the layout's root element are not
            // applied.
            View intro = inflater.inflate(layoutId, null);
            if (intro == null) return;
            new DialogIntroToast(context, intro).show();
        }
    }
}
