/*
 * Handles completion and progress messages from a scan engine on a given looper, reports them to
 * the helper's observer and resets the global engine state to idle. Each decision reads one shared
 * EngineState and branches on its error code. Code 10 ends an update, 9 and 11 end rooting checks
 * and rooting scans, and 12 reports scan progress. Codes 13 and 14 end single package and single
 * file scans, and any other code ends a multi-item scan. For a finishing task, an error in the
 * first result reruns the task while the global recovery flag is set, and the rerun clears that
 * flag.
 */
package net.melvivio.d3o.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.provide.Const;

public class EngineHandler2 extends Handler
{

    /**
     * Binds the handler to the given looper, so handleMessage runs on that looper's thread. The
     * engine state passed here is the one every message is read from.
     */
    public EngineHandler2(BEngineLibraryHelper beenginelibraryhelper, Looper looper, EngineState enginestate)
    {
        super(looper);
        helper = beenginelibraryhelper;
        message = enginestate;
    }

    /**
     * The incoming Message goes only to super. The branch taken and every value reported come from
     * the shared EngineState field.
     */
    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // With no observer registered, nothing is reported and the engine state is left as it was.
        if(BEngineLibraryHelper.getObserver(helper) == null)
            return;
        if(EngineState.getErrorCode(this.message) == 10)
        {
            // Progress -100 becomes both the result code passed to onUpdateComplete and the global
            // update result.
            if(EngineState.getProgress(this.message) == -100)
            {
                EngineState.setResultCode(this.message, EngineState.getProgress(this.message));
                GlobalValues.setUpdateResult(-100);
            }
            BEngineLibraryHelper.getObserver(helper).onMeasureEngineUpdateFilesize(BEngineLibraryHelper.getLastResultCode(helper), BEngineLibraryHelper.getLastResultCode(helper));
            BEngineLibraryHelper.getObserver(helper).onUpdateComplete(EngineState.getResultCode(this.message));
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
        } else
        if(EngineState.getErrorCode(this.message) == 9)
        {
            // A negative progress replaces any rooting results with one result whose type is that
            // progress. For example, a crash report with progress -1 reaches the observer as a
            // single result of type -1.
            if(EngineState.getProgress(this.message) < 0)
            {
                RootingResult rootingresult = new RootingResult();
                rootingresult.setType(EngineState.getProgress(this.message));
                EngineState.setRootingResults(this.message, new ArrayList());
                EngineState.getRootingResults(this.message).add(rootingresult);
            }
            // A retry clears the recovery flag, and only a delivered result sets it back to true,
            // so two retries never run back to back. Example: the first result has type -3 while
            // the flag is set, so the check is rerun. A second -3 then finds the flag false and is
            // delivered.
            if(GlobalValues.isNeedToRecovery() && hasErrorResult(9))
            {
                GlobalValues.setNeedToRecovery(false);
                // Assets are copied and the state is reset to idle before the rerun starts.
                BEngineLibraryHelper.copyAssets(helper, BEngineLibraryHelper.getContext(helper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                helper.checkRootingThread();
            } else
            {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                BEngineLibraryHelper.getObserver(helper).onRootingCheckComplete(EngineState.getRootingResults(this.message));
                GlobalValues.setNeedToRecovery(true);
            }
        } else
        if(EngineState.getErrorCode(this.message) == 11)
        {
            // Same negative-progress handling as the rooting check, applied to the rooting scan's
            // result list.
            if(EngineState.getProgress(this.message) < 0)
            {
                RootingResult rootingresult = new RootingResult();
                rootingresult.setType(EngineState.getProgress(this.message));
                EngineState.setRootingResults(this.message, new ArrayList());
                EngineState.getRootingResults(this.message).add(rootingresult);
            }
            if(GlobalValues.isNeedToRecovery() && hasErrorResult(11))
            {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(helper, BEngineLibraryHelper.getContext(helper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // The thread-name map is cleared before the rooting scan reruns; the rooting-check
                // retry does not do this.
                BEngineLibraryHelper.getThreadNames(helper).clear();
                helper.checkRootingEx();
            } else
            {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                BEngineLibraryHelper.getObserver(helper).onRootingScanComplete(EngineState.getRootingResults(this.message));
                GlobalValues.setNeedToRecovery(true);
            }
        } else
        if(EngineState.getErrorCode(this.message) == 12)
            BEngineLibraryHelper.getObserver(helper).onProgressVirusScan(EngineState.getFlags(this.message), EngineState.getStatus(this.message), EngineState.getPackageName(this.message));
        else
        if(EngineState.getErrorCode(this.message) == 13)
        {
            // Single package scan: a negative progress becomes one scan result of that type, just
            // as in the rooting branches.
            if(EngineState.getProgress(this.message) < 0)
            {
                ScanResult scanresult = new ScanResult();
                scanresult.setType(EngineState.getProgress(this.message));
                EngineState.setScanResults(this.message, new ArrayList());
                EngineState.getScanResults(this.message).add(scanresult);
            }
            if(GlobalValues.isNeedToRecovery() && hasErrorResult(13))
            {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(helper, BEngineLibraryHelper.getContext(helper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // The rerun uses the same package name that the failed scan recorded.
                helper.scanOnePackage(EngineState.getPackageName(this.message), true);
            } else
            {
                // The observer gets the first scan result, or null when the list is missing or
                // empty.
                ScanResult scanresult = null;
                if(EngineState.getScanResults(this.message) != null && EngineState.getScanResults(this.message).size() != 0)
                    scanresult = (ScanResult)EngineState.getScanResults(this.message).get(0);
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                GlobalValues.setNeedToRecovery(true);
                DXLog.LOGD(Const.decodeXorString(""), Util.decodeString(""));
                BEngineLibraryHelper.getObserver(helper).onSingleScanComplete(scanresult);
            }
        } else
        if(EngineState.getErrorCode(this.message) == 14)
        {
            if(EngineState.getProgress(this.message) < 0)
            {
                ScanResult scanresult = new ScanResult();
                scanresult.setType(EngineState.getProgress(this.message));
                EngineState.setScanResults(this.message, new ArrayList());
                EngineState.getScanResults(this.message).add(scanresult);
            }
            if(GlobalValues.isNeedToRecovery() && hasErrorResult(14))
            {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(helper, BEngineLibraryHelper.getContext(helper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // In this branch the package-name field holds the file that is rescanned.
                helper.scanOneFile(EngineState.getPackageName(this.message));
            } else
            {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                GlobalValues.setNeedToRecovery(true);
                ScanResult scanresult = null;
                if(EngineState.getScanResults(this.message) != null && EngineState.getScanResults(this.message).size() != 0)
                    scanresult = (ScanResult)EngineState.getScanResults(this.message).get(0);
                BEngineLibraryHelper.getObserver(helper).onSingleScanComplete(scanresult);
                DXLog.LOGD(Const.decodeXorString(""), Util.decodeString(""));
            }
        } else
        {
            // Every other code is a multi-item scan, and the whole result list, which may be null,
            // goes to the observer.
            if(EngineState.getProgress(this.message) < 0)
            {
                ScanResult scanresult = new ScanResult();
                scanresult.setType(EngineState.getProgress(this.message));
                EngineState.setScanResults(this.message, new ArrayList());
                EngineState.getScanResults(this.message).add(scanresult);
            }
            if(GlobalValues.isNeedToRecovery() && hasErrorResult(EngineState.getErrorCode(this.message)))
            {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(helper, BEngineLibraryHelper.getContext(helper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // Only codes -2, 0, 7 and 8 start a rerun, and 0 and 8 both rescan installed
                // packages. Any other code clears the flag and copies assets without rescanning.
                switch(EngineState.getErrorCode(this.message))
                {
                case -2:
                    // A directory list takes priority over a single path; with both null, no rerun
                    // starts.
                    if(EngineState.getFileList(this.message) != null)
                        helper.scanDirectories(EngineState.getFileList(this.message));
                    else
                    if(EngineState.getFilePath(this.message) != null)
                        helper.scanOneDirectory(EngineState.getFilePath(this.message));
                    break;
                case 0:
                    helper.scanInstalledPackages(true);
                    break;
                case 7:
                    helper.scanAllFiles();
                    break;
                case 8:
                    helper.scanInstalledPackages(true);
                    break;
                }
            } else
            {
                // This path does not set the state to idle itself; the final check below does,
                // because the flag is now true.
                BEngineLibraryHelper.getObserver(helper).onScanComplete(EngineState.getScanResults(this.message));
                DXLog.LOGD(Const.decodeXorString(""), Util.decodeString(""));
                GlobalValues.setNeedToRecovery(true);
            }
        }
        // The final idle reset is skipped when progress is -100, for code 12, and while the
        // recovery flag is false. That last case is the retry path, so a rerun started above is
        // not marked idle here.
        if(EngineState.getProgress(this.message) != -100 && EngineState.getErrorCode(this.message) != 12 && GlobalValues.isNeedToRecovery())
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
    }

    // Rooting tasks (9, 11) look at the rooting results, all others at the scan results
    private boolean hasErrorResult(int i)
    {
        // Progress -100 never counts as an error, so it never triggers a retry.
        if(EngineState.getProgress(message) == -100)
            return false;
        // Only types below -1 count as errors: a first result of type -2 gives true and -1 gives
        // false. Crash reports built with progress -1 are therefore delivered without a retry.
        if(i != 11 && i != 9)
            return EngineState.getScanResults(message) != null && EngineState.getScanResults(message).size() > 0 && ((ScanResult)EngineState.getScanResults(message).get(0)).getType() < -1;
        return EngineState.getRootingResults(message) != null && EngineState.getRootingResults(message).size() > 0 && ((RootingResult)EngineState.getRootingResults(message).get(0)).getType() < -1;
    }

    /**
     * Shared engine state that each branch reads and some branches rewrite, such as the result
     * code and result lists.
     */
    public final EngineState message;
    public final BEngineLibraryHelper helper;
}
