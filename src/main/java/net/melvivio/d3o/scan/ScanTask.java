/*
 * A worker thread that runs one native-engine operation, chosen by the mode stored as the "what"
 * of its ScanMessage state, and then tells its registered listeners that it has finished. run
 * calls runScan, which dispatches on that mode: mode 10 runs an update, modes 9 and 11 fill
 * rooting results, modes 1, 13 and 14 scan packages one at a time through BEngineJNI.ScanPackage,
 * and the other accepted modes start a threaded engine scan, poll its status and parse the final
 * string into ScanResult objects. Progress goes out as new ScanMessage objects with what 12,
 * passed to BEngineHelper.startTaskFor. Stop requests are read through
 * BEngineHelper.getActionStopped, and callers read the outcome from the state object through
 * getState.
 */
package net.melvivio.d3o.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;

/**
 * Started as a Thread, so runScan runs off the caller's thread; the state object is written on
 * that thread and is only complete once the listeners are notified.
 */
public class ScanTask extends Thread {
    /**
     * Passed to every BEngineHelper call that needs per-scan context, such as the pending task
     * map, the filter, the retry count and progress posting.
     */
    public final BEngineHelper helper;
    /**
     * Holds the mode and every output of the scan; runScan may rewrite the mode partway through
     * (to -2 or -1) so that later steps take a different path.
     */
    private ScanMessage state;
    private Context context;
    /**
     * The expected type depends on the mode: a String folder for 4, an ArrayList of paths for 5, a
     * list of running processes for 1, a String array of package name and path for 13, a String
     * path for 14, and a RecordSink for 11. A wrong type throws ClassCastException, which run
     * catches and logs.
     */
    private Object input;  // target file, folder, etc

    /**
     * Only read in this class; at its initial 0, listInstalledPackages leaves system apps out.
     */
    private int includeSystemApps = 0;

    /**
     * A copy-on-write set lets listeners be added or removed from other threads while
     * notifyListeners iterates, and ignores a listener added twice.
     */
    private final Set<ThreadCompleteListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Streams the installed apps to the native engine as one opening PackageBuild call, one record
     * per kept app and one closing call. It returns 0 on success, -1 without a PackageManager, -3
     * if the query throws and -2 if it yields null; runScan treats any non-zero value as failure
     * and empties the results.
     */
    private int listInstalledPackages(int action) {

        PackageManager pm;
        List<ApplicationInfo> installedApps;
        StringBuilder installedPackages;

        try {
            pm = context.getPackageManager();
            if (pm == null)
                return -1;

            installedApps = context.getPackageManager().getInstalledApplications(0);
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }

        if (installedApps == null)
            return -2;

        // The opening call must come before any per-app record.
        BEngineJNI.PackageBuild(action, Util.decodeString(""));

        for (int i = 0; i < installedApps.size(); i++) {
            String pkgName = installedApps.get(i).packageName;
            boolean isSystemApp = (installedApps.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0;

            if (isSystemApp && includeSystemApps == 0)
                continue;

            // Each record is a prefix, the package name, a comma, the source directory, a comma, a
            // marker chosen by the system flag, the installer name, a separator, optional
            // permissions and a terminator.
            installedPackages = new StringBuilder(c_2.IiiIIIIIIi(""));
            installedPackages.append(pkgName).append(',');
            installedPackages.append(installedApps.get(i).sourceDir).append(',');

            if (isSystemApp)
                installedPackages.append(Util.decodeString(""));
            else
                installedPackages.append(c_2.IiiIIIIIIi(""));

            String installerPackageName = null;
            try {
                // Below Android R the installer comes from getInstallerPackageName; from R on it
                // is the initiating package of the install source. If either call throws, the
                // installer is left out and the record is still sent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    installerPackageName = pm.getInstallerPackageName(pkgName);
                } else {
                    final InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(pkgName);
                    installerPackageName = sourceInfo.getInitiatingPackageName();
                }

                // An app whose installer matches the helper's filter is skipped completely, so no
                // record for it reaches the engine.
                if (installerPackageName != null && BEngineHelper.isFilteredFor(helper, installerPackageName))
                    continue;

                installedPackages.append(installerPackageName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            installedPackages.append(Util.decodeString(""));

            // Permissions are added only for action 1; a failure there is logged and the record
            // still goes out. runScan always passes action 0.
            if(action == 1)
            {
                try {
                    BEngineHelper.collectPermissionsFor(helper, pm, pkgName, installedPackages);
                } catch (Exception e) {
                    DXLog.LOGE(c_2.IiiIIIIIIi(""), e.getMessage());
                }
            }

            BEngineJNI.PackageBuild(action, installedPackages.append(Util.decodeString("")).toString());
        }

        // The closing call follows the last record, even when no app was kept.
        BEngineJNI.PackageBuild(action, c_2.IiiIIIIIIi(""));

        return 0;
    }

    /**
     * Stores the mode as the state's what; context may be null, which some modes check for and
     * runScan's entry condition accepts when the mode is not -1.
     */
    private ScanTask(BEngineHelper helper, Context context, int mode, Object input) {
        this.helper = helper;
        this.context = context;
        this.input = input;
        this.state = new ScanMessage(helper);
        ScanMessage.setWhat(this.state, mode);
    }

    /**
     * The marker argument is not used; everything is delegated to the private constructor.
     */
    public ScanTask(BEngineHelper helper, Context context, int mode, Object input, AccessMarker marker) {
        this(helper, context, mode, input);
    }

    /**
     * Meant to be read after the listener callback, since the scan thread fills the state without
     * synchronization.
     */
    public static ScanMessage getState(ScanTask task) {
        return task.state;
    }

    public final void removeListener(ThreadCompleteListener listener) {
        this.listeners.remove(listener);
    }

    public final void addListener(ThreadCompleteListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Runs on the scan thread from run's finally block, so each listener is called once per run
     * whatever the outcome.
     */
    private void notifyListeners() {
        for (ThreadCompleteListener listener : listeners) {
            listener.notifyOfThreadComplete(this);
        }
    }

    /**
     * Runs only when the engine is ready and either a context is present or the mode is not -1.
     * The scan results are reset to null first, so a mode outside the accepted list leaves nothing
     * else behind.
     */
    private void runScan() {
        if (BEngineHelper.isEngineReady() && (context != null || ScanMessage.getWhat(state) != -1)) {
            ScanMessage.setScanResults(state, null);

            if (ScanMessage.getWhat(state) == 7 || ScanMessage.getWhat(state) == 0 ||
                ScanMessage.getWhat(state) == 1 || ScanMessage.getWhat(state) == 2 ||
                ScanMessage.getWhat(state) == 10 || ScanMessage.getWhat(state) == 4 ||
                ScanMessage.getWhat(state) == 5 || ScanMessage.getWhat(state) == 8 ||
                ScanMessage.getWhat(state) == 9 || ScanMessage.getWhat(state) == 11 ||
                ScanMessage.getWhat(state) == 13 || ScanMessage.getWhat(state) == 14) {

                if(ScanMessage.getWhat(state) == 10)
                {
                    // Mode 10 only stores the names returned by the update and skips scanning.
                    ScanMessage.setNames(state, BEngineHelper.performUpdateFor(helper, context));
                    return;
                }

                if(ScanMessage.getWhat(state) == 9)
                {
                    // Mode 9 reads one string from the rooting check; the rooting result list is
                    // set to an empty list before parsing, so an empty reply leaves an empty list
                    // rather than null.
                    String ret = BEngineJNI.RootingCheck(context, 0);

                    ScanMessage.setRootingResults(state, new ArrayList<>());

                    if (ret == null || ret.length() <= 0)
                        return;

                    // Common Error
                    if (ret.startsWith(Util.decodeString(""))) {
                        // An error reply has its first two characters stripped and is split; a
                        // first field equal to the decoded marker gives type -2, anything else -1,
                        // and only that one entry is stored.
                        DXLog.LOGE(c_2.IiiIIIIIIi(""), Util.decodeString("") + ret);
                        String rstr = ret.substring(2);
                        String[] retStr = rstr.split(c_2.IiiIIIIIIi(""));
                        RootingResult res = new RootingResult();
                        if (Util.decodeString("").equals(retStr[0])) {
                            res.setType(-2);
                        } else {
                            res.setType(-1);
                        }
                        ScanMessage.getRootingResults(state).add(res);
                        return;
                    }

                    // Only records that start with the marker are used, each split into type,
                    // path, description and detail; a non-numeric type becomes 0, and a record
                    // with fewer than four fields ends parsing, keeping the entries already added.
                    String[] retArray = ret.split(c_2.IiiIIIIIIi(""));

                    for (String retT : retArray) {
                        if (retT.startsWith(Util.decodeString(""))) {
                            String[] result = retT.split(c_2.IiiIIIIIIi(""));

                            if (result.length < 4)
                                return;

                            RootingResult res = new RootingResult();
                            try {
                                res.setType(Integer.parseInt(result[0]));
                            } catch (Exception e) {
                                res.setType(0);
                            }
                            res.setPath(result[1]);
                            res.setDescription(result[2]);
                            res.setDetailDescription(result[3]);

                            ScanMessage.getRootingResults(state).add(res);
                        }
                    }
                }
                else if(ScanMessage.getWhat(state) == 11)
                {

                    // Mode 11 registers the RecordSink as the native listener before
                    // RootingCheckEx, so records produced by the check reach it; the helper's
                    // pending task map is read afterwards.
                    BEngineJNI.setListener((RecordSink)input);

                    BEngineJNI.RootingCheckEx(0);

                    ScanMessage.setRootingResults(state, new ArrayList<>());

                    if(!BEngineHelper.getPendingTasks(helper).isEmpty()) {

                        for (Long key : BEngineHelper.getPendingTasks(helper).keySet()) {

                            // A negative key stands for an error: -20 gives type -2 and any other
                            // negative key -1, and the list is cleared so that the error is its
                            // only entry.
                            if (key < 0) {

                                RootingResult res = new RootingResult();

                                if(key == -20) {
                                    res.setType(-2);
                                }
                                else {
                                    res.setType(-1);
                                }

                                ScanMessage.getRootingResults(state).clear();
                                ScanMessage.getRootingResults(state).add(res);

                                return;
                            }

                            // The value is split with the description first and the path second,
                            // the reverse of the order used in mode 9; fewer than two fields ends
                            // parsing.
                            String[] result = BEngineHelper.getPendingTasks(helper).get(key).split(Util.decodeString(""));

                            if (result.length < 2)
                                return;

                            RootingResult res = new RootingResult();
                            // The type keeps the 0x400 bit and puts the key modulo 1024 in the low
                            // bits: key 5 gives 1029, key 1500 gives 0x400 or 476, which is 1500.
                            // Keys that reach this line are non-negative, so the result stays
                            // between 1024 and 2047.
                            res.setType(0x400 | (int) (Math.abs(key) % 1024));
                            res.setPath(result[1]);
                            res.setDescription(result[0]);

                            ScanMessage.getRootingResults(state).add(res);
                        }
                    }
                    else
                    {
                        // With no pending tasks, the plain rooting check is used as in mode 9, but
                        // only a single top item is kept.
                        String ret = BEngineJNI.RootingCheck(context, 0);

                        if (ret == null || ret.length() <= 0)
                            return;

                        // Common Error
                        if (ret.startsWith(c_2.IiiIIIIIIi(""))) {
                            DXLog.LOGE(Util.decodeString(""), c_2.IiiIIIIIIi("") + ret);
                            String rstr = ret.substring(2);
                            String[] retStr = rstr.split(Util.decodeString(""));
                            RootingResult res = new RootingResult();
                            if (c_2.IiiIIIIIIi("").equals(retStr[0])) {
                                res.setType(-2);
                            } else {
                                res.setType(-1);
                            }
                            ScanMessage.getRootingResults(state).add(res);
                            return;
                        }

                        String[] retArray = ret.split(Util.decodeString(""));

                        RootingResult res = new RootingResult();

                        // Each matched category lowers topScore to 8192, 10240 or 12288, and an
                        // item is taken only if its value is below the current topScore, so the
                        // lowest category wins. For example, a 12288 match, then an 8192 match,
                        // then a 10240 match leaves the 8192 item.
                        int topScore = 14336;

                        // show top score item
                        for (String retT : retArray) {
                            // Records without the marker are skipped; a record with fewer than
                            // four fields ends the loop, keeping whatever res already holds.
                            if (!retT.startsWith(c_2.IiiIIIIIIi(""))) continue;

                            String[] result = retT.split(Util.decodeString(""));

                            if (result.length < 4)
                                break;

                            int score = 0;

                            try {
                                // An unparseable score stays 0 and is handled like any
                                // non-negative score.
                                score = Integer.parseInt(result[0]);
                            } catch (Exception e) {
                            }

                            if (score < 0) {
                                // A negative score sets only the type and leaves topScore alone,
                                // so a later category match can still overwrite it.
                                res.setType(score);
                            } else {
                                String detection = result[2];

                                if (detection.equals(c_2.IiiIIIIIIi(""))) {
                                    // Within this category, the path suffix decides between 8192
                                    // and 12288.
                                    if (result[1].endsWith(c_2.IiiIIIIIIi(""))) {
                                        if (topScore > 8192) {
                                            topScore = 8192;
                                            res.setType(topScore);
                                            res.setPath(result[1]);
                                            res.setDescription(result[2]);
                                            res.setDetailDescription(result[3]);
                                        }
                                    } else {
                                        if (topScore > 12288) {
                                            topScore = 12288;
                                            res.setType(topScore);
                                            res.setPath(result[1]);
                                            res.setDescription(result[2]);
                                            res.setDetailDescription(result[3]);
                                        }
                                    }
                                } else if (detection.equals(c_2.IiiIIIIIIi("")) || detection.equals(Util.decodeString(""))) {
                                    if (topScore > 12288) {
                                        topScore = 12288;
                                        res.setType(topScore);
                                        res.setPath(result[1]);
                                        res.setDescription(result[2]);
                                        res.setDetailDescription(result[3]);
                                    }
                                } else if (detection.equals(Util.decodeString(""))) {
                                    if (topScore > 10240) {
                                        topScore = 10240;
                                        res.setType(topScore);
                                        res.setPath(result[1]);
                                        res.setDescription(result[2]);
                                        res.setDetailDescription(result[3]);
                                    }
                                }
                            }
                        }

                        // res is added even when no record matched, in which case it keeps
                        // RootingResult's defaults.
                        ScanMessage.getRootingResults(state).add(res);
                    }
                }
                else {
                    // Both flags are reset before a new engine scan so that a stop request left
                    // over from an earlier scan does not cut this one short.
                    BEngineHelper.bRunningAsynctask = false;
                    BEngineHelper.setActionStopped(0);

                    if (ScanMessage.getWhat(state) == 4) {
                        BEngineJNI.SetFolderList((String) input);
                        // Switching the mode to -2 means the later mode checks do not match, the
                        // installed package list is still built, and -2 is the value passed to
                        // CountObjects and ScanObjectsThread.
                        ScanMessage.setWhat(state, -2);
                        ScanMessage.setFileName(state, (String) input);
                    }

                    if (ScanMessage.getWhat(state) == 5) {
                        // The paths are joined with a newline after each, so ["/a", "/b"] becomes
                        // "/a\n/b\n". If the input is not an ArrayList, the mode stays 5 and the
                        // installed package list is still skipped.
                        if (input instanceof ArrayList<?>) {

                            ArrayList<String> list = (ArrayList<String>) input;

                            StringBuilder pathList = new StringBuilder();

                            for (String s : list)
                                pathList.append(s).append('\n');

                            DXLog.LOGD(Util.decodeString(""), c_2.IiiIIIIIIi("") + pathList);

                            BEngineJNI.SetFolderList(pathList.toString());

                            ScanMessage.setWhat(state, -2);
                            ScanMessage.setNames(state, (ArrayList<String>) input);
                        }
                    }

                    if (ScanMessage.getWhat(state) == 1) {
                        // Mode 1 scans the package of each running process one by one on this
                        // thread, instead of starting the engine's scan thread.
                        List<ActivityManager.RunningAppProcessInfo> procInfos = (List<ActivityManager.RunningAppProcessInfo>) input;

                        ScanMessage.setScanResults(state, new ArrayList<>());

                        DXLog.LOGD(Util.decodeString(""), c_2.IiiIIIIIIi("") + procInfos.size());

                        // The total is the number of processes, while the progress index below
                        // counts only processes that produced a result.
                        ScanMessage.setTotalCount(state, procInfos.size());

                        int count = 0;

                        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {

                            // The stop flag is checked between packages, so a package already
                            // being scanned finishes first.
                            if (BEngineHelper.getActionStopped() == 1)
                                break;

                            ScanResult fileScanResult = new ScanResult();
                            fileScanResult.setPackageName(procInfo.processName);
                            fileScanResult.setType(0);

                            if (context == null)
                                continue;

                            PackageManager pm = context.getPackageManager();

                            PackageInfo packageInfo = null;
                            try {
                                // The process name is looked up as a package name; a process whose
                                // name is not an installed package is skipped.
                                packageInfo = pm.getPackageInfo(procInfo.processName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                DXLog.LOGD(Util.decodeString(""), c_2.IiiIIIIIIi(""));
                                continue;
                            }

                            final String targetPath = packageInfo.applicationInfo.sourceDir;

                            // Apps whose source path starts with the decoded prefix are skipped
                            // without a scan.
                            if (targetPath != null && targetPath.startsWith(Util.decodeString(""))) {
                                continue;
                            }

                            fileScanResult.setTargetPath(targetPath);

                            String result = BEngineJNI.ScanPackage(targetPath, BEngineHelper.getRetryCount(helper));
                            DXLog.LOGD(c_2.IiiIIIIIIi(""), procInfo.processName + Util.decodeString("") + targetPath + c_2.IiiIIIIIIi("") + result);

                            ScanResult scanResult = null;

                            // A null or blank native reply means no finding for this package.
                            if (result != null && !result.trim().equals("")) {
                                scanResult = BEngineHelper.parseScanResultFor(helper, result, fileScanResult);
                            }

                            if (scanResult != null) {
                                ScanMessage.getScanResults(state).add(scanResult);

                                ScanMessage msg = new ScanMessage(helper);

                                // The progress message carries the total and, in resultType, the
                                // 1-based count of findings so far, together with the path of the
                                // latest one.
                                ScanMessage.setWhat(msg, 12);
                                ScanMessage.setTotalCount(msg, ScanMessage.getTotalCount(state));
                                ScanMessage.setResultType(msg, ++count);
                                ScanMessage.setPath(msg, scanResult.getTargetPath());

                                BEngineHelper.startTaskFor(helper, msg);
                            }
                        }

                        // Returns here, so the generic engine scan below is not run for mode 1.
                        return;
                    }

                    if (ScanMessage.getWhat(state) == 13) {
                        ScanMessage.setScanResults(state, new ArrayList<>());
                        // Mode 13 scans one package given as package name and path; the state's
                        // path is set to the package name only when there is a finding.
                        String[] info = (String[]) input;
                        String packageName = info[0];
                        String targetPath = info[1];
                        ScanResult fileScanResult = new ScanResult();
                        fileScanResult.setPackageName(packageName);
                        fileScanResult.setType(0);
                        fileScanResult.setTargetPath(targetPath);
                        String result = BEngineJNI.ScanPackage(targetPath, BEngineHelper.getRetryCount(helper));
                        DXLog.LOGD(Util.decodeString(""), packageName + c_2.IiiIIIIIIi("") + targetPath + Util.decodeString("") + result);
                        ScanResult scanResult = null;
                        if (result != null && !result.trim().equals("")) {
                            scanResult = BEngineHelper.parseScanResultFor(helper, result, fileScanResult);
                        }
                        if (scanResult != null) {
                            ScanMessage.setWhat(state, 13);
                            ScanMessage.setPath(state, packageName);
                            ScanMessage.getScanResults(state).add(scanResult);
                            return;
                        }
                        return;
                    }
                    if (ScanMessage.getWhat(state) == 14) {
                        ScanMessage.setScanResults(state, new ArrayList<>());
                        ScanResult fileScanResult = new ScanResult();
                        String targetPath = (String) input;
                        // File.length returns 0 for a missing file, so missing files and files
                        // under 1000 bytes both end with empty results and a null path.
                        long f_size = new File(targetPath).length();
                        if (f_size < 1000) {
                            ScanMessage.setPath(state, null);
                            ScanMessage.getScanResults(state).clear();
                            return;
                        }
                        if (context == null) {
                            ScanMessage.setPath(state, null);
                            ScanMessage.getScanResults(state).clear();
                            return;
                        }
                        PackageInfo packageInfo = null;
                        try {
                            // If the archive cannot be parsed the info is null and the package
                            // name stays unset, but the scan still runs.
                            packageInfo = context.getPackageManager().getPackageArchiveInfo(targetPath, PackageManager.GET_ACTIVITIES);
                        } catch (Exception e) {
                            ScanMessage.setPath(state, null);
                            ScanMessage.getScanResults(state).clear();
                            return;
                        }
                        if (packageInfo != null) {
                            fileScanResult.setPackageName(packageInfo.applicationInfo.packageName);
                        }
                        fileScanResult.setTargetPath(targetPath);
                        String result = BEngineJNI.ScanPackage(targetPath, BEngineHelper.getRetryCount(helper));
                        DXLog.LOGD(c_2.IiiIIIIIIi(""), fileScanResult.getPackageName() + Util.decodeString("") + targetPath + c_2.IiiIIIIIIi("") + result);
                        ScanResult scanResult = null;
                        if (result != null && !result.trim().equals("")) {
                            scanResult = BEngineHelper.parseScanResultFor(helper, result, fileScanResult);
                        }
                        if (scanResult != null) {
                            ScanMessage.setPath(state, targetPath);
                            ScanMessage.getScanResults(state).add(scanResult);
                            return;
                        }
                        return;
                    }
                    // Mode 2 becomes -1 and skips the package list; every other mode except 5
                    // needs the package list to be sent successfully before the scan starts.
                    if (ScanMessage.getWhat(state) == 2) {
                        ScanMessage.setWhat(state, -1);
                    } else if (ScanMessage.getWhat(state) != 5 && listInstalledPackages(0) != 0) {
                        ScanMessage.setPath(state, null);
                        ScanMessage.getScanResults(state).clear();
                        return;
                    }
                    String result = Util.decodeString("");

                    float value = 1.0f;

                    String out = null;

                    if (ScanMessage.getWhat(state) == 7) {
                        // Mode 7 asks for its count with 4 rather than its own number.
                        out = BEngineJNI.CountObjects(4);
                    } else {
                        out = BEngineJNI.CountObjects(ScanMessage.getWhat(state));
                    }

                    try {
                        // A null or non-numeric count leaves value at 1, so the total count
                        // becomes 1.
                        value = (float) Integer.parseInt(out);
                    } catch (Exception e) {
                        DXLog.LOGE(c_2.IiiIIIIIIi(""), Util.decodeString("") + e.getMessage());
                    }

                    ScanMessage.setTotalCount(state, (int) value);

                    // Starts the engine's own scan thread; the loop below only polls its status.
                    BEngineJNI.ScanObjectsThread(ScanMessage.getWhat(state), 2);

                    String out2 = c_2.IiiIIIIIIi("");

                    int retryCount = 0;

                    // poll the engine while its status reports progress
                    for (; ; ) {

                        // A status starting with a comma means the scan is still running; any
                        // other status is taken as the final result and ends the loop.
                        if (out2.length() > 0 && out2.charAt(0) == ',') {
                            BEngineHelper.bRunningAsynctask = true;
                        } else {
                            result = out2;
                            break;
                        }

                        // After a stop request, and while retryCount is at most 3, the status is
                        // polled with a 300 ms pause; otherwise the pause is 400 ms if the status
                        // has not changed and 100 ms if it has. An interruption is logged and
                        // polling goes on.
                        if (BEngineHelper.getActionStopped() == 1 && retryCount <= 3) {
                            try {
                                out2 = BEngineJNI.GetEngineStatus(BEngineHelper.getActionStopped());
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                DXLog.LOGE(Util.decodeString(""), c_2.IiiIIIIIIi("") + e.getMessage());
                            }
                        } else {
                            String tmpOut2 = BEngineJNI.GetEngineStatus(BEngineHelper.getActionStopped());
                            try {
                                if (out2.equals(tmpOut2))
                                    Thread.sleep(400);
                                else
                                    Thread.sleep(100);
                            } catch (InterruptedException e) {
                                DXLog.LOGE(Util.decodeString(""), c_2.IiiIIIIIIi("") + e.getMessage());
                            }
                            out2 = tmpOut2;
                        }

                        // An error status has two characters stripped and is mapped to one of two
                        // fixed result strings, which parseResults then recognises as an error.
                        if (out2.startsWith(Util.decodeString(""))) {
                            DXLog.LOGE(c_2.IiiIIIIIIi(""), Util.decodeString("") + out2);

                            result = out2.substring(2);

                            String[] eStr = result.split(c_2.IiiIIIIIIi(""));

                            if (Util.decodeString("").equals(eStr[0])) {
                                result = c_2.IiiIIIIIIi("");
                            } else {
                                result = Util.decodeString("");
                            }
                            break;
                        }

                        // While retryCount is below 3, the polled status is discarded, out2 is
                        // reset to its starting value and no progress is posted. From then on the
                        // status is logged when no stop is pending and is then reported.
                        if (retryCount >= 3 && BEngineHelper.getActionStopped() != 1) {
                            DXLog.LOGI(Util.decodeString(""), c_2.IiiIIIIIIi("") + out2);
                        } else if (retryCount < 3) {
                            retryCount++;
                            out2 = c_2.IiiIIIIIIi("");
                            continue;
                        }

                        // The limit of 3 keeps everything after the second separator in info[2],
                        // so a path containing the separator stays whole; a short or non-numeric
                        // status throws, and that poll is skipped.
                        String[] info = out2.split(Util.decodeString(""), 3);

                        try {
                            if (BEngineHelper.getActionStopped() == 0) {
                                ScanMessage msg = new ScanMessage(helper);

                                ScanMessage.setWhat(msg, 12);
                                ScanMessage.setTotalCount(msg, ScanMessage.getTotalCount(state));
                                ScanMessage.setResultType(msg, Integer.parseInt(info[1]));
                                ScanMessage.setPath(msg, info[2]);

                                BEngineHelper.startTaskFor(helper, msg);

                                DXLog.LOGT(c_2.IiiIIIIIIi(""), Util.decodeString("") + info[2]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        retryCount++;
                    }

                    // When not stopped, a final progress message sets resultType equal to the
                    // total to mark completion before the final string is parsed; after a stop,
                    // the results are an empty list.
                    if (BEngineHelper.getActionStopped() == 0) {
                        ScanMessage msg = new ScanMessage(helper);
                        ScanMessage.setWhat(msg, 12);
                        ScanMessage.setTotalCount(msg, ScanMessage.getTotalCount(state));
                        ScanMessage.setResultType(msg, ScanMessage.getTotalCount(state));
                        ScanMessage.setPath(msg, "");
                        BEngineHelper.startTaskFor(helper, msg);

                        ScanMessage.setScanResults(state, parseResults(result));
                    } else {
                        ScanMessage.setScanResults(state, new ArrayList<>());
                    }

                    // Cleared only on normal completion of the engine scan path; an exception
                    // skips this line.
                    BEngineHelper.bRunningAsynctask = false;
                }
            }
        } else {
            // Nothing is scanned and the state keeps its earlier results.
            DXLog.LOGW(Util.decodeString(""), c_2.IiiIIIIIIi(""));
        }
    }

    @Override
    public void run() {
        // Any exception from runScan is logged rather than thrown, and finally makes sure
        // listeners are told even after failures such as a wrong input type.
        try {
            runScan();
        } catch (Exception e) {
            DXLog.LOGE(c_2.IiiIIIIIIi(""), e.getMessage());
        } finally {
            notifyListeners();
        }
    }

    /**
     * Needs a non-null context; returns an empty string when the archive cannot be read or parsing
     * throws.
     */
    private String getPackageNameFromApk(String sourcePath) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageArchiveInfo(sourcePath, 0);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private ArrayList<ScanResult> parseResults(String result) {
        String[] fileScanResults;
        ArrayList<ScanResult> scanResult = new ArrayList<>();

        // An error result has four characters stripped; a remainder equal to the decoded value
        // gives type -2, anything else -1, as a single entry.
        if (result.startsWith(Util.decodeString(""))) {
            DXLog.LOGE(c_2.IiiIIIIIIi(""), Util.decodeString("") + result);
            String rstr = result.substring(4);
            ScanResult res = new ScanResult();
            if (c_2.IiiIIIIIIi("").equals(rstr)) {
                res.setType(-2);
            } else {
                res.setType(-1);
            }
            scanResult.add(res);
            return scanResult;
        }

        // The last split piece is never processed, so 3 pieces give 2 records and nLen "2".
        fileScanResults = result.split(Util.decodeString(""));

        String nLen = Integer.toString(fileScanResults.length - 1);

        int inspectCnt = 0;

        for (int i = 0; i < fileScanResults.length - 1; i++) {
            // The fields used are the path at index 1, the description at 2 and a numeric code at
            // 3.
            String[] fileResult = fileScanResults[i].split(c_2.IiiIIIIIIi(""));

            if (fileResult.length < 3) {
                continue;
            }

            ScanResult fileScanResult = new ScanResult();

            // Each path is parsed as an APK to find its package name, which is empty if parsing
            // fails.
            final String packageNameFromApk = getPackageNameFromApk(fileResult[1]);

            fileScanResult.setPackageName(packageNameFromApk);

            fileScanResult.setTargetPath(fileResult[1]);

            // The path prefix chooses type 0 or 1.
            if (fileResult[1].startsWith(Util.decodeString("")) || fileResult[1].startsWith(c_2.IiiIIIIIIi("")))
                fileScanResult.setType(0);
            else
                fileScanResult.setType(1);

            // Codes below 10, including 0, map to result code 1, and codes of 10 or more map to 2.
            if (Integer.parseInt(fileResult[3]) < 10) {
                fileScanResult.setResultCode(1);
            } else if (Integer.parseInt(fileResult[3]) == 0) {
                fileScanResult.setResultCode(0);
            } else {
                fileScanResult.setResultCode(2);
            }

            fileScanResult.setDescription(fileResult[2]);
            fileScanResult.setDescription2("");

            // Only entries whose result code is not 0 are returned and counted in inspectCnt.
            if (fileScanResult.getResultCode() != 0) {
                scanResult.add(fileScanResult);
                DXLog.LOGD(Util.decodeString(""), c_2.IiiIIIIIIi("") + (i + 1) + Util.decodeString("") + nLen + c_2.IiiIIIIIIi("") + fileResult[2] + Util.decodeString("") + fileResult[1] + c_2.IiiIIIIIIi("") + packageNameFromApk);
                inspectCnt++;
            }
        }

        DXLog.LOGD(Util.decodeString(""), c_2.IiiIIIIIIi("") + inspectCnt);

        // An extra log line is written when no entry was kept; the list returned is then empty.
        if(inspectCnt == 0)
            DXLog.LOGD(Util.decodeString(""), c_2.IiiIIIIIIi(""));

        return scanResult;
    }

}
