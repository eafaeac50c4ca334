/*
 * Callbacks that report scan progress, the completion of init, update, scans and rooting checks,
 * and extra integer values.
 */
package net.melvivio.droidx3.engine;

import java.util.List;

/**
 * Receives what the engine reports.
 */
public interface EngineResultObserver {
    String getPackagename();

    /**
     * progress counts up toward max for the package being scanned.
     */
    void onProgressVirusScan(int progress, int max, String packageName);

    void onInitializeComplete(int result);

    void onReceiveExtraIntArrayValue(int what, String name, int[] values);

    void startEngineAction(int action);

    void onScanComplete(List<ScanResult> result);

    /**
     * Single-target scans report one ScanResult rather than a list.
     */
    void onSingleScanComplete(ScanResult singleResult);

    void onUpdateComplete(int result);

    void onMeasureEngineUpdateFilesize(int success, int failed);

    void onRootingCheckComplete(List<RootingResult> result);

    void onRootingScanComplete(List<RootingResult> result);
}
