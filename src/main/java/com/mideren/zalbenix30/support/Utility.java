/*
 * Static helpers for an Android app that read carrier, phone-number, SIM and subscription details
 * from TelephonyManager, SubscriptionManager and EuiccManager. They also keep small values in the
 * SharedPreferences file named after the package and store recovery and app-log lists as
 * Java-serialized ArrayLists in private internal files. The rest format numbers, fees, fixed-width
 * byte fields, hex dumps, date ranges and query strings. getCarrierCode feeds getCarrierType and
 * getPreferenceKey, and getPhoneNumber and getSimSerialNumber feed getUserId, getDeviceId and
 * getUrlParameter. Service names, comparison values and separators come from the xorDecode helpers
 * of PurseMobileData and UpdateData.
 */
package com.mideren.zalbenix30.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;

import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.mideren.zalbenix30.entity.RecoveryManageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utility {

    /**
     * Private file name shared by the save, load, read, delete and clear recovery methods; nothing
     * in this class reassigns it, so they all work on one internal file.
     */
    private static String recoveryFileName = "";
    /**
     * Private file name shared by loadAppLogs, appendAppLog and deleteAppLogFile; nothing in this
     * class reassigns it.
     */
    private static String appLogFileName = "";

    /**
     * Uses Korean-locale digit grouping, so 1234567 becomes "1,234,567"; formatNumericString
     * relies on this.
     */
    public static String formatWithComma(int value) {
        return NumberFormat.getNumberInstance(Locale.KOREAN).format(value);
    }

    public static String getExceptionMessage(Exception e) {
        return "";
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // About Telephony
    //

    @Deprecated
    public static int getOperatorCode(Context context) {
        // Carrier codes 1, 6 and 9 match getCarrierCode and getCarrierType; -1 is kept for
        // failures, apart from the 0 for an unknown name.
        int OPERATOR_LOCATION_TIMEOUT = -1;
        int CARRIER_CODE_KTF = 6;
        int CARRIER_CODE_SKT = 1;
        int CARRIER_CODE_LGT = 9;

        try {
            // This compares the operator display name, not MCC/MNC; a null service or name makes
            // the call or equals throw, and the catch turns that into -1.
            String operatorName = ((TelephonyManager)context.getSystemService(UpdateData.xorDecode(""))).getNetworkOperatorName();

            if (operatorName.equals(PurseMobileData.xorDecode(""))) {
                return CARRIER_CODE_SKT;
            } else if (operatorName.equals(UpdateData.xorDecode(""))) {
                return CARRIER_CODE_KTF;
            } else if (operatorName.equals(PurseMobileData.xorDecode(""))) {
                return CARRIER_CODE_LGT;
            }

            // An unmatched name is logged through CLog and gives 0, so callers can tell "unknown
            // carrier" from "lookup failed".
            CLog.d(UpdateData.xorDecode("") + operatorName);
            return 0;

        } catch (Exception e) {
            return OPERATOR_LOCATION_TIMEOUT;
        }
    }

    /**
     * Resolves the carrier from the MCC/MNC string rather than the display name, and gives -1 when
     * nothing matches (not 0 as in getOperatorCode), which getCarrierType turns into null. There
     * is no try/catch, so a failing system-service call propagates to the caller.
     */
    public static int getCarrierCode(Context context) {
        int OPERATOR_LOCATION_TIMEOUT = -1;
        int CARRIER_CODE_KTF = 6;
        int CARRIER_CODE_SKT = 1;
        int CARRIER_CODE_LGT = 9;

        // With eSIM enabled, prefer the MCC/MNC of the physical SIM
        String mccMnc = null;
        if (Utility.isEsimEnabled(context)) {
            mccMnc = Utility.getMccMnc(context);
        }

        // getMccMnc gives null below Android Q or without a non-embedded subscription, and either
        // case falls back to the default SIM's operator.
        if (mccMnc == null) {
            mccMnc = ((TelephonyManager) context.getSystemService(UpdateData.xorDecode(""))).getSimOperator();
        }

        // The constant comes first in equals so that a null mccMnc doesn't throw; such a value
        // ends at -1.
        if (PurseMobileData.xorDecode("").equals(mccMnc)) {
            return CARRIER_CODE_SKT;
        } else if (UpdateData.xorDecode("").equals(mccMnc)) {
            return CARRIER_CODE_KTF;
        } else if (PurseMobileData.xorDecode("").equals(mccMnc)) {
            return CARRIER_CODE_LGT;
        }

        return OPERATOR_LOCATION_TIMEOUT;
    }


    /**
     * Uses only getSimOperator, with no eSIM handling, and needs at least three characters. The
     * result is never null: a short, null or unmatched operator string becomes CARRIER_NAME_ETC.
     */
    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(UpdateData.xorDecode(""));
        String mccMnc = telephonyManager.getSimOperator();

        String carrierName = null;
        if (mccMnc != null && mccMnc.length() >= 3) {
            // replaceAll reads the decoded argument as a regular expression and removes every
            // match before the string is compared with several codes per carrier.
            String trimmedString = mccMnc.replaceAll(PurseMobileData.xorDecode(""), "");

            if (trimmedString != null) {
                if (UpdateData.xorDecode("").equals(trimmedString) || PurseMobileData.xorDecode("").equals(trimmedString) || UpdateData.xorDecode("").equals(trimmedString)) {
                    carrierName = Common.CARRIER_NAME_SKT;
                } else if (PurseMobileData.xorDecode("").equals(trimmedString) || UpdateData.xorDecode("").equals(trimmedString) || PurseMobileData.xorDecode("").equals(trimmedString)) {
                    carrierName = Common.CARRIER_NAME_KT;
                } else if (UpdateData.xorDecode("").equals(trimmedString)) {
                    carrierName = Common.CARRIER_NAME_LGU;
                }
            }
        }

        if (carrierName == null){
            carrierName = Common.CARRIER_NAME_ETC;
        }

        return carrierName;
    }

    /**
     * Reads the line-1 number. When the decoded prefix occurs, it keeps the text three characters
     * past the start of the match, so a match at index 0 keeps substring(3). A null or empty
     * number, or any exception such as a missing phone-state permission, gives an empty result.
     */
    public static String getLocalPhoneNumber(Context context) {
        String phoneNumber = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(UpdateData.xorDecode(""));
            String rawPhoneNumber = telephonyManager.getLine1Number();
            if (rawPhoneNumber != null && rawPhoneNumber.length() > 0) {
                int startIndex = rawPhoneNumber.indexOf(PurseMobileData.xorDecode(""));
                if (startIndex > -1) {
                    startIndex += 3;
                    phoneNumber = "" + rawPhoneNumber.substring(startIndex);
                } else {
                    phoneNumber = rawPhoneNumber;
                }
            }
        } catch (Exception e) {
        }
        return phoneNumber;
    }

    /**
     * On Android Q and above it returns the number of the first non-embedded active subscription,
     * falling back to getLine1Number when that subscription's number is empty. Below Q, or when
     * every subscription is embedded, it uses getLine1Number directly. Any exception gives an
     * empty result, and a number equal to the decoded sentinel is treated as no number.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(PurseMobileData.xorDecode(""));

            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(UpdateData.xorDecode(""));

                if (Utility.isEsimEnabled(context)) {
                    List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

                    // If getActiveSubscriptionInfoList gives null, the loop throws and the outer
                    // catch makes the result empty.
                    for (SubscriptionInfo info : subscriptionInfoList) {
                        if (!info.isEmbedded()) {
                            String rawPhoneNumber = info.getNumber();
                            // A null number from getNumber throws here, and the outer catch
                            // handles it as well.
                            if (rawPhoneNumber.equals("")) {
                                rawPhoneNumber = telephonyManager.getLine1Number();
                            }

                            // As in getLocalPhoneNumber, a match skips three characters from where
                            // it starts.
                            int startIndex = rawPhoneNumber.indexOf(PurseMobileData.xorDecode(""));
                            if (startIndex > -1) {
                                startIndex += 3;
                                rawPhoneNumber = "" + rawPhoneNumber.substring(startIndex);
                            }

                            // A number equal to the decoded sentinel counts as having no number.
                            if (rawPhoneNumber.equals(UpdateData.xorDecode(""))) {
                                return "";
                            }
                            return rawPhoneNumber;
                        }
                    }
                } else {
                    // The branch without eSIM runs the same steps on the same list, so both
                    // branches return the first physical subscription's number.
                    List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

                    for (SubscriptionInfo info : subscriptionInfoList) {
                        if (!info.isEmbedded()) {
                            String rawPhoneNumber = info.getNumber();
                            if (rawPhoneNumber.equals("")) {
                                rawPhoneNumber = telephonyManager.getLine1Number();
                            }

                            int startIndex = rawPhoneNumber.indexOf(PurseMobileData.xorDecode(""));
                            if (startIndex > -1) {
                                startIndex += 3;
                                rawPhoneNumber = "" + rawPhoneNumber.substring(startIndex);
                            }

                            if (rawPhoneNumber.equals(UpdateData.xorDecode(""))) {
                                return "";
                            }
                            return rawPhoneNumber;
                        }
                    }
                }
            }

            // Reached below Android Q, or when the loop found no non-embedded subscription.
            phoneNumber = telephonyManager.getLine1Number();

            if (phoneNumber != null && phoneNumber.length() > 0) {
                int startIndex = phoneNumber.indexOf(PurseMobileData.xorDecode(""));
                if (startIndex > -1) {
                    startIndex += 3;
                    phoneNumber = "" + phoneNumber.substring(startIndex);
                }
            } else {
                phoneNumber = "";
            }

        } catch (Exception e) {
            phoneNumber = "";
        }

        // The sentinel check is applied again here for the legacy path.
        if (phoneNumber.equals(UpdateData.xorDecode(""))) phoneNumber = "";
        return phoneNumber;
    }


    /**
     * Unlike the rest of the class this is an instance method. Only SIM_STATE_ABSENT counts as not
     * ready, so states such as PIN-required or unknown give true.
     */
    public boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(UpdateData.xorDecode(""));
        int simState = telephonyManager.getSimState();

        boolean simReady = true;
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            simReady = false;
        }

        return simReady;
    }

    public static String getSimSerialNumber(Context context) {
        // From Android Q on, ordinary apps can't read the ICCID, so the method returns at once
        // without touching TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return "";

        String iccId = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(UpdateData.xorDecode(""));

            // The null check guards the startsWith calls. A value rejected by the prefix checks is
            // read once more and checked the same way; if that also fails, iccId keeps its initial
            // value. Exceptions such as SecurityException are swallowed.
            if (telephonyManager != null && telephonyManager.getSimSerialNumber() != null) {
                String simSerialNumber = telephonyManager.getSimSerialNumber();
                if (!simSerialNumber.startsWith("")
                        && !simSerialNumber.startsWith(PurseMobileData.xorDecode(""))
                ) {
                    iccId = simSerialNumber;
                } else {
                    String retrySerialNumber = telephonyManager.getSimSerialNumber();
                    if (!retrySerialNumber.startsWith("") && !retrySerialNumber.startsWith(UpdateData.xorDecode(""))) {
                        iccId = retrySerialNumber;
                    }
                }
            }
        } catch (Exception e) {
        }

        return iccId;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // About SharedPreference
    //

    public static void putIntPref(Context context, String key, int value) {
        // Every preference helper in this class uses the file named after the package. commit
        // writes synchronously, so the value is on disk when this returns.
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntPref(Context context, String key) {
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key gives 20, not 0.
        return prefs.getInt(key, 20);
    }

    /**
     * The key is fixed, so only one such string is ever kept; getStoredValue reads it back and
     * ensureStoredOperatorInfo uses both.
     */
    public static void putStringPref(Context context, String msisdn) {
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = prefs.edit();

        editor.putString(PurseMobileData.xorDecode(""), msisdn);
        editor.commit();
    }

    public static String getStoredValue(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
        return prefs.getString(PurseMobileData.xorDecode(""), "");
    }


    /**
     * save Recovery Log to internal storage using ArrayList
     */
    public static boolean saveRecoveryList(Context context, ArrayList<RecoveryManageData> recoveryList) {
        // Serializes the whole list and replaces the file's content, since MODE_PRIVATE doesn't
        // append. The element type must be Serializable, otherwise writeObject throws and the
        // method returns false. It returns true only when the write and both closes succeed.
        File file = context.getFileStreamPath(recoveryFileName);
        boolean ret = false;

        try {
            if (file.exists() || file.createNewFile()) {
                FileOutputStream fos = context.openFileOutput(recoveryFileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);

                oos.writeObject(recoveryList);

                oos.close();
                fos.close();

                ret = true;
            }

        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Load Recovery Log from internal storage
     */
    public static ArrayList<RecoveryManageData> loadRecoveryList(Context context) {
        // Returns a new empty list when the file is missing, or when reading fails because the
        // data is corrupt, has no object or holds incompatible classes. The cast is unchecked, so
        // a file holding another type only fails once an element is used.
        ArrayList<RecoveryManageData> recoveryList = new ArrayList<>();

        File file = context.getFileStreamPath(recoveryFileName);

        if (file.exists()) {
            try {
                FileInputStream fis = context.openFileInput(recoveryFileName);
                ObjectInputStream ois = new ObjectInputStream(fis);

                recoveryList = (ArrayList<RecoveryManageData>) ois.readObject();

                ois.close();
                fis.close();
            } catch (Exception e) {
            }
        }
        return recoveryList;
    }

    /**
     * Reads the same file in the same way as loadRecoveryList, with the same empty-list result on
     * failure.
     */
    public static ArrayList<RecoveryManageData> readRecoveryList(Context context) {
        ArrayList<RecoveryManageData> recoveryList = new ArrayList<>();

        File file = context.getFileStreamPath(recoveryFileName);

        if (file.exists()) {
            try {
                FileInputStream fis = context.openFileInput(recoveryFileName);
                ObjectInputStream ois = new ObjectInputStream(fis);

                recoveryList = (ArrayList<RecoveryManageData>) ois.readObject();

                ois.close();
                fis.close();
            } catch (Exception e) {
            }
        }
        return recoveryList;
    }


    /**
     * delete a Recovery Log from internal storage
     */
    public static void deleteRecoveryFile(Context context) {
        // The boolean result of delete is ignored; deleteRecoveryList does exactly the same.
        File file = context.getFileStreamPath(recoveryFileName);

        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteRecoveryList(Context context) {
        File file = context.getFileStreamPath(recoveryFileName);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes every item whose id matches, not just the first, and mutates the caller's list. The
     * file is rewritten only when something was removed. A null orderId throws on equals.
     */
    public static void removeRecoveryItemById(Context context, ArrayList<RecoveryManageData> recoveryList, String orderId) {

        boolean removed = false;

        Iterator<RecoveryManageData> iterator = recoveryList.iterator();
        while (iterator.hasNext()) {
            RecoveryManageData item = iterator.next();
            if (orderId.equals(item.getRecoveryId())) {
                iterator.remove();
                removed = true;
            }
        }

        if (removed) {
            saveRecoveryList(context, recoveryList);
        }
    }

    /**
     * Removes matching items from the caller's list. Once one match is found, removed stays true,
     * so clearRecoveryFile runs on that step and on every later one. The file then holds no list
     * at all, and loadRecoveryList reads it as empty.
     */
    public static void removeRecoveryEntries(Context context, ArrayList<RecoveryManageData> recoveryList, String orderId) {
        boolean removed = false;

        Iterator<RecoveryManageData> iterator = recoveryList.iterator();
        while (iterator.hasNext()) {
            RecoveryManageData item = iterator.next();
            if (orderId.equals(item.getRecoveryId())) {
                iterator.remove();
                removed = true;
            }

            if (removed) {
                clearRecoveryFile(context, recoveryList);
            }
        }
    }

    /**
     * Ignores the list argument. It leaves only an object-stream header with no object, so a later
     * readObject hits end of file and the load methods return an empty list. It returns true when
     * the stream opens and closes.
     */
    public static boolean clearRecoveryFile(Context context, ArrayList<RecoveryManageData> recoveryList) {
        File file = context.getFileStreamPath(recoveryFileName);

        boolean ret = false;

        try {
            if (file.exists() || file.createNewFile()) {
                FileOutputStream fos = context.openFileOutput(recoveryFileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.close();
                fos.close();
                ret = true;
            }
        } catch (Exception e) {

        }

        return ret;
    }


    /**
     * A missing or unreadable file leaves appLogs null, and that is replaced by a new list, so
     * callers get a non-null list. Read failures are only printed.
     */
    public static ArrayList<AppLogData> loadAppLogs(Context context) {
        ArrayList<AppLogData> appLogs = null;

        File file = context.getFileStreamPath(appLogFileName);

        if (file.exists()) {
            try {
                FileInputStream fis = context.openFileInput(appLogFileName);
                ObjectInputStream ois = new ObjectInputStream(fis);
                appLogs = (ArrayList<AppLogData>) ois.readObject();

                ois.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (appLogs == null) {
            appLogs = new ArrayList<>();
        }

        return appLogs;
    }

    /**
     * Does a read-modify-write: it loads every stored log, adds one, and rewrites the whole file,
     * so each append costs time in line with the log's size. A null log returns false without
     * touching the file.
     */
    public static boolean appendAppLog(Context context, AppLogData appLog) {
        if (appLog == null) return false;

        File file = context.getFileStreamPath(appLogFileName);

        boolean ret = false;
        try {
            if (file.exists() || file.createNewFile()) {

                ArrayList<AppLogData> appLogs = loadAppLogs(context);

                appLogs.add(appLog);

                FileOutputStream fos = context.openFileOutput(appLogFileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(appLogs);

                oos.close();
                fos.close();

                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return ret;
    }



    public static void deleteAppLogFile(Context context) {
        File file = context.getFileStreamPath(appLogFileName);

        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * 4001 means PackageManager resolved the package and 4002 means it threw
     * NameNotFoundException.
     */
    public static int checkPackageInstalled(Context context, String pkgName) {
        // 앱 설치 확인
        try {
            context.getPackageManager().getApplicationInfo(pkgName, 0);
            return 4001;  // 성공
        } catch (PackageManager.NameNotFoundException e) {
        }

        return 4002; // 실패
    }


    /**
     * Scans installed applications, including ones uninstalled with their data kept
     * (MATCH_UNINSTALLED_PACKAGES). For a matching name: 4001 if versionCode is at least
     * targetVersion, 4003 if it is lower, and 4002 if no entry matches. With target 30, installed
     * version 31 gives 4001 and version 29 gives 4003.
     */
    public static int checkAppVersion(Context context, String packageName, int targetVersion) {
        final PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        PackageInfo packageInfo = null;

        for (ApplicationInfo applicationInfo : applicationInfos) {
            if (applicationInfo.packageName.equals(packageName)) {
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (packageInfo != null && packageInfo.versionCode >= targetVersion) {
                    return 4001; // 성공
                }

                if (packageInfo.versionCode < targetVersion) {
                    return 4003;// 업데이트 필요
                }
            }
        }

        return 4002;// 해당없음
    }


    /**
     * Calculates the fee for the given amount from the charge info's fee type:
     * 0 fixed, 1 rate, 2 fixed by threshold, 3 rate by threshold.
     */
    public static int calculateFee(int amount, ChargeInfo chargeInfo) {
        // Every ChargeInfo field is a string parsed on each call, so a non-numeric field throws
        // NumberFormatException to the caller.
        int feeType = Integer.parseInt(chargeInfo.feeType);

        if (feeType == 0) {
            return Integer.parseInt(chargeInfo.feeAmount);
        }

        if (feeType == 1) {
            // The float result is cut toward zero: amount 10000 at rate "2.5" gives 250, and
            // amount 999 at rate "1.5" gives 14.985, which becomes 14.
            return (int) (amount * Float.parseFloat(chargeInfo.feeRate) / 100.0F);
        }

        if (feeType == 2) {
            // The threshold is inclusive: with threshold "50000", an amount of exactly 50000
            // already takes the over-threshold fee.
            if (amount >= Integer.parseInt(chargeInfo.feeThreshold)) {
                return Integer.parseInt(chargeInfo.feeAmountOverThreshold);
            }
            return Integer.parseInt(chargeInfo.feeAmount);
        }

        if (feeType == 3) {
            if (amount >= Integer.parseInt(chargeInfo.feeThreshold)) {
                return (int) (amount * Float.parseFloat(chargeInfo.feeRateOverThreshold) / 100.0F);
            }
            return (int) (amount * Float.parseFloat(chargeInfo.feeRate) / 100.0F);
        }

        // Any feeType other than 0 to 3 gives no fee.
        return 0;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Network
    //

    public static boolean isNetworkConnected(Context context) {
        // Uses the per-type NetworkInfo lookups for mobile and Wi-Fi. It is true when either
        // reports connected, and any exception gives false.
        try {
            ConnectivityManager connect = (ConnectivityManager) context.getSystemService(PurseMobileData.xorDecode(""));
            NetworkInfo mobile = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifi == null && mobile == null)
                return false;

            if (wifi == null)
                return mobile.isConnected();

            return mobile.isConnected() || wifi.isConnected();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True only when the active default network is Wi-Fi; a connected Wi-Fi network that isn't the
     * default gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isEnabled = false;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(PurseMobileData.xorDecode(""));
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isEnabled = true;
        }

        return isEnabled;
    }

    /**
     * Builds key, Common.QUERY_KEY_VALUE_SEPARATOR and the URL-encoded value for each entry.
     * Hashtable enumeration order is unspecified, so the parameter order can differ between calls.
     * A null or empty table gives an empty string.
     */
    public static String buildQueryString(Hashtable<String, String> params) {
        StringBuilder queryString = new StringBuilder();

        if (params != null && params.size() > 0) {
            Enumeration<String> keys = params.keys();

            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                // Hashtable rejects null values, so value is never null here.
                String value = params.get(key);
                String param;

                try {
                    param = key + Common.QUERY_KEY_VALUE_SEPARATOR + URLEncoder.encode(value, "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    param = null;
                }

                // The separator goes only before another pair, so keys a and b give
                // "a<kv>x<sep>b<kv>y" with no trailing separator.
                if (keys.hasMoreElements()) {
                    param = param + Common.QUERY_PARAM_SEPARATOR;
                }

                queryString.append(param);
            }

            return queryString.toString();
        }

        return queryString.toString();
    }


    /**
     * Prepends paddingStr once for each missing character, so padLeft("7", 3, "0") gives "007". A
     * multi-character pad can overshoot: padLeft("7", 3, "ab") gives "abab7". A longer message
     * comes back unchanged, not cut, and a null message throws.
     */
    public static String padLeft(String message, int size, String paddingStr) {
        String oriMessage = new String(message);
        int diffSize = size - oriMessage.length();

        if (diffSize > 0) {
            for (int i = 0; i < diffSize; i++) {
                oriMessage = paddingStr + oriMessage;
            }
        }

        return oriMessage;
    }

    public static byte[] emptyBytes(int i) {
        byte[] b = new byte[]{};
        return b;
    }

    /**
     * Makes exactly i bytes in the platform default charset. A null or empty target is sent as a
     * single space, a longer one is cut at i bytes (which can split a multibyte character), and a
     * shorter one is padded with spaces. For example, "AB" with 5 gives A, B and three spaces. A
     * negative i throws NegativeArraySizeException.
     */
    public static byte[] toFixedBytes(String target, int i) {
        String targetString = target;

        if (targetString == null || targetString.equals("")) {
            targetString = " ";
        }

        byte[] targetByte = new byte[i];

        int targetLen = targetString.getBytes().length;
        int padCount = i - targetLen;

        if (padCount < 0) {
            System.arraycopy(targetString.getBytes(), 0, targetByte, 0, i);
        } else {
            System.arraycopy(targetString.getBytes(), 0, targetByte, 0, targetLen);
        }

        // A negative padCount, meaning the target was cut, skips this loop.
        for (int j = 0; j < padCount; j++) {
            System.arraycopy(" ".getBytes(), 0, targetByte, targetLen + j, 1);
        }

        return targetByte;

    }

    /**
     * Same layout as toFixedBytes, but with the charset the decode helper names. If encoding
     * throws, targetLen and padCount stay 0, so the result is i zero bytes with no space padding.
     */
    public static byte[] toFixedBytesCharset(String target, int i) {
        String targetString = target;

        if (targetString == null || targetString.equals("")) {
            targetString = " ";
        }

        byte[] targetByte = new byte[i];

        int targetLen = 0;
        int padCount = 0;
        try {
            targetLen = targetString.getBytes(UpdateData.xorDecode("")).length;
            padCount = i - targetLen;

            if (padCount < 0) {
                System.arraycopy(targetString.getBytes(PurseMobileData.xorDecode("")), 0, targetByte, 0, i);
            } else {
                System.arraycopy(targetString.getBytes(UpdateData.xorDecode("")), 0, targetByte, 0, targetLen);
            }
        } catch (Exception e) {
        }


        for (int j = 0; j < padCount; j++) {
            System.arraycopy(" ".getBytes(), 0, targetByte, targetLen + j, 1);
        }

        return targetByte;

    }

    /**
     * Each line shows the offset from toPaddedHex(i, 4) and a separator, then 16 hex bytes each
     * followed by a space, then a separator and an ASCII column. size must not exceed the array
     * length. For size 20: one full line, then 4 hex bytes, 13 padding separators and 4 ASCII
     * characters.
     */
    public static String hexDump(byte[] targetByte, int size) {
        StringBuilder targetString = new StringBuilder();

        int bytesPerLine = 16;
        int bytesDumped = 0;
        int posPerLine = 0;

        for (int i = 0; i < size; ++i) {
            if (posPerLine % bytesPerLine == 0) {
                targetString
                        .append(toPaddedHex(i, 4))
                        .append(PurseMobileData.xorDecode(""));
            }

            // The mask maps the signed byte into 0..255, so -1 prints as ff rather than a negative
            // hex string.
            targetString.append(toPaddedHex(targetByte[i] & 0xFF, 2)).append(" ");
            ++posPerLine;

            if (posPerLine == bytesPerLine) {
                targetString.append(UpdateData.xorDecode(""));
                posPerLine = 0;
                // i is the index of the line's 16th byte, so the line began 15 bytes earlier.
                int firstBytePos = i - (bytesPerLine - 1);

                for (int x = 0; x < bytesPerLine; ++x) {
                    byte indexByte = targetByte[firstBytePos++];
                    // A Java byte is at most 0x7F, so bytes 0x80 and above are negative here, fail
                    // the first test, and print as dots like the control bytes.
                    if (indexByte > 0x1F && indexByte < 0x80) {
                        targetString.append((char) indexByte);
                    } else {
                        targetString.append('.');
                    }
                }

                targetString.append(PurseMobileData.xorDecode(""));
            }

            ++bytesDumped;
        }

        // bytesDumped equals size here; the remainder is how many bytes the last, partial line
        // holds.
        final int cntDumpedInTheLastLine = bytesDumped % bytesPerLine;

        if (cntDumpedInTheLastLine > 0) {
            // Adds 17 minus n padding pieces, so a short line's ASCII column starts where a full
            // line's would.
            for (int i = 0; i < bytesPerLine + 1 - cntDumpedInTheLastLine; ++i) {
                targetString.append(UpdateData.xorDecode(""));
            }
            int firstBytePos = size - cntDumpedInTheLastLine;

            for (int i = 0; i < cntDumpedInTheLastLine; ++i) {
                byte indexByte = targetByte[firstBytePos++];
                if (indexByte > 0x1F && indexByte < 0x80) {
                    targetString.append((char) indexByte);
                } else {
                    targetString.append('.');
                }
            }

            targetString.append(PurseMobileData.xorDecode(""));
        }

        return targetString.toString();
    }

    private static String toPaddedHex(int i, int maxPos) {
        String result = Integer.toHexString(i);
        int length = result.length();
        for (int j = length; j < maxPos; ++j) {
            result = "" + result;
        }

        return result;
    }


    /**
     * Maps getCarrierCode's 1, 6 and 9 to Common carrier types. Every other code, -1 included,
     * gives null, so callers must check for null.
     */
    public static String getCarrierType(Context context) {
        int carrierCode = getCarrierCode(context);
        if (carrierCode == 1) {
            return Common.CARRIER_TYPE_SKT;
        }

        if (carrierCode == 6) {
            return Common.CARRIER_TYPE_KT;
        }

        if (carrierCode == 9) {
            return Common.CARRIER_TYPE_LGU;
        }

        return null;
    }

    /**
     * Writes to the preference only when getStoredValue gives its default. The value written is
     * stored through putStringPref, so later calls skip this block; the network-type check decides
     * the value.
     */
    public static boolean ensureStoredOperatorInfo(Context context){
        String storedValue = getStoredValue(context);
        if (storedValue.equals("")) {

            if (((TelephonyManager) context.getSystemService(UpdateData.xorDecode(""))).getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                storedValue = "";
            } else {
                storedValue = "";
            }

            putStringPref(context, storedValue);
        }
        return storedValue.equals("");
    }



    public static boolean isBlankValue(String msisdnFromClient) {
        return "".equals(msisdnFromClient) || "".equals(msisdnFromClient) ;
    }

    /**
     * A null msisdn throws NullPointerException.
     */
    public static boolean startsWithDefaultPrefix(String msisdn) {
        return msisdn.startsWith(PurseMobileData.xorDecode(""));
    }

    public static boolean startsWithEmpty(String msisdn) {
        return msisdn.startsWith("");
    }

    public static String getPresetValue() {
        return PurseMobileData.xorDecode("");
    }

    /**
     * For two 8-character strings, cuts each at 0-4, 4-6 and 6-8 and joins the pieces with decoded
     * separators. Strings of other lengths are joined whole with one separator. A null start
     * throws on length(), and the catch joins the raw values, so a null shows as "null".
     */
    public static String formatDateRange(String startDate, String endDate) {
        try {
            if (startDate.length() == 8 && endDate.length() == 8) {
                return startDate.substring(0, 4) + UpdateData.xorDecode("")
                        + startDate.substring(4, 6) + PurseMobileData.xorDecode("") + startDate.substring(6, 8) + UpdateData.xorDecode("")
                        + endDate.substring(0, 4) + PurseMobileData.xorDecode("") + endDate.substring(4, 6)
                        + UpdateData.xorDecode("") + endDate.substring(6, 8) ;
            } else {
                return startDate + PurseMobileData.xorDecode("") + endDate;
            }
        } catch (Exception e) {
            return startDate + UpdateData.xorDecode("") + endDate;
        }
    }

    /**
     * Reads the first eight characters as year, month and day, then takes the difference in years,
     * less one if this year's birthday hasn't come. A birthday that falls today counts as reached.
     * Fewer than eight characters throws StringIndexOutOfBoundsException and non-digits throw
     * NumberFormatException.
     */
    public static int calculateAge(String ssn) {

        // 현재 날짜와 입력할 ssn 날짜를 설정하여서 비교할 것이다.
        Calendar birth = Calendar.getInstance();

        int birthYear = Integer.parseInt(ssn.substring(0, 4));
        int birthMonth = Integer.parseInt(ssn.substring(4, 6));
        int birthDay = Integer.parseInt(ssn.substring(6, 8));

        // Calendar is lenient by default, so an out-of-range day or month rolls into the next
        // month or year before the comparison.
        birth.set(Calendar.YEAR, birthYear);
        birth.set(Calendar.MONTH, birthMonth - 1); // Calendar months are zero-based
        birth.set(Calendar.DAY_OF_MONTH, birthDay);

        Calendar current = Calendar.getInstance();

        int age = current.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        // For example, a birthday in month 12 checked in month 6 lowers the year difference by
        // one.
        if (birth.get(Calendar.MONTH) > current.get(Calendar.MONTH)) {
            // 아직 생일이 되지 않아서 만나이는 1살이 적다.
            age--;
        } else if (birth.get(Calendar.MONTH) == current.get(Calendar.MONTH)) {
            if (birth.get(Calendar.DAY_OF_MONTH) > current.get(Calendar.DAY_OF_MONTH)) {
                // 아직 생일이 되지 않아서 만나이는 1살이 적다.
                age--;
            }
        }

        return age;
    }

    /**
     * Below Android Q this gives false without asking EuiccManager; otherwise it reports whether
     * the device's eUICC is enabled.
     */
    public static boolean isEsimEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EuiccManager euiccManager = (EuiccManager)context.getSystemService(UpdateData.xorDecode(""));
            return euiccManager.isEnabled();
        }

        return false;
    }


    /**
     * Returns the id of the first non-embedded active subscription, or -1 below Q or when every
     * subscription is embedded. getMccMnc instead keeps the last one.
     */
    public static int getSubscriptionId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(PurseMobileData.xorDecode(""));

            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

            for (SubscriptionInfo info : subscriptionInfoList) {
                if (!info.isEmbedded()) {
                    return info.getSubscriptionId();
                }
            }
        }

        return -1;
    }

    /**
     * True on Q and above as soon as one active subscription is a physical SIM.
     */
    public static boolean hasActiveSimSubscription(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(UpdateData.xorDecode(""));
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

            for (SubscriptionInfo info : subscriptionInfoList) {
                if (!info.isEmbedded()) {
                    return true;
                }
            }
        }


        return false;
    }

    /**
     * Returns null below Q or when no active subscription is non-embedded, and getCarrierCode then
     * falls back to getSimOperator. String concatenation turns a null MCC or MNC into the text
     * "null".
     */
    public static String getMccMnc(Context context) {
        String mccMnc = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(UpdateData.xorDecode(""));
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

            // The last non-embedded subscription wins
            for (SubscriptionInfo info : subscriptionInfoList) {
                if (!info.isEmbedded()) {
                    mccMnc = "" + info.getMccString() + info.getMncString();
                }
            }
        }

        return mccMnc;
    }

    /**
     * Appends json1's array and then json2's array, each read under a decoded key. Any failure,
     * such as a missing key or a value that isn't a JSONArray, skips the final put, so the result
     * is an empty JSONObject.
     */
    public static JSONObject mergeJsonArrays(JSONObject json1, JSONObject json2) {
        JSONObject merged = new JSONObject();
        JSONArray mergedArray = new JSONArray();

        try {
            JSONArray array1 = (JSONArray) json1.get(PurseMobileData.xorDecode(""));
            JSONArray array2 = (JSONArray) json2.get(UpdateData.xorDecode(""));

            // Add the elements of the first array
            for (int i = 0; i < array1.length(); i++) {
                mergedArray.put(array1.get(i));
            }

            // Add the elements of the second array
            for (int i = 0; i < array2.length(); i++) {
                mergedArray.put(array2.get(i));
            }

            merged.put(PurseMobileData.xorDecode(""), mergedArray);

        } catch (Exception e) {

        }



        return merged;
    }

    /**
     * A null input becomes empty. Text that doesn't parse as an int, such as "12.5" or
     * "3000000000", comes back unchanged. "1234567" gives "1,234,567" and "-1200" gives "-1,200".
     */
    public static String formatNumericString(String astrValue) {
        String formattedValue = astrValue;

        if (astrValue == null) {
            formattedValue = "";
        } else if (astrValue.equals("")) {
            formattedValue = "";
        } else {
            try {
                formattedValue = Utility.formatWithComma(Integer.parseInt(astrValue));
            } catch (NumberFormatException e) {
            }
        }
        return formattedValue;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // About the device and the network, as the server requests and the web pages tell them
    //

    /** the type of the active network (ConnectivityManager.TYPE_*), -1 without one */
    public static int getNetworkType(Context context) {
        // The type comes from the default active network only.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String getDeviceInfo(Context context) {
        // Joins manufacturer, model and OS release with semicolons; context is not used.
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        // The device id is the SIM serial, so it is empty from Android Q on.
        return getSimSerialNumber(context);
    }

    public static String getUserId(Context context) {
        // The user id is the getPhoneNumber result, which is empty when no number can be read.
        return getPhoneNumber(context);
    }

    /** the query string the web pages take: the user and the device */
    public static String getUrlParameter(Context context) {
        // Both getters return non-null strings, which Hashtable needs. The order of userId and
        // deviceId in the query isn't fixed.
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("userId", getUserId(context));
        params.put("deviceId", getDeviceId(context));
        return buildQueryString(params);
    }

    public static String getEmptyValue() {
        return "";
    }

    public static String getDefault() {
        return "";
    }

    public static String getStackTrace(Exception e) {
        // Returns the full stack trace as text, causes included.
        return android.util.Log.getStackTraceString(e);
    }

    /** the SIM operator set for this app in place of the SIM's own, if any */
    public static boolean hasSimOperatorOverride(Context context) {
        // getCarrierCode doesn't read this override; only the two override methods use it.
        return getSimOperatorOverride(context) != null;
    }

    public static String getSimOperatorOverride(Context context) {
        // Without the key, the result is null.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("simOperatorOverride", null);
    }

    /** the key under which the app keeps the session's last result */
    public static String getPreferenceKey(Context context) {
        // One key per carrier code: a code of 6 gives package + ".result.6", and a failed lookup
        // gives the suffix "-1".
        return context.getPackageName() + ".result." + getCarrierCode(context);
    }

    public static String getCarrierPrivilegeTarget(Context context) {
        return context.getPackageName();
    }

    /** before an identity check: the device counts as unverified until updateAuthState */
    public static void prepareAuthRequest(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // commit makes the reset durable before the check starts, so a crash leaves the device
        // unverified.
        prefs.edit().putBoolean("deviceVerified", false).commit();
    }

    public static void updateAuthState(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // This is the only method that sets the flag to true.
        prefs.edit().putBoolean("deviceVerified", true).commit();
    }

    public static boolean isDeviceVerified(Context context) {
        // A fresh install or cleared data gives false, which shouldVerifyDevice reports as needing
        // verification.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("deviceVerified", false);
    }

    public static boolean shouldVerifyDevice(Context context) {
        return !isDeviceVerified(context);
    }
}
