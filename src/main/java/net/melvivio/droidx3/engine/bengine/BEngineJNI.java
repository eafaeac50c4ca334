/*
 * Checks a signed native library file against an embedded public key before loading the engine
 * library, then exposes the engine's native entry points. LoadLibrary runs the check once and
 * caches the outcome in static flags. The native methods only have an implementation once that
 * load succeeds. Results passed to callbackScanResult are forwarded to whichever RecordSink was
 * last registered through setListener.
 */
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import net.melvivio.d3o.scan.RecordSink;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.ScanResult;

public class BEngineJNI {
    /**
     * Size of the signature block at the end of the signed file. For example, a 10,256-byte file
     * yields a 10,000-byte body and a 256-byte signature. A file shorter than this gives a
     * negative array size, which is caught below.
     */
    static public final int SIGN_BYTES_LENGTH = 256;


    /**
     * Set after the first LoadLibrary call whatever its outcome, so verification and loading
     * happen at most once per process.
     */
    private static boolean loadAttempted    = false;
    /**
     * Cached result returned by every LoadLibrary call, including those after a failed first
     * attempt.
     */
    private static boolean libraryLoaded    = false;

    /**
     * Returns true only when the trailing signature verifies over the file body, or when the
     * missing-file fallback accepts. Every caught exception leaves the result false and has its
     * message logged after the stream is closed.
     */
    private static boolean verifyLibrarySignature(Context context) {
        boolean isTrusted = false;
        // Without a context the library directory cannot be found, so verification fails without
        // touching the file system.
        if (context == null) {
            DXLog.LOGE(ScanResult.decode(""),
                    ScanResult.decode(""));
            return isTrusted;
        }
        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        String signedLibraryPath = nativeLibraryDir + ScanResult.decode("") +
                ScanResult.decode("") + ScanResult.decode("");
        // Messages are collected here and logged only after the finally block has closed the
        // stream.
        String errorMessage         = null;
        String signatureErrorMsg    = null;
        String keyspecErrorMsg      = null;
        String invalidKeyErrorMsg   = null;
        String algorithmErrorMsg    = null;
        String ioExcetionErrorMsg   = null;
        String negativeSizeErrMsg   = null;
        FileInputStream fis         = null;
        try {
            File signedLibraryFile = new File(signedLibraryPath);
            fis = new FileInputStream(signedLibraryFile);
            // The signature occupies the last SIGN_BYTES_LENGTH bytes of the file
            byte[] libBytes = new byte[(int) (signedLibraryFile.length() - SIGN_BYTES_LENGTH)];
            byte[] signBytes = new byte[SIGN_BYTES_LENGTH];
            // The second read continues from where the first stopped, so the body and the
            // signature are taken in file order.
            fis.read(libBytes, 0, libBytes.length);
            fis.read(signBytes,0,SIGN_BYTES_LENGTH);
            // The key bytes are Base64-decoded and parsed as an X.509 SubjectPublicKeyInfo
            // structure.
            byte[] publicKeyBytes = Base64.decode(ScanResult.decode(""), Base64.DEFAULT);
            X509EncodedKeySpec x509PublicKey = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(ScanResult.decode(""));
            PublicKey publicKey = keyFactory.generatePublic(x509PublicKey);

            Signature verifier = Signature.getInstance(ScanResult.decode(""));
            verifier.initVerify(publicKey);
            // Only the body is fed to the verifier; the signature bytes themselves are excluded
            // from what is checked.
            verifier.update(libBytes,0, libBytes.length);
            // A mismatched signature makes verify return false rather than throw.
            isTrusted = verifier.verify(signBytes);
        } catch (NoSuchAlgorithmException e) {
            algorithmErrorMsg = e.getMessage();
        } catch (InvalidKeySpecException e) {
            keyspecErrorMsg = e.getMessage();
        } catch (InvalidKeyException e) {
            invalidKeyErrorMsg = e.getMessage();
        } catch (SignatureException e) {
            signatureErrorMsg = e.getMessage();
        } catch (FileNotFoundException e) {
            // This fallback decides by the APK source location and install flags instead of by any
            // signature.
            String nativeLibraryDir1 = context.getApplicationInfo().sourceDir;
            // A missing file is accepted for matching source locations, or when
            // native libraries are not extracted to disk (flag 0x10000000 unset)
            isTrusted = nativeLibraryDir1 != null && nativeLibraryDir1.startsWith(ScanResult.decode(""))
                    || Build.VERSION.SDK_INT >= 23
                    && (context.getApplicationInfo().flags & 0x10000000) == 0;
            if (!isTrusted) {
                errorMessage = e.getMessage();
            }
        } catch (IOException e) {
            ioExcetionErrorMsg = e.getMessage();
        } catch (NegativeArraySizeException e) {
            negativeSizeErrMsg = e.getMessage();
        } finally {
            // The stream is closed on every path. A failure while closing is printed but does not
            // change the result.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (null != errorMessage) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + errorMessage);
        }

        if (null != algorithmErrorMsg) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + algorithmErrorMsg);
        }

        if (null != keyspecErrorMsg) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + keyspecErrorMsg);
        }

        if (null != invalidKeyErrorMsg) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + invalidKeyErrorMsg);
        }

        if (null != signatureErrorMsg) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + signatureErrorMsg);
        }

        if (null != ioExcetionErrorMsg) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + ioExcetionErrorMsg);
        }

        if (null != negativeSizeErrMsg) {
            DXLog.LOGE(ScanResult.decode(""), ScanResult.decode("") + negativeSizeErrMsg);
        }

        return isTrusted;
    }

    /**
     * The first call verifies and then loads. Later calls ignore their context and return the
     * cached result, so a failed first attempt stays false for the process.
     */
    public static boolean LoadLibrary(Context aContext) {
        if (loadAttempted == false) {
            libraryLoaded = verifyLibrarySignature(aContext);
            if (libraryLoaded) {
                try {
                    // The library is loaded only after verification passes. A link failure turns
                    // the cached result back to false.
                    System.loadLibrary(ScanResult.decode(""));
                } catch (UnsatisfiedLinkError e) {
                    libraryLoaded = false;
                }
            }

            loadAttempted = true;
        }
        return libraryLoaded;
    }

    public static final String PUBLICKEY_FOR_JNI_VERIFY = ScanResult.decode("");

    private final static String keyResourceName = ScanResult.decode("");

    public static final String UPDATE_MODE_ALL = ScanResult.decode("");
    public static final String UPDATE_MODE_PATTERN = ScanResult.decode("");

    /**
     * Calling any of these before LoadLibrary has returned true throws UnsatisfiedLinkError,
     * because no implementation is bound yet.
     */
    public native static String SetFolderList(String str_config);
    public native static String ScanPackage(String packageName,int request_code);
    public native static String ScanObjects(int request_code,int dslk_sync);

    public native static String ScanObjectsThread(int request_code,int dslk_sync);
    public native static void SetLogServerDomain(String domain);

    public native static String Pmon(int request_code, int pmon_sync);
    public native static String PmonEx(int process_pmon_sync);
    public native static String TaskMgr(int cmd_num, int malloc_free_sync);
    public native static String RootingCheck(Context aContext, int rooting_sync);
    public native static void RootingCheckEx(int rooting_sync);
    public native static String PackageBuild(int key, String data);
    public native static String fHook(int dslk_sync);
    public native static String CountObjects(int dslk_sync);
    public native static String TestEcdsaSign();

    /**
     * Takes the context as a plain Object along with update type, folder, module list and
     * log-server domain, and returns the engine's response as a string.
     */
    public native static String UpdateEngine(Object context, String updateType,
                                              String updateFolder,
                                              int    add_file_sync,
                                              String moduleList,
                                              int    mode_sync,
                                              String logServerDomain);
    public native static String GetVersion(String logServerDomain, int version_sync);
    public native static String GetEngineStatus(int engine_status_sync);
    public native static String GetStatus(int function_status);
    public native static String GetCurrentDetectedMalwares();
    public native static int MeasurePatternSize(int pattern_size);
    public native static void SetDataDirPreFix(String prefix);
    /**
     * A single static sink shared by all callers. Registering a new one replaces the previous one.
     */
    private static RecordSink listener = null;

    public static void callbackScanResult(String packageName, byte[] icon, long score)
    {
        // Results that arrive while no sink is registered are dropped silently.
        if(listener==null) return;
        listener.store(packageName, icon, score);
    }

    /**
     * Passing null turns off forwarding of results.
     */
    public static void setListener(RecordSink _listener)
    {
        listener = _listener;
    }
}
