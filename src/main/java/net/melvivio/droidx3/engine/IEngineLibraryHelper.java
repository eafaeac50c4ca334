/*
 * Engine operations: observer registration, scans of files, directories and packages, stopping,
 * rooting checks, and the pattern version and its update.
 */
package net.melvivio.droidx3.engine;

import android.content.Context;

import java.util.ArrayList;

/**
 * The scan engine as the library service uses it.
 */
public interface IEngineLibraryHelper {
    /**
     * Takes an EngineResultObserver, whose callbacks carry scan, update and rooting results.
     */
    void registerObserver(Context context, EngineResultObserver observer);

    void removeObserver(EngineResultObserver observer);

    void scanOneFile(String path);

    boolean scanAllFiles();

    boolean scanInstalledPackages(boolean installedOnly);

    void scanOnePackage(String packageName, boolean includeSystemPackage);

    boolean scanOneDirectory(String path);

    boolean scanDirectories(ArrayList<String> paths);

    boolean actionStop();

    boolean checkRootingEx();

    boolean checkRooting();

    String getCurrentLocalPatternVersion();

    boolean updateEngine();
}
