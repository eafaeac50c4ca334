/*
 * Runs one background job of the native engine, chosen by an integer mode that the constructor
 * stores in the EngineState's error-code field. run() calls runScan and then, in every case,
 * notifies the registered ThreadCompleteListeners, which can read the outcome through getState.
 * Depending on the mode, runScan does one of these: runs an update; runs a rooting check that
 * parses a delimited native string or the helper's thread-name map into RootingResult entries;
 * scans running processes or a single package or APK file; or runs a full object scan. The full
 * object scan sends the native side a package list, polls the engine's status string and parses
 * the final buffer into ScanResult entries. Progress goes out as separate EngineState objects with
 * code 12, posted through the helper, so the thread's own state is only written by this thread.
 */
package net.melvivio.d3o.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * A single-use worker thread: all results land in its EngineState, and completion is signalled
 * from the worker thread itself, after runScan has returned or thrown.
 */
public class ScanThread extends Thread {
    /**
     * Copy-on-write lets other threads add or remove listeners while notifyListeners iterates, and
     * set semantics mean a listener added twice is notified once.
     */
    private final Set<ThreadCompleteListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Carries the requested mode in, and results, status and package name out; runScan may
     * overwrite the mode, for example with -2 or -1, before it reaches the native calls.
     */
    private EngineState state;

    private Context context;           // main context
    /**
     * Read only by buildPackageList: 0 makes it skip apps flagged FLAG_SYSTEM, and any other value
     * keeps them in the package list.
     */
    private int includeSystemApps = 0; // include system apps in package list

    /**
     * Its expected type depends on the mode: a RecordSink for 11, a folder String for 4, a list of
     * paths for 5, running process infos for 1, a two-element String array for 13 and an APK path
     * String for 14. A mismatch raises a ClassCastException that run() catches and logs.
     */
    private Object payload;
    public final BEngineLibraryHelper engineHelper;

    /**
     * Public entry to construction; it passes everything except the last argument to the private
     * constructor, which does all of the setup.
     */
    public ScanThread(
            BEngineLibraryHelper helper,
            Context context,
            int mode,
            Object payload,
            AccessMarker marker
    ) {
        this(helper, context, mode, payload);
    }

    private ScanThread(
            BEngineLibraryHelper helper,
            Context context,
            int mode,
            Object payload
    ) {
        this.engineHelper = helper;
        this.context = context;
        this.payload = payload;
        // A fresh EngineState is bound to the helper, and the requested mode is stored in its
        // error-code field, where runScan dispatches on it.
        this.state = new EngineState(helper);
        EngineState.setErrorCode(this.state, mode);
    }

    /**
     * Dispatches on the stored mode and writes its outcome into this.state. Its many early returns
     * all still end in listener notification, because run() calls it inside try/finally.
     */
    private void runScan() {
        // If the engine patterns are not ready, nothing runs: the state keeps its mode, results
        // are never reset, and listeners are still notified.
        if (!BEngineLibraryHelper.isPatternReady(this.engineHelper)) {
            DXLog.LOGW(RootingResult.IiiIIIIIIi(""), ServiceCallbackController.decodeXorString(""));
            return;
        }
        // A null context is rejected here only for code -1; other modes continue, and some of
        // their branches check the context themselves.
        if (this.context == null && EngineState.getErrorCode(this.state) == -1) {
            DXLog.LOGW(RootingResult.IiiIIIIIIi(""), ServiceCallbackController.decodeXorString(""));
            return;
        }

        // reset results
        EngineState.setScanResults(this.state, (ArrayList) null);

        // Only these codes do any work; any other code, such as 3, 6 or 12, leaves the state with
        // null results and returns.
        if (EngineState.getErrorCode(this.state) == 7 ||
                EngineState.getErrorCode(this.state) == 0 ||
                EngineState.getErrorCode(this.state) == 1 ||
                EngineState.getErrorCode(this.state) == 2 ||
                EngineState.getErrorCode(this.state) == 10 ||
                EngineState.getErrorCode(this.state) == 4 ||
                EngineState.getErrorCode(this.state) == 5 ||
                EngineState.getErrorCode(this.state) == 8 ||
                EngineState.getErrorCode(this.state) == 9 ||
                EngineState.getErrorCode(this.state) == 11 ||
                EngineState.getErrorCode(this.state) == 13 ||
                EngineState.getErrorCode(this.state) == 14) {

            if (EngineState.getErrorCode(this.state) == 10) {
                // The update's return value becomes the state's result code; the scan results stay
                // null.
                int returnCode = BEngineLibraryHelper.runUpdate(engineHelper, this.context);
                EngineState.setResultCode(this.state, returnCode);

            } else if (EngineState.getErrorCode(this.state) == 9) { // 9 - rooting check

                // The rooting check returns its findings as one delimited string; a null or empty
                // string leaves the rooting list empty.
                String rootingResult = BEngineJNI.RootingCheck(this.context, 0);

                EngineState.setRootingResults(this.state, new ArrayList<>());

                if (rootingResult != null && rootingResult.length() > 0) {
                    // error
                    if (rootingResult.startsWith(RootingResult.IiiIIIIIIi(""))) {
                        DXLog.LOGE(ServiceCallbackController.decodeXorString(""), ((new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi(""))).append(rootingResult).toString());

                        // For an error reply, the first two characters are skipped and the first
                        // field decides the type: -2 when it matches the decoded constant,
                        // otherwise -1, giving exactly one entry.
                        String[] rowData = rootingResult.substring(2).split(ServiceCallbackController.decodeXorString(""));
                        RootingResult result = new RootingResult();
                        if (RootingResult.IiiIIIIIIi("").equals(rowData[0])) {
                            result.setType(-2);
                        } else {
                            result.setType(-1);
                        }

                        EngineState.getRootingResults(this.state).add(result);
                    } else {

                        // A normal reply is split into rows, and only rows that begin with the
                        // decoded marker are parsed into the four fields type, path, description
                        // and detail.
                        String[] rowDatas = rootingResult.split(ServiceCallbackController.decodeXorString(""));
                        for (String rowData : rowDatas) {
                            // row fields: type, path, description, detail
                            if (rowData.startsWith(RootingResult.IiiIIIIIIi(""))) {
                                // checking field count 4
                                String[] rowDataAfterSplit = rowData.split(ServiceCallbackController.decodeXorString(""));

                                // A short row ends runScan at once: rows already added stay in the
                                // list, and later rows are never read.
                                if (rowDataAfterSplit.length < 4) {
                                    return;
                                }

                                RootingResult result = new RootingResult();
                                int type;
                                try {
                                    // A non-numeric type field becomes 0 rather than dropping the
                                    // row.
                                    type = Integer.parseInt(rowDataAfterSplit[0]);
                                } catch (Exception e) {
                                    type = 0;
                                }
                                result.setType(type);

                                result.setPath(rowDataAfterSplit[1]);
                                result.setDescription(rowDataAfterSplit[2]);
                                result.setDetailDescription(rowDataAfterSplit[3]);
                                EngineState.getRootingResults(this.state).add(result);
                            }
                        }

                    }
                }

            } else if (EngineState.getErrorCode(this.state) == 11) { // 11 - rooting check with listener
                // The payload is handed to the native side as the listener before the extended
                // check runs. Afterwards, the helper's thread-name map is read; when that map is
                // empty, the plain RootingCheck string is parsed instead.
                BEngineJNI.setListener((RecordSink) this.payload);
                BEngineJNI.RootingCheckEx(0);

                EngineState.setRootingResults(this.state, new ArrayList<>());

                if (!BEngineLibraryHelper.getThreadNames(this.engineHelper).isEmpty()) {
                    for (Long threadKey : BEngineLibraryHelper.getThreadNames(this.engineHelper).keySet()) {

                        // The first negative key reached ends the check: the list is cleared, so
                        // it holds only one error entry, typed -2 for key -20 and -1 for any
                        // other.
                        if (threadKey < 0) { // error

                            RootingResult result = new RootingResult();
                            if (threadKey == -20) {
                                result.setType(-2);
                            } else {
                                result.setType(-1);
                            }
                            EngineState.getRootingResults(this.state).clear();
                            EngineState.getRootingResults(this.state).add(result);
                            return;
                        }

                        String threadValue = BEngineLibraryHelper.getThreadNames(this.engineHelper).get(threadKey);
                        // Each map value is split into description, then path; a value with fewer
                        // than two fields ends runScan and keeps the entries added so far.
                        String[] rowDataAfterSplit = threadValue.split(RootingResult.IiiIIIIIIi(""));

                        // checking field count 2
                        if (rowDataAfterSplit.length < 2) {
                            return;
                        }

                        RootingResult result = new RootingResult();
                        // Folds the key into the 1024 to 2047 range, so these types cannot collide
                        // with the negative error types or the 8192-and-up scores. For example,
                        // key 5 gives 5 | 1024 = 1029, key 2050 gives (2050 % 1024) | 1024 = 1026,
                        // and key 0 gives 1024.
                        result.setType((int) (Math.abs(threadKey) % 1024) | 0x400); // to seperate number
                        result.setPath(rowDataAfterSplit[1]);
                        result.setDescription(rowDataAfterSplit[0]);

                        EngineState.getRootingResults(this.state).add(result);

                    }
                } else {
                    String rootingResult = BEngineJNI.RootingCheck(this.context, 0);

                    if (rootingResult != null && rootingResult.length() > 0) {
                        // error
                        if (rootingResult.startsWith(ServiceCallbackController.decodeXorString(""))) {
                            DXLog.LOGE(RootingResult.IiiIIIIIIi(""), (new StringBuilder()).insert(0, ServiceCallbackController.decodeXorString("")).append(rootingResult).toString());

                            String[] rowData = rootingResult.substring(2).split(RootingResult.IiiIIIIIIi(""));
                            RootingResult result = new RootingResult();
                            if (ServiceCallbackController.decodeXorString("").equals(rowData[0])) {
                                result.setType(-2);
                            } else {
                                result.setType(-1);
                            }
                            EngineState.getRootingResults(this.state).add(result);
                        } else {

                            String[] rowDatas = rootingResult.split(RootingResult.IiiIIIIIIi(""));
                            // maxScore starts at 14336, above every candidate score, and one
                            // RootingResult accumulates the best row. A row only replaces it when
                            // its score (8192, 10240 or 12288) is lower than the current one. For
                            // example, rows scoring 12288 then 8192 end with type 8192 and the
                            // second row's fields; a later 10240 row changes nothing.
                            int maxScore = 14 * 1024;
                            RootingResult result = new RootingResult();
                            for (String rowData : rowDatas) {
                                // row fields: type, path, description, detail
                                if (rowData.startsWith(ServiceCallbackController.decodeXorString(""))) {
                                    // checking field count 4
                                    String[] rowDataAfterSplit = rowData.split(RootingResult.IiiIIIIIIi(""));

                                    // Unlike the non-listener branch, a short row only stops the
                                    // loop, so the accumulated result is still added below.
                                    if (rowDataAfterSplit.length < 4) {
                                        break;
                                    }

                                    int type;
                                    try {
                                        type = Integer.parseInt(rowDataAfterSplit[0]);
                                    } catch (Exception ignored) {
                                        type = 0;
                                    }

                                    // A negative type overwrites only the type and leaves maxScore
                                    // alone, so a later row with a lower score can still replace
                                    // it with a score.
                                    if (type < 0) {
                                        result.setType(type);
                                    } else {
                                        // keep the entry with the lowest score
                                        String description = rowDataAfterSplit[2];
                                        if (description.equals(ServiceCallbackController.decodeXorString(""))) {
                                            if (rowDataAfterSplit[1].endsWith(ServiceCallbackController.decodeXorString(""))) {
                                                if (maxScore > 8192) {
                                                    maxScore = 8192;
                                                    result.setType(8192);

                                                    result.setPath(rowDataAfterSplit[1]);
                                                    result.setDescription(rowDataAfterSplit[2]);
                                                    result.setDetailDescription(rowDataAfterSplit[3]);
                                                }
                                            } else if (maxScore > 12288) {
                                                maxScore = 12288;
                                                result.setType(12288);

                                                result.setPath(rowDataAfterSplit[1]);
                                                result.setDescription(rowDataAfterSplit[2]);
                                                result.setDetailDescription(rowDataAfterSplit[3]);
                                            }
                                        } else if (description.equals(RootingResult.IiiIIIIIIi(""))) {
                                            if (maxScore > 10240) {
                                                maxScore = 10240;
                                                result.setType(10240);

                                                result.setPath(rowDataAfterSplit[1]);
                                                result.setDescription(rowDataAfterSplit[2]);
                                                result.setDetailDescription(rowDataAfterSplit[3]);
                                            }
                                        } else if (description.equals(ServiceCallbackController.decodeXorString(""))
                                                || description.equals(RootingResult.IiiIIIIIIi(""))) {
                                            if (maxScore > 12288) {
                                                maxScore = 12288;
                                                result.setType(12288);

                                                result.setPath(rowDataAfterSplit[1]);
                                                result.setDescription(rowDataAfterSplit[2]);
                                                result.setDetailDescription(rowDataAfterSplit[3]);
                                            }
                                        }
                                    }
                                }
                            }
                            // Exactly one entry is added, even when no row matched; in that case
                            // it is a RootingResult with whatever defaults its constructor sets.
                            EngineState.getRootingResults(this.state).add(result);

                        }
                    }
                }

            } else {
                // This branch covers the scan codes 0, 1, 2, 4, 5, 7, 8, 13 and 14; the engine's
                // stop action is reset before any of them run.
                this.engineHelper.setActionStop(0, RootingResult.IiiIIIIIIi(""));

                if (EngineState.getErrorCode(this.state) == 4) {
                    BEngineJNI.SetFolderList((String) this.payload);
                    // With the code now -2, the checks below for 1, 13 and 14 are skipped. The
                    // package list is still built further down, and -2 is the code that
                    // CountObjects and ScanObjectsThread receive.
                    EngineState.setErrorCode(this.state, -2);
                    EngineState.setFilePath(this.state, (String) this.payload);
                }

                if (EngineState.getErrorCode(this.state) == 5) {
                    // If the payload is not an ArrayList, the code stays 5: the package-list build
                    // is skipped and the native count and scan get 5.
                    if (this.payload instanceof ArrayList) {
                        ArrayList<String> selectedFileList = (ArrayList<String>) this.payload;
                        // Each path is followed by a newline, so ["/a", "/b"] becomes "/a\n/b\n"
                        // in the folder list.
                        StringBuilder folderPath = new StringBuilder();

                        for (String path : selectedFileList) {
                            folderPath.append(path);
                            folderPath.append('\n');
                        }
                        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), ((new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi("")).append(folderPath).toString()));

                        BEngineJNI.SetFolderList(folderPath.toString());
                        EngineState.setErrorCode(this.state, -2);
                        EngineState.setFileList(this.state, selectedFileList);
                    }
                }

                if (EngineState.getErrorCode(this.state) == 1) {
                    // The running-process mode scans each process's APK directly with ScanPackage
                    // and returns without the native object scan or status polling below.
                    List<ActivityManager.RunningAppProcessInfo> procList = (List<ActivityManager.RunningAppProcessInfo>) this.payload;

                    int gtCount = 0;

                    EngineState.setScanResults(this.state, new ArrayList<>());

                    DXLog.LOGD(ServiceCallbackController.decodeXorString(""), (new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi("")).append(procList.size()).toString());

                    // Status holds the total process count, while the progress flag counts only
                    // processes whose output parsed to a result. So a run over 10 processes with 3
                    // hits posts flags 1, 2 and 3, each against status 10.
                    EngineState.setStatus(this.state, procList.size());
                    for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                        // A stop request ends the loop at once; the results found so far stay in
                        // the state.
                        if (BEngineLibraryHelper.getStopMode() == 1) {
                            return;
                        }

                        ScanResult result = new ScanResult();
                        result.setPackageName(procInfo.processName);
                        result.setType(0);

                        // With no context, every process is skipped, so the result list stays
                        // empty.
                        if (this.context == null) {
                            continue;
                        }
                        PackageManager pm = this.context.getPackageManager();
                        PackageInfo packageInfo;

                        try {
                            // A process whose name is not an installed package name throws
                            // NameNotFoundException and is skipped.
                            packageInfo = pm.getPackageInfo(procInfo.processName, 0);
                        } catch (PackageManager.NameNotFoundException ignored) {
                            DXLog.LOGD(ServiceCallbackController.decodeXorString(""), RootingResult.IiiIIIIIIi(""));
                            continue;
                        }

                        String apkPath = packageInfo.applicationInfo.sourceDir;

                        if (apkPath != null && apkPath.startsWith(ServiceCallbackController.decodeXorString(""))) {
                            continue;
                        }

                        result.setTargetPath(apkPath);

                        String scanStr = BEngineJNI.ScanPackage(apkPath, BEngineLibraryHelper.getEngineMode(this.engineHelper));
                        DXLog.LOGD(RootingResult.IiiIIIIIIi(""), (new StringBuilder()).insert(0, procInfo.processName).append(ServiceCallbackController.decodeXorString("")).append(apkPath).append(RootingResult.IiiIIIIIIi("")).append(scanStr).toString());
                        ScanResult scanResult = null;
                        // Blank or null engine output produces no entry, and no progress is posted
                        // for that process.
                        if (scanStr != null && !scanStr.trim().equals("")) {
                            scanResult = BEngineLibraryHelper.parseOutput(this.engineHelper, scanStr, result);
                        }

                        if (scanResult != null) {
                            EngineState.getScanResults(this.state).add(scanResult);

                            // Each progress report is a new EngineState, so the posted object
                            // never shares fields with this.state.
                            EngineState stateProgress = new EngineState(this.engineHelper);
                            EngineState.setErrorCode(stateProgress, 12);
                            EngineState.setStatus(stateProgress, EngineState.getStatus(this.state));

                            EngineState.setFlags(stateProgress, ++gtCount);
                            EngineState.setPackageName(stateProgress, scanResult.getTargetPath());

                            BEngineLibraryHelper.postState(this.engineHelper, stateProgress);

                        }
                    }

                    return;
                }


                if (EngineState.getErrorCode(this.state) == 13) {

                    EngineState.setScanResults(this.state, new ArrayList<>());

                    // Index 0 is the package name and index 1 is the APK path; a shorter array
                    // throws, and run() catches and logs it.
                    String[] params = (String[]) this.payload;

                    //params[0] = packageName
                    //params[1] = fullPath

                    String packageName = params[0];
                    String apkPath = params[1];

                    ScanResult result = new ScanResult();
                    result.setPackageName(packageName);
                    result.setType(0);
                    result.setTargetPath(apkPath);

                    ScanResult scanResult = null;
                    String scanStr = BEngineJNI.ScanPackage(apkPath, BEngineLibraryHelper.getEngineMode(this.engineHelper));
                    DXLog.LOGD(ServiceCallbackController.decodeXorString(""), (new StringBuilder()).insert(0, packageName).append(RootingResult.IiiIIIIIIi("")).append(apkPath).append(ServiceCallbackController.decodeXorString("")).append(scanStr).toString());
                    if (scanStr != null && !scanStr.trim().equals("")) {
                        scanResult = BEngineLibraryHelper.parseOutput(this.engineHelper, scanStr, result);
                    }

                    if (scanResult != null) {
                        EngineState.setErrorCode(this.state, 13);
                        EngineState.setPackageName(this.state, packageName);
                        EngineState.getScanResults(this.state).add(scanResult);
                    }

                    return;
                }


                if (EngineState.getErrorCode(this.state) == 14) {
                    EngineState.setScanResults(this.state, new ArrayList<>());

                    ScanResult result = new ScanResult();

                    String apkPath = (String) this.payload;

                    File targetFile = new File(apkPath);

                    // File.length() is 0 for a missing file, so both missing files and files under
                    // 1000 bytes end the run with no package name and an empty list.
                    if (targetFile.length() < 1000) {
                        // is not apk file.
                        EngineState.setPackageName(this.state, (String) null);
                        EngineState.getScanResults(this.state).clear();
                        return;
                    }

                    if (this.context == null) {
                        EngineState.setPackageName(this.state, (String) null);
                        EngineState.getScanResults(this.state).clear();
                        return;
                    }

                    PackageInfo packageInfo;
                    try {
                        PackageManager pm = this.context.getPackageManager();
                        // When the archive cannot be parsed, getPackageArchiveInfo returns null;
                        // the scan still runs, with the package name left unset.
                        packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

                    } catch (Exception e) {
                        // is not apk file.
                        EngineState.setPackageName(this.state, (String) null);
                        EngineState.getScanResults(this.state).clear();
                        return;
                    }

                    if (packageInfo != null) {
                        result.setPackageName(packageInfo.applicationInfo.packageName);
                    }

                    result.setTargetPath(apkPath);

                    String scanStr = BEngineJNI.ScanPackage(apkPath, BEngineLibraryHelper.getEngineMode(this.engineHelper));
                    DXLog.LOGD(RootingResult.IiiIIIIIIi(""), (new StringBuilder()).insert(0, result.getPackageName()).append(ServiceCallbackController.decodeXorString("")).append(apkPath).append(RootingResult.IiiIIIIIIi("")).append(scanStr).toString());
                    ScanResult scanResult = null;
                    if (scanStr != null && !scanStr.trim().equals("")) {
                        scanResult = BEngineLibraryHelper.parseOutput(this.engineHelper, scanStr, result);
                    }

                    if (scanResult != null) {
                        // On a hit, the state's package name is set to the file path, not the
                        // package name read from the archive.
                        EngineState.setPackageName(this.state, apkPath);
                        EngineState.getScanResults(this.state).add(scanResult);
                    }

                    return;
                }

                // Code 2 becomes -1 and skips building the package list, so the native count and
                // scan receive -1. Every other code except 5 rebuilds the list first.
                if (EngineState.getErrorCode(this.state) == 2) {
                    EngineState.setErrorCode(this.state, -1);
                } else {
                    // build package list.
                    if (EngineState.getErrorCode(this.state) != 5) {
                        // Mode 0 sends package records without permissions; a failed build ends
                        // the run before any native count or scan is started.
                        int buildStat = buildPackageList(0);

                        if (buildStat != 0) {
                            EngineState.setPackageName(this.state, (String) null);
                            EngineState.getScanResults(this.state).clear();
                            return;
                        }
                    }
                }


                String fileCntStr = ServiceCallbackController.decodeXorString("");

                // Code 7 counts objects with argument 4 but still starts the scan with 7.
                if (EngineState.getErrorCode(this.state) == 7) {
                    fileCntStr = BEngineJNI.CountObjects(4);
                } else {
                    fileCntStr = BEngineJNI.CountObjects(EngineState.getErrorCode(this.state)); // count "objects"
                }

                // If the count string does not parse, fileCount stays 1, so the reported status is
                // never 0 in that case.
                float fileCount = 1;
                try {
                    fileCount = Integer.parseInt(fileCntStr);
                } catch (Exception e) {
                    DXLog.LOGE(RootingResult.IiiIIIIIIi(""), (new StringBuilder()).insert(0, ServiceCallbackController.decodeXorString("")).append(e.getMessage()).toString());
                }
                EngineState.setStatus(this.state, (int) fileCount);
                // The native scan runs on its own thread, and the loop below polls GetEngineStatus
                // until the status no longer starts with a comma. The last status string read is
                // what parseScanResults receives.
                BEngineJNI.ScanObjectsThread(EngineState.getErrorCode(this.state), 2); // start

                String buffer = RootingResult.IiiIIIIIIi("");
                int retryCount = 0;
                while (buffer.length() > 0 && (buffer.charAt(0) == ','))
                {
                    // While a stop is requested and retryCount is still 3 or less, polling uses a
                    // fixed 300 ms pause. Because retryCount grows on every pass, later passes use
                    // the adaptive pauses instead.
                    if (BEngineLibraryHelper.getStopMode() == 1 && retryCount <= 3) {
                        try {
                            buffer = BEngineJNI.GetEngineStatus(BEngineLibraryHelper.getStopMode());
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            DXLog.LOGE(ServiceCallbackController.decodeXorString(""), (new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi("")).append(e.getMessage()).toString());
                        }
                    } else {
                        String previousBuffer = buffer;
                        buffer = BEngineJNI.GetEngineStatus(BEngineLibraryHelper.getStopMode());

                        try {
                            // An unchanged status waits 400 ms and a changed one 100 ms, so
                            // polling slows down while the engine makes no visible progress.
                            if (previousBuffer.equals(buffer)) // status unchanged, wait longer
                            {
                                Thread.sleep(400);
                            } else {
                                Thread.sleep(100);
                            }
                        } catch (InterruptedException e) {
                            DXLog.LOGE(ServiceCallbackController.decodeXorString(""), (new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi("")).append(e.getMessage()).toString());
                        }
                    }

                    // if error occurs.
                    if (buffer.startsWith(ServiceCallbackController.decodeXorString(""))) {
                        DXLog.LOGE(RootingResult.IiiIIIIIIi(""), ((new StringBuilder()).insert(0, ServiceCallbackController.decodeXorString(""))).append(buffer).toString());

                        // An error status is replaced with one of two decoded constants, chosen by
                        // its first field after the two-character prefix, and the loop ends.
                        // parseScanResults then receives that constant.
                        String[] rowData = buffer.substring(2).split(RootingResult.IiiIIIIIIi(""));
                        if (ServiceCallbackController.decodeXorString("").equals(rowData[0])) {
                            buffer = RootingResult.IiiIIIIIIi("");
                        } else {
                            buffer = ServiceCallbackController.decodeXorString("");
                        }
                        break;
                    }

                    // On the first three passes, retryCount is raised, the status is swapped for a
                    // decoded constant and no progress is posted. Later passes post progress,
                    // logging the status first when no stop is requested.
                    if (retryCount >= 3 && BEngineLibraryHelper.getStopMode() != 1) {
                        DXLog.LOGI(ServiceCallbackController.decodeXorString(""), (new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi("")).append(buffer).toString());
                    } else if (retryCount < 3) {
                        retryCount++;
                        buffer = RootingResult.IiiIIIIIIi("");
                        continue;
                    }

                    // report progress
                    String[] progressData = buffer.split(ServiceCallbackController.decodeXorString(""), 3);
                    try {
                        if (BEngineLibraryHelper.getStopMode() == 0) {
                            EngineState stateProgress = new EngineState(this.engineHelper);
                            EngineState.setErrorCode(stateProgress, 12);
                            EngineState.setStatus(stateProgress, EngineState.getStatus(this.state));

                            EngineState.setFlags(stateProgress, Integer.parseInt(progressData[1]));
                            EngineState.setPackageName(stateProgress, progressData[2]);

                            BEngineLibraryHelper.postState(this.engineHelper, stateProgress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    retryCount++;
                }
                // When a stop was requested, whatever the buffer holds is discarded and the state
                // gets an empty list.
                if (BEngineLibraryHelper.getStopMode() == 0) {
                    EngineState.setScanResults(this.state, parseScanResults(buffer));
                } else {
                    EngineState.setScanResults(this.state, new ArrayList<>());
                }
            }
        }
    }

    /**
     * Returns 0 after sending the native side a header record, one record per kept installed app,
     * and an end record, in that order. The negative returns happen before any record is sent.
     */
    private int buildPackageList(int mode) {
        // Returning values
        // - [-1]: package manager is null
        // - [-2]: installed application list is null
        // - [-3]: failed to read installed applications

        PackageManager packageManager;
        List<ApplicationInfo> packageList;
        try {
            // get package manager to read apps
            packageManager = this.context.getPackageManager();
            if (packageManager == null) {
                return -1;
            }

            // Any exception while listing installed apps returns -3 instead of reaching runScan.
            packageList = this.context.getPackageManager().getInstalledApplications(0);
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }

        if (packageList == null) {
            return -2;
        }

        String packageName;
        boolean isSysApp;

        BEngineJNI.PackageBuild(mode, RootingResult.IiiIIIIIIi(""));

        for (int i = 0; i < packageList.size(); i++) {

            packageName = packageList.get(i).packageName;
            isSysApp = (packageList.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0;

            // System apps are left out unless includeSystemApps is nonzero.
            if (isSysApp && (includeSystemApps == 0)) {
                continue;
            }

            // package name, source dir, system flag, installer
            StringBuilder buffer = new StringBuilder();
            // Each record holds a decoded prefix, the package name, a comma, the source directory,
            // a comma, a system or user marker, the installer, a separator, permissions when mode
            // is 1, and a footer.
            buffer.append(ServiceCallbackController.decodeXorString(""));
            buffer.append(packageName);
            buffer.append(',');
            buffer.append(packageList.get(i).sourceDir);
            buffer.append(',');   // android:sourceDir [full path]

            // system app ?
            if (isSysApp) {
                buffer.append(RootingResult.IiiIIIIIIi(""));
            } else {
                buffer.append(ServiceCallbackController.decodeXorString(""));
            }

            String installerPackageName;

            try {
                // From API 30, the initiating installer comes from getInstallSourceInfo; older
                // releases use getInstallerPackageName. Any exception is printed, the installer is
                // left out, and the record is still sent.
                if (Build.VERSION.SDK_INT >= 30) {
                    installerPackageName = packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
                } else {
                    installerPackageName = packageManager.getInstallerPackageName(packageName);
                }

                // An app whose installer matches the helper's filter is dropped entirely, so the
                // native side never sees it.
                if (installerPackageName != null && BEngineLibraryHelper.checkFilteredPackage(this.engineHelper, installerPackageName)) {
                    continue;
                }
                // A null installer is appended by StringBuilder as the text "null".
                buffer.append(installerPackageName);

            } catch (Exception e) {
                e.printStackTrace();
            }
            buffer.append(RootingResult.IiiIIIIIIi(""));

            // Permissions are only added in mode 1; runScan calls this with 0, and a permission
            // lookup failure is logged without dropping the record.
            if (mode == 1) {

                try {
                    BEngineLibraryHelper.appendPermissions(
                            this.engineHelper,
                            packageManager,
                            packageName,
                            buffer
                    );
                } catch (Exception ex) {
                    DXLog.LOGE(ServiceCallbackController.decodeXorString(""), ex.getMessage());
                }
            }

            // add footer
            buffer.append(RootingResult.IiiIIIIIIi(""));

            BEngineJNI.PackageBuild(mode, buffer.toString());
        }

        // end of packages
        BEngineJNI.PackageBuild(mode, ServiceCallbackController.decodeXorString(""));

        return 0;
    }

    /**
     * Returns the live state object itself. It is written by the scan thread, so reading it after
     * a listener has been notified sees the final values.
     */
    public static EngineState getState(ScanThread thread) {
        return thread.state;
    }


    /**
     * Runs on the scan thread from run()'s finally block, once per run, in the set's iteration
     * order.
     */
    private void notifyListeners() {
        for (ThreadCompleteListener listener : this.listeners) {
            listener.notifyOfThreadComplete(this);
        }
    }

    public final void addListener(final ThreadCompleteListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(final ThreadCompleteListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Turns the final status buffer into ScanResult entries. An error reply gives one entry, typed
     * -2 or -1 from the text after its first four characters. Otherwise, each record before the
     * trailing piece becomes an entry.
     */
    private ArrayList<ScanResult> parseScanResults(String nativeResults) {
        ArrayList<ScanResult> results = new ArrayList<>();

        // if engine generates error codes to returning string.
        if (nativeResults.startsWith(ServiceCallbackController.decodeXorString(""))) {
            DXLog.LOGE(RootingResult.IiiIIIIIIi(""), (new StringBuilder()).insert(0, ServiceCallbackController.decodeXorString("")).append(nativeResults).toString());
            String errorcode = nativeResults.substring(4);
            ScanResult scanResult = new ScanResult();

            if (RootingResult.IiiIIIIIIi("").equals(errorcode)) {
                scanResult.setType(-2);
            } else
            {
                scanResult.setType(-1);
            }
            results.add(scanResult);
            return results;
        }

        String[] strResults;

        strResults = nativeResults.split(ServiceCallbackController.decodeXorString(""));
        int infectionCount = 0;

        // The piece after the last separator is a tail, so 5 pieces mean 4 records, and "4" is
        // what the hit log shows as the total.
        String totalObjStr = Integer.toString(strResults.length - 1);

        for (int i = 0; i < strResults.length - 1; i++) // last element is just a tail.
        {
            // Records with fewer than three fields are skipped silently and do not affect
            // infectionCount.
            String[] strResult = strResults[i].split(RootingResult.IiiIIIIIIi(""));

            // checking buffer
            if (strResult.length < 3) {
                continue;
            }

            ScanResult scanResult = new ScanResult();

            // package
            String packageName = readPackageName(strResult[1]);
            scanResult.setPackageName(packageName);

            scanResult.setTargetPath(strResult[1]);

            // Paths with either decoded prefix are treated as installed apps (type 0); every other
            // path counts as a standalone APK file (type 1).
            if ((strResult[1].startsWith(ServiceCallbackController.decodeXorString(""))) || strResult[1].startsWith(RootingResult.IiiIIIIIIi(""))) {
                // installed app
                scanResult.setType(0);    // 0 is for installed app
            } else     // apk file
            {
                scanResult.setType(1);    // 1 is for installfile
            }

            // Field 3 is parsed each time: 3 gives result code 1 and 25 gives 2. A non-numeric
            // field throws out of runScan, and run() only logs it.
            if (Integer.parseInt(strResult[3]) < 10) {
                scanResult.setResultCode(1);
            } else if (Integer.parseInt(strResult[3]) == 0) {
                scanResult.setResultCode(0);
            } else {
                scanResult.setResultCode(2);
            }

            scanResult.setDescription(strResult[2]);
            scanResult.setDescription2("");

            // just add an infection
            if (scanResult.getResultCode() != 0) {
                results.add(scanResult);
                infectionCount++;
                DXLog.LOGD(ServiceCallbackController.decodeXorString(""), ((new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi(""))).append(i + 1).append(ServiceCallbackController.decodeXorString("")).append(totalObjStr).append(RootingResult.IiiIIIIIIi("")).append(strResult[2]).append(ServiceCallbackController.decodeXorString("")).append(strResult[1]).append(RootingResult.IiiIIIIIIi("")).append(packageName).toString());
            }
        }
        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), ((new StringBuilder()).insert(0, RootingResult.IiiIIIIIIi(""))).append(infectionCount).toString());

        if (infectionCount == 0) {
            DXLog.LOGD(ServiceCallbackController.decodeXorString(""), RootingResult.IiiIIIIIIi(""));
        }

        return results;
    }

    // PackageManager to get package name from path
    private String readPackageName(String pkgPath) {
        String packageName = "";

        PackageManager pm = this.context.getPackageManager();

        PackageInfo pi;
        try {
            pi = pm.getPackageArchiveInfo(pkgPath, 0);
            if (pi != null) {
                packageName = pi.applicationInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageName;
    }

    @Override
    public void run() {
        try {
            runScan();
        } catch (Exception e) {
            DXLog.LOGE(RootingResult.IiiIIIIIIi(""), e.getMessage());
        } finally {
            this.notifyListeners();
        }
    }
}
