/*
 * Holds the mutable state of one engine run: the engine helper it belongs to, status, error and
 * result codes, progress, flags, the package name and file path being worked on, and the file,
 * scan and rooting result lists. Every field is read and written through static getter and setter
 * pairs that take the instance as their first argument. Each setter returns the value it just
 * stored, so a call can be used inside an expression. No value is checked, so callers decide what
 * each code means.
 */
package net.melvivio.d3o.scan;

import java.util.ArrayList;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class EngineState {
    /**
     * Set once by the constructor and never reassigned, so every state object stays tied to the
     * helper it was built with.
     */
    public final BEngineLibraryHelper engine;

    private int status;
    private int errorCode;
    private int resultCode;
    private String packageName;
    private String filePath;

    private ArrayList<String> fileList;
    private ArrayList<ScanResult> scanResults;
    private ArrayList<RootingResult> rootingResults;

    private int progress;
    private int flags;

    public EngineState(BEngineLibraryHelper helper) {
        this.engine = helper;
        status = 0;
        // Until a setter runs, getErrorCode and getResultCode return -1, while status, progress
        // and flags read 0.
        errorCode = -1;
        resultCode = -1;
        // The three lists start as null, so readers of getScanResults, getRootingResults and
        // getFileList must handle null until a list has been stored.
        scanResults = null;
        rootingResults = null;
        progress = 0;
        flags = 0;
        packageName = null;
        filePath = null;
        fileList = null;
    }

    public static int getStatus(EngineState state) {
        return state.status;
    }

    public static int setStatus(EngineState state, int status) {
        state.status = status;
        return state.status;
    }

    public static int getErrorCode(EngineState state) {
        return state.errorCode;
    }

    public static int setErrorCode(EngineState state, int errorCode) {
        state.errorCode = errorCode;
        return state.errorCode;
    }

    public static String getPackageName(EngineState state) {
        return state.packageName;
    }

    public static String setPackageName(EngineState state, String packageName) {
        state.packageName = packageName;
        return state.packageName;
    }

    public static String getFilePath(EngineState state) {
        return state.filePath;
    }

    public static String setFilePath(EngineState state, String filePath) {
        state.filePath = filePath;
        return state.filePath;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made by the caller show up
     * in this state; the raw ArrayList type means callers cast the elements.
     */
    public static ArrayList getScanResults(EngineState state) {
        return state.scanResults;
    }

    public static ArrayList setScanResults(EngineState state, ArrayList scanResults) {
        state.scanResults = scanResults;
        return state.scanResults;
    }

    public static ArrayList getRootingResults(EngineState state) {
        return state.rootingResults;
    }

    public static ArrayList setRootingResults(EngineState state, ArrayList rootingResults) {
        state.rootingResults = rootingResults;
        return state.rootingResults;
    }

    public static int getProgress(EngineState state) {
        return state.progress;
    }

    public static int setProgress(EngineState state, int progress) {
        state.progress = progress;
        return state.progress;
    }

    public static int getFlags(EngineState state) {
        return state.flags;
    }

    public static int setFlags(EngineState state, int flags) {
        state.flags = flags;
        return state.flags;
    }

    public static int getResultCode(EngineState state) {
        return state.resultCode;
    }

    public static int setResultCode(EngineState state, int resultCode) {
        state.resultCode = resultCode;
        return state.resultCode;
    }

    public static ArrayList getFileList(EngineState state) {
        return state.fileList;
    }

    public static ArrayList setFileList(EngineState state, ArrayList fileList) {
        state.fileList = fileList;
        return state.fileList;
    }
}
