/*
 * Delivers engine results to every registered observer on the given looper, choosing a branch by
 * the session's what code: 10 update finished, 9 rooting check, 11 rooting scan, 12 progress, 13
 * package scan, 14 file scan, and anything else a general scan. The finishing branches share one
 * pattern. A negative progress is wrapped as a single error result. If the global recovery flag is
 * set and that error is below -1 but not -100, the flag is cleared, assets are recopied and the
 * same action restarts once. Otherwise observers are notified, the current action is reset and the
 * flag is set again.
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
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class EngineHandler extends Handler {

	public final BEngineHelper engineHelper;
	public final ScanMessage session;

	public EngineHandler(BEngineHelper engineHelper, Looper looper, ScanMessage session) {
		super(looper);
		this.engineHelper = engineHelper;
		this.session = session;
	}

	// True when the first result holds an error code below -1 other than -100
	private boolean hasPendingResult(final int actionFor) {
		// Codes 9 and 11 read rooting results, and all others read scan results. A null or empty
		// list gives false, so no retry happens. For example, a first type of -3 gives true, while
		// -1 or -100 gives false.
		if (actionFor == 11 || actionFor == 9) {
			return ScanMessage.getRootingResults(session) != null
					&& ScanMessage.getRootingResults(session).size() > 0
					&& ScanMessage.getRootingResults(session).get(0).getType() < -1
					&& ScanMessage.getRootingResults(session).get(0).getType() != -100;
		} else {
			return ScanMessage.getScanResults(session) != null
					&& ScanMessage.getScanResults(session).size() > 0
					&& ScanMessage.getScanResults(session).get(0).getType() < -1
					&& ScanMessage.getScanResults(session).get(0).getType() != -100;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// The Message itself is never read; every value below comes from the session object fixed
		// at construction.
		super.handleMessage(msg);

		if (ScanMessage.getWhat(session) == 10) {
			// Progress -100 is stored as the fallback code and in GlobalValues. Observers then
			// receive the update file size twice plus the fallback code. Code 10 has no retry
			// path.
			if (ScanMessage.getProgress(session) == -100) {
				ScanMessage.setFallbackWhat(session, ScanMessage.getProgress(session));
				GlobalValues.setUpdateResult(ScanMessage.getProgress(session));
			}
			for (EngineResultObserver observer : BEngineHelper.getObservers()) {
				observer.onMeasureEngineUpdateFilesize(BEngineHelper.getUpdateFilesize(), BEngineHelper.getUpdateFilesize());
				observer.onUpdateComplete(ScanMessage.getFallbackWhat(session));
			}
			BEngineHelper.resetCurrentAction(engineHelper);
		} else if (ScanMessage.getWhat(session) == 9) {
			// A negative progress becomes the only result in a fresh list, with its type set to
			// that progress, so hasPendingResult can see it. For example, progress -4 yields type
			// -4, which triggers a retry while the recovery flag is set.
			if (ScanMessage.getProgress(session) < 0) {
				RootingResult result = new RootingResult();
				result.setType(ScanMessage.getProgress(session));
				ScanMessage.setRootingResults(session, new ArrayList<RootingResult>());
				ScanMessage.getRootingResults(session).add(result);
			}
			if (GlobalValues.isNeedToRecovery() && hasPendingResult(9)) {
				// The flag is cleared before the rerun, so if the retried check fails again the
				// finish branch runs instead. Assets are recopied and the engine is marked idle
				// before checkRootingThread starts over.
				GlobalValues.setNeedToRecovery(false);
				BEngineHelper.copyAssetsFor(engineHelper, BEngineHelper.getContextOf(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				engineHelper.checkRootingThread();
			} else {
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				for (EngineResultObserver observer : BEngineHelper.getObservers()) {
					observer.onRootingCheckComplete(ScanMessage.getRootingResults(session));
				}
				BEngineHelper.resetCurrentAction(engineHelper);
				// Setting the flag back to true arms a single retry for the next action.
				GlobalValues.setNeedToRecovery(true);
			}
		} else if (ScanMessage.getWhat(session) == 11) {
			if (ScanMessage.getProgress(session) < 0) {
				RootingResult result = new RootingResult();
				result.setType(ScanMessage.getProgress(session));
				ScanMessage.setRootingResults(session, new ArrayList<RootingResult>());
				ScanMessage.getRootingResults(session).add(result);
			}
			if (GlobalValues.isNeedToRecovery() && hasPendingResult(11)) {
				GlobalValues.setNeedToRecovery(false);
				BEngineHelper.copyAssetsFor(engineHelper, BEngineHelper.getContextOf(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				// Same retry as code 9, except that the pending-task collection, which
				// ResultRecorder fills, is cleared before checkRootingEx restarts.
				BEngineHelper.getPendingTasks(engineHelper).clear();
				engineHelper.checkRootingEx();
			} else {
				// finish routine
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				for (EngineResultObserver observer : BEngineHelper.getObservers()) {
					observer.onRootingScanComplete(ScanMessage.getRootingResults(session));
				}
				BEngineHelper.resetCurrentAction(engineHelper);
				GlobalValues.setNeedToRecovery(true);
			}
		} else if (ScanMessage.getWhat(session) == 12) {

			for (EngineResultObserver observer : BEngineHelper.getObservers()) {
				DXLog.LOGT(Util.decodeString(""), ScanResult.decode("") + ScanMessage.getPath(session));
				// Progress updates change no state; each observer gets the result type, total
				// count and current path, logged once per observer.
				observer.onProgressVirusScan(ScanMessage.getResultType(session), ScanMessage.getTotalCount(session), ScanMessage.getPath(session));
			}
		} else if (ScanMessage.getWhat(session) == 13) {
			if (ScanMessage.getProgress(session) < 0) {
				ScanResult result = new ScanResult();
				result.setType(ScanMessage.getProgress(session));
				ScanMessage.setScanResults(session, new ArrayList<ScanResult>());
				ScanMessage.getScanResults(session).add(result);
			}
			if (GlobalValues.isNeedToRecovery() && hasPendingResult(13)) {
				GlobalValues.setNeedToRecovery(false);
				BEngineHelper.copyAssetsFor(engineHelper, BEngineHelper.getContextOf(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				// Retries the single-package scan for the stored path.
				engineHelper.scanOnePackage(ScanMessage.getPath(session), true);
			} else {
				// finish routine
				ScanResult result = null;
				// When the result list is empty, observers receive null instead of a ScanResult.
				if (ScanMessage.getScanResults(session).size() != 0) {
					result = ScanMessage.getScanResults(session).get(0);
				}
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				BEngineHelper.resetCurrentAction(engineHelper);
				GlobalValues.setNeedToRecovery(true);
				DXLog.LOGD(Util.decodeString(""), ScanResult.decode(""));
				for (EngineResultObserver observer : BEngineHelper.getObservers()) {
					observer.onSingleScanComplete(result);
				}
			}
		} else if (ScanMessage.getWhat(session) == 14) {
			if (ScanMessage.getProgress(session) < 0) {
				ScanResult result = new ScanResult();
				result.setType(ScanMessage.getProgress(session));
				ScanMessage.setScanResults(session, new ArrayList<ScanResult>());
				ScanMessage.getScanResults(session).add(result);
			}
			if (GlobalValues.isNeedToRecovery() && hasPendingResult(14)) {
				GlobalValues.setNeedToRecovery(false);
				BEngineHelper.copyAssetsFor(engineHelper, BEngineHelper.getContextOf(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				// Retries the single-file scan on the stored path.
				engineHelper.scanOneFile(ScanMessage.getPath(session));
			} else {
				// finish routine
				BEngineHelper.resetCurrentAction(engineHelper);
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				GlobalValues.setNeedToRecovery(true);
				ScanResult result = null;
				if (ScanMessage.getScanResults(session).size() != 0) {
					result = ScanMessage.getScanResults(session).get(0);
				}
				for (EngineResultObserver observer : BEngineHelper.getObservers()) {
					observer.onSingleScanComplete(result);
				}
				DXLog.LOGD(Util.decodeString(""), ScanResult.decode(""));
			}
		} else {
			// Covers every other code, including -2, 0, 7 and 8, the scan actions the switch below
			// can restart.
			if (ScanMessage.getProgress(session) < 0) {
				// result from engine
				ScanResult result = new ScanResult();
				result.setType(ScanMessage.getProgress(session));
				ScanMessage.setScanResults(session, new ArrayList<ScanResult>());
				ScanMessage.getScanResults(session).add(result);
			}
			if (GlobalValues.isNeedToRecovery() && hasPendingResult(ScanMessage.getWhat(session))) {
				// reset
				GlobalValues.setNeedToRecovery(false);
				BEngineHelper.copyAssetsFor(engineHelper, BEngineHelper.getContextOf(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				// Code -2 reruns the directory list when one is present, otherwise the single
				// directory name. Codes 0 and 8 both rescan installed packages, and 7 rescans all
				// files.
				switch (ScanMessage.getWhat(session)) {
					case -2:
						if (ScanMessage.getNames(session) != null) {
							engineHelper.scanDirectories(ScanMessage.getNames(session));
						} else if (ScanMessage.getFileName(session) != null) {
							engineHelper.scanOneDirectory(ScanMessage.getFileName(session));
						}
						break;
					case 0:
						engineHelper.scanInstalledPackages(true);
						break;
					case 7:
						engineHelper.scanAllFiles();
						break;
					case 8:
						engineHelper.scanInstalledPackages(true);
						break;
				}
			} else {
				// finish routine
				for (EngineResultObserver observer : BEngineHelper.getObservers()) {
					// Observers get the whole scan result list, which holds just the error entry
					// when progress was negative.
					observer.onScanComplete(ScanMessage.getScanResults(session));
				}
				BEngineHelper.resetCurrentAction(engineHelper);
				DXLog.LOGD(Util.decodeString(""), ScanResult.decode(""));
				GlobalValues.setNeedToRecovery(true);
			}
		}
		// Marks the engine idle again unless progress is -100, the message is a progress update,
		// or a retry has just cleared the recovery flag.
		if (ScanMessage.getProgress(session) != -100 && ScanMessage.getWhat(session) != 12 && GlobalValues.isNeedToRecovery()) {
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
		}
	}
}
