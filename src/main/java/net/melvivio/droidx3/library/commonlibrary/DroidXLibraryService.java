/*
 * Runs the scanning library as an Android service: lifecycle callbacks, start intents and the
 * LibraryServiceApi entry points become Bundles carrying a Constants.DX_ACTION code, which
 * sendToHandler posts to a ServiceMessageHandler on the main looper. Scan results come back
 * through handleScanResult, which stores each detection in GlobalValues under a malware type. It
 * then either posts a dialog action back to the handler or reports a stored map to the registered
 * DroidXCallbackListenerV2. The static accessors at the end expose the private state (busy flag,
 * scanMode, policy, executor, scanHelper) to code outside the class, each taking the service
 * instance. onCreate must run first because it creates the handler, policy and scan observer;
 * after onDestroy clears the handler, sends are only logged.
 */
package net.melvivio.droidx3.library.commonlibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melvivio.d3o.service.InitCompleteNotifier;
import net.melvivio.d3o.service.LibraryScanObserver;
import net.melvivio.d3o.service.LibraryServiceApi;
import net.melvivio.d3o.service.LibraryServiceCallback;
import net.melvivio.d3o.service.ParentCheckAlarm;
import net.melvivio.d3o.service.ResultListener;
import net.melvivio.d3o.service.ServiceBinder;
import net.melvivio.d3o.service.ServiceMessageHandler;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Policy;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.notification.NotificationActionIntentService;
import net.melvivio.droidx3.notification.NotificationUtil;
import net.melvivio.droidx3.receiver.PackageInstallReceiver;
import net.melvivio.droidx3.receiver.SDCardMountedReceiver;
import net.melvivio.droidx3.view.DialogRemoveFile;
import net.melvivio.droidx3.view.DialogUnInstall;

public class DroidXLibraryService extends Service implements LibraryServiceApi {
    private static final String logTag = "";

    // binder
    private final IBinder binder = new ServiceBinder(this);
    /**
     * Set in onCreate and replaceable through setPolicy; nothing inside the class reads it apart
     * from getPolicy.
     */
    private Policy policy;
    private LibraryScanObserver scanHelper;
    private DroidXCallbackListenerV2 callbackListener;
    private ServiceMessageHandler handler;
    /**
     * Only getBusy and setBusy touch this flag; no method of the service changes it on its own.
     */
    private boolean busy = false;
    /**
     * Starts at 1. handleScanResult overwrites it with 1 for action 19 and 2 for any other action,
     * and setScanMode can replace it. handleMalwareResult later passes whatever value is current
     * to sendMalwareCallback.
     */
    private int scanMode = 1;

    /**
     * Static, so a receiver object outlives a single service instance; registerReceivers reuses an
     * existing object and unregisterReceivers nulls it after unregistering.
     */
    private static BroadcastReceiver packageInstallReceiver;
    private static BroadcastReceiver sdCardMountReceiver;
    /**
     * Single worker thread handed out through getExecutor; onDestroy calls shutdownNow on it only
     * in the branch where the handler was still set.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * InitCompleteNotifier is given this instance when the field is initialised, before onCreate
     * has run.
     */
    public ResultListener serviceCallback= new InitCompleteNotifier(this);

    /**
     * Checks three decoded permission names with checkCallingOrSelfPermission and picks a decoded
     * piece for each outcome. The storage piece may then be overridden by the storage rules below.
     * The pieces are concatenated as high, storage, a fixed piece and low, and the string is
     * parsed in base 2, with any parse failure giving 0.
     */
    private int computePermissionFlags() {

        int flag;
        String lowBitPermission = DroidXLibraryManager.decodeString("");
        String storagePermission = DroidXLibraryManager.decodeString("");
        String highBitPermission = DroidXLibraryManager.decodeString("");
        String lowBit;
        String ret_storage;
        String highBit;

        if(getApplicationContext().checkCallingOrSelfPermission(lowBitPermission) == PackageManager.PERMISSION_GRANTED){
            lowBit = DroidXLibraryManager.decodeString("");
        }else{
            lowBit = DroidXLibraryManager.decodeString("");
        }

        if(getApplicationContext().checkCallingOrSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED){
            ret_storage = DroidXLibraryManager.decodeString("");
        } else {
            ret_storage = DroidXLibraryManager.decodeString("");
        }

        if(getApplicationContext().checkCallingOrSelfPermission(highBitPermission) == PackageManager.PERMISSION_GRANTED){
            highBit = DroidXLibraryManager.decodeString("");
        } else {
            highBit = DroidXLibraryManager.decodeString("");
        }


        // When GlobalValues turns storage use off, the runtime storage check is discarded and the
        // single fixed piece in the else branch is used instead.
        if(GlobalValues.getUseStorage() == true) {

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Android 11 미만

                try {
                    // Below Android 11, when the storage piece equals one decoded value and the
                    // external storage root cannot be read, it is replaced. An exception is logged
                    // and keeps the earlier piece.
                    if (DroidXLibraryManager.decodeString("").equals(ret_storage)) {
                        if (!Environment.getExternalStorageDirectory().canRead()) {
                            ret_storage = DroidXLibraryManager.decodeString("");
                        }
                    }
                } catch (Exception e) {
                    DXLog.LOGE(logTag, DroidXLibraryManager.decodeString("") + e.getMessage());
                }
            } else { // Android 11 이상

                // From Android 11 the runtime permission result is ignored; all-files access as
                // reported by isExternalStorageManager alone decides the storage piece.
                if (Environment.isExternalStorageManager()) {
                    ret_storage = DroidXLibraryManager.decodeString("");
                } else {
                    ret_storage = DroidXLibraryManager.decodeString("");
                }

            }
        } else {

            ret_storage = DroidXLibraryManager.decodeString("");
        }

        // the concatenated results are read as a binary number
        String saved = highBit + ret_storage + DroidXLibraryManager.decodeString("") + lowBit;

        try {
            // A concatenation such as 1011 parses to 11. A string with any character other than 0
            // or 1 throws NumberFormatException, which is caught, and the flag becomes 0.
            flag = Integer.parseInt(saved, 2);
        } catch (Exception e) {
            flag = 0x00;
        }
        return flag;
    }

    /**
     * Forwards only the integer action extra, defaulting to 0 when it is absent; a null intent
     * posts nothing, and startId is only logged.
     */
    private void handleStartIntent(Intent intent, int startId) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString("") + startId);
        if (intent != null) {
            final int action = intent.getIntExtra(Constants.DX_ACTION, 0);

            Bundle param = new Bundle();
            param.putInt(Constants.DX_ACTION, action);

            sendToHandler(param);

        }
    }

    /**
     * Posts action 0, the same code handleStartIntent posts when a start intent has no action
     * extra.
     */
    private void sendStopAction() {
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 0);
        sendToHandler(param);
    }



    /**
     * Creates the handler before anything else, so actions can be posted from this point; the
     * callback is registered last, after the handler and scan observer exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));
        // Bound to the main looper, so every posted action runs on the main thread, in posting
        // order.
        handler = new ServiceMessageHandler(this, Looper.getMainLooper());

        policy = new Policy(this);
        // The service is passed twice, once as the Context and once as the LibraryServiceApi
        // implementation.
        scanHelper = new LibraryScanObserver(this, this);

        registerServiceCallback();
    }

    /**
     * Public entry point from LibraryServiceApi; when the handler is already gone it logs an
     * error, where sendToHandler would only log at debug level.
     */
    @Override
    public void sendMessage(Bundle param) {
        if (handler != null) {
            sendToHandler(param);
        } else {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString(""));
        }
    }

    private void sendToHandler(Bundle param) {
        // The field is copied once into a local so the null check and obtainMessage work on the
        // same handler object.
        ServiceMessageHandler handler = this.handler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.setData(param);
            this.handler.sendMessage(msg);
        } else {
            DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));
        }
    }

    /**
     * Each receiver is registered only when its GlobalValues option is enabled; the SD-card mount
     * receiver is also limited to versions below Android 9. Nothing in this class calls it: it
     * runs through the static registerReceivers accessor.
     */
    private void registerReceivers() {
        if(GlobalValues.getPackageInstallReceiverOption() == true) {

            DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));

            if (packageInstallReceiver == null) {
                packageInstallReceiver = new PackageInstallReceiver();
            }
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(DroidXLibraryManager.decodeString(""));
            packageFilter.addDataScheme(DroidXLibraryManager.decodeString(""));
            registerReceiver(packageInstallReceiver, packageFilter);
        }

        if(GlobalValues.getSDCardMountReceiverOption() == true && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

            if (sdCardMountReceiver == null) {
                sdCardMountReceiver = new SDCardMountedReceiver();
            }

            IntentFilter storageFilter = new IntentFilter();
            storageFilter.addAction(DroidXLibraryManager.decodeString(""));
            storageFilter.addDataScheme(DroidXLibraryManager.decodeString(""));
            registerReceiver(sdCardMountReceiver, storageFilter);
        }
    }

    /**
     * One try block covers both unregister calls, and an IllegalArgumentException is logged
     * instead of thrown; each field is nulled only after its own unregister succeeds.
     */
    private void unregisterReceivers() {

        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));

        try {
            if (packageInstallReceiver != null) {
                unregisterReceiver(packageInstallReceiver);
                packageInstallReceiver = null;
            }
            if (sdCardMountReceiver != null) {
                unregisterReceiver(sdCardMountReceiver);
                sdCardMountReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString("") + e.getMessage());
        }
    }

    /**
     * First removes the receivers, the fixed notification and the parent-check alarm, then stops
     * the scan engine and finally clears the handler. After that, sendToHandler and sendMessage
     * only log.
     */
    @Override
    public void onDestroy() {
        Log.d(logTag, DroidXLibraryManager.decodeString(""));

        unregisterReceivers();

        cancelNotification();
        releaseScanner();
        if (callbackListener != null) {
            callbackListener = null;
        }

        if (scanHelper != null) {
            scanHelper.stopEngine();
        }
        scanHelper = null;
        if (handler != null) {
            // A null token removes every pending action and callback, so nothing queued runs
            // against the destroyed service.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            executor.shutdownNow();
        }
    }

    private void cancelNotification() {

        // Cancels only the notification with id -60876. Item notifications from showNotification
        // use the package-name hash as their id and are not cancelled here.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(DroidXLibraryManager.decodeString(""));

        if (notificationManager != null) {
            notificationManager.cancel(-60876);
        }
    }

    /**
     * Stops the scan engine when the last client unbinds. From Android 8 it also stops the service
     * and returns true, so Android delivers a later bind through onRebind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));

        if (scanHelper != null) {
            scanHelper.stopEngine();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopSelf();
            return true;
        }
        return false;
    }

    /**
     * Unlike onDestroy, this leaves the receivers and the handler for stopSelf's normal teardown.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));

        cancelNotification();
        releaseScanner();

        stopSelf();
    }

    /**
     * Registers the scan observer, then returns freshly computed permission flags. scanHelper is
     * non-null only between onCreate and onDestroy.
     */
    private int performInitialization() {
        scanHelper.registerObserver();
        return computePermissionFlags();
    }

    /**
     * Cancels the ParentCheckAlarm check through a new helper built on the application context.
     */
    private void releaseScanner() {
        ParentCheckAlarm alarmHelper = new ParentCheckAlarm(getApplicationContext());
        alarmHelper.cancelCheck();
    }

    /**
     * From Android 8, each bind posts action 0 before the shared binder is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendStopAction();
        }

        return binder;
    }

    private void registerServiceCallback(){
        ServiceCallbackController.setServiceCallback(new LibraryServiceCallback(this));
        DXLog.LOGD(DroidXLibraryManager.decodeString(""), DroidXLibraryManager.decodeString(""));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DXLog.LOGD(logTag,DroidXLibraryManager.decodeString(""));
        handleStartIntent(intent, startId);
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        DXLog.LOGD(logTag, DroidXLibraryManager.decodeString(""));
    }

    /**
     * Posts action 1 through sendMessage, so the initialisation runs later on the handler rather
     * than inside this call.
     */
    @Override
    public void initializeDroidXService() {
        DXLog.LOGT(logTag, DroidXLibraryManager.decodeString(""));
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 1);
        sendMessage(param);
    }

    @Override
    public void setDXCallbackListener(DroidXCallbackListenerV2 callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Stops the service at the running-moderate, running-low, running-critical and complete
     * levels; other levels, such as UI_HIDDEN or BACKGROUND, get the default handling.
     */
    @Override
    public void onTrimMemory(int level) {
        Log.d(logTag, DroidXLibraryManager.decodeString("")+level);

        if(level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_RUNNING_LOW
                || level == TRIM_MEMORY_RUNNING_MODERATE || level == TRIM_MEMORY_COMPLETE){
            stopSelf();
        }else {
            super.onTrimMemory(level);
        }
    }

    /**
     * Picks the map to report. A negative res gives an empty map. Action types 17, 64 and 21 use
     * store 1 when remove is true and store 3 otherwise; any other type uses store 2 or 4.
     * Example: actionType 19, remove false, res 1 reports store 4. A missing listener is logged
     * and the service stops.
     */
    private void sendMalwareCallback(int scanMode, boolean remove, int actionType, int res) {
        if (callbackListener == null) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString(""));
            stopSelf();
            return;
        }
        HashMap<String, ScanResult> list;
        if (res < 0) {
            list = new HashMap<>();
        } else if (actionType == 17 || actionType == 64 || actionType == 21) {
            if (remove) {
                list = GlobalValues.getMalwareStore(1);
            } else {
                list = GlobalValues.getMalwareStore(3);
            }
        } else {
            if (remove) {
                list = GlobalValues.getMalwareStore(2);
            } else {
                list = GlobalValues.getMalwareStore(4);
            }
        }

        // Only modes 1 to 4 produce a callback, each passed on unchanged; any other mode returns
        // silently.
        switch (scanMode) {
            case 1:
                callbackListener.callbackMalwareResult(1, res, list);
                break;
            case 2:
                callbackListener.callbackMalwareResult(2, res, list);
                break;
            case 3:
                callbackListener.callbackMalwareResult(3, res, list);
                break;
            case 4:
                callbackListener.callbackMalwareResult(4, res, list);
        }
    }

    /**
     * Starts DialogUnInstall from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
     * The flag travels as the DX_MALWARE_REMOVE_TYPE extra, and a failed launch is only logged.
     */
    private void startUninstallDialog(boolean type) {

        try {
            Intent uninstall = new Intent(this, DialogUnInstall.class);
            uninstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            uninstall.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, type);
            getApplicationContext().startActivity(uninstall);

        } catch (Exception e) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString(""));
        }
    }

    /**
     * Same launch pattern as startUninstallDialog, but it opens DialogRemoveFile.
     */
    private void startRemoveDialog(boolean type) {

        try {
            Intent remove = new Intent(this, DialogRemoveFile.class);
            remove.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            remove.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, type);
            getApplicationContext().startActivity(remove);
        } catch (Exception e) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString(""));
        }
    }

    /**
     * Takes no mode parameter: it reuses the scanMode left by the last handleScanResult or
     * setScanMode call.
     */
    private void handleMalwareResult(boolean isRemovableVolume, int type, int res) {
        sendMalwareCallback(scanMode, isRemovableVolume, type, res);
    }

    /**
     * Builds one notification for action 64 (an app) or 19 (a file), with delete and confirm
     * buttons routed to NotificationActionIntentService. A group summary with id -15584170 is
     * added when none is active and UnderCountNotification is false. Other action values leave
     * title, text and icons null, and any throwable is only logged.
     */
    @Deprecated
    private void showNotification(int action, boolean isRemovableVolume, String packageName, String filePath) {
        try {
            // Uses the package-name hash as the notification id, so a later alert for the same
            // package replaces the earlier one; a null packageName throws here and is caught at
            // the end.
            int pkgNameHashCode = packageName.hashCode();
            int smallIconRes = getResources().getIdentifier(Constants.DX_NOTIFICATION_ICON_W_RES_ID, DroidXLibraryManager.decodeString(""), getPackageName());

            String actionRemove = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_DELETE_ACTION_NAME, DroidXLibraryManager.decodeString(""), getPackageName()));
            String actionConfirm = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_CONFIRM_ACTION_NAME, DroidXLibraryManager.decodeString(""), getPackageName()));

            CharSequence appName = null;
            Bitmap largeIcon = null;
            String bigText = null;
            String contentTitle = null;

            if (action == 64) {

                contentTitle = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_APP_TICKER_NAME, DroidXLibraryManager.decodeString(""), getPackageName()));
                largeIcon = NotificationUtil.GetLargeIcon(getPackageManager(), packageName);
                bigText = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_CONTENT_APP_TEXT_NAME, DroidXLibraryManager.decodeString(""), getPackageName()));

                try {
                    // Failure to resolve the label is caught separately, so the notification is
                    // still posted with a null appName.
                    appName = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                } catch (Throwable t) {
                    DXLog.LOGE(logTag, DroidXLibraryManager.decodeString("") + t.getMessage());
                }
            } else if (action == 19) {

                contentTitle = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_FILE_TICKER_NAME, DroidXLibraryManager.decodeString(""), getPackageName()));
                bigText = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_CONTENT_FILE_TEXT_NAME, DroidXLibraryManager.decodeString(""), getPackageName()));

                // Shows the part of the path after the last separator; with no separator,
                // lastIndexOf returns -1 and the whole path is shown.
                appName = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
            }

            NotificationManager nManager = (NotificationManager) getApplicationContext().getSystemService(DroidXLibraryManager.decodeString(""));

            if (nManager != null) {
                // Package name and path are embedded in the action string, which keeps each item's
                // delete and confirm intents distinct when PendingIntents are compared.
                String dAction = Constants.DX_REALTIME_NOTIFICATION_DELETE_ACTION + DroidXLibraryManager.decodeString("") + packageName + DroidXLibraryManager.decodeString("") + filePath;
                Context ctx = getApplicationContext();

                Intent deleteIntent = NotificationUtil.createIntent(dAction, NotificationActionIntentService.class, -1, isRemovableVolume, ctx);
                PendingIntent deletePendingIntent = NotificationUtil.createPendingIntent(NotificationUtil.PENDING_DEST_TYPE.SERVICE, deleteIntent, this);
                Notification.Action deleteAction = NotificationUtil.createNotificationAction(null, actionRemove, deletePendingIntent);


                Intent confirmIntent = NotificationUtil.createIntent(Constants.DX_REALTIME_NOTIFICATION_CONFIRM_ACTION + DroidXLibraryManager.decodeString("") + packageName + DroidXLibraryManager.decodeString("") + filePath, NotificationActionIntentService.class, -1, isRemovableVolume, this);
                Notification.Action confirmAction = NotificationUtil.createNotificationAction(null, actionConfirm, NotificationUtil.createPendingIntent(NotificationUtil.PENDING_DEST_TYPE.SERVICE, confirmIntent, this));

                Notification notification = NotificationUtil.GetNotification(getApplicationContext(), Constants.DX_REALTIME_NOTIFICATION_CHANNEL_ID, largeIcon, appName, contentTitle, bigText, smallIconRes, false, Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY, deleteAction, confirmAction, deletePendingIntent, NotificationUtil.createPendingIntent(NotificationUtil.PENDING_DEST_TYPE.SERVICE, confirmIntent, this));

                nManager.notify(pkgNameHashCode, notification);

                if (!NotificationUtil.IsActiveGroupSummaryNotification(getApplicationContext(), -15584170) && !NotificationUtil.UnderCountNotification(getApplicationContext())) {
                    CharSequence txt = getApplicationInfo().loadLabel(getPackageManager());
                    Notification summaryNotification = NotificationUtil.GetNotification(getApplicationContext(), Constants.DX_REALTIME_NOTIFICATION_CHANNEL_ID, null, txt, null, null, smallIconRes, true, Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY, null, null, null, null);
                    nManager.notify(-15584170, summaryNotification);
                }
            }
        } catch (Throwable t) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString("") + t.getMessage());
        }
    }


    /**
     * Writes the result into GlobalValues before posting, so the handler finds the store already
     * filled when it runs the dialog action carrying the removable flag.
     */
    private void storeMalwareAndNotify(int mode, int malwareType, boolean removable, ScanResult scanResult){
        GlobalValues.setMalwareStore(scanResult, malwareType);
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, mode);
        param.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, removable);
        sendToHandler(param);
    }

    /**
     * Passes only the type code on: mode 64 goes to callbackRealTimeMalware and 19 to
     * callbackMalware, and any other mode does nothing. A missing listener is logged and the
     * service stops.
     */
    private void notifyRealTimeMalware(int mode, int type) {
        DroidXCallbackListenerV2 callbackListener = this.callbackListener;
        if (callbackListener == null) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decodeString(""));
            stopSelf();
            return;
        }

        if (mode == 64) {
            callbackListener.callbackRealTimeMalware(type);
        } else if (mode == 19) {
            callbackListener.callbackMalware(type);
        }
    }

    /**
     * Action 19 maps to sendMode 1, store 2 and dialog action 33; any other action maps to
     * sendMode 2, store 3 and dialog action 32. A result code below 2 is stored. In dialog mode a
     * dialog action is then posted; otherwise the listener gets res 1.
     */
    private void handleScanResult(int action, boolean type, ScanResult res) {
        int actionType, malwareType, sendMode, dialogAction;
        boolean bContinue = true;
        if (action == 19) {
            actionType = 19;
            sendMode = 1;
            malwareType = 2;
            dialogAction = 33;
        } else {
            actionType = 17;
            sendMode = 2;
            malwareType = 3;
            dialogAction = 32;
        }
        scanMode = sendMode;
        if (res != null) {
            // Scan errors are reported inside handleScanError; a true return skips storing, but
            // the queue still advances below.
            if (!handleScanError(action, sendMode, actionType, type, res)) {
                // scan error가 아니면
                if (GlobalValues.isbDefaultRemoveDialogMode()) {
                    if (res.getResultCode() < 2) {
                        storeMalwareAndNotify(dialogAction, malwareType, type, res);
                        bContinue = false;
                    }
                } else {
                    if (res.getResultCode() < 2) {
                        GlobalValues.setMalwareStore(res, malwareType);
                        sendMalwareCallback(sendMode, type, actionType, 1);
                    }

                }
            }
        } else {
            // With no result, dialog mode reports type 0 to the real-time listener; otherwise the
            // listener gets the stored map with res 1.
            if (GlobalValues.isbDefaultRemoveDialogMode()) {
                notifyRealTimeMalware(action, 0);
            } else {
                sendMalwareCallback(sendMode, type, actionType, 1);
            }
        }

        if (bContinue) {
            // Skipped only after a dialog action was posted. Every other path, including a null
            // result, a scan error or a result code of 2 or more, moves the scan queue forward
            // here.
            LibraryScanObserver.processQueue(scanHelper);
        }
    }

    private boolean handleScanError(int action, int sendMode, int actionType, boolean type, ScanResult res) {

        // Any negative type counts as an error and becomes the result code. In the non-dialog path
        // that negative value makes sendMalwareCallback report an empty map.
        if (res.getType() <= -1) {
            // negative type: scan error
            if (GlobalValues.isbDefaultRemoveDialogMode()) {
                notifyRealTimeMalware(action, res.getType());
            } else {
                sendMalwareCallback(sendMode, type, actionType, res.getType());
            }
            return true;
        }
        return false;
    }


    // ================================ properties ================================
    public static String getLogTag() {
        return logTag;
    }

    /**
     * These accessors read or write the instance's private members directly, and none of them
     * checks the instance for null.
     */
    public static ExecutorService getExecutor(DroidXLibraryService instance) {
        return instance.executor;
    }

    public static LibraryScanObserver getScanHelper(DroidXLibraryService instance) {
        return instance.scanHelper;
    }

    public static void handleMalwareResult(DroidXLibraryService instance, boolean isRemovableVolume, int type, int res) {
        instance.handleMalwareResult(isRemovableVolume, type, res);
    }

    public static boolean getBusy(DroidXLibraryService instance) {
        return instance.busy;
    }

    /**
     * Returns the value just written, so a caller can set and test the flag in one expression.
     */
    public static boolean setBusy(DroidXLibraryService instance, boolean busy) {
        instance.busy = busy;
        return busy;
    }

    public static Policy getPolicy(DroidXLibraryService instance) {
        return instance.policy;
    }
    public static Policy setPolicy(DroidXLibraryService instance,Policy policy) {
        instance.policy= policy;
        return policy;
    }

    public static DroidXCallbackListenerV2 getCallbackListener(DroidXLibraryService instance) {
        return instance.callbackListener;
    }

    public static void sendToHandler(DroidXLibraryService instance, Bundle param) {
        instance.sendToHandler(param);
    }

    public static void handleScanResult(DroidXLibraryService instance, int action, boolean type, ScanResult res) {
        instance.handleScanResult(action, type, res);
    }

    public static void startRemoveDialog(DroidXLibraryService instance, boolean type) {
        instance.startRemoveDialog(type);
    }

    public static int getScanMode(DroidXLibraryService instance) {
        return instance.scanMode;
    }

    /**
     * Same pattern as setBusy: the new mode is returned after it is stored.
     */
    public static int setScanMode(DroidXLibraryService instance, int scanMode) {
        instance.scanMode = scanMode;
        return scanMode;
    }

    public static void startUninstallDialog(DroidXLibraryService instance, boolean type) { instance.startUninstallDialog(type);
    }
    /**
     * Recomputes the flags on every call by repeating all the permission and storage checks; no
     * result is cached.
     */
    public static int getPermissionFlags(DroidXLibraryService instance) {
        return instance.computePermissionFlags();
    }
    public static void registerReceivers(DroidXLibraryService instance) { instance.registerReceivers(); }
    public static void releaseScanner(DroidXLibraryService instance) {
        instance.releaseScanner();
    }
    /**
     * Requires onCreate to have run, since performInitialization uses scanHelper without a null
     * check.
     */
    public static int performInitialization(DroidXLibraryService instance) {
        return instance.performInitialization();
    }

}
