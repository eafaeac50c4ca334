/*
 * Drives a native scan engine on Android. It registers result observers keyed by package name,
 * loads the native library and its pattern data, and turns each scan, root-check or update request
 * into a background ScanTask. Requests share static state. The DroidXState engine state decides
 * whether a request goes ahead or is answered with a busy message (progress -100) posted to the
 * main looper. The canStartScan latch lets a batch scan start only until notifyOfThreadComplete or
 * actionStop reopens it. registerObserver has to run first, because initialize sets appContext,
 * the server settings and the pattern version that later calls read.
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

import net.melvivio.d3o.scan.CrashHandler;
import net.melvivio.d3o.scan.EngineHandler;
import net.melvivio.d3o.scan.NullEngineLogWriter;
import net.melvivio.d3o.scan.ResultRecorder;
import net.melvivio.d3o.scan.ResultThread;
import net.melvivio.d3o.scan.RootCheckCrashHandler;
import net.melvivio.d3o.scan.ScanMessage;
import net.melvivio.d3o.scan.ScanTask;
import net.melvivio.d3o.scan.ThreadCompleteHandler;
import net.melvivio.d3o.scan.ThreadCompleteListener;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineHelper;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.provide.Const;

public class BEngineHelper implements IEngineHelper, ThreadCompleteListener<ScanTask> {
    // region [ CONST, DEFINITIONS ]

    private static final int MODE_SINGLE_FILE = 14;
    /**
     * Mode codes passed to ScanTask and used as message "what" values. Only the modes handled in
     * startTask start a task; MODE_RESERVED_12, MODE_PACKAGE_SCAN and MODE_FILE_SCAN only appear
     * as action codes or not at all.
     */
    private static final int MODE_SINGLE_PACKAGE_SCAN = 13;
    private static final int MODE_RESERVED_12 = 12;
    private static final int MODE_ROOT_CHECK_EX = 11;
    private static final int MODE_UPDATE_ENGINE = 10;
    private static final int MODE_ROOT_CHECK = 9;
    private static final int MODE_CHECK_ROOTING = 8;
    private static final int MODE_ALL_FILES = 7;
    private static final int MODE_DIRECTORIES_SCAN = 5;
    private static final int MODE_DIRECTORY_SCAN = 4;
    private static final int MODE_FILE_SCAN = 2;
    private static final int MODE_PACKAGE_SCAN = 1;
    private static final int MODE_INSTALLED_SCAN = 0;

    private static final int DEFAULT_PORT = 443;
    /**
     * Number of 200 ms polls initialize makes while another engine action is running, so at most
     * 16 × 200 = 3200 ms before it carries on anyway.
     */
    private static final int MAX_WAIT_CYCLES = 16;

    /** 현재 수행 중인 액션 (진행중 조건 판별로 사용) */
    static private int currentAction;

    /**
     * Public flag cleared by notifyOfThreadComplete when a task finishes.
     */
    public static boolean bRunningAsynctask;
    /**
     * One-shot latch shared by the batch scans: a scan closes it before starting its task, and
     * only notifyOfThreadComplete or actionStop reopen it, so a second scan is refused in the
     * meantime.
     */
    static private boolean canStartScan = true;
    /**
     * Set from initResultCode at the end of loadEngineVersion and cleared when an asset copy
     * fails; it decides whether initialize loads the native library again.
     */
    static private boolean engineReady = false;

    /** 중단 요청 상태 (1이면 중단 요청됨) */
    static private int actionStopped = 0;

    private static final String emptyTextA = DroidXState.decodeString("");
    private static final String emptyTextB = Const.decodeXorString("");

    // 업데이트 관련 정의
    static private int lastUpdateResult = 0;
    /** 업데이트 최대 대기시간. 1000을 곱해서 업데이트 시 밀리세컨드를 얻음 */
    static private int updateMaxTimeSeconds = 8;

    /**
     * Pattern version without the engine-version part, written by loadEngineVersion and
     * performUpdate and read by getCurrentLocalPatternVersion.
     */
    static private String localPatternVersion;

    /**
     * Polled by getCurrentServerPatternVersion and cleared on each exit path of fetchServerVersion
     * or through setWaitingForServer.
     */
    static private boolean waitingForServer = false;
    static private String serverVersionResult = null;
    /**
     * Observers shared by every helper instance, with at most one per package name when added
     * through registerObserver; every notification loop walks this list.
     */
    static private ArrayList<EngineResultObserver> observers = new ArrayList<>();

    /**
     * Reset by configureServer and possibly replaced by the port the service callback supplies in
     * initialize.
     */
    private int serverPort = DEFAULT_PORT;
    /**
     * Copied from GlobalValues at the start of scanInstalledPackages and used to choose between
     * the installed-package scan and the rooting check.
     */
    private int fastscanMode = 0;

    /**
     * Fixed at 2 and exposed only through getRetryCount.
     */
    private int retryCount = 2;

    // endregion

    // region [ INSTANCE MEMBERS ]
    private String serverHost = DroidXState.decodeString("");

    /**
     * Created here and handed out through getPendingTasks; this class itself never reads or writes
     * its entries.
     */
    private HashMap<Long, String> pendingTasks = new HashMap<>();

    /** 서버에 전달하는 package name */
    private String targetPackageName = Const.decodeXorString("");
    // endregion

    // region [ USERVALUES ]
    /** 사용 패턴 값 */
    private String patternSubPath = DroidXState.decodeString("");

    /** 초기화 결과 값 */
    private static int initResultCode = 0;

    /** 엔진에서 사용하는 Context */
    private Context appContext;

    // endregion

    // region [ ENGINE INIT ]
    private void initialize(Context ctx, EngineResultObserver observer) {
        // The server defaults are applied from the observer's package name before the early
        // return, so even a registration made during an update refreshes the context and server
        // settings.
        appContext = ctx;
        targetPackageName = observer.getPackagename();
        configureServer(targetPackageName);

        // While an update is the current action, no pattern loading or observer notification
        // happens here.
        if (MODE_UPDATE_ENGINE == currentAction) {// 초기 업데이트시 건너뜀
            return;
        }

        {// init 업데이트 대기
            int count = 0;
            // If the engine is still busy after the last poll, initialization goes ahead
            // regardless.
            for (; count != MAX_WAIT_CYCLES; ++count) {// 최대 약 3초 대기
                if (!DroidXState.IsRunning()) {
                    break;
                } else {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Only the observer being registered is told that an update-type action started; the
        // others learn the outcome through onInitializeComplete.
        currentAction = MODE_UPDATE_ENGINE;
        observer.startEngineAction(currentAction);
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_INIT);

        // App에 등록되어 있는 Server URL 설정을 적용하도록 함
        if (ServiceCallbackController.getServiceCallback() != null) {

            // Only fields the callback supplies as non-empty override the defaults. An array that
            // isn't exactly three long is ignored, and a port that can't be parsed is logged while
            // the previous port stays.
            String[] strUrl = ServiceCallbackController.getServiceCallback().onBEngineHelperInitializeSetUrl();

            /*
             * index 역할 0 : server address, 1 : server package name 2 : server port
             */
            if (strUrl != null && strUrl.length == 3) {
                if (strUrl[0] != null && strUrl[0].length() > 0) {
                    serverHost = strUrl[0];
                }

                if (strUrl[1] != null && strUrl[1].length() > 0) {
                    targetPackageName = strUrl[1];
                }

                try {
                    if (strUrl[2] != null && strUrl[2].length() > 0) {
                        serverPort = Integer.parseInt(strUrl[2]);
                    }
                } catch (NumberFormatException e) {
                    DXLog.LOGE(DroidXState.decodeString(""), Const.decodeXorString("") + e.getMessage());
                }
            }
        }

        // ENGINE에 전달하는데이터디렉토리 설정
        if (!engineReady) {
            // First-time path: the library is loaded and the data-dir prefix is handed to native
            // code before loadEngineVersion asks it for the version. loadEngineVersion notifies
            // observers itself, so after a failed library load they first get its code and then
            // 100.
            boolean isLoadLibrary = BEngineJNI.LoadLibrary(appContext);
            // The prefix is the files-dir path cut just before the first place where the decoded
            // marker joined with the package name appears.
            BEngineJNI.SetDataDirPreFix(ctx
                    .getFilesDir()
                    .getAbsolutePath()
                    .substring(0, ctx.getFilesDir().getAbsolutePath().indexOf(DroidXState.decodeString("") + ctx.getPackageName())));
            loadEngineVersion();
            if (!isLoadLibrary) {
                for (EngineResultObserver callback : observers) {
                    callback.onInitializeComplete(100);
                }
                clearCurrentAction();
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                return;
            }
        } else {
            // Engine already ready: the version is reloaded and observers notified, then the
            // pattern directory's permissions are checked. A failure sends a second notification
            // with code 101 and puts the engine back to idle.
            loadEngineVersion();
            if (!verifyPatternDir()) {
                initResultCode = 101;
                for (EngineResultObserver callback : observers) {
                    callback.onInitializeComplete(initResultCode);
                }
                clearCurrentAction();
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                return;
            }
        }
    }

    /**
     * Replaces any observer with the same package name, then runs initialize for the new one. The
     * break right after remove stops the for-each before its iterator sees the modified list.
     */
    @Override
    public void registerObserver(Context ctx, EngineResultObserver observer) {
        for (EngineResultObserver eo : observers) {
            if (observer.getPackagename().equals(eo.getPackagename())) {
                observers.remove(eo);
                break;
            }
        }
        observers.add(observer);
        initialize(ctx, observer);
    }
    // endregion

    // region [ PROTECTED METHODS ]
    /** 초기에 자산내에 있는 파일들 복사함 */
    private void copyAssetsToData(Context ctx) {
        // Copies each file listed in the asset folder into the pattern directory under the app
        // data dir; loadEngineVersion calls this when the stored pattern version is below its
        // threshold. If the directory is missing, it is only created, and the copy waits for a
        // later call.
        String[] files = null;
        File maindatadir = null;
        try {
            AssetManager assetManager = ctx.getAssets();
            files = assetManager.list(DroidXState.decodeString(""));
            maindatadir = new File(ctx.getApplicationInfo().dataDir + Const.decodeXorString(""));
            if (!maindatadir.exists()) {
                // 패턴 디렉토리가 없으면 생성만 하고 복사하지 않음
                maindatadir.mkdir();
                return;
            }

            // Each asset keeps its own name in the target directory. Both streams are closed in
            // finally even when the copy throws, and the first failing file ends the whole copy
            // with code 102. Files copied before it stay in place.
            for (int i = 0; i < files.length; i++) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(DroidXState.decodeString("") + files[i]);
                    out = new FileOutputStream(ctx.getApplicationInfo().dataDir + Const.decodeXorString("") + files[i]);
                    copyStream(in, out);
                    out.flush();
                } catch (Exception e) {
                    DXLog.LOGE(Const.decodeXorString(""), e.getMessage());
                    engineReady = false;
                    initResultCode = 102;
                    return;
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e2) {
                        DXLog.LOGE(DroidXState.decodeString(""), e2.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // A failure outside the per-file copy, such as listing the assets, sets code 102 and
            // tries to remove the pattern directory through deleteRecursively.
            engineReady = false;
            DXLog.LOGE(DroidXState.decodeString(""), e.getMessage());
            if (maindatadir != null)
                deleteRecursively(maindatadir);
            initResultCode = 102;
        }
    }

    /** 자산에 포함된 패턴 파일에서 버전을 읽음 */
    private String readEmbeddedPatternVersion(Context ctx) {
        // Reads up to 1024 bytes of the bundled pattern asset and takes the 32-bit little-endian
        // int at byte offset 4 as the version digits. Ten digits are split after the eighth with a
        // decoded separator: 1234567890 becomes 12345678, the separator, then 90. If fewer than
        // four bytes come back, the version stays empty and the caught substring exception returns
        // the empty string; a shorter number is returned unformatted.
        InputStream inputStream = null;
        String version = "";
        try {
            inputStream = ctx.getAssets().open(Const.decodeXorString(""));
            byte[] buffer = new byte[1024];
            if (inputStream != null) {
                if (inputStream.read(buffer) >= 4) {
                    ByteBuffer asByte = ByteBuffer.wrap(buffer, 4, 8).order(ByteOrder.LITTLE_ENDIAN);
                    int asInt = asByte.getInt();
                    version = String.valueOf(asInt);
                }

                version = version.substring(0, 8) + DroidXState.decodeString("") + version.substring(8, 10);
            }
        } catch (IndexOutOfBoundsException | NullPointerException | IOException e) {
            DXLog.LOGE(Const.decodeXorString(""), Arrays.toString(e.getStackTrace()));
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return version;
    }

    /** load version and date from local */
    private synchronized void loadEngineVersion() {
        // A new load clears any pending stop request. It is synchronized, so two registrations
        // can't interleave their version reads and observer notifications.
        actionStopped = 0;

        String version = BEngineJNI.GetVersion(patternSubPath, 0);

        String versionsuffix = readEmbeddedPatternVersion(appContext);

        String engineVersion = "";

        // A native string longer than 11 characters is split into pattern version and engine
        // version. Shorter strings are kept whole as the pattern version, and the engine version
        // stays empty.
        if (version.length() > 11) {
            String[] tempVersion = version.split(Const.decodeXorString(""));
            // 엔진버전 체크

            if (tempVersion.length > 1) {
                engineVersion = tempVersion[1];
                version = tempVersion[0];
            }
        }

        // Only non-empty values are stored, so a failed read leaves the previously stored global
        // version in place.
        if (versionsuffix.length() != 0) {
            GlobalValues.setEmbeddedPatternVersion(versionsuffix);
        }

        if (engineVersion.length() != 0) {
            GlobalValues.setEngineVersion(engineVersion);
        }

        DXLog.LOGD(DroidXState.decodeString(""), Const.decodeXorString("") + version);
        DXLog.LOGD(DroidXState.decodeString(""), Const.decodeXorString("") + versionsuffix);
        DXLog.LOGD(DroidXState.decodeString(""), Const.decodeXorString("") + engineVersion);

        // engine version
        int uselessnumberdummy = 0;
        try {
            // The first eight characters are read as a number, for example 12345678 from
            // "12345678…". A string that is too short or not numeric gives 0, which is below the
            // threshold and so forces the asset copy.
            uselessnumberdummy = Integer.parseInt(version.substring(0, 8));
        } catch (Exception e) {
            uselessnumberdummy = 0;
        }

        // Below the threshold, the result code is reset, the bundled assets are copied into the
        // pattern directory, and the native version is read again, keeping only its pattern part.
        if (uselessnumberdummy < 20230314) {
            DXLog.LOGD(DroidXState.decodeString(""), uselessnumberdummy + Const.decodeXorString(""));
            initResultCode = 0;
            copyAssetsToData(appContext);

            version = BEngineJNI.GetVersion(patternSubPath, 0);
            if (version.length() > 11) {
                String[] tempVersion = version.split(DroidXState.decodeString(""));
                if (tempVersion.length > 1) {
                    version = tempVersion[0];
                }
            }
        }

        localPatternVersion = version;
        DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString("") + localPatternVersion);
        // The engine counts as ready for a code of 0 or below; code 102 from a failed copy leaves
        // it not ready.
        engineReady = (initResultCode <= 0);

        DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString(""));
        // notify update start view
        for (EngineResultObserver callback : observers) {
            callback.onInitializeComplete(initResultCode);
        }
        clearCurrentAction();
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
    }

    /** 엔진 진단에 앞서 패턴디렉토리가 정상인지에 대해 점검함 */
    public boolean verifyPatternDir() {
        // Requires the pattern directory to be readable, writable and a directory, and each direct
        // entry in it to be readable and writable; one failing entry makes the whole check false.
        File patternDir = new File(appContext.getApplicationInfo().dataDir + Const.decodeXorString(""));
        if (patternDir.exists()) {// 패턴디렉토리가 존재함
            if (patternDir.canRead() && patternDir.canWrite() && patternDir.isDirectory()) {
                // 패턴디렉토리가 읽기, 쓰기 권한이 존재함
                for (File file : patternDir.listFiles()) {
                    if (!file.canRead() || !file.canWrite()) {
                        return false;
                    }
                }
                return true;
            } else {
                // 패턴디렉토리가 읽기쓰기 권한이 없음
                return false;
            }
        } else {
            // 패턴디렉토리가 없음.
            return true;
        }
    }

    /** 패키지명으로 옵저버를 제거함 */
    @Override
    public void removeObserver(String key) {
        // Removes only the first observer whose package name matches the key; breaking right after
        // remove keeps the loop from continuing over the changed list.
        for (EngineResultObserver eo : observers) {
            if (key.equals(eo.getPackagename())) {
                observers.remove(eo);
                break;
            }
        }
    }

    @Override
    public void removeObserver(EngineResultObserver observer) {
        // Removal goes by equals on the observer; an observer that isn't registered leaves the
        // list unchanged.
        observers.remove(observer);
    }

    /** Extra 값들을 전달하기 위함 */
    @Override
    public void passExtraIntArrayValueToObserver(int engineID, String owner, int[] param) {
        // Each registered observer receives the same engine id, owner and array.
        for (EngineResultObserver observer : observers) {
            observer.onReceiveExtraIntArrayValue(engineID, owner, param);
        }
    }
    // endregion

    /** 서버 설정 초기화 */
    private void configureServer(String packageName) {
        // Resets the host to its decoded default and the port to DEFAULT_PORT. The global update
        // time is converted from milliseconds to whole seconds, so 8000 gives 8 and 2500 gives 2.
        serverHost = Const.decodeXorString("");
        serverPort = DEFAULT_PORT;
        targetPackageName = packageName;
        updateMaxTimeSeconds = GlobalValues.getUpdateMaxTime() / 1000;
    }

    /** 서버에서 패턴 버전을 읽어옴 */
    private static String fetchServerVersion(String serverHost) {
        // Static, so it reads the shared updateMaxTimeSeconds instead of any instance settings.
        String strUpdateVersion = "";
        URL url;
        InputStream in = null;
        try {
            url = new URL(serverHost);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }

        if (url != null) {
            try {
                URLConnection urlConnection = url.openConnection();

                // Connect timeout is half the update limit and read timeout a quarter: with 8
                // seconds, connect gets 4000 ms and read 2000 ms.
                urlConnection.setConnectTimeout(((updateMaxTimeSeconds * 1000) / 2));
                urlConnection.setReadTimeout((updateMaxTimeSeconds * 1000 / 2) / 2);
                in = urlConnection.getInputStream();

                int count = 0;
                byte[] buf = new byte[1024];
                if (in != null) {
                    count = in.read(buf);
                }

                // Only the first read call is looked at. The version is decoded the same way as in
                // readEmbeddedPatternVersion: int at offset 4, little-endian, eight digits,
                // separator, two digits.
                if (count >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(buf, 4, 8).order(ByteOrder.LITTLE_ENDIAN);
                    int i = bb.getInt();
                    strUpdateVersion = String.valueOf(i);
                }
                strUpdateVersion =
                        strUpdateVersion.substring(0, 8) + DroidXState.decodeString("")
                                + strUpdateVersion.substring(8, 10);

            } catch (IndexOutOfBoundsException | IOException | NullPointerException e) {
                DXLog.LOGE(Const.decodeXorString(""), e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        // Reached after a malformed URL and after caught failures, so the wait loop in
        // getCurrentServerPatternVersion is released.
        waitingForServer = false;
        return strUpdateVersion;
    }

    /** 초기 처리들 */
    public BEngineHelper() {
        // currentAction is static and the engine state lives in DroidXState, so constructing a
        // helper resets both for every instance.
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
        currentAction = 0;
    }

    @Override
    public boolean scanInstalledPackages(boolean isForceScan) {
        // While another action runs, the caller gets a busy message with progress -100. Its "what"
        // depends on the fastscanMode of the previous call, because the new value is read only
        // further down.
        if (DroidXState.IsRunning()) {
            DXLog.LOGT(
                    Const.decodeXorString(""),
                    DroidXState.decodeString("")
                            + DroidXState.getEngineState().name());
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            if (fastscanMode == 0) {
                ScanMessage.setWhat(msg, MODE_INSTALLED_SCAN);
            } else {
                ScanMessage.setWhat(msg, MODE_CHECK_ROOTING);
            }
            dispatchHandlerMessage(msg);
            return false;
        }
        // The state becomes SCAN before the latch check, so a refused request still leaves it at
        // SCAN.
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        if (!canStartScan) {
            return false;
        }
        canStartScan = false;

        // The fast-scan setting picks the task: 0 runs the installed-package scan, anything else
        // runs the rooting check.
        fastscanMode = GlobalValues.getFastscanMode();
        DXLog.LOGT(Const.decodeXorString(""), DroidXState.decodeString("") + fastscanMode);
        if (fastscanMode == 0) {
            startTask(MODE_INSTALLED_SCAN, null);
        } else {
            startTask(MODE_CHECK_ROOTING, null);
        }

        return true;
    }

    @Override
    public void scanOnePackage(String pkgname, boolean isForceScan) {
        // Busy engine: every observer gets a result of type -100 at once, and the engine state is
        // left as it is.
        if (DroidXState.IsRunning()) {
            ScanResult nullResult = new ScanResult();
            nullResult.setType(-100);
            for (EngineResultObserver observer : observers) {
                observer.onSingleScanComplete(nullResult);
            }
            clearCurrentAction();
            return;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        // A null context means registerObserver hasn't run yet. Each observer gets null and the
        // engine goes back to idle.
        if (appContext == null) {
            for (EngineResultObserver observer : observers) {
                observer.onSingleScanComplete(null);
            }
            clearCurrentAction();
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            return;
        }

        if (pkgname == null || Const.decodeXorString("").equals(pkgname)) {
            DXLog.LOGD(DroidXState.decodeString(""), Const.decodeXorString(""));
            for (EngineResultObserver observer : observers) {
                observer.onSingleScanComplete(null);
            }
            clearCurrentAction();
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            return;
        }

        PackageManager pkgManager = appContext.getPackageManager();
        PackageInfo pkgInfo = null;
        try {

            // Flags 0 are enough because only applicationInfo.sourceDir is read.
            pkgInfo = pkgManager.getPackageInfo(pkgname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            DXLog.LOGD(DroidXState.decodeString(""), Const.decodeXorString(""));
            for (EngineResultObserver observer : observers) {
                observer.onSingleScanComplete(null);
            }
            clearCurrentAction();
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            return;
        }

        String filepath = pkgInfo.applicationInfo.sourceDir;
        // Unless forced, a package whose APK path starts with the decoded prefix is skipped, and
        // observers get null.
        if (!isForceScan) {
            if (filepath != null && filepath.startsWith(DroidXState.decodeString(""))) {
                for (EngineResultObserver observer : observers) {
                    observer.onSingleScanComplete(null);
                }
                clearCurrentAction();
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                return;
            }
        }

        // Parameter order is package name, then APK path. This path neither checks nor closes the
        // canStartScan latch.
        startTask(MODE_SINGLE_PACKAGE_SCAN, new String[] { pkgname, filepath });

    }

    @Override
    public void scanOnePackage(String requester, String pkgname, boolean isForceScan) {
        // Only the first observer with the requester's package name is told about the action. With
        // no match currentAction stays as it was, and the scan runs regardless.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = MODE_PACKAGE_SCAN;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        scanOnePackage(pkgname, isForceScan);
    }

    @Override
    public void scanOneFile(String path) {
        // Like the single-package scan, this skips the canStartScan latch and passes the path on
        // without a null or existence check.
        if (DroidXState.IsRunning()) {
            ScanResult nullResult = new ScanResult();
            nullResult.setType(-100);
            for (EngineResultObserver observer : observers) {
                observer.onSingleScanComplete(nullResult);
            }
            clearCurrentAction();
            return;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        startTask(MODE_SINGLE_FILE, path);
    }

    @Override
    public void scanOneFile(String requester, String path) {
        // Reports MODE_FILE_SCAN to the requester while the task itself runs as MODE_SINGLE_FILE.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = MODE_FILE_SCAN;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        scanOneFile(path);
    }

    /** 입력 스트림의 내용을 출력 스트림으로 복사함 */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1. Neither stream is closed here; the caller's
        // finally does that.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** 엔진 업데이트를 실시함 */
    private int performUpdate(Context ctx) {
        // Returns 0 when the server gives a new pattern version, 1 when it matches the local one,
        // and 2 on failure or without a network.
        if (Util.isNetworkConnected(ctx)) {
            String url = serverHost;
            String uriString = url;
            int port = serverPort;
            String ngSamePkgName = targetPackageName;

            // The host loses a decoded leading prefix before it goes to native code, which
            // receives host and port separately.
            if (uriString.startsWith(Const.decodeXorString(""))) {
                uriString = url.replaceFirst(DroidXState.decodeString(""), "");
            }

            DXLog.LOGI(Const.decodeXorString(""), DroidXState.decodeString("") + uriString
                    + Const.decodeXorString("") + port);
            DXLog.LOGI(DroidXState.decodeString(""), Const.decodeXorString("") + ngSamePkgName
                    + DroidXState.decodeString("") + updateMaxTimeSeconds);
            // This local variable hides the static field of the same name; it is compared with the
            // server result and written back to the static field at the end.
            String localPatternVersion = BEngineJNI.GetVersion(patternSubPath, 0);
            if (localPatternVersion.length() > 11) {
                String[] tempVersion = localPatternVersion.split(Const.decodeXorString(""));
                // 엔진버전 체크
                if (tempVersion.length > 1) {
                    localPatternVersion = tempVersion[0];
                }
            }

            // The sub-code comes from the global customer value, or else from versionName, a
            // separator and versionCode. The finally block makes sure UpdateEngine runs even when
            // the package lookup fails, then with an empty sub-code.
            String strSubCode = GlobalValues.getCustomerLogValue();
            String result = null;
            if (strSubCode == null) {

                try {
                    String mVersion =
                            ctx.getPackageManager()
                                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
                    int vCode =
                            ctx.getPackageManager()
                                    .getPackageInfo(appContext.getPackageName(), 0).versionCode;
                    strSubCode = mVersion + DroidXState.decodeString("") + vCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    strSubCode = "";
                } finally {
                    result = BEngineJNI.UpdateEngine(this, ngSamePkgName, uriString, port, patternSubPath,
                            updateMaxTimeSeconds, strSubCode);
                }
            } else {
                DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString("") + strSubCode);
                result = BEngineJNI.UpdateEngine(this, ngSamePkgName, uriString, port, patternSubPath, updateMaxTimeSeconds, strSubCode);
            }

            // lastUpdateResult holds the native pattern size after a usable result, or 0 after a
            // failure.
            lastUpdateResult = measurePatternSize(ctx, result);

            int updateState = 2;
            // A null, empty or '*'-prefixed result counts as failure and keeps 2. An equal version
            // gives 1; otherwise the result becomes the new local version and 0 is returned. For
            // example, local A and result B give 0.
            if (result != null && result.length() >= 1 && result.charAt(0) != '*') {
                if (localPatternVersion.equals(result)) {
                    DXLog.LOGD(DroidXState.decodeString(""), localPatternVersion + Const.decodeXorString("")
                            + result + DroidXState.decodeString(""));
                    updateState = 1;
                } else {
                    DXLog.LOGD(Const.decodeXorString(""), localPatternVersion + DroidXState.decodeString("") + result
                            + Const.decodeXorString(""));
                    localPatternVersion = result;
                    updateState = 0;
                }
            } else {
                DXLog.LOGD(Const.decodeXorString(""), result);
                // A failure text ending with either decoded suffix also sets the global update
                // result to 8.
                if (result != null
                        && (result.endsWith(DroidXState.decodeString("")) || result.endsWith(Const.decodeXorString("")))) {
                    GlobalValues.setUpdateResult(8);
                }
            }
            // Runs on failure too, where it stores the unchanged local version both here and in
            // GlobalValues.
            BEngineHelper.localPatternVersion = localPatternVersion;
            GlobalValues.setInstalledPatternVersion(localPatternVersion);
            return updateState;
        } else {
            DXLog.LOGD(DroidXState.decodeString(""), Const.decodeXorString(""));
            return 2;
        }
    }

    private int measurePatternSize(Context ctx, String localpattern_version) {
        // Uses the same validity test as performUpdate: only a non-empty result not starting with
        // '*' triggers the native size measurement. Otherwise the result is 0.
        return localpattern_version != null && localpattern_version.length() >= 1 && localpattern_version.charAt(0) != '*'
                ? BEngineJNI.MeasurePatternSize(0) : 0;
    }

    @Override
    public boolean scanAllFiles(String requester) {
        // Reports action code 6 to the requester; this is not one of the mode constants, and the
        // task still runs as MODE_ALL_FILES.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = 6;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        return scanAllFiles();
    }

    @Override
    public boolean scanInstalledPackages(String requester, boolean isForceScan) {
        DXLog.LOGT(Const.decodeXorString(""),
                DroidXState.decodeString("") + requester);
        // Reports code 5, the value of MODE_DIRECTORIES_SCAN, to the requester, while the task
        // started later runs as the installed or rooting mode.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = MODE_DIRECTORIES_SCAN;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        return scanInstalledPackages(isForceScan);
    }

    @Override
    public boolean scanAllFiles() {
        // Same busy/latch pattern as scanInstalledPackages, with MODE_ALL_FILES as the busy
        // message's "what".
        if (DroidXState.IsRunning()) {
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            ScanMessage.setWhat(msg, MODE_ALL_FILES);
            dispatchHandlerMessage(msg);
            return false;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        if (!canStartScan) {
            return false;
        }
        canStartScan = false;

        startTask(MODE_ALL_FILES, null);
        return true;
    }

    @Override
    public boolean updateEngine() {
        // Updates need no canStartScan latch, only an engine that isn't running; the task is
        // started in MODE_UPDATE_ENGINE.
        if (DroidXState.IsRunning()) {
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            ScanMessage.setWhat(msg, MODE_UPDATE_ENGINE);
            dispatchHandlerMessage(msg);
            return false;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_UPDATE);
        startTask(MODE_UPDATE_ENGINE, null);
        return true;
    }

    @Override
    public boolean updateEngine(String requester) {
        // Reports code 7 to the requester. targetPackageName is replaced by the requester even
        // when no observer matched, which changes the package sent by later updates and server
        // queries.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = 7;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        targetPackageName = requester;
        return updateEngine();
    }

    private void collectReceiverPermissions(
            PackageManager pm, String pkgName, StringBuilder sb)
            throws PackageManager.NameNotFoundException {
        // Appends each receiver permission on its own line. The loop ends at the first receiver
        // without a permission, so receivers after it are not listed.
        PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_RECEIVERS);
        if (pkgInfo != null && pkgInfo.receivers != null) {
            ActivityInfo[] activities = pkgInfo.receivers;
            for (ActivityInfo ai : activities) {
                if (ai.permission != null && ai.permission.length() > 0) {
                    sb.append(ai.permission).append('\n');
                } else {
                    break;
                }

            }
        }
    }

    private void collectRequestedPermissions(
            PackageManager pm, String pkgName, StringBuilder sb)
            throws PackageManager.NameNotFoundException {
        // Output order is requested permissions, then receiver permissions, then service
        // permissions, each newline-terminated. This takes three separate package lookups, and
        // NameNotFoundException goes to the caller.
        String[] requestedPermissions = pm.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (requestedPermissions != null && requestedPermissions.length != 0) {
            for (String p : requestedPermissions) {
                sb.append(p).append('\n');
            }
        }

        collectReceiverPermissions(pm, pkgName, sb);
        collectServicePermissions(pm, pkgName, sb);
    }

    private void collectServicePermissions(
            PackageManager pm, String pkgName, StringBuilder sb)
            throws PackageManager.NameNotFoundException {
        // Follows the receiver rule: listing ends at the first service without a permission.
        PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SERVICES);
        if (pkgInfo != null && pkgInfo.services != null) {
            ServiceInfo[] services = pkgInfo.services;
            for (ServiceInfo si : services) {
                if (si.permission != null && si.permission.length() > 0) {
                    sb.append(si.permission).append('\n');
                } else {
                    break;
                }

            }
        }
    }

    /** 루팅체크 쓰레드 */
    public void checkRootingThread() {
        // Root checks skip the canStartScan latch; a busy engine gets the -100 message with
        // MODE_ROOT_CHECK.
        if (DroidXState.IsRunning()) {
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            ScanMessage.setWhat(msg, MODE_ROOT_CHECK);
            dispatchHandlerMessage(msg);
            return;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_CHECK);
        startTask(MODE_ROOT_CHECK, null);
    }

    /** 필터링 스캔 모드에서 필터 대상 패키지인지 확인함 */
    private boolean isFilteredPackage(String pkgname) {
        boolean isFilteredPackage = false;
        // Outside filtering mode the answer is false. Filter value 0 looks up the package name in
        // the market table; any other value looks up the filter value, so in that branch the
        // answer doesn't depend on the package name.
        if (GlobalValues.getFilteringScanMode()) {
            if (GlobalValues.getFilteringScanValue() == 0) {
                if (null != GlobalValues.Market.findBy(pkgname)) {
                    isFilteredPackage = true;
                }
            } else {
                if (null != GlobalValues.Market.findBy(GlobalValues.getFilteringScanValue())) {
                    isFilteredPackage = true;
                }
            }
        }
        return isFilteredPackage;
    }


    @Override
    public boolean scanOneDirectory(String path) {
        // The path is checked for null, existence and being a directory before the latch. A bad
        // path returns false and leaves the latch open for the next request.
        if (DroidXState.IsRunning()) {
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            ScanMessage.setWhat(msg, MODE_DIRECTORY_SCAN);
            dispatchHandlerMessage(msg);
            return false;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        if (path == null) {
            return false;
        }
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }

        if (!f.isDirectory()) {
            return false;
        }
        if (!canStartScan) {
            return false;
        }
        canStartScan = false;

        startTask(MODE_DIRECTORY_SCAN, path);
        return true;
    }

    @Override
    public String getCurrentServerPatternVersion() {
        // The flag is raised before the request is made, so a clear that happens during the
        // request isn't lost.
        waitingForServer = true;
        StringBuilder builder = new StringBuilder();
        // URL is the server host, a decoded separator, the target package name and a decoded
        // suffix.
        String strUrl = builder.insert(0, serverHost).append(DroidXState.decodeString("")).append(targetPackageName)
                .append(Const.decodeXorString("")).toString();
        new ResultThread(
                strUrl,
                new ThreadCompleteHandler(this)).run();
        int count = 0;
        // Polls up to 200 × 20 ms, about 4 s. A stored result is used only if the flag cleared
        // before the 100th poll, about 2 s; a later answer returns the timeout string instead.
        while (waitingForServer && count < 200) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count++;
        }
        if (count < 100 && serverVersionResult != null) {
            // The first split field is returned only when it starts with the decoded prefix; any
            // other answer gives a fixed fallback string.
            String[] strArrTemp = serverVersionResult.split(Const.decodeXorString(""));
            if (strArrTemp[0].startsWith(DroidXState.decodeString(""))) {
                return strArrTemp[0];
            }
            return Const.decodeXorString("");
        }
        return DroidXState.decodeString("");
    }

    /** 메인 루퍼로 결과 메시지를 전달함 */
    private void dispatchHandlerMessage(ScanMessage msg) {
        // The handler is bound to the main looper and carries msg. sendEmptyMessage(0) queues it,
        // so it is handled on the main thread rather than the caller's thread.
        EngineHandler completeHandler =
                new EngineHandler(
                        this, Looper.getMainLooper(),
                        msg
                );
        completeHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean scanDirectories(ArrayList<String> arrayList) {
        // Batch directory scan. It returns false for a busy engine, an empty or null list, no
        // existing entries, or a closed latch.
        if (DroidXState.IsRunning()) {
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            ScanMessage.setWhat(msg, MODE_DIRECTORIES_SCAN);
            dispatchHandlerMessage(msg);
            return false;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }

        ArrayList<String> tempArrayList = new ArrayList<String>();

        for (String line : arrayList) {
            // Only one trailing character is removed when a path ends with the decoded suffix.
            if (line.endsWith(DroidXState.decodeString(""))) {
                line = line.substring(0, line.length() - 1);
            }
            try {
                File f = new File(line);
                if (!f.exists()) {
                    DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString("")
                            + line);
                    continue;
                }
                tempArrayList.add(line);
            } catch (NullPointerException e) {
                continue;
            }
        }
        // The scan starts only if at least one listed path exists; nonexistent entries are logged
        // and dropped.
        if (tempArrayList.size() == 0) {
            return false;
        }
        if (!canStartScan) {
            return false;
        }
        // The latch closes just before the task starts. The task gets the filtered copy, not the
        // caller's list.
        canStartScan = false;
        // start thread
        startTask(MODE_DIRECTORIES_SCAN, tempArrayList);
        return true;
    }

    @Override
    public boolean checkRooting(String requester) {
        // Reports MODE_CHECK_ROOTING to the requester, while the task runs as MODE_ROOT_CHECK. The
        // method returns false whether or not the task started.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = MODE_CHECK_ROOTING;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        checkRootingThread();
        return false;
    }

    @Override
    public String getCurrentLocalPatternVersion() {
        // Falls back to a decoded default before any version has been loaded, so callers never get
        // null.
        return localPatternVersion != null ? localPatternVersion : Const.decodeXorString("");
    }

    // region [ STATIC SETTER GETTER ]

    static public String setServerVersionResult(String result) {
        // Stores the server answer read by getCurrentServerPatternVersion and returns the argument
        // unchanged.
        serverVersionResult = result;
        return result;
    }

    /**
     * Pattern size recorded by the most recent performUpdate, or 0 after a failed one.
     */
    static public int getLastUpdateResult() {
        return lastUpdateResult;
    }

    /**
     * Sets the stop flag that actionStop and notifyOfThreadComplete also write; the value passed
     * in is returned.
     */
    static public int setActionStopped(int i) {
        actionStopped = i;
        return i;
    }

    /**
     * These static bridges take the helper instance explicitly and forward to its private members,
     * giving code outside this class access to them.
     */
    static public int getRetryCount(BEngineHelper helper) {
        return helper.retryCount;
    }

    static public int runUpdate(BEngineHelper helper, Context ctx) {
        return helper.performUpdate(ctx);
    }

    static public Context getContext(BEngineHelper helper) {
        return helper.appContext;
    }

    static public String requestServerVersion(String url) {
        return fetchServerVersion(url);
    }

    /**
     * Returns the live shared list, not a copy, so changes made through it affect every later
     * notification.
     */
    static public ArrayList getObservers() {
        return observers;
    }

    static public HashMap getPendingTasks(BEngineHelper helper) {
        return helper.pendingTasks;
    }

    static public ScanResult parseResult(BEngineHelper helper, String postString, ScanResult scanResult) {
        return helper.parseScanResult(postString, scanResult);
    }

    static public void clearAction(BEngineHelper helper) {
        helper.clearCurrentAction();
    }

    static public void copyAssets(BEngineHelper helper, Context ctx) {
        helper.copyAssetsToData(ctx);
    }

    static public void collectPermissions(BEngineHelper helper, PackageManager pm, String pkgName, StringBuilder sb)
            throws PackageManager.NameNotFoundException {
        helper.collectRequestedPermissions(pm, pkgName, sb);
    }

    static public void dispatchMessage(BEngineHelper helper, ScanMessage msg) {
        helper.dispatchHandlerMessage(msg);
    }

    /**
     * Reflects the outcome of the last loadEngineVersion or asset copy.
     */
    static public boolean isEngineReady() {
        return engineReady;
    }

    static public boolean isFiltered(BEngineHelper helper, String pkgname) {
        return helper.isFilteredPackage(pkgname);
    }

    /**
     * Lets outside code release or re-arm the wait loop in getCurrentServerPatternVersion.
     */
    static public boolean setWaitingForServer(boolean waiting) {
        waitingForServer = waiting;
        return waiting;
    }

    static public int getActionStopped() {
        return actionStopped;
    }
    // endregion

    // region [ UITLIY ]

    /** 현재 처리하는 파일, 디렉토리 삭제 */
    private boolean deleteRecursively(File fileOrDirectory) {
        // Each pass deletes the direct children. The directory itself is deleted only if the last
        // child deletion succeeded or it had no children. Passes repeat until the path is gone or
        // one fails.
        boolean deleted = false;
        boolean result = false;
        try {
            while (fileOrDirectory.exists()) {
                File[] files = fileOrDirectory.listFiles();
                for (File file : files) {
                    result = file.delete();
                }

                // result holds only the last child's outcome, so one successful final deletion is
                // enough to try removing the directory.
                if ((result || files.length == 0) && fileOrDirectory.isDirectory()) {
                    result = fileOrDirectory.delete();
                }
                // 삭제가 진행되지 않으면 반복을 중단함
                if (!result) {
                    // A pass that deletes nothing ends the loop, so a non-empty subdirectory can't
                    // make it spin.
                    break;
                }
            }
            deleted = result;
        } catch (Exception e) {
            DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString(""));
        }
        return deleted;
    }

    /** 엔진 판별 결과 문자열을 ScanResult로 변환함 */
    private ScanResult parseScanResult(String postString, ScanResult scanResult) {

        // An empty message gives null, while a null postString throws at length().
        if (postString.length() > 0) {

            if (postString.startsWith(Const.decodeXorString(""))) {
                DXLog.LOGE(
                        DroidXState.decodeString(""),
                        Const.decodeXorString("") + postString);
                // Error form: the first two characters are dropped and the rest split. A first
                // token equal to the decoded code gives type -2, any other gives -1, and the
                // result comes back with only its type set.
                String[] errmsg = postString.substring(2).split(DroidXState.decodeString(""));
                if (Const.decodeXorString("").equals(errmsg[0])) {
                    scanResult.setType(-2);
                } else {
                    scanResult.setType(-1);
                }
            } else {
                // Scan Result Data
                String[] arrayMalData = postString.split(DroidXState.decodeString(""));
                // Exactly two fields are expected, the second numeric. Below 10 gives result code
                // 1, anything else 2: "5" gives 1 and "12" gives 2. A non-numeric second field
                // throws NumberFormatException to the caller.
                if (arrayMalData.length == 2) {
                    if (Integer.parseInt(arrayMalData[1]) < 10) {
                        scanResult.setResultCode(1);
                    } else if (Integer.parseInt(arrayMalData[1]) == 0) {
                        scanResult.setResultCode(0);
                    } else {
                        scanResult.setResultCode(2);
                    }
                    scanResult.setDescription(arrayMalData[0]);
                    scanResult.setDescription2(arrayMalData[1]);
                    // A result code of 0 means nothing was detected, and null is returned instead
                    // of the result.
                    if (scanResult.getResultCode() == 0) {
                        DXLog.LOGD(Const.decodeXorString(""), DroidXState.decodeString(""));
                        return null;
                    }
                } else {
                    // Any field count other than two is logged and gives null.
                    DXLog.LOGD(Const.decodeXorString(""),
                            DroidXState.decodeString(""));
                    return null;
                }
            }
        } else { // 잘못된 메시지
            scanResult = null;
        }
        return scanResult;
    }
    // endregion

    @Override
    public boolean scanOneDirectory(String requester, String directory_full_path_name) {
        // Reports action code 3 to the requester, while the task runs as MODE_DIRECTORY_SCAN.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = 3;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        return scanOneDirectory(directory_full_path_name);
    }

    @Override
    public boolean scanDirectories(String requester, ArrayList<String> array_full_path_name) {
        // currentAction is set before the search, so it becomes 4 even when no observer matches
        // the requester.
        currentAction = 4;
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                observer.startEngineAction(currentAction);
                break;
            }
        }
        return scanDirectories(array_full_path_name);
    }

    @Override
    public boolean checkRooting() {
        // Returns false no matter whether the check was started or refused as busy.
        checkRootingThread();
        return false;
    }

    @Override
    public void notifyOfThreadComplete(ScanTask task) {

        // Reopens the scan latch, clears bRunningAsynctask and resets the stop flag. The task
        // state is recorded first, but actionStopped ends at 0, so getActionStopped reports 0
        // after completion.
        setActionStopped(ScanTask.getState(task));

        canStartScan = true;
        actionStopped = 0;
        bRunningAsynctask = false;
    }

    @Override
    public boolean checkRootingEx(String requester) {
        // Reports MODE_ROOT_CHECK to the requester, while the task runs as MODE_ROOT_CHECK_EX.
        for (EngineResultObserver observer : observers) {
            if (requester.equals(observer.getPackagename())) {
                currentAction = MODE_ROOT_CHECK;
                observer.startEngineAction(currentAction);
                break;
            }
        }
        return checkRootingEx();
    }

    @Override
    public boolean checkRootingEx() {
        // Uses its own engine state, ROOT_SCAN, and like the other root check it skips the
        // canStartScan latch.
        if (DroidXState.IsRunning()) {
            ScanMessage msg = new ScanMessage(this);
            ScanMessage.setProgress(msg, -100);
            ScanMessage.setWhat(msg, MODE_ROOT_CHECK_EX);
            dispatchHandlerMessage(msg);
            return false;
        }
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_SCAN);
        startTask(MODE_ROOT_CHECK_EX, null);
        return true;
    }

    @Override
    public boolean actionStop() {
        // A repeated stop request while the flag is already 1 is logged and refused with false.
        if (actionStopped == 1) {
            DXLog.LOGW(Const.decodeXorString(""),
                    DroidXState.decodeString(""));
            return false;
        }
        DXLog.LOGI(Const.decodeXorString(""),
                DroidXState.decodeString(""));
        // Reopening the latch here lets a new scan start before the stopped task reports
        // completion.
        canStartScan = true;
        actionStopped = 1;
        return true;
    }

    /** 현재 하고있는 액션에 대한 확인 */
    @Override
    public int getStateCurrentRunningAction() {
        // Holds the last action code reported to an observer; it is 0 after clearCurrentAction or
        // construction.
        return currentAction;
    }

    // region [ CLEARANCE ]
    /** 호출 끝난 뒤에 Helper상태 비우기 */
    private void clearCurrentAction() {
        // Called at the end of every early exit and initialization path so that
        // getStateCurrentRunningAction reports no action.
        currentAction = 0;
    }
    // endregion

    private void startTask(int taskMode, Object param) {
        // Each mode builds its ScanTask with the argument type that mode expects; a param of
        // another type fails with ClassCastException at the cast.
        ScanTask task = null;
        switch (taskMode) {
            case MODE_ROOT_CHECK:
                // Root checks get their own log writer and uncaught-exception handler:
                // NullEngineLogWriter with RootCheckCrashHandler here, ResultRecorder with
                // CrashHandler for the extended check.
                task = new ScanTask(this, appContext, MODE_ROOT_CHECK, new NullEngineLogWriter(this), null);
                task.setUncaughtExceptionHandler(new RootCheckCrashHandler(this));
                break;
            case MODE_ROOT_CHECK_EX:
                task = new ScanTask(this, appContext, MODE_ROOT_CHECK_EX, new ResultRecorder(this), null);
                task.setUncaughtExceptionHandler(new CrashHandler(this));
                break;
            case MODE_DIRECTORIES_SCAN:
                ArrayList<String> paths = (ArrayList<String>) param;
                task = new ScanTask(this, appContext, taskMode, paths, null);
                break;
            case MODE_SINGLE_FILE:
                String path = (String) param;
                task = new ScanTask(this, appContext, taskMode, path, null);
                break;
            case MODE_DIRECTORY_SCAN:
                String dir = (String) param;
                task = new ScanTask(this, appContext, taskMode, dir, null);
                break;
            case MODE_SINGLE_PACKAGE_SCAN:
                String[] pkg_source = (String[]) param;
                task = new ScanTask(this, appContext, taskMode, pkg_source, null);
                break;
            // These four modes carry no parameter.
            case MODE_ALL_FILES:
            case MODE_UPDATE_ENGINE:
            case MODE_CHECK_ROOTING:
            case MODE_INSTALLED_SCAN:
                task = new ScanTask(this, appContext, taskMode, null, null);
                break;
            // Modes without a case here, such as MODE_PACKAGE_SCAN, MODE_FILE_SCAN and 12, start
            // nothing and report no error.
            default:
                break;
        }

        // The helper is registered as listener before start(), so notifyOfThreadComplete can't be
        // missed by a task that finishes at once.
        if (task != null) {
            task.addListener(this);
            task.start();
        }
    }
}
