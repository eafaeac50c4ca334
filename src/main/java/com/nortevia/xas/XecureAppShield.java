/*
 * Loads the XAS native library, either the copy installed with the app or a copy kept in the app's
 * private files folder, and then runs a native integrity check over the APK and its libraries. The
 * singleton holds the settings from setXASContext, setHashFunction and setSSLConfig, and those
 * must be called before checkApp or checkAppSkip because the check methods read the fields when
 * they build the native call. Each check first calls loadXAS, which fills mSOPath, mCMVPPath and
 * mAPKPath. It then reads a content digest from the APK signing block and passes it, with the
 * server endpoint and app id, to a CheckApp overload chosen by SDK level. In private-copy mode a
 * library.properties file sits beside the copied library, so later runs can compare its so.version
 * with the one bundled in the assets.
 */
package com.nortevia.xas;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import com.android.apksig.ApkSigningBlockExtractor;
import com.android.apksig.internal.apk.v2.VerificationModule;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XecureAppShield {

	public final int SUCCESS_CODE = 0;
	public final int UPDATE_CODE = -1;
	public final int ROOTED_KERNEL_STATUS = 1;
	
	/**
	 * Created eagerly, so every caller of getInstance shares one set of settings and one
	 * library-load state.
	 */
	private static XecureAppShield xasInstance = new XecureAppShield();
	
	public boolean UPDATE_RESULT = false;
	public boolean LOGIN_SUCCESS = false;
	public boolean SHOW_RESULT = false;
	
	private String identifier;
	private String soUpdateUrl;
	private String strToken;
	
	public final String COPY_PATH = "/files"; 
	public final String TEMP_PATH = "/temp"; 
	
	public final String LIB_NAME = "libXAS_jni.so";
	public final String LIB_VERSION = "library.properties";
	
	/**
	 * Set only through setXASContext; it decides whether loadXAS loads the private copy or the
	 * installed library.
	 */
	private boolean SO_LIVE_UPDATE = false;

	/**
	 * Filled by loadXAS on a successful load and then passed to the native check.
	 */
	private String mAPKPath;
	private String mSOPath;
	private String mCMVPPath;
	
	/**
	 * Set once the private copy has been loaded with System.load, so later checks in the same
	 * process skip that load; the installed-library branch does not consult it.
	 */
	private boolean mLoadLibrary = false;
	private String	mPhone_number=null;
	private String	mPhone_imei=null;
	private String	mIdentifier=null;
	private int		mHashID=2;
	private boolean mBase64Enable=false;
	private int mSslType = 1;
	private int mSslVersion = 1;
	/**
	 * Stays 0 until a check copies Build.VERSION.SDK_INT into it; loadXAS and its helpers read it
	 * only after that assignment.
	 */
	private int	mSDKVersion;
	
    /**
     * XecureApp server domain address.
     */
    private String XAS_DOMAIN = null;
    /**
     * Application ID.
     */
    private String XAS_APP_ID = null;
    /**
     * Application version.
     */
    private String XAS_APP_VER = null;

	private int nSID = 0;
	
	private XecureAppShield() {
	}
	
	public static synchronized XecureAppShield getInstance() {
		return xasInstance;
	}
	
	/**
	 * Set the basic information to communicate with XecureAPP server.
	 * 
	 * @param strDomain	Xecureappserver domain address.
	 * @param AppID		Application ID.
	 * @param AppVer	Application version.
	 * @param UpdateSO	Whether to load the library copied to the app's private folder.
	 */
	public void setXASContext(String strDomain, String AppID, String AppVer, boolean UpdateSO){
		// The domain is joined to relative paths by plain concatenation, so it needs its trailing
		// slash: "host/" plus "xasservice.do" gives "host/xasservice.do".
		XAS_DOMAIN = strDomain;
		XAS_APP_ID = AppID;
		XAS_APP_VER = AppVer;
		SO_LIVE_UPDATE = UpdateSO;
	}
	
	/**
	 * Set hash algorithm ID.
	 * 
	 * @param HashID Hash algorithm ID passed to the native check.
	 */
	public void setHashFunction(int HashID){
		mHashID = HashID;
	}
	
	/**
	 * Set SSL configuration informaion.
	 * 
	 * @param nSSLType		SSL type passed to the native check.
	 * @param nSSLVersion	SSL version passed to the native check.
	 */
	public void setSSLConfig(int nSSLType, int nSSLVersion) {
		mSslType = nSSLType;
		mSslVersion = nSSLVersion;
	}
	
	
	/**
	 * The overloads differ in whether they take the SO and CMVP paths and whether they end with
	 * the SSL type and version or with a bCallSafeCheck flag; checkApp uses the SSL form and
	 * checkAppSkip uses the flag form.
	 */
	private native int CheckApp(String strPath, String strApkInfo, String strApkFile, String strSOPath, String strCMVPPath, int HashID, boolean Base64Enable, byte[] signatureDigest, int digestLength);
	private native int CheckApp(String strPath, String strApkInfo, String strApkFile, String strSOPath, String strCMVPPath, int HashID, boolean Base64Enable, byte[] signatureDigest, int digestLength, int nSslType, int nSslVersion);
	private native int CheckApp(String strPath, String strApkInfo, String strApkFile, String strSOPath, String strCMVPPath, int HashID, boolean Base64Enable, byte[] signatureDigest, int digestLength, boolean bCallSafeCheck);
	private native int CheckApp(String strPath, String strApkInfo, String strApkFile, int HashID, boolean Base64Enable, byte[] signatureDigest, int digestLength);
	private native int CheckApp(String strPath, String strApkInfo, String strApkFile, int HashID, boolean Base64Enable, byte[] signatureDigest, int digestLength, int nSslType, int nSslVersion);
	private native int CheckApp(String strPath, String strApkInfo, String strApkFile, int HashID, boolean Base64Enable, byte[] signatureDigest, int digestLength, boolean bCallSafeCheck);
	
	/**
	 * Like the other native methods, this links only after a check has loaded the library; calling
	 * it earlier throws UnsatisfiedLinkError.
	 */
	public native String GetErrorMsg(int iErrorCode);
	
	public native int SOUpdate(String strPath);

	
	/*
	 * Load library in application
	 * */
	private boolean loadXAS(Context ctx, boolean bUpdateSO) {
		/*
		 * if (bUpdateSO == true) 
		 * 	SO PATH is /data/data/PackageName/files/libXAS_jni.so
		 * else
		 * 	SO PATH is the installed native library folder
		 * */
		String strCopyPath = null;
		
		// The copy runs before any library is loaded, so an update staged under files/temp
		// replaces the private copy before System.load maps it.
		if (bUpdateSO) {
			strCopyPath = copyLibraryToPrivate(ctx);
		}
		
		try {
			// XecureCrypto is loaded from the installed library folder in both modes, and its path
			// there is recorded as mCMVPPath.
			System.loadLibrary("XecureCrypto");
			/* CMVP 모듈 경로는 네이티브 라이브러리 폴더의 libXecureCrypto.so 입니다. */
			mCMVPPath = getSOPath(ctx) + "/libXecureCrypto.so";
			
			if (bUpdateSO) {
				if (strCopyPath != null) {
					// A library that System.load has already loaded in this process is not loaded
					// again, so mSOPath keeps the path from the first load.
					if (!mLoadLibrary) {
						System.load(strCopyPath);
						
						mLoadLibrary = true;
						
						mSOPath = strCopyPath;
					}
				} else {
					// A null path means the bundled library.properties asset could not be read, so
					// no private folder was resolved.
					Log.d("XecureAppShield", "library copy process failed!");
					return false;
				}
			} else {
				// The library is deleted but its version file is left in place, so the next
				// live-update run finds no library and takes the fresh-copy branch in
				// copyLibraryToPrivate.
				File xasFile = new File("/data/data/" + ctx.getPackageName() + COPY_PATH + "/" + LIB_NAME);
				if(xasFile.exists()) {
					/*data/data 에 남았던 copy SO를 지웁니다. */
					xasFile.delete();
				}
				
				// The platform resolves this name from the installed native library folder, which
				// is why mSOPath is built from getSOPath.
				System.loadLibrary("XAS_jni");
				
				/* 설치된 SO를 그대로 로드합니다. */
				mSOPath = getSOPath(ctx) + "/libXAS_jni.so";
			}
			
			/* APK path used for the APK integrity check. */
			mAPKPath = getAPKPath(ctx);
			
		} catch (SecurityException e) {
			// Each load failure becomes false, and checkApp then returns -100 without throwing.
			Log.d("XecureAppShield", "security exception occurred. loading library failed.");
			return false;
		} catch (UnsatisfiedLinkError e) {
			Log.d("XecureAppShield", "unsatisfied link error. loading library failed.");
			return false;
		} catch (Exception e) {
			Log.d("XecureAppShield", "Exception occurred. loading library failed.");
			return false;
		}
		
		return true;
	}
	
	private boolean loadSO(Context ctx, String libName) {
		StringBuilder builder = new StringBuilder(128);
		// Builds the path from the package name under its lib folder; for example, "XAS_jni" gives
		// /data/data/<package>/lib/libXAS_jni.so. It returns false when the file is absent or
		// fails to link.
		String strlibpath = builder.append("/data/data/")
							.append(ctx.getPackageName())
							.append("/lib/lib")
							.append(libName)
							.append(".so").toString();
		Log.d("XecureAppShield", "## strlibpath : " + strlibpath); 
		
		File SOFile = new File(strlibpath);
		if(SOFile.exists()) {
			try {
				System.load(strlibpath);
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
				return false;
			}
			
		}
		else {
			return false;
		}

		return true;
	}
	
	/*
	 * copy SO File in app's data area
	 * */
	private String copyLibraryToPrivate(Context ctx) {
		
		InputStream is;
		Properties prop = null;
		
		File privateFolder = null;
		
		AssetManager assets = ctx.getResources().getAssets();
		
		try {
			is = new BufferedInputStream(assets.open(LIB_VERSION));
			prop = new Properties();
			prop.load(is);
			is.close();
			
			// Read before prop is reloaded from the private version file, because that load
			// replaces so.version in the same Properties object.
			String libVersion = prop.getProperty("so.version");
			
			privateFolder = new File("/data/data/" + ctx.getPackageName() + COPY_PATH);
			if(!privateFolder.exists()) {
				privateFolder.mkdirs();
			}
			
			/* 내부 폴더에 라이브러리 있는지 없는지 여부 파악 */
			File mFile = null;
			File mFProp = null;
			
			mFile = new File(privateFolder.getPath(), LIB_NAME);
			mFProp = new File(privateFolder.getPath(), LIB_VERSION);
			// A private copy counts as present only when both the library and its version file
			// exist; otherwise the installed library is copied fresh.
			if (mFile.exists() && mFProp.exists()) {
				File TempPath = new File(privateFolder.getPath() + TEMP_PATH);
				/*
				 * TEMP_PATH에 받아둔 새 라이브러리가 있으면 내부 폴더로 덮어씌웁니다.
				 * 
				 * 없으면, 내부 library의 버전이 낮아 SDK 내부에 있는 라이브러리 버전이 최신일 경우 SDK를 복사합니다.
				 * */
				if (TempPath.exists()) {
					// A staged update under files/temp takes priority over the version comparison,
					// and the staging folder is deleted after the copy so the update is applied
					// once.
					FileInputStream fis = new FileInputStream(privateFolder.getPath() + TEMP_PATH + "/" + LIB_NAME);
					String strOutputFilePath = "/data/data/" + ctx.getPackageName() + COPY_PATH + "/" + LIB_NAME;
					
					copyFile(fis, strOutputFilePath);
					
					deleteFolder(TempPath);
				} else {
					is = new BufferedInputStream(new FileInputStream (new File(privateFolder.getPath(), LIB_VERSION)));
					prop.load(is);
					is.close();
					
					String Curversion = prop.getProperty("so.version");
					
					// Versions are compared as decimals. A bundled 1.3 against a private 1.2
					// triggers a copy, while equal versions leave the private copy unchanged; a
					// non-numeric value throws into the generic catch.
					if (Double.parseDouble(libVersion) > Double.parseDouble(Curversion)) {
						// From API level 9 the source is the installer-extracted library in
						// nativeLibraryDir; on earlier levels the source is a copy packaged in the
						// assets.
						if (mSDKVersion >= 9) {
							String path = getSOPath(ctx);
							path += "/" + LIB_NAME;
							
							FileInputStream fis = new FileInputStream(path);
							String strOutputFilePath = "/data/data/" + ctx.getPackageName() + COPY_PATH + "/" + LIB_NAME;
							
							copyFile(fis, strOutputFilePath);
						} else {
							InputStream file = assets.open(LIB_NAME);
							String strOutputFilePath = "/data/data/" + ctx.getPackageName() + COPY_PATH + "/" + LIB_NAME;
							
							copyFile(file, strOutputFilePath);
						}
						
						// Writing the bundled version after the copy stops the next comparison
						// from copying again.
						BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(new File(privateFolder.getPath(), LIB_VERSION)));
						prop.setProperty("so.version", libVersion);
						prop.store(os, null);
						os.close();
						
						Log.d("XecureAppShield", "[ xas library updated as latest version ]");
					}	
				}
			} 
			else {
				if (mSDKVersion >= 9) {
					String path = getSOPath(ctx);
					path += "/" + LIB_NAME;
					
					FileInputStream fis = new FileInputStream(path);
					String strOutputFilePath = "/data/data/" + ctx.getPackageName() + COPY_PATH + "/" + LIB_NAME;
					
					copyFile(fis, strOutputFilePath);
				} else {
					InputStream file = assets.open(LIB_NAME);
					String strOutputFilePath = "/data/data/" + ctx.getPackageName() + COPY_PATH + "/" + LIB_NAME;
					
					copyFile(file, strOutputFilePath);
				}
				
				// The version file is written only after the library copy succeeds, since a copy
				// that throws skips straight to the catch blocks.
				BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(new File(privateFolder.getPath(), LIB_VERSION)));
				prop.setProperty("so.version", libVersion);
				prop.store(os, null);
				os.close();
			}
		} catch (IOException e) {
			Log.d("XecureAppShield", "IO exception occurred. Copy library failed.");
		} catch (Exception e) {
			Log.d("XecureAppShield", "Exception occurred. Copy library failed.");
		}
	
		// Null is returned only when the failure came before the private folder was resolved;
		// otherwise the method returns the path to files/libXAS_jni.so.
		if (privateFolder == null) {
			return null;
		}
		return privateFolder.getPath() + "/"+ LIB_NAME;
	}
	
	private boolean deleteFolder(File path) {
		
		// Children are removed depth-first so that each directory is empty when its own delete
		// runs; the return value reports only the top folder's delete.
		File[] file = path.listFiles();

		int iLen = file.length;
	
		if (iLen > 0) {
			for (int i = 0; i < iLen; i++) {
				if (file[i].isFile()) {
					file[i].delete();
				} else {
					deleteFolder(file[i]);
				}
				
			}
		}
		
		return path.delete();
	}
	/*
	 * get APK path
	 * */
	private String getAPKPath(Context ctx) {
		String apkPath = null;
		
		PackageManager mPm = ctx.getPackageManager();
		
		String pkgName = "";
		
		pkgName = ctx.getApplicationContext().getPackageName();
		
		try {
			// publicSourceDir is the APK path that the signing-block reader and the native check
			// open; if the lookup fails, null is returned.
			ApplicationInfo appInfo = mPm.getApplicationInfo(pkgName, 0);
			apkPath = appInfo.publicSourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("XecureAppShield", "Name Not Found exception occurred.");
		} catch (Exception e) {
			Log.d("XecureAppShield", "Exception occurred.");
		}
		
		return apkPath;
	}
	
	/**
	 * Get native library install path.
	 * 
	 * Getting native library path, native library copied by installer.
	 * @param ctx
	 * @return path(success) / null(failed)
	 */
	private String getSOPath(Context ctx) {
		String Path = null;
		// Below API level 9 the path stays null, and the checks then use the CheckApp overloads
		// that take no library paths.
		if (mSDKVersion >= 9) {
			ApplicationInfo appInfo = ctx.getApplicationInfo();
			Path = appInfo.nativeLibraryDir;
		}
		
		return Path;
	}

	/**
	 * Perform application APK file and native library integrity check.
	 * 
	 * @param context
	 * @return result of the check / -100 if the library failed to load or the check could not run
	 */
	public int checkApp(Context context) {
	
		// -100 is returned both when the library fails to load and when the native call does not
		// complete.
		int ret = -100;
		byte[] signatureDigest = null;
		
		// Captured here because loadXAS, copyLibraryToPrivate and getSOPath all branch on it.
		mSDKVersion = Build.VERSION.SDK_INT;
		
		boolean bLoadSuccess = false;

		bLoadSuccess = loadXAS(context, SO_LIVE_UPDATE);
		
		if (bLoadSuccess) {
			try {
				ApkSigningBlockExtractor extractor = new ApkSigningBlockExtractor(new File(mAPKPath));
				extractor.extractSigningBlockFromApk();
				// When the signing block has several content digests, the loop keeps the last one.
				// If extraction throws, signatureDigest stays null, reading its length below
				// throws, and -100 is returned.
				for(VerificationModule.Result.SignerInfo.ContentDigest digest : extractor.getContentDigests()) {
					signatureDigest = digest.getValue();
				}
			} catch (Exception e) {
			
			}
			try{
		        if (mSDKVersion >= 9) {
		        	// The endpoint and an id|version pair go to the native check along with the
		        	// digest and its length; app id "A1" and version "2.0" give "A1|2.0".
		        	ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mSOPath, mCMVPPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, mSslType, mSslVersion);
		        } else {
		        	/* CheckApp를 오버로드 해서 사용합니다. */
		            ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, mSslType, mSslVersion);
		        }
			} catch(Exception e){
				Log.d("XecureAppShield", "CheckApp Error");
			}
		} else {
			ret = -100;
		}
		
		return ret;
	}
	
	/**
	 * Perform application APK file and native library integrity check.
	 * 
	 * @param context
	 * @param strPackName
	 * @return result of the check / -100 if the library failed to load or the check could not run
	 */
	public int checkApp(Context context, String strPackName) {
	
		int ret = -100;
		byte[] signatureDigest = null;
		
		mSDKVersion = Build.VERSION.SDK_INT;
		
		boolean bLoadSuccess = false;

		// Each check runs loadXAS again; only the private-copy load is guarded by mLoadLibrary.
		bLoadSuccess = loadXAS(context, SO_LIVE_UPDATE);
		
		if (bLoadSuccess) {
			try {
				ApkSigningBlockExtractor extractor = new ApkSigningBlockExtractor(new File(mAPKPath));
				extractor.extractSigningBlockFromApk();
				for(VerificationModule.Result.SignerInfo.ContentDigest digest : extractor.getContentDigests()) {
					signatureDigest = digest.getValue();
				}
			} catch (Exception e) {
			
			}
			try{
		        if (mSDKVersion >= 9) {
		        	// Same SSL-carrying overloads and argument layout as the one-argument
		        	// checkApp.
		        	ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mSOPath, mCMVPPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, mSslType, mSslVersion);
		        } else {
		        	/* CheckApp를 오버로드 해서 사용합니다. */
		            ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, mSslType, mSslVersion);
		        }
			} catch(Exception e){
				Log.d("XecureAppShield", "CheckApp Error");
			}
		} else {
			ret = -100;
		}
		
		return ret;
	}
	
	/**
	 * Perform application APK file and native library integrity check.
	 * 
	 * @param context
	 * @return result of the check / -100 if the library failed to load or the check could not run
	 */
	public int checkAppSkip(Context context) {
	
		int ret = -100;
		byte[] signatureDigest = null;
		
		mSDKVersion = Build.VERSION.SDK_INT;
		
		boolean bLoadSuccess = false;

		bLoadSuccess = loadXAS(context, SO_LIVE_UPDATE);
		
		if (bLoadSuccess) {
			try {
				ApkSigningBlockExtractor extractor = new ApkSigningBlockExtractor(new File(mAPKPath));
				extractor.extractSigningBlockFromApk();
				for(VerificationModule.Result.SignerInfo.ContentDigest digest : extractor.getContentDigests()) {
					signatureDigest = digest.getValue();
				}
			} catch (Exception e) {
			
			}
			try{
		        if (mSDKVersion >= 9) {
		        	// Passes true as bCallSafeCheck in place of the SSL type and version, so
		        	// values set through setSSLConfig are not sent on this path.
		        	ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mSOPath, mCMVPPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, true);
		        } else {
		        	/* CheckApp를 오버로드 해서 사용합니다. */
		            ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, true);
		        }
			} catch(Exception e){
				Log.d("XecureAppShield", "CheckApp(skip) Error");
			}
		} else {
			ret = -100;
		}
		
		return ret;
	}
	/**
	 * Perform application APK file and native library integrity check.
	 * 
	 * @param context
	 * @param strPackName
	 * @return result of the check / -100 if the library failed to load or the check could not run
	 */
	public int checkAppSkip(Context context, String strPackName) {
	
		int ret = -100;
		byte[] signatureDigest = null;
		
		mSDKVersion = Build.VERSION.SDK_INT;
		
		boolean bLoadSuccess = false;

		bLoadSuccess = loadXAS(context, SO_LIVE_UPDATE);
		
		if (bLoadSuccess) {
			try {
				ApkSigningBlockExtractor extractor = new ApkSigningBlockExtractor(new File(mAPKPath));
				extractor.extractSigningBlockFromApk();
				for(VerificationModule.Result.SignerInfo.ContentDigest digest : extractor.getContentDigests()) {
					signatureDigest = digest.getValue();
				}
			} catch (Exception e) {
			
			}
			try{
		        if (mSDKVersion >= 9) {
		        	// Chooses between the same flag-carrying overloads as the one-argument
		        	// checkAppSkip, again by SDK level.
		        	ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mSOPath, mCMVPPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, true);
		        } else {
		        	/* CheckApp를 오버로드 해서 사용합니다. */
		            ret = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mHashID, mBase64Enable, signatureDigest, signatureDigest.length, true);
		        }
			} catch(Exception e){
				Log.d("XecureAppShield", "CheckApp(skip) Error");
			}
		} else {
			ret = -100;
		}
		
		return ret;
	}

	public String getAppId() {
		return XAS_APP_ID;
	}

	public String getAppver() {
		return XAS_APP_VER;
	}
	/*
	 * Server side를 점검할 수 있습니다.
	 *  */
	public String getCheckSecureSessioinUrl() {
		if (XAS_DOMAIN == null)
			return null;
		// With no domain set this returns null rather than a string that begins with "null".
		return XAS_DOMAIN + "jsp/checkSecureSession.jsp";
	}

	public String getXASDomain() {
		return XAS_DOMAIN;
	}

	public String getSID(){
		// Formats nSID as eight uppercase hexadecimal digits; for example, 255 becomes "000000FF"
		// and 0 becomes "00000000".
		return String.format("%08X", nSID);
	}

	public String getToken() {
		return strToken;
	}

	public String getUpdateURL() {
		// Built by plain concatenation with XAS_DOMAIN; for example, "host/" and "so/update" give
		// "host/so/update".
		return XAS_DOMAIN + soUpdateUrl;
	}
	/*
	 * Copy file function */
	private void copyFile(InputStream is, String strOutputFilePath) throws IOException {
		// Copies in 1024-byte chunks until read returns -1, overwriting any file already at the
		// output path. It then closes the streams it made and the caller's stream, so callers must
		// not reuse the stream they passed in.
		FileOutputStream os = new FileOutputStream(strOutputFilePath);
		BufferedInputStream bis = new BufferedInputStream(is);
		BufferedOutputStream bos = new BufferedOutputStream(os);
		
		int iRead;
		byte[] buf = new byte[1024];
		
		while((iRead = bis.read(buf, 0, buf.length)) != -1) {
			bos.write(buf, 0, iRead);
		}
		
		bos.close();
		bis.close();
		os.close();
		is.close();
	}
	
}
