/*
 * Drives a native scan engine through BEngineJNI and reports to one EngineResultObserver.
 * registerObserver runs startInit, which waits out a pending stop, loads the library, checks the
 * data directory and calls initEngine to read versions and copy bundled pattern files when the
 * version is too old. Each scan, root check or update entry point checks DroidXState, sets the
 * engine state and calls startTask, which builds a ScanThread for a numeric type code and listens
 * for its completion. notifyOfThreadComplete reopens the canScan gate and clears the static stop
 * flag for non-update work, then dispatchTask posts the thread's EngineState to an EngineHandler2
 * on the main looper. Requests refused because another operation is running are answered with an
 * EngineState whose progress is -100 and whose error code is the requested type code.
 */
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.melvivio.d3o.scan.StringCrypt;
import net.melvivio.d3o.scan.ScanThread;
import net.melvivio.d3o.scan.ThreadCompleteListener;
import net.melvivio.d3o.scan.LogCacheWriter;
import net.melvivio.d3o.scan.EngineHandler2;
import net.melvivio.d3o.scan.NullLogWriter;
import net.melvivio.d3o.scan.RootScanCrashHandler;
import net.melvivio.d3o.scan.ScanCrashHandler;
import net.melvivio.d3o.scan.EngineState;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineLibraryHelper;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Completion of every ScanThread started here comes back through the ThreadCompleteListener
 * callback notifyOfThreadComplete.
 */
public class BEngineLibraryHelper implements IEngineLibraryHelper, ThreadCompleteListener<ScanThread> {
    private static final String TAG = ServiceCallbackController.decodeXorString("");
    /**
     * Type codes in this class serve two roles: startTask picks the ScanThread constructor by
     * them, and refusal paths put them into EngineState as the error code.
     */
    private static final int ALL_FILES_SCAN_TYPE = 7;
    private static final String CRYPT_TEXT = StringCrypt.decrypt("");

    // 스캔 type
    private static final int SCAN_TYPE_TWO = 2;
    /**
     * No branch in startTask handles this code, so passing it would start no thread.
     */
    private static final int PACKAGE_INFO_TYPE = 12;
    /**
     * Used by scanOnePackage; the ScanThread for it receives a String array of package name and
     * source directory.
     */
    private static final int PACKAGE_SCAN_TYPE = 13;

    /**
     * Chosen by scanInstalledPackages whenever the fast scan mode read from GlobalValues is
     * non-zero.
     */
    private static final int FAST_SCAN_TYPE = 8;
    /**
     * Update threads are the one type whose completion leaves canScan and the stop flag untouched
     * in notifyOfThreadComplete.
     */
    private static final int UPDATE_TYPE = 10;
    /**
     * Value stored in stopMode while a stop is requested; other code here compares against the
     * literal 1.
     */
    private static final int STOP_STATE = 1;

    /**
     * Static, so the stop request is shared by every helper instance and read by getStopMode; 1
     * means stop requested, 0 means running freely. Cleared by initEngine and by completion of
     * non-update threads.
     */
    private static int stopMode = 0; // stop 신호

    private static boolean initializedFlag = false;
    private static String cachedText = null;

    // 스캔 모드 설정 값
    private final static int SCAN_MODE_NORMAL = 0;

    /**
     * Result passed to onInitializeComplete: 0 on success, 100 when the native library fails to
     * load, 101 when the data directory fails isDataDirClean, 102 when copying pattern assets
     * fails.
     */
    private int initResultCode; // 초기화 결과코드

    /**
     * Null until registerObserver calls startInit; scanOnePackage refuses work while it is null,
     * and every ScanThread is built with it.
     */
    private Context context; // engine library helper를 사용하는 context
    private EngineResultObserver observer;
    /**
     * Keyed by thread id; this class only creates it and hands it out through getThreadNames.
     */
    private HashMap<Long, String> threadNames;

    /**
     * Gate that allows one multi-target scan at a time: scan entry points set it false before
     * startTask and notifyOfThreadComplete sets it true again.
     */
    private boolean canScan = true; // 스캔 가능한 상태

    /**
     * True after initEngine when initResultCode is zero or below; copy failures in
     * copyAssetsToDataDir force it false.
     */
    private boolean patternReady = false;
    /**
     * Set by runEngineUpdate to the native pattern size measurement, or 0 when the update answer
     * was a failure.
     */
    private int lastResultCode = 0; // 업데이트 후 측정한 패턴 크기

    /**
     * These four connection values are replaced by resetScanState during startInit and read by
     * runEngineUpdate.
     */
    private String serverUrl = StringCrypt.decrypt(""); // 서버 주소
    private int port = 443; // 서버 포트번호
    private String packageName = ServiceCallbackController.decodeXorString(""); // 패키지명
    /**
     * Whole seconds; fetchRemotePatternVersion splits it into connect and read timeouts.
     */
    private int timeoutSeconds = 8; // 타임아웃 시간(초)

    private final String decryptedText = StringCrypt.decrypt("");

    // 로컬 엔진 버전정보
    private String localPatternVersion;

    /**
     * Last fast scan mode read from GlobalValues; a refused scanInstalledPackages call reports the
     * error code from this earlier value, not from a fresh read.
     */
    private int fastscanMode = 0;
    /**
     * Only read through getEngineMode.
     */
    private int engineMode = SCAN_TYPE_TWO;
    /**
     * Number of 200 ms waits startInit allows for a pending stop, so the wait lasts at most about
     * four seconds.
     */
    private final int maxAttempts = 20;

    private static final int ROOT_SCAN_TYPE = 11;
    private static final int FILE_SCAN_TYPE = 14;

  /****************************************************
   * - 함수명     : BEngineLibraryHelper
   * - 함수설명   : BEngineLibraryHelper 클래스의 생성자, 초기화 합니다.
   ****************************************************/
    public BEngineLibraryHelper() {
        // Zero until initialization records a failure code.
        initResultCode = 0;

        // 스레드 집합 초기화
        threadNames = new HashMap<Long, String>();
        // Every new helper resets the shared engine state to idle, even if another instance had
        // set something else.
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
    }

  /****************************************************
   * - 함수명     : initEngine
   * - 함수설명   : 엔진을 구동합니다.
   ****************************************************/
    private synchronized void initEngine() {
        // Clears any stop request left from an earlier run so scans started after initialization
        // are not stopped at once.
        setActionStop(0, StringCrypt.decrypt(""));

        // The native version string may carry two parts joined by a separator; only strings longer
        // than 11 characters are split, with part 0 kept as the pattern version and part 1 as the
        // engine version.
        String version = BEngineJNI.GetVersion(ServiceCallbackController.decodeXorString(""), 0);
        // Version read from the bundled asset file, used only for GlobalValues and logging here.
        String sPatternVersion = readPatternVersion(context);
        String sEngineVersion = "";

        if (version.length() > 11) {
            String[] str = version.split(StringCrypt.decrypt(""));
            if (str.length > 1) {
                sEngineVersion = str[1];
                version = str[0];
            }
        }

        // Empty strings mean the value could not be read, so GlobalValues keeps its previous
        // value.
        if (sPatternVersion.length() != 0) {
            GlobalValues.setEmbeddedPatternVersion(sPatternVersion);
        }
        if (sEngineVersion.length() != 0) {
            GlobalValues.setEngineVersion(sEngineVersion);
        }

        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("") + version);
        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("") + sPatternVersion);
        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("") + sEngineVersion);
        int numericPatternVersion = 0;

        // Takes the first eight characters as a number; a shorter or non-numeric string leaves the
        // value 0, which is below the threshold and forces the asset copy.
        try {
            numericPatternVersion = Integer.parseInt(version.substring(0, 8));
        } catch (Exception ex){
            // do nothing
        }

        // An old or unreadable installed pattern version triggers a fresh copy of the bundled
        // assets, after which the native version is read again so localPatternVersion reflects the
        // copied files.
        if (numericPatternVersion < 20230314) {
            DXLog.LOGD(ServiceCallbackController.decodeXorString(""), numericPatternVersion + StringCrypt.decrypt(""));
            // Reset before copying so the result reflects only this copy; copyAssetsToDataDir sets
            // 102 when it fails.
            initResultCode = 0;

            copyAssetsToDataDir(context);
            version = BEngineJNI.GetVersion(ServiceCallbackController.decodeXorString(""), 0);
            if (version.length() > 11) {
                String[] str = version.split(StringCrypt.decrypt(""));
                if (str.length > 1) {
                    version = str[0];
                }
            }
        }

        localPatternVersion = version;
        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("") + localPatternVersion);

        // With the copy skipped or successful this stays true; a copy failure (102) makes it
        // false.
        patternReady = initResultCode <= 0;

        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

        // The observer may have been removed by removeObserver in the meantime, so a null observer
        // simply gets no callback.
        if (observer!= null)
            observer.onInitializeComplete(initResultCode);
    }

  /****************************************************
   * - 함수명     : setActionStop
   * - 함수설명   : 스캔 엔진의 정지 상태를 설정합니다.
   ****************************************************/
    public void setActionStop(int state, String className) {
        // Logs the caller name, the new state and the current thread, which helps trace which code
        // set or cleared the shared stop flag.
        DXLog.LOGT(StringCrypt.decrypt(""), className + ServiceCallbackController.decodeXorString("") + state
                + StringCrypt.decrypt("") + Thread.currentThread());

        // Written to the static field without synchronization, so readers on other threads see
        // whichever value was written last.
        BEngineLibraryHelper.stopMode = state;
    }

  /****************************************************
   * - 함수명     : startInit
   * - 함수설명   : 엔진 라이브러리를 로드하고 엔진을 초기화합니다.
   ****************************************************/
    private void startInit(Context context, EngineResultObserver observer) {
        // Must be set before anything else here because the library load, the data directory
        // checks and initEngine all read this.context.
        this.context = context;
        String packagename = observer.getPackagename();
        // Takes the package name from the observer, so registerObserver must receive a non-null
        // observer.
        resetScanState(packagename);
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_INIT);

        // 정지 상태가 풀릴 때까지 대기
        for (int i = 0; i != this.maxAttempts; ++i) {
            // Exits as soon as no stop is pending; while a stop is pending the loop sleeps 200 ms
            // per attempt up to maxAttempts times and then proceeds anyway.
            if (BEngineLibraryHelper.stopMode != 1) {
                break;
            }

            try {
                DXLog.LOGD(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));

                Thread.sleep(200L);
            } catch (InterruptedException e) {
                DXLog.LOGT(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString("") + BEngineLibraryHelper.stopMode);

                // An interrupt during a pending stop abandons initialization with no
                // onInitializeComplete call and the engine state still at INIT.
                if (BEngineLibraryHelper.stopMode == 1) return;
            }
        }

        DXLog.LOGD(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
        // Library load failure is reported as code 100 directly to the observer without touching
        // initResultCode.
        if (!BEngineJNI.LoadLibrary(this.context)) {
            observer.onInitializeComplete(100);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

            return;
        }

        // Takes the absolute files directory path and keeps everything before the first place
        // where a decoded prefix followed by the package name appears; the native engine receives
        // that prefix as its data directory base.
        String path = this.context.getFilesDir().getAbsolutePath().substring(0, this.context.getFilesDir().getAbsolutePath().indexOf(StringCrypt.decrypt("") + this.context.getPackageName()));
        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), path);
        BEngineJNI.SetDataDirPreFix(path);

        // Refuses to start the engine when an existing pattern directory or any file in it cannot
        // be both read and written; code 101 is stored and reported.
        if (!this.isDataDirClean()) {
            this.initResultCode = 101;
            observer.onInitializeComplete(this.initResultCode);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

            return;
        }
        // Reached only after the library loaded and the directory check passed.
        this.initEngine();
    }

  /****************************************************
   * - 함수명     : readPatternVersion
   * - 함수설명   : 로컬 패턴 파일의 버전 정보를 읽어옵니다.
   ****************************************************/
    private String readPatternVersion(Context context) {
        // Returned unchanged when the asset cannot be opened or is too short, so callers test for
        // an empty string.
        String version = "";
        InputStream localVerIs = null;
        try {
            localVerIs = context.getAssets().open(ServiceCallbackController.decodeXorString(""));
            int localVerLen = 0;
            byte[] localVerBuffer = new byte[1024];
            if (localVerIs != null) {
                // A single read; the version bytes must arrive within its first 1024 bytes.
                localVerLen = localVerIs.read(localVerBuffer);
                if (localVerLen >= 4) {
                    // Decodes bytes 4 to 7 as a little-endian int and turns it into decimal text.
                    version = String.valueOf(ByteBuffer.wrap(localVerBuffer, 4, 8).order(ByteOrder.LITTLE_ENDIAN).getInt());
                }
                // Formats the digits as eight characters, a separator and two more characters, for
                // example 1234567890 becomes 12345678, separator, 90. Fewer than ten digits makes
                // substring throw, which the catch turns into returning the unformatted digits, or
                // an empty string when nothing was read.
                version = version.substring(0, 8) + StringCrypt.decrypt("") + version.substring(8, 10);
            }
        } catch (IndexOutOfBoundsException | IOException | NullPointerException e) {
            DXLog.LOGE(ServiceCallbackController.decodeXorString(""), Arrays.toString(e.getStackTrace()));
        } finally {
            // Closes the asset stream on every path, including the exception paths.
            if(localVerIs != null) {
                try {
                    localVerIs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

  /****************************************************
   * - 함수명     : copyStream
   * - 함수설명   : InputStream을 OutputStream으로 Copy합니다.
   ****************************************************/
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read reports end of stream; the caller owns and closes both
        // streams.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

  /****************************************************
   * - 함수명     : copyAssetsToDataDir
   * - 함수설명   : 패턴 파일들을 assets에서 dataDir로 복사합니다.
   ****************************************************/
    private void copyAssetsToDataDir(Context context) {
        File targetDir = null;
        try {
            AssetManager assetManager = context.getAssets();
            // Lists the bundled pattern asset folder and copies each listed file into a subfolder
            // of the app data directory under the same name.
            String[] iFiles = assetManager.list(StringCrypt.decrypt(""));
            // Kept outside the try so the outer catch can delete a partly filled directory.
            targetDir = new File(context.getApplicationInfo().dataDir + ServiceCallbackController.decodeXorString(""));
            if (!targetDir.exists()) {
                targetDir.mkdir();
                return;
            }
            // Each file gets its own streams, so one failure does not leave earlier streams open.
            for (int i = 0; i < iFiles.length; i++) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(StringCrypt.decrypt("") + iFiles[i]);
                    out = new FileOutputStream(context.getApplicationInfo().dataDir + ServiceCallbackController.decodeXorString("") + iFiles[i]);
                    copyStream(in, out);
                    out.flush();
                } catch (Exception e) {
                    DXLog.LOGE(ServiceCallbackController.decodeXorString(""), e.getMessage());
                    patternReady = false;
                    initResultCode = 102;
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e1) {
                        DXLog.LOGE(StringCrypt.decrypt(""), e1.getMessage());
                    }
                    return;
                } catch (Throwable t) {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e1) {
                        DXLog.LOGE(ServiceCallbackController.decodeXorString(""), e1.getMessage());
                    }
                    throw t;
                }
                // Normal path after a successful copy closes both streams; a close failure is only
                // logged.
                try {
                    if (in != null) {
                        in.close();
                    }
                    out.close();
                } catch (IOException e) {
                    DXLog.LOGE(StringCrypt.decrypt(""), e.getMessage());
                }
            }
        } catch (Exception e) {
            patternReady = false;
            DXLog.LOGE(StringCrypt.decrypt(""), e.getMessage());
            if (targetDir != null) {
                deleteRecursively(targetDir);
            }
            initResultCode = 102;
        }
    }

    @Override
    public void registerObserver(Context context, EngineResultObserver observer) {
        // Set before startInit so initEngine can report completion to this observer.
        this.observer = observer;
        // 엔진이 라이브러리를 로드, 데이터 패턴 파일을 복사
        startInit(context, observer);
    }

    @Override
    public void removeObserver(EngineResultObserver observer) {
        // Ignores the argument and always clears the single observer slot.
        this.observer = null;
    }

    /**
     * Lets running scan threads poll the shared stop request.
     */
    public static int getStopMode() {
        return stopMode;
    }

    // 다른 클래스에서 사용하는 접근 메소드
    public static int getLastResultCode(BEngineLibraryHelper helper) {
        return helper.lastResultCode;
    }

    public static int runUpdate(BEngineLibraryHelper helper, Context context) {
        return helper.runEngineUpdate(context);
    }

    public static Context getContext(BEngineLibraryHelper helper) {
        return helper.context;
    }

    public static String fetchPatternVersion(BEngineLibraryHelper helper, String urlStr) {
        return helper.fetchRemotePatternVersion(urlStr);
    }

    public static HashMap<Long, String> getThreadNames(BEngineLibraryHelper helper) {
        return helper.threadNames;
    }

    public static EngineResultObserver getObserver(BEngineLibraryHelper helper) {
        return helper.observer;
    }

    /**
     * Forwards to parseScanOutput; the passed ScanResult is filled in place and may be returned or
     * replaced by null.
     */
    public static ScanResult parseOutput(BEngineLibraryHelper helper, String data, ScanResult scanResult) {
        return helper.parseScanOutput(data, scanResult);
    }

    public static void copyAssets(BEngineLibraryHelper helper, Context context) {
        helper.copyAssetsToDataDir(context);
    }

    public static void appendPermissions(BEngineLibraryHelper helper, PackageManager pm, String packageName, StringBuilder infoBuilder)
            throws PackageManager.NameNotFoundException {
        helper.appendRequestedPermissions(pm, packageName, infoBuilder);
    }

    public static void postState(BEngineLibraryHelper helper, EngineState state) {
        helper.dispatchTask(state);
    }

  /****************************************************
   * - 함수명     : isPatternReady
   * - 함수설명   : 패턴 준비 메소드
   ****************************************************/
    public static boolean isPatternReady(BEngineLibraryHelper helper) {
        return helper.patternReady;
    }

    public static boolean checkFilteredPackage(BEngineLibraryHelper helper, String packageName) {
        return helper.isFilteredPackage(packageName);
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setCanScan(BEngineLibraryHelper helper, boolean canScan) {
        helper.canScan = canScan;
        return canScan;
    }

    public static int getEngineMode(BEngineLibraryHelper helper) {
        return helper.engineMode;
    }

  /**
   **************************************************
   * 파일 삭제
   * @param fileOrDirectory 삭제할 파일 및 디렉토리 파일
   **************************************************
   */
    private boolean deleteRecursively(File fileOrDirectory) {
        // Returns true only when the last delete call made inside the loop succeeded.
        boolean result = false;
        boolean deleted = false;
        try {
            // Repeats until the path no longer exists, deleting direct children and then the
            // directory itself; listFiles returns null for a plain file, and the resulting
            // exception is caught and logged.
            while (fileOrDirectory.exists()) {
                File[] files = fileOrDirectory.listFiles();
                for (File file : files) deleted = file.delete();
                if (deleted && fileOrDirectory.isDirectory()) deleted = fileOrDirectory.delete();
            }
            result = deleted;
        } catch (Exception e) {
            DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
        }
        return result;
    }

  /****************************************************
   * - 함수명     : scanOneFile
   * - 함수설명   : 특정 파일을 스캔 합니다.
   ****************************************************/
    @Override
    public void scanOneFile(String path) {
        // A second single-file request during a scan is dropped with no callback at all.
        if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) return;
        // When another operation is running, the observer gets a ScanResult for this path with
        // type -100 to signal the refusal.
        if (DroidXState.IsRunning()) {
            if (observer != null) {
                ScanResult scanResult = new ScanResult();
                scanResult.setTargetPath(path);
                scanResult.setType(-100);
                observer.onSingleScanComplete(scanResult);
            } else
                DXLog.LOGE(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
            return;
        }
        // Single-file scans do not use the canScan gate, unlike full and directory scans.
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);

        startTask(FILE_SCAN_TYPE, path);
    }

    /**
     * Type code 4 is for one directory; the ScanThread receives the path as a String.
     */
    private static final int DIRECTORY_SCAN_TYPE = 4;

  /****************************************************
   * - 함수명     : isDataDirClean
   * - 함수설명   : 데이터 패턴 디렉토리의 접근 권한을 체크
          *        엔진 사용시 데이터 디렉토리는 읽기 쓰기 권한이 있어야 함
   ****************************************************/
    private boolean isDataDirClean() {
        // A missing directory counts as acceptable because the asset copy can still create it.
        boolean result = true;
        String baseDir = context.getApplicationInfo().dataDir;
        String targetPath = baseDir + ServiceCallbackController.decodeXorString("");
        File targetDir = new File(targetPath);
        if (targetDir.exists()) {
            DXLog.LOGT(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
            // The directory itself must be readable, writable and a real directory, and each file
            // directly inside it must be both readable and writable; the first failing file ends
            // the check.
            if (targetDir.canRead() && targetDir.canWrite() && targetDir.isDirectory()) {
                File[] files = targetDir.listFiles();
                for (File f : files) {
                    if (!f.canRead() || !f.canWrite()) {
                        result = false;
                        break;
                    }
                }
            } else {
                DXLog.LOGT(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

  /****************************************************
   * - 함수명     : scanAllFiles
   * - 함수설명   : 모든 파일을 스캔 합니다.
   ****************************************************/
    @Override
    public boolean scanAllFiles() {
        // A refusal is reported asynchronously through an EngineState posted to the main looper,
        // with progress -100 and error code 7, and the call returns false.
        if (DroidXState.IsRunning() && !DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            EngineState.setErrorCode(engineState, ALL_FILES_SCAN_TYPE);
            dispatchTask(engineState);
            return false;
        } else {
            // This branch also runs when a scan is already in progress; canScan then decides
            // whether a second one starts.
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        }
        if (canScan){
            // Closed before the thread starts so a concurrent call cannot start a second full
            // scan; notifyOfThreadComplete reopens it.
            canScan = false;
            startTask(ALL_FILES_SCAN_TYPE, null);
            return true;
        }
        return false;
    }

  /****************************************************
   * - 함수명     : scanInstalledPackages
   * - 함수설명   : 설치된 App들을 스캔 합니다.
   ****************************************************/
    @Override
    public boolean scanInstalledPackages(boolean installedOnly) {
        if (DroidXState.IsRunning() && !DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
            DXLog.LOGT(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("")+DroidXState.getEngineState().name());
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            // Reports code 0 or 8 according to the fast mode stored by the previous call, since
            // the fresh value is read only further down.
            EngineState.setErrorCode(engineState, fastscanMode == 0 ? SCAN_MODE_NORMAL : FAST_SCAN_TYPE);
            dispatchTask(engineState);
            return false;
        } else DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);

        if (!canScan) return false;
        canScan = false;
        // Refreshes the mode from GlobalValues each time; 0 runs the normal package scan (type 0)
        // and any other value runs the fast scan (type 8).
        fastscanMode = GlobalValues.getFastscanMode();
        DXLog.LOGT(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("")+fastscanMode);
        if (fastscanMode == SCAN_MODE_NORMAL){
            startTask(SCAN_MODE_NORMAL, null);
        } else{
            startTask(FAST_SCAN_TYPE, null);
        }
        return true;
    }

  /****************************************************
   * - 함수명     : isFilteredPackage
   * - 함수설명   : Package에 대해서 필터링된 패키지이면 true, 그렇지 않으면 false를 반환합니다.
   ****************************************************/
    private boolean isFilteredPackage(String packageName) {
        // Returns false whenever filtering is off. With filtering on and a filter value of 0 the
        // package name is matched against GlobalValues.Market; with a non-zero value only that
        // value is looked up and packageName plays no part.
        if (GlobalValues.getFilteringScanMode()) {
            if (GlobalValues.getFilteringScanValue() == 0) {
                GlobalValues.Market filterMarket = GlobalValues.Market.findBy(packageName);
                if (filterMarket != null) return true;
            } else {
                GlobalValues.Market filterMarket = GlobalValues.Market.findBy(GlobalValues.getFilteringScanValue());
                if (filterMarket != null) return true;
            }
        }
        return false;
    }

  /****************************************************
   * - 함수명     : scanOnePackage
   * - 함수설명   : 특정 App을 스캔 합니다.
   ****************************************************/
    @Override
    public void scanOnePackage(String packageName, boolean includeSystemPackage) {
        // Dropped silently while a scan is active, matching scanOneFile.
        if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) return;

        if (DroidXState.IsRunning()) {
            if (observer != null) {
                ScanResult scanResult = new ScanResult();
                scanResult.setPackageName(packageName);
                scanResult.setType(-100);
                observer.onSingleScanComplete(scanResult);
            } else
                DXLog.LOGT(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
            return;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);

        // Without a context from registerObserver the package cannot be looked up, so the observer
        // gets a null result and the state returns to idle.
        if (context == null) {
            observer.onSingleScanComplete(null);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            return;
        }

        // Null names and names equal to a decoded constant are refused the same way.
        if (packageName == null || ServiceCallbackController.decodeXorString("").equals(packageName)) {
            DXLog.LOGD(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
            observer.onSingleScanComplete(null);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            return;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // Uses flags 0 because only applicationInfo.sourceDir is needed; an unknown package
            // ends with a null result and idle state.
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            DXLog.LOGD(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
            observer.onSingleScanComplete(null);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            return;
        }

        String appSourceDir = pi.applicationInfo.sourceDir;
        // When system packages are excluded, a source directory starting with a decoded prefix is
        // refused; a null source directory is not checked and goes on to the scan.
        if (!includeSystemPackage && appSourceDir != null) {
            if (appSourceDir.startsWith(StringCrypt.decrypt(""))) {
                observer.onSingleScanComplete(null);
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                return;
            }
        }

        // The ScanThread for type 13 receives the package name at index 0 and the source directory
        // at index 1.
        String[] info = new String[2];
        info[0] = packageName;
        info[1] = appSourceDir;
        startTask(PACKAGE_SCAN_TYPE, info);
    }

  /****************************************************
   * - 함수명     : scanOneDirectory
   * - 함수설명   : 특정 폴더를 스캔 합니다.
   ****************************************************/
    @Override
    public boolean scanOneDirectory(String path) {
        // Unlike scanAllFiles this refuses any running operation, including one in SCAN state, and
        // reports error code 4.
        if (DroidXState.IsRunning()) {
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            EngineState.setErrorCode(engineState, DIRECTORY_SCAN_TYPE);
            dispatchTask(engineState);
            return false;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        // A null, missing or non-directory path, or a closed canScan gate, returns false without
        // starting a thread.
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        if (!canScan) {
            return false;
        }
        // Closed just before the thread starts; notifyOfThreadComplete reopens it when the
        // directory scan ends.
        canScan = false;
        startTask(DIRECTORY_SCAN_TYPE, path);
        return true;
    }

  /****************************************************
   * - 함수명     : appendRequestedPermissions
   * - 함수설명   : 요청 권한, Receiver 권한, Service 권한 목록을 추가합니다.
   ****************************************************/
    private void appendRequestedPermissions(PackageManager pm, String packageName, StringBuilder infoBuilder) throws PackageManager.NameNotFoundException {
        // Each of the three helpers asks PackageManager again with its own flag; an unknown
        // package throws NameNotFoundException to the caller.
        PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        String[] requestedPermissions = pi.requestedPermissions;
        if (requestedPermissions != null && requestedPermissions.length != 0) {
            for (String perm : requestedPermissions) {
                // Each permission is written on its own line, so infoBuilder ends with a newline
                // when anything was added.
                infoBuilder.append(perm).append('\n');
            }
        }

        // Receiver and service permissions follow the requested permissions in the same builder.
        appendReceiverPermissions(pm, packageName, infoBuilder);
        appendServicePermissions(pm, packageName, infoBuilder);
    }

  /****************************************************
   * - 함수명     : appendReceiverPermissions
   * - 함수설명   : Receiver 권한 분석
   ****************************************************/
    private void appendReceiverPermissions(PackageManager pm, String packageName, StringBuilder infoBuilder) throws PackageManager.NameNotFoundException {
        PackageInfo m = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
        if (m != null) {
            ActivityInfo[] ai = m.receivers;
            if (ai != null) {
                // Walks receivers in order and stops at the first receiver whose permission is
                // null or empty, so later receivers are not appended.
                for (ActivityInfo info : ai) {
                    if (info.permission != null) {
                        if (info.permission.length() > 0) {
                            infoBuilder.append(info.permission).append('\n');
                        } else return;
                    } else return;
                }
            }
        }
    }

  /****************************************************
   * - 함수명     : appendServicePermissions
   * - 함수설명   : Service 권한 분석
   ****************************************************/
    private void appendServicePermissions(PackageManager pm, String packageName, StringBuilder infoBuilder) throws PackageManager.NameNotFoundException {
        PackageInfo m = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
        if (m != null) {
            ServiceInfo[] ai = m.services;
            if (ai != null) {
                // Walks services in order and stops at the first service whose permission is null
                // or empty, so later services are not appended.
                for (ServiceInfo info : ai) {
                    if (info.permission != null) {
                        if (info.permission.length() > 0) {
                            infoBuilder.append(info.permission).append('\n');
                        } else return;
                    } else return;
                }
            }
        }
    }

  /****************************************************
   * - 함수명     : actionStop
   * - 함수설명   : 스캔 엔진을 중지 명령
   ****************************************************/
    @Override
    public boolean actionStop() {
        // A repeated stop request while one is pending returns false.
        if(stopMode ==1) {
            DXLog.LOGW(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
            return false;
        } else {
            DXLog.LOGI(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString(""));
            // Returns true even when nothing was stopped; the flag is set only while the engine
            // state is SCAN, and running threads learn of it through getStopMode.
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) this.setActionStop(1, StringCrypt.decrypt(""));
            return true;
        }
    }

    /**
     * Type code 5 is for several directories; the ScanThread receives an ArrayList of paths.
     */
    private static final int DIRECTORIES_SCAN_TYPE = 5;

  /****************************************************
   * - 함수명     : scanDirectories
   * - 함수설명   : 여러개의 폴더를 검색합니다.
   ****************************************************/
    @Override
    public boolean scanDirectories(ArrayList<String> paths) {
        // Any running operation refuses the request with error code 5, reported through the main
        // looper.
        if (DroidXState.IsRunning()) {
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            EngineState.setErrorCode(engineState, DIRECTORIES_SCAN_TYPE);
            dispatchTask(engineState);
            return false;
        } else {
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        }

        if (paths == null || paths.size() == 0)
            return false;

        ArrayList<String> targetPaths = new ArrayList<>();
        for (String path : paths) {
            // Drops one trailing character when a path ends with a decoded suffix, so each entry
            // is passed to the engine in the same form.
            if (path.endsWith(ServiceCallbackController.decodeXorString("")))
                path = path.substring(0, path.length() - 1);
            try {
                // Only existing paths are kept; missing ones are logged and skipped.
                if (new File(path).exists())
                    targetPaths.add(path);
                else {
                    DXLog.LOGD(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString("") + path);
                }
            } catch (NullPointerException e) {
                // 잘못된 경로는 무시
            }
        }
        // False when none of the given paths exist, before the canScan gate is touched.
        if (targetPaths.size() == 0)
            return false;

        if (!canScan) {
            return false;
        }

        // The filtered list, not the caller's list, goes to the thread.
        canScan = false;
        startTask(DIRECTORIES_SCAN_TYPE, targetPaths);
        return true;
    }

  /****************************************************
   * - 함수명     : checkRootingThread
   * - 함수설명   : 단말기 루팅된 상태 여부를 검색합니다.
   ****************************************************/
    public void checkRootingThread() {
        // The running check and the state change are not atomic, so two callers at the same moment
        // could both reach startTask.
        if (DroidXState.IsRunning()) {
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            EngineState.setErrorCode(engineState, ROOT_CHECK_TYPE);
            dispatchTask(engineState);
            return;
        } else {
            // Root checks use the ROOT_CHECK state and no canScan gate, so they can follow each
            // other without waiting for a completion.
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_CHECK);
            startTask(ROOT_CHECK_TYPE, null);
            return;
        }
    }

    /**
     * Type code 9 is the root check whose thread writes to a NullLogWriter and uses
     * ScanCrashHandler.
     */
    private static final int ROOT_CHECK_TYPE = 9;

  /****************************************************
   * - 함수명     : checkRootingEx
   * - 함수설명   : 단말기 루팅된 상태 여부를 검색합니다.
   ****************************************************/
    @Override
    public boolean checkRootingEx() {
        // Refusal reports error code 11; otherwise the state becomes ROOT_SCAN and a type 11
        // thread starts.
        if (DroidXState.IsRunning()) {
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            EngineState.setErrorCode(engineState, ROOT_SCAN_TYPE);
            dispatchTask(engineState);
            return false;
        } else {
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_SCAN);
        }

        startTask(ROOT_SCAN_TYPE, null);
        return true;
    }

    @Override
    public boolean checkRooting() {
        // The check runs on a background thread, so this method returns false at once and the
        // result arrives later through dispatchTask.
        checkRootingThread();
        return false;
    }

  /****************************************************
   * - 함수명     : startTask
   * - 함수설명   : 스레드를 시작합니다.
   ****************************************************/
    @SuppressWarnings("unchecked")
    private void startTask(int type, Object target) {
        // Stays null for a type code not listed below, and then no thread starts and nothing is
        // reported.
        ScanThread s = null;

        // target must match the type: a String for types 4 and 14, an ArrayList of String for 5, a
        // String array for 13, and null for the rest; a wrong type throws ClassCastException here.
        if (type == SCAN_MODE_NORMAL) {
            s = new ScanThread(this, context, type, null, null);
        } else if (type == DIRECTORY_SCAN_TYPE)
            s = new ScanThread(this, context, type, (String) target, null);
        else if (type == DIRECTORIES_SCAN_TYPE)
            s = new ScanThread(this, context, type, (ArrayList<String>) target, null);
        else if (type == ROOT_SCAN_TYPE) {
            // The root scan thread gets a LogCacheWriter and its own RootScanCrashHandler, while
            // the root check below gets a NullLogWriter and ScanCrashHandler.
            s = new ScanThread(this, context, type, new LogCacheWriter(this), null);
            s.setUncaughtExceptionHandler(new RootScanCrashHandler(this));
        } else if (type == ROOT_CHECK_TYPE) {
            s = new ScanThread(this, context, type, new NullLogWriter(this), null);
            s.setUncaughtExceptionHandler(new ScanCrashHandler(this));
        } else if (type == PACKAGE_SCAN_TYPE) {
            s = new ScanThread(this, context, type, (String[]) target, null);
        } else if (type == FILE_SCAN_TYPE) {
            s = new ScanThread(this, context, type, (String) target, null);
        } else if (type == ALL_FILES_SCAN_TYPE) {
            s = new ScanThread(this, context, type, null, null);
        } else if (type == UPDATE_TYPE) {
            s = new ScanThread(this, context, type, null, null);
        } else if (type == FAST_SCAN_TYPE) {
            s = new ScanThread(this, context, type, null, null);
        }

        if (s != null) {
            // The listener is added before start so a thread that ends quickly still reaches
            // notifyOfThreadComplete.
            s.addListener(this);
            s.start();
        }
    }

  /****************************************************
   * - 함수명     : parseScanOutput
   * - 함수설명   : 라이브러리의 결과 데이터를 파싱합니다.
   ****************************************************/
    private ScanResult parseScanOutput(String data, ScanResult scanResult) {
        // An empty string yields null.
        if (data.length() > 0) {
            // Output starting with a decoded marker is an error report: the first two characters
            // are dropped, and the first split token decides between type -2 (it equals a decoded
            // constant) and type -1 (anything else).
            if (data.startsWith(ServiceCallbackController.decodeXorString(""))) {
                DXLog.LOGE(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString("") + data);
                data = data.substring(2);
                String[] str = data.split(StringCrypt.decrypt(""));
                if (ServiceCallbackController.decodeXorString("").equals(str[0])) {
                    scanResult.setType(-2);
                    return scanResult;
                } else {
                    scanResult.setType(-1);
                    return scanResult;
                }

            } else {
                // Regular output must split into exactly two tokens, a description and a number;
                // any other count is logged and yields null.
                String[] str = data.split(StringCrypt.decrypt(""));
                if (str.length == 2) {
                    // The second token is parsed as an int, and a non-numeric token throws
                    // NumberFormatException to the caller. For example 3 gives result code 1 and
                    // 12 gives result code 2.
                    if (Integer.parseInt(str[1]) < 10) {
                        scanResult.setResultCode(1);
                    } else if (Integer.parseInt(str[1]) == 0) {
                        scanResult.setResultCode(0);
                    } else {
                        scanResult.setResultCode(2);
                    }
                    // Both the description text and the raw numeric token are kept on the result.
                    scanResult.setDescription(str[0]);
                    scanResult.setDescription2(str[1]);
                    if (scanResult.getResultCode() == 0) {
                        DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
                        scanResult = null;
                    }
                    return scanResult;
                } else {
                    DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
                }
            }
        }

        return null;
    }

  /****************************************************
   * - 함수명     : getCurrentLocalPatternVersion
   * - 함수설명   : 로컬 패턴 파일의 버전 정보 반환
   ****************************************************/
    @Override
    public String getCurrentLocalPatternVersion() {
        // Never returns null, so callers can compare the value without a null check.
        return localPatternVersion == null ? ServiceCallbackController.decodeXorString("") : localPatternVersion;
    }

 /****************************************************
   * - 함수명     : updateEngine
   * - 함수설명   : 엔진을 업데이트 합니다.
   ****************************************************/
    @Override
    public boolean updateEngine() {
        // A repeated update request while one is running returns true without starting another
        // thread.
        if (DroidXState.getEngineState() == DroidXState.EngineState.ENGINE_STATE_UPDATE) return true;
        // Any other running operation refuses the update with error code 10 and returns false.
        if (DroidXState.IsRunning()) {
            EngineState engineState = new EngineState(this);
            EngineState.setProgress(engineState, -100);
            EngineState.setErrorCode(engineState, UPDATE_TYPE);
            dispatchTask(engineState);

            return false;
        } else {
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_UPDATE);
        }

        // The update thread presumably calls back through runUpdate; in this class its completion
        // leaves canScan unchanged.
        startTask(UPDATE_TYPE, null);
        return true;
    }

    /**
     * Standard HTTPS port applied by resetScanState.
     */
    private static final int DEFAULT_PORT = 443;

 /****************************************************
   * - 함수명     : resetScanState
   * - 함수설명   : 업데이트 정보를 재설정합니다.
   ****************************************************/
    private void resetScanState(String packageName) {
        // Replaces the server address with a decoded default, so values set earlier are discarded
        // on each registration.
        this.serverUrl = ServiceCallbackController.decodeXorString("");
        this.port = DEFAULT_PORT;
        this.packageName = packageName;
        // Integer division drops fractions, for example 8500 ms gives 8 seconds and anything under
        // 1000 ms gives 0.
        this.timeoutSeconds = GlobalValues.getUpdateMaxTime() / 1000;
    }

 /****************************************************
   * - 함수명     : fetchRemotePatternVersion
   * - 함수설명   : 패턴 파일의 버전 정보를 가져옵니다.
   ****************************************************/
    private String fetchRemotePatternVersion(String urlStr) {
        // Returned as an empty string when the URL is malformed, the connection fails or too few
        // bytes arrive.
        String version = "";
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        InputStream localVerIs = null;
        try {
            if (url != null) {
                URLConnection urlConnection = url.openConnection();
                // Connect timeout is half and read timeout a quarter of timeoutSeconds in
                // milliseconds; with 8 seconds these are 4000 ms and 2000 ms.
                urlConnection.setConnectTimeout(timeoutSeconds * 1000 / 2);
                urlConnection.setReadTimeout(timeoutSeconds * 1000 / 2 / 2);
                int localVerLen = 0;
                byte[] localVerBuffer = new byte[1024];
                localVerIs = urlConnection.getInputStream();
                if (localVerIs != null) {
                    // A single read of up to 1024 bytes; bytes 4 to 7 must arrive in that first
                    // read.
                    localVerLen = localVerIs.read(localVerBuffer);
                }
                if (localVerLen >= 4) {
                    version = String.valueOf(ByteBuffer.wrap(localVerBuffer, 4, 8).order(ByteOrder.LITTLE_ENDIAN).getInt());
                }
                // Same eight characters, separator, two characters layout as readPatternVersion,
                // with the same fallback to the unformatted digits when there are fewer than ten.
                version = version.substring(0, 8) + StringCrypt.decrypt("") + version.substring(8, 10);
            }
        } catch (IndexOutOfBoundsException | IOException | NullPointerException e) {
            DXLog.LOGE(ServiceCallbackController.decodeXorString(""), e.getMessage());
        } finally {
            if (localVerIs != null) {
                try {
                    localVerIs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

 /****************************************************
   * - 함수명     : runEngineUpdate
   * - 함수설명   : 엔진을 업데이트 하는 함수입니다.
   ****************************************************/
    private int runEngineUpdate(Context context) {
        int result = 0;

        // Without a network connection the method returns 2 at once and leaves the stored version
        // untouched.
        if (Util.isNetworkConnected(context)) {
            String targetUrl = serverUrl;
            int targetPort = port;
            String targetPackageName = packageName;
            // Removes a decoded prefix from the server address before passing it to the native
            // update; replaceFirst treats its first argument as a regular expression.
            if (targetUrl.startsWith(ServiceCallbackController.decodeXorString(""))) {
                targetUrl = targetUrl.replaceFirst(StringCrypt.decrypt(""), "");
            }
            DXLog.LOGI(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("") + targetUrl + ServiceCallbackController.decodeXorString("") + targetPort);
            DXLog.LOGI(StringCrypt.decrypt(""), ServiceCallbackController.decodeXorString("") + targetPackageName + StringCrypt.decrypt("") + this.timeoutSeconds);
            // Keeps only the pattern part of the native version for comparison with the update
            // answer.
            String bversion = BEngineJNI.GetVersion(ServiceCallbackController.decodeXorString(""), 0);
            if (bversion.length() > 11) {
                String[] str = bversion.split(StringCrypt.decrypt(""));
                if (str.length > 1) {
                    bversion = str[0];
                }
            }
            String sVersion = null;
            // Without a customer value from GlobalValues, the app versionName and versionCode
            // joined by a separator are sent instead.
            String customerLogValue = GlobalValues.getCustomerLogValue();
            if (customerLogValue == null) {
                String updateFlag = StringCrypt.decrypt("");
                try {
                    String version = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
                    int code = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
                    customerLogValue = version + ServiceCallbackController.decodeXorString("") + code;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    updateFlag = ServiceCallbackController.decodeXorString("");
                    customerLogValue = "";
                } finally {
                    sVersion = BEngineJNI.UpdateEngine(this, targetPackageName, targetUrl, targetPort, updateFlag, timeoutSeconds, customerLogValue);
                }
            } else {
                DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt("") + customerLogValue);
                sVersion = BEngineJNI.UpdateEngine(this, targetPackageName, targetUrl, targetPort, ServiceCallbackController.decodeXorString(""), timeoutSeconds, customerLogValue);
            }
            // Measured before the answer is classified; measurePatternSize returns 0 for failure
            // answers.
            lastResultCode = measurePatternSize(context, sVersion);
            // A null, empty or asterisk-prefixed answer means the update failed and gives result
            // 2; an answer ending in one of two decoded suffixes also sets the global update
            // result to 8.
            if (sVersion == null || sVersion.length() < 1
                    || sVersion.charAt(0) == '*') {
                DXLog.LOGD(StringCrypt.decrypt(""), sVersion);
                if (sVersion != null && (sVersion.endsWith(ServiceCallbackController.decodeXorString("")) || sVersion.endsWith(StringCrypt.decrypt(""))))
                    GlobalValues.setUpdateResult(8);
                result = 2;
            } else if (bversion.equals(sVersion)) {
                result = 1;
                DXLog.LOGD(ServiceCallbackController.decodeXorString(""), bversion + StringCrypt.decrypt("") + sVersion + ServiceCallbackController.decodeXorString(""));
            } else {
                result = 0;
                DXLog.LOGD(StringCrypt.decrypt(""), bversion + ServiceCallbackController.decodeXorString("") + sVersion + StringCrypt.decrypt(""));
                bversion = sVersion;
            }
            // Runs after every networked attempt, so a failed update stores the version that was
            // already installed.
            localPatternVersion = bversion;
            GlobalValues.setInstalledPatternVersion(bversion);
            return result;
        } else {
            DXLog.LOGD(ServiceCallbackController.decodeXorString(""), StringCrypt.decrypt(""));
            result = 2;
        }

        return result;
    }

    /**
     * 업데이트 결과가 정상이면 패턴 크기를 측정합니다.
     */
  private int measurePatternSize(Context context, final String sVersion) {
    int result = 0;
    // Only a success-shaped answer (non-empty and not starting with an asterisk) triggers the
    // native measurement with argument 0.
    if (sVersion != null && sVersion.length() >= 1 && sVersion.charAt(0) != '*') {
      result = BEngineJNI.MeasurePatternSize(0);
    }

    return result;
  }

    @Override
    public void notifyOfThreadComplete(ScanThread thread) {
        // Replaces the crash handler on the finished thread with ScanCrashHandler, including
        // threads that started with RootScanCrashHandler.
        thread.setUncaughtExceptionHandler(new ScanCrashHandler(this));
        if(ScanThread.getState(thread) !=null){
            // Completion of anything but an update reopens the scan gate and clears the stop flag;
            // a null state skips both.
            if(EngineState.getErrorCode(ScanThread.getState(thread)) != UPDATE_TYPE){
                canScan = true;
                setActionStop(0, StringCrypt.decrypt(""));
            }
        }
        // The state is posted even when it is null, and EngineHandler2 receives it unchanged.
        dispatchTask(ScanThread.getState(thread));
    }

    private void dispatchTask(EngineState state) {
        // Each call builds a new handler bound to the main looper, so the state is handled on the
        // main thread no matter which thread posted it.
        EngineHandler2 handler2 = new EngineHandler2(this, Looper.getMainLooper(), state);
        handler2.sendEmptyMessage(0);
    }
}
