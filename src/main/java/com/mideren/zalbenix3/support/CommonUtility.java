/*
 * Static helpers shared across an Android app, covering preference access, date and amount
 * formatting, bitmap and barcode building, screen launches, background work scheduling,
 * notifications and remote logging. Every preference reader and writer opens the same preferences
 * file name in multi-process mode, so values saved by one helper are read back by the others.
 * savePrefString also mirrors each value into a SqliteQuery store, and that store's rows and
 * several preference flags decide whether scheduleBackgroundWork enqueues periodic BlurWorkerNomal
 * work or whether checkAndScheduleWork cancels all work. logToFirebase depends on
 * getCallerLocation reading a fixed stack depth, so the chain of calls leading into it affects
 * what gets recorded.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.bgsvc.BlurWorkerNomal;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationEventReceiver;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.ZalbenixToLPointRspModel;
import com.mideren.zalbenix3.model.ChargIncompleteModel;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.SqliteQuery;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and constants and keeps no instance state. Each result depends only on
 * the arguments, the given Context, system services, shared preferences, the SqliteQuery store and
 * the current clock.
 */
public class CommonUtility {
    /**
     * writeLog passes this as the Firebase path, so writeLog entries always go under the same
     * reference.
     */
    private static final String emptyString = "";
    /**
     * 900000 ms is 15 × 60 × 1000, which is fifteen minutes.
     */
    private static final int fifteenMinutesMillis = 900000;

    /**
     * Parses the input with one pattern and re-formats the parsed Date with a pattern from
     * ZalbenixToLPointRspModel.decodeText. If the input does not fit the parse pattern, the result
     * is the fixed fallback literal and not the input.
     */
    public static String reformatDateTime(String s) {
        try {
            return new SimpleDateFormat(ZalbenixToLPointRspModel.decodeText("")).format(new SimpleDateFormat("").parse(s));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Builds a JSON report with one entry per permission in CommonConstant.PERMISSIONS_TRIPLE plus
     * a count of denied ones. For example, with three permissions of which one is refused, the
     * count is 1 and the array holds three entries. If a JSONException occurs, the object is
     * returned as filled so far.
     */
    public static JSONObject getPermissionStatus(Context context) {
        JSONObject jSONObject = new JSONObject();
        int deniedCount = 0;
        try {
            JSONArray jSONArray = new JSONArray();
            for (int index = 0; index < CommonConstant.PERMISSIONS_TRIPLE.length; index++) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("", CommonConstant.PERMISSIONS_TRIPLE[index]);
                // checkCallingOrSelfPermission returns 0, which is
                // PackageManager.PERMISSION_GRANTED, only when the permission is held. Any other
                // result counts as denied.
                if (context.checkCallingOrSelfPermission(CommonConstant.PERMISSIONS_TRIPLE[index]) == 0) {
                    jSONObject2.put("", true);
                } else {
                    jSONObject2.put("", false);
                    deniedCount++;
                }
                jSONArray.put(jSONObject2);
            }
            jSONObject.put("", deniedCount);
            jSONObject.put("", jSONArray);
            return jSONObject;
        } catch (JSONException unused) {
            return jSONObject;
        }
    }

    /**
     * This writer has no try/catch, unlike the other savers, so a failure here reaches the caller.
     * apply() commits to memory at once and writes to disk asynchronously.
     */
    public static void savePrefLong(Context context, String key, long value) {
        // MODE_MULTI_PROCESS makes the system check the file on disk for changes even when this
        // process already has the preferences loaded.
        SharedPreferences.Editor edit = context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * Any exception while writing is swallowed, so a failed save looks the same to the caller as a
     * successful one.
     */
    public static void savePrefInt(Context context, String key, int value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).edit();
            edit.putInt(key, value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    /**
     * orientation follows the EXIF orientation tag values 1 to 8. 1 is normal, 2 is a horizontal
     * mirror, 3 is a 180° turn, 4 is a vertical mirror (done as 180° plus a horizontal mirror), 5
     * and 7 are 90° and −90° turns plus a mirror, and 6 and 8 are 90° and −90° turns. For 1 or any
     * unknown value, the same Bitmap object comes back untouched.
     */
    public static Bitmap rotateBitmapByExif(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 1:
                return bitmap;
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        // On success the source bitmap is recycled, so callers must switch to the returned bitmap
        // and must not draw the old one. On OutOfMemoryError the result is null and the source is
        // left intact.
        try {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return createBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Avoids repeating the maker when the model string already begins with it; the check is
     * case-sensitive. For example, maker "abc" with model "abc Z9" gives "Abc Z9", while model
     * "Z9" gives "Abc Z9" through the joined branch.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        }
        StringBuilder sb = new StringBuilder();
        sb.insert(0, capitalizeFirst(manufacturer));
        sb.append(" ");
        sb.append(model);
        return sb.toString();
    }

    /**
     * Joins the raw resource line by line. readLine strips line terminators, so the text between
     * lines comes only from the literals appended below, with a different literal used for blank
     * lines. An IOException partway through discards everything read so far and returns the
     * fallback literal.
     */
    public static String readRawResourceText(Context context, int i) {
        BufferedReader bufferedReader;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(i)));
        } catch (Exception unused) {
            bufferedReader = null;
        }
        StringBuilder sb = new StringBuilder();
        while (true) {
            try {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return sb.toString();
                }
                if (!TextUtils.isEmpty(readLine)) {
                    sb.append(readLine);
                    sb.append("");
                } else {
                    sb.append("");
                }
            } catch (IOException unused2) {
                return "";
            }
        }
    }

    /**
     * Works the same way as reformatDateTime, but the output pattern comes from
     * GiftRequestRemovelRspModel.decodeText. Input that cannot be parsed yields the fallback
     * literal.
     */
    public static String reformatDateLocal(String str) {
        try {
            return new SimpleDateFormat(GiftRequestRemovelRspModel.decodeText("")).format(new SimpleDateFormat("").parse(str));
        } catch (ParseException unused) {
            return "";
        }
    }

    /**
     * Handles three cases before capitalising. Null maps to a fixed literal, a zero-length string
     * is returned as given, and a string whose first char is already upper case is returned
     * unchanged. For example, "abc" becomes "Abc"; only the first char changes.
     */
    private static String capitalizeFirst(String str) {
        if (str != null && str.length() != 0) {
            char charAt = str.charAt(0);
            if (Character.isUpperCase(charAt)) {
                return str;
            }
            return Character.toUpperCase(charAt) + str.substring(1);
        } else if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * A missing key and any exception (such as the key holding a non-string type) both give the
     * same fixed literal. Callers therefore cannot tell an absent value from a failure.
     */
    public static String getPrefString(Context context, String key) {
        try {
            return context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).getString(key, "");
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Writes to preferences first and to the SqliteQuery store second, under the same key. If the
     * preference step throws, the store is not touched. If the store step throws, the preference
     * value is already applied. Both failures are swallowed.
     */
    public static void savePrefString(Context context, String key, String value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).edit();
            edit.putString(key, value);
            edit.apply();
            new SqliteQuery(context, ZalbenixToLPointRspModel.decodeText("")).replaceValue(key, value);
        } catch (Exception unused) {
        }
    }

    /**
     * Same approach as reformatDateTime, with an output pattern decoded separately.
     */
    public static String reformatDateLong(String str) {
        try {
            return new SimpleDateFormat(ZalbenixToLPointRspModel.decodeText("")).format(new SimpleDateFormat("").parse(str));
        } catch (ParseException unused) {
            return "";
        }
    }

    /**
     * Returns defaultValue both when the key is absent and when reading fails, for example with a
     * ClassCastException when the key holds a non-boolean.
     */
    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        try {
            return context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).getBoolean(key, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /**
     * Like the other savers, swallows failures and applies the change asynchronously.
     */
    public static void savePrefBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).edit();
            edit.putBoolean(key, value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which becomes false.
     * A package that exists but is hidden from this app by package visibility rules also reports
     * false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Same as getPrefBoolean with a default of false.
     */
    public static boolean isPrefTrue(Context context, String key) {
        try {
            return context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).getBoolean(key, false);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Uses Korean locale digit grouping. For example, 1234567 formats as "1,234,567". The int is
     * widened to long before formatting.
     */
    public static String formatNumberKorean(int i) {
        return NumberFormat.getNumberInstance(Locale.KOREAN).format((long) i);
    }

    /**
     * Returns defaultValue on a missing key or on any read failure.
     */
    public static int getPrefInt(Context context, String key, int defaultValue) {
        try {
            return context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).getInt(key, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /**
     * There is no try/catch here, so a ClassCastException from a key holding another type reaches
     * the caller.
     */
    public static long getPrefLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("", Context.MODE_MULTI_PROCESS).getLong(key, defaultValue);
    }

    /**
     * Reuses one SimpleDateFormat: after parsing with the first pattern, applyPattern switches it
     * to the output pattern. When parsing fails, the original input is returned unchanged rather
     * than a fallback literal.
     */
    public static String reformatDateKorean(String str) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.KOREA);
            Date parse = simpleDateFormat.parse(str);
            simpleDateFormat.applyPattern(GiftRequestRemovelRspModel.decodeText(""));
            return simpleDateFormat.format(parse);
        } catch (ParseException unused) {
            return str;
        }
    }

    /**
     * Checks for an exact match against a fixed set of decoded codes first and returns one label
     * if any match. Otherwise a substring test against two further codes chooses between two other
     * labels. A null argument throws NullPointerException at the first equals call.
     */
    public static String classifyCode(String str) {
        if (str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText("")) || str.equals(GiftRequestRemovelRspModel.decodeText("")) || str.equals(ZalbenixToLPointRspModel.decodeText(""))) {
            return GiftRequestRemovelRspModel.decodeText("");
        }
        return (str.contains(ZalbenixToLPointRspModel.decodeText("")) || str.contains(GiftRequestRemovelRspModel.decodeText(""))) ? ZalbenixToLPointRspModel.decodeText("") : GiftRequestRemovelRspModel.decodeText("");
    }

    /**
     * Formats the current moment with the device's default time zone. Locale.KOREA only affects
     * locale-dependent text such as month or weekday names.
     */
    public static String getTodayString() {
        return new SimpleDateFormat(ZalbenixToLPointRspModel.decodeText(""), Locale.KOREA).format(new Date());
    }

    /**
     * Same as getTodayString with a different decoded pattern.
     */
    public static String getNowString() {
        return new SimpleDateFormat(GiftRequestRemovelRspModel.decodeText(""), Locale.KOREA).format(new Date());
    }

    /**
     * Parses with one pattern and reformats with another on the same SimpleDateFormat. On a parse
     * failure the input string is returned as received.
     */
    public static String reformatDateTimeShort(String str) {
        try {
            if (str.length() > 12) {
                str.substring(0, 13);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(GiftRequestRemovelRspModel.decodeText(""), Locale.KOREA);
            Date parse = simpleDateFormat.parse(str);
            simpleDateFormat.applyPattern(ZalbenixToLPointRspModel.decodeText(""));
            str = simpleDateFormat.format(parse);
        } catch (ParseException unused) {
        }
        return str;
    }

    /**
     * Inputs longer than 12 chars are cut to their first 13 before parsing. For example, a 20-char
     * input is parsed from its first 13 chars only. Locale.US fixes English names for any text
     * fields in the patterns.
     */
    public static String reformatDateUs(String str) {
        try {
            if (str.length() > 12) {
                str = str.substring(0, 13);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.US);
            Date parse = simpleDateFormat.parse(str);
            simpleDateFormat.applyPattern(GiftRequestRemovelRspModel.decodeText(""));
            str = simpleDateFormat.format(parse);
        } catch (ParseException unused) {
        }
        return str;
    }

    /**
     * Null and one fixed literal map straight to the fallback. Any other string goes through
     * Integer.parseInt and formatNumberKorean, so "12345" gives "12,345". Non-numeric text, or
     * values beyond the int range such as "3000000000", are returned unchanged.
     */
    public static String formatNumberString(String str) {
        if (str == null) {
            return "";
        }
        if (str.equals("")) {
            return "";
        }
        try {
            return formatNumberKorean(Integer.parseInt(str));
        } catch (NumberFormatException unused) {
            return str;
        }
    }

    /**
     * Prepends pad once for every char text is short of width. For example, padLeft("7", 3, "0")
     * gives "007". If text is already at least width long, the loop runs zero times. A multi-char
     * pad makes the result longer than width.
     */
    public static String padLeft(String text, int width, String pad) {
        int length = width - text.length();
        for (int index = 0; index < length; index++) {
            StringBuilder sb = new StringBuilder();
            sb.insert(0, pad);
            sb.append(text);
            text = sb.toString();
        }
        return text;
    }

    public static void startActivityAction(Context context, String str) {
        Intent intent = new Intent();
        intent.setAction(str);
        // Precondition: context must be an Activity. The cast that follows would throw
        // ClassCastException for any other Context. overridePendingTransition(0, 0) switches off
        // the enter and exit animations of the launch.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Current time in the default time zone, formatted with a fixed pattern literal.
     */
    public static String getCurrentTimestamp() {
        return new SimpleDateFormat("", Locale.KOREA).format(new Date());
    }

    /**
     * Walks every address of every network interface and keeps overwriting the result, so the last
     * non-loopback address seen wins. That can be an IPv4 or an IPv6 address. The result is null
     * if there is none or if a SocketException occurs.
     */
    public static String getLocalIpAddress() {
        String str = null;
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration inetAddresses = ((NetworkInterface) networkInterfaces.nextElement()).getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        str = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException unused) {
        }
        return str;
    }

    /**
     * Calendar field 2 is MONTH and 5 is DAY_OF_MONTH. With z false, the result is today shifted
     * by i months in a single formatted date. With z true, it is the first day of the shifted
     * month joined either to that month's last day or to today, depending on str. For example, i =
     * -1 in a month whose previous month has 30 days makes the end day 30. add(MONTH) clamps the
     * day, so shifting from the 31st into a 30-day month lands on the 30th.
     */
    public static String getMonthOffsetDate(boolean z, int i, String str) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        if (!z) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(GiftRequestRemovelRspModel.decodeText(""));
            instance.setTime(new Date());
            instance.add(2, i);
            return simpleDateFormat.format(instance.getTime());
        }
        instance.setTime(new Date());
        instance.add(2, i);
        instance.set(5, instance.getActualMinimum(5));
        instance2.setTime(new Date());
        instance2.add(2, i);
        // getActualMaximum is read from instance, which is already shifted, so the end date is
        // always the true last day of the target month.
        instance2.set(5, instance.getActualMaximum(5));
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(GiftRequestRemovelRspModel.decodeText(""));
        if (str.equals(ZalbenixToLPointRspModel.decodeText(""))) {
            StringBuilder sb = new StringBuilder();
            sb.insert(0, simpleDateFormat2.format(instance.getTime()));
            sb.append(GiftRequestRemovelRspModel.decodeText(""));
            sb.append(simpleDateFormat2.format(instance2.getTime()));
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.insert(0, simpleDateFormat2.format(instance.getTime()));
        sb2.append(ZalbenixToLPointRspModel.decodeText(""));
        sb2.append(simpleDateFormat2.format(new Date()));
        return sb2.toString();
    }

    /**
     * The px value is dp × density, truncated toward zero. For example, at density 2.75, 16dp
     * gives 44 and 10dp gives 27 (27.5 truncated).
     */
    public static int dpToPx(Context context, float f) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(ZalbenixToLPointRspModel.decodeText(""))).getDefaultDisplay().getMetrics(displayMetrics);
        return (int) (f * displayMetrics.density);
    }

    /**
     * Returns the same month window as getMonthOffsetDate with z true, but as a two-element array.
     * [0] is always the first day of the shifted month. [1] is that month's last day when str
     * matches the decoded literal, and today otherwise.
     */
    public static String[] getMonthRange(int i, String str) {
        String[] strArr = new String[2];
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(2, i);
        instance.set(5, instance.getActualMinimum(5));
        instance2.setTime(new Date());
        instance2.add(2, i);
        instance2.set(5, instance.getActualMaximum(5));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        if (str.equals(GiftRequestRemovelRspModel.decodeText(""))) {
            strArr[0] = simpleDateFormat.format(instance.getTime());
            strArr[1] = simpleDateFormat.format(instance2.getTime());
        } else {
            strArr[0] = simpleDateFormat.format(instance.getTime());
            strArr[1] = simpleDateFormat.format(new Date());
        }
        return strArr;
    }

    /**
     * Trims the input, then requires the whole string to match the decoded regex. Pattern.matches
     * anchors at both ends, so a partial match returns false. Null or zero-length input returns
     * false without compiling the pattern.
     */
    public static boolean matchesPattern(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches(GiftRequestRemovelRspModel.decodeText(""), str.trim());
    }

    /**
     * Launches an implicit Intent by action name. No FLAG_ACTIVITY_NEW_TASK is set, so callers
     * pass an Activity context.
     */
    public static void openMainScreen(Context context) {
        context.startActivity(new Intent(GiftRequestRemovelRspModel.decodeText("")));
    }

    /**
     * start/end and secondStart/secondEnd are char offsets into text, with the end exclusive. For
     * example, in "Total 5,000", start 6 and end 11 colour "5,000". SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted later at either edge uncoloured. Offsets outside the text throw
     * IndexOutOfBoundsException. When twoColors is false, secondColor and the second range are
     * ignored.
     */
    public static void setColoredText(TextView textView, String text, int color, int secondColor, boolean twoColors, int start, int end, int secondStart, int secondEnd) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        if (twoColors) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(secondColor), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    /**
     * A null default adapter means the device has no NFC hardware. The check does not look at
     * whether NFC is switched on, so a device with NFC turned off still returns true.
     */
    public static boolean isNfcAvailable(Context context) {
        try {
            return ((NfcManager) context.getSystemService(ZalbenixToLPointRspModel.decodeText(""))).getDefaultAdapter() != null;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Performs a blocking network read on the calling thread, so it must run off the main thread.
     * Otherwise Android throws NetworkOnMainThreadException, which this catch does not cover. Data
     * that BitmapFactory cannot decode also yields null.
     */
    public static Bitmap downloadBitmap(String str) {
        try {
            return BitmapFactory.decodeStream(new URL(str).openStream());
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Same implicit-Intent launch as openMainScreen, with a different decoded action.
     */
    public static void openIntroScreen(Context context) {
        context.startActivity(new Intent(GiftRequestRemovelRspModel.decodeText("")));
    }

    /**
     * Formats the current moment; the Calendar step leaves the Date unchanged.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ZalbenixToLPointRspModel.decodeText(""));
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * Implicit-Intent launch with another decoded action. Like the other launchers, it needs an
     * Activity context because no new-task flag is set.
     */
    public static void openLinkedScreen(Context context) {
        context.startActivity(new Intent(ZalbenixToLPointRspModel.decodeText("")));
    }

    /**
     * Reads an integer system setting named by the decoded key. A missing setting is read as 0, so
     * only a stored nonzero value returns true.
     */
    public static boolean isAdbEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), ZalbenixToLPointRspModel.decodeText(""), 0) != 0;
    }

    /**
     * Implicit-Intent launch with its own decoded action.
     */
    public static void openSecondaryScreen(Context context) {
        context.startActivity(new Intent(ZalbenixToLPointRspModel.decodeText("")));
    }

    /**
     * Reads this app's own versionName. The result is null only if the package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    // 16 is Paint.STRIKE_THRU_TEXT_FLAG
    public static void setStrikeThrough(TextView textView) {
        if (textView != null) {
            // The bitwise OR keeps every paint flag already set and only turns this bit on, so
            // repeated calls change nothing further.
            textView.setPaintFlags(textView.getPaintFlags() | 16);
        }
    }

    /**
     * Gravity 80 is Gravity.BOTTOM. The toast sits above the bottom edge by the px232 dimension,
     * and i is passed straight through as the duration (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    public static void showCustomToast(Context context, String str, int i) {
        View inflate = ((LayoutInflater) context.getSystemService(GiftRequestRemovelRspModel.decodeText(""))).inflate(R.layout.layout_tosat, null);
        ((TextView) inflate.findViewById(R.id.toastMessage)).setText(str);
        Toast toast = new Toast(context);
        toast.setGravity(80, 0, (int) context.getResources().getDimension(R.dimen.px232));
        toast.setDuration(i);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Strips chars matching one decoded regex before parsing, then measures the length of the
     * string stripped by a second regex. Under four chars, the result is 1000. Otherwise it is
     * rounded half-up to the nearest thousand, so "12500" gives 13000 and "999" gives 1000. Text
     * left non-numeric after stripping throws NumberFormatException to the caller.
     */
    public static int roundAmountToThousand(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        int parseInt = Integer.parseInt(str.replaceAll(ZalbenixToLPointRspModel.decodeText(""), ""));
        return str.replaceAll(GiftRequestRemovelRspModel.decodeText(""), "").length() < 4 ? 1000 : ((int) Math.round(((double) parseInt) / 1000.0d)) * 1000;
    }

    /**
     * Parses the input as a long, formats it with a decoded DecimalFormat pattern, then rewrites
     * regex matches in the output. Any failure, including non-numeric input, returns the fallback
     * literal.
     */
    public static String formatAmountWithComma(String str) {
        if (str != null && str.length() != 0) {
            try {
                return new DecimalFormat(ZalbenixToLPointRspModel.decodeText("")).format(Long.parseLong(str)).replaceAll(GiftRequestRemovelRspModel.decodeText(""), ZalbenixToLPointRspModel.decodeText(""));
            } catch (Exception unused) {
            }
        }
        return "";
    }

    /**
     * Same pipeline as formatAmountWithComma with separately decoded pattern and replacement.
     */
    public static String formatAmountGrouped(String str) {
        if (str != null && str.length() != 0) {
            try {
                return new DecimalFormat(ZalbenixToLPointRspModel.decodeText("")).format(Long.parseLong(str)).replaceAll(GiftRequestRemovelRspModel.decodeText(""), ZalbenixToLPointRspModel.decodeText(""));
            } catch (Exception unused) {
            }
        }
        return "";
    }

    /**
     * Same pipeline, but every regex match in the formatted number is replaced by a single space.
     */
    public static String formatAmountSpaced(String str) {
        if (str != null && str.length() != 0) {
            try {
                return new DecimalFormat(GiftRequestRemovelRspModel.decodeText("")).format(Long.parseLong(str)).replaceAll(ZalbenixToLPointRspModel.decodeText(""), " ");
            } catch (Exception unused) {
            }
        }
        return "";
    }

    /**
     * MediaStore.Images.Media.insertImage stores the bitmap in the shared image collection under a
     * decoded title, with no description. It returns the new item's content URI as a string, which
     * is parsed into the returned Uri.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, ZalbenixToLPointRspModel.decodeText(""), null));
    }

    /**
     * Enforces a floor of 14000 before rounding. For example, 9000 gives 14000, 14600 gives 15000
     * and 15499 gives 15000. Input that is non-numeric after stripping throws
     * NumberFormatException.
     */
    public static int roundFare(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        int parseInt = Integer.parseInt(str.replaceAll(GiftRequestRemovelRspModel.decodeText(""), ""));
        str.replaceAll(ZalbenixToLPointRspModel.decodeText(""), "").length();
        return parseInt < 14000 ? 14000 : ((int) Math.round(((double) parseInt) / 1000.0d)) * 1000;
    }

    /**
     * Logs the input and mode, then picks a rule. With z true, values below 30000 are raised to
     * 30000, then rounded to the nearest thousand: 25000 gives 30000 and 31499 gives 31000. With z
     * false, a stripped length under five chars gives 10000 and longer values are rounded: "8500"
     * gives 10000 and "12500" gives 13000.
     */
    public static int computeRoundedAmount(String str, boolean z) {
        CLog.d(GiftRequestRemovelRspModel.decodeText("") + str + ZalbenixToLPointRspModel.decodeText("") + z);
        if (str == null || str.length() == 0) {
            return 0;
        }
        int parseInt = Integer.parseInt(str.replaceAll(GiftRequestRemovelRspModel.decodeText(""), ""));
        int length = str.replaceAll(ZalbenixToLPointRspModel.decodeText(""), "").length();
        if (z) {
            if (parseInt < 30000) {
                parseInt = 30000;
            }
            length = ((int) Math.round(((double) parseInt) / 1000.0d)) * 1000;
        } else {
            if (length < 5) {
                length = 10000;
            } else {
                length = ((int) Math.round(((double) parseInt) / 1000.0d)) * 1000;
            }
        }
        CLog.d(GiftRequestRemovelRspModel.decodeText("") + length);
        return length;
    }

    public static String formatAmountReplaced(String str) {
        if (str != null && str.length() != 0) {
            try {
                return new DecimalFormat(GiftRequestRemovelRspModel.decodeText("")).format(Long.parseLong(str)).replaceAll(ZalbenixToLPointRspModel.decodeText(""), GiftRequestRemovelRspModel.decodeText(""));
            } catch (Exception unused) {
            }
        }
        return "";
    }

    public static String formatAmountPlain(String str) {
        if (str != null && str.length() != 0) {
            try {
                return new DecimalFormat(GiftRequestRemovelRspModel.decodeText("")).format(Long.parseLong(str));
            } catch (Exception unused) {
            }
        }
        return "";
    }

    public static String formatAmountNoSeparators(String str) {
        if (str != null && str.length() != 0) {
            try {
                return new DecimalFormat(GiftRequestRemovelRspModel.decodeText("")).format(Long.parseLong(str)).replaceAll(ZalbenixToLPointRspModel.decodeText(""), GiftRequestRemovelRspModel.decodeText(""));
            } catch (Exception unused) {
            }
        }
        return "";
    }

    // Hash of the last signing certificate, Base64 encoded
    public static String getSignatureHash(Context context) {
        String str = null;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills signatures. Base64 flag 0 is
            // DEFAULT, so the encoded text wraps lines and ends with a newline. If anything fails
            // before the first digest, the result stays null.
            for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                MessageDigest instance = MessageDigest.getInstance(ZalbenixToLPointRspModel.decodeText(""));
                instance.update(signature.toByteArray());
                str = new String(Base64.encode(instance.digest(), 0));
            }
        } catch (Exception unused) {
        }
        return str;
    }

    /**
     * Does nothing for a null or zero-length number. Otherwise it builds a URI from a decoded
     * prefix followed by the number exactly as given. FLAG_ACTIVITY_NEW_TASK lets any Context
     * start it. A missing handler or other launch failure is swallowed silently.
     */
    public static void dialNumber(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Intent intent = new Intent(GiftRequestRemovelRspModel.decodeText(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(ZalbenixToLPointRspModel.decodeText(""));
                StringBuilder sb = new StringBuilder();
                sb.insert(0, GiftRequestRemovelRspModel.decodeText(""));
                sb.append(str);
                intent.setData(Uri.parse(sb.toString()));
                context.startActivity(intent);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Unlike isDigitsString, this rejects whitespace-only input before the regex runs, because the
     * length check is done after trim.
     */
    public static boolean isValidDigits(String str) {
        if (str == null || str.trim().length() < 1) {
            return false;
        }
        return Pattern.matches(GiftRequestRemovelRspModel.decodeText(""), str.trim());
    }

    /**
     * Gathers several indicators: stored rows, a stored int for today's date key, a today-keyed
     * preference flag and further preference flags and counters. Only when every indicator shows
     * nothing pending does it cancel all WorkManager work. NotificationService is refreshed in
     * both outcomes. For example, a single stored row is enough to skip the cancel. All exceptions
     * are swallowed.
     */
    public static void checkAndScheduleWork(Context context) {
        try {
            WorkManager instance = WorkManager.getInstance(context);
            SqliteQuery sqliteQuery = new SqliteQuery(context, GiftRequestRemovelRspModel.decodeText(""));
            ArrayList<HashMap> loadAll = sqliteQuery.loadAll();
            boolean prefBoolean = getPrefBoolean(context, "", true);
            String format = new SimpleDateFormat("", Locale.KOREA).format(new Date());
            boolean isPrefTrue = isPrefTrue(context, format + ZalbenixToLPointRspModel.decodeText(""));
            Calendar instance2 = Calendar.getInstance();
            instance2.add(5, -1);
            int storedInt = sqliteQuery.getStoredInt(format);
            boolean isPrefTrue2 = isPrefTrue(context, "");
            boolean prefBoolean2 = getPrefBoolean(context, "", false);
            int prefInt = getPrefInt(context, "", 0);
            boolean isPrefTrue3 = isPrefTrue(context, "");
            if (storedInt <= 0 && !isPrefTrue && !isPrefTrue2 && ((prefBoolean2 || !prefBoolean) && prefInt == 0 && !isPrefTrue3 && (loadAll == null || loadAll.size() <= 0))) {
                instance.cancelAllWork();
                NotificationService.getInstance().refresh(context);
                return;
            }
            NotificationService.getInstance().refresh(context);
        } catch (Exception unused) {
        }
    }

    /**
     * Marks a preference flag and cancels all existing work before deciding, so old requests never
     * survive a call. When no indicator shows pending data, it hands over to checkAndScheduleWork
     * and returns without enqueuing anything. Otherwise it schedules periodic BlurWorkerNomal
     * runs. Any exception aborts silently, possibly after the cancel has already happened.
     */
    public static void scheduleBackgroundWork(Context context) {
        try {
            CLog.d(ZalbenixToLPointRspModel.decodeText(""));
            savePrefBoolean(context, GiftRequestRemovelRspModel.decodeText(""), true);
            cancelAllWork2(context);
            WorkManager instance = WorkManager.getInstance(context);
            boolean z = false;
            SqliteQuery sqliteQuery = new SqliteQuery(context, ZalbenixToLPointRspModel.decodeText(""));
            ArrayList<HashMap> loadAll = sqliteQuery.loadAll();
            boolean prefBoolean = getPrefBoolean(context, "", true);
            String format = new SimpleDateFormat("", Locale.KOREA).format(new Date());
            boolean isPrefTrue = isPrefTrue(context, format + GiftRequestRemovelRspModel.decodeText(""));
            Calendar instance2 = Calendar.getInstance();
            instance2.add(5, -1);
            int storedInt = sqliteQuery.getStoredInt(format);
            boolean prefBoolean2 = getPrefBoolean(context, "", false);
            CLog.d(ZalbenixToLPointRspModel.decodeText(""));
            if (storedInt <= 0 && !isPrefTrue && !prefBoolean2) {
                boolean isPrefTrue2 = isPrefTrue(context, "");
                boolean prefBoolean3 = getPrefBoolean(context, "", false);
                int prefInt = getPrefInt(context, "", 0);
                boolean isPrefTrue3 = isPrefTrue(context, "");
                if (!isPrefTrue2 && (prefBoolean3 || !prefBoolean) && prefInt == 0 && !isPrefTrue3 && (loadAll == null || loadAll.size() <= 0)) {
                    CLog.d(ZalbenixToLPointRspModel.decodeText(""));
                    checkAndScheduleWork(context);
                    return;
                }
            }
            CLog.d(GiftRequestRemovelRspModel.decodeText(""));
            // Fifteen minutes is WorkManager's minimum periodic interval. A flex equal to the
            // interval lets each run fall anywhere within its period.
            PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(BlurWorkerNomal.class, 15, TimeUnit.MINUTES, 15, TimeUnit.MINUTES);
            // setRequiresDeviceIdle exists only from API 23. Older devices get the same
            // constraints without it.
            if (Build.VERSION.SDK_INT >= 23) {
                builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresDeviceIdle(z).setRequiresStorageNotLow(true).build());
            } else {
                builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresStorageNotLow(true).build());
            }
            // Delays the first run by fifteen minutes, unlike enqueueBlurWork, which starts as
            // soon as the constraints are met.
            builder.setInitialDelay(15, TimeUnit.MINUTES);
            builder.addTag(ZalbenixToLPointRspModel.decodeText(""));
            // REPLACE cancels any existing chain under this unique name and installs the new
            // request in its place.
            instance.enqueueUniquePeriodicWork(GiftRequestRemovelRspModel.decodeText(""), ExistingPeriodicWorkPolicy.REPLACE, builder.build());
            return;
        } catch (Exception unused) {
            return;
        }
    }

    /**
     * Looks up statusCode in giftTrStsList and takes the string at the same index of
     * giftTrStsStrList. The two arrays must stay aligned and equally long, and when codes repeat
     * the last match wins. An unmatched code yields the fallback literal, unless one of the
     * literal-pair checks below overrides it.
     */
    public static String getGiftStatusText(Context context, String statusCode, String str2) {
        List asList = Arrays.asList(context.getResources().getStringArray(R.array.giftTrStsList));
        List asList2 = Arrays.asList(context.getResources().getStringArray(R.array.giftTrStsStrList));
        String statusText = "";
        for (int i = 0; i < asList.size(); i++) {
            if (((String) asList.get(i)).equals(statusCode)) {
                statusText = (String) asList2.get(i);
            }
        }
        if (statusCode.equals("") && str2.equals("")) {
            return ZalbenixToLPointRspModel.decodeText("");
        }
        if (statusCode.equals("") && str2.equals("")) {
            return GiftRequestRemovelRspModel.decodeText("");
        }
        return statusText;
    }

    /**
     * Sends only when the preference flag is set; the flag defaults to true when absent. The
     * explicit component means only NotificationEventReceiver in this app receives the broadcast.
     */
    public static void broadcastNotificationEvent(Context context) {
        if (getPrefBoolean(context, "", true)) {
            Intent intent = new Intent(context, NotificationEventReceiver.class);
            intent.setAction("");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Resets ZalbenixApplication.mainLaunchState to 0 before the launch, so the main screen sees a
     * fresh launch state. 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP:
     * activities above an existing ActivityZalbenix are finished and it receives onNewIntent
     * instead of being recreated. Launch failures are swallowed.
     */
    public static void restartMainActivity(Activity activity) {
        try {
            ZalbenixApplication.mainLaunchState = 0;
            Intent intent = new Intent(activity, ActivityZalbenix.class);
            intent.setFlags(603979776);
            activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    // Frame 4 is the code that called logToFirebase
    private static String getCallerLocation() {
        // The fixed index depends on call depth. Going through writeLog adds a frame, so for
        // writeLog calls frame 4 is writeLog itself rather than its caller.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        if (stackTraceElement == null) {
            return " ";
        }
        String fileName = stackTraceElement.getFileName();
        String methodName = stackTraceElement.getMethodName();
        // getLineNumber returns a negative value when line info is unavailable, and that value is
        // written as is.
        int lineNumber = stackTraceElement.getLineNumber();
        StringBuilder sb = new StringBuilder();
        sb.insert(0, ZalbenixToLPointRspModel.decodeText(""));
        sb.append(fileName);
        sb.append(" ");
        sb.append(methodName);
        sb.append(" ");
        sb.append(Integer.toString(lineNumber));
        sb.append(GiftRequestRemovelRspModel.decodeText(""));
        return sb.toString();
    }

    /**
     * Equal strings always match. The remaining checks treat specific pairs of fixed literals as
     * equivalent even when they differ. str must be non-null, because every check calls str.equals
     * first.
     */
    public static boolean isSameOrEmpty(String str, String str2) {
        if (str.equals(str2)) {
            return true;
        }
        if (str.equals("") && str2.equals("")) {
            return true;
        }
        if (str.equals("") && str2.equals("")) {
            return true;
        }
        if (str.equals("") && str2.equals("")) {
            return true;
        }
        return str.equals("") && str2.equals("");
    }

    /**
     * Does anything only when the SqliteQuery store has rows. It sets the flag, cancels all work
     * and enqueues the same unique periodic request as scheduleBackgroundWork, but without an
     * initial delay. Exceptions are logged with their message rather than rethrown.
     */
    public static void enqueueBlurWork(Context context) {
        try {
            ArrayList<HashMap> loadAll = new SqliteQuery(context, ZalbenixToLPointRspModel.decodeText("")).loadAll();
            if (loadAll != null && loadAll.size() > 0) {
                WorkManager instance = WorkManager.getInstance(context);
                savePrefBoolean(context, GiftRequestRemovelRspModel.decodeText(""), true);
                cancelAllWork2(context);
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(BlurWorkerNomal.class, 15, TimeUnit.MINUTES, 15, TimeUnit.MINUTES);
                if (Build.VERSION.SDK_INT >= 23) {
                    builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresDeviceIdle(false).setRequiresStorageNotLow(true).build());
                } else {
                    builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresStorageNotLow(true).build());
                }
                instance.enqueueUniquePeriodicWork(ZalbenixToLPointRspModel.decodeText(""), ExistingPeriodicWorkPolicy.REPLACE, builder.build());
            }
        } catch (Exception e) {
            CLog.d(GiftRequestRemovelRspModel.decodeText("") + e.getMessage());
        }
    }

    /**
     * The main-looper post immediately starts a new thread, so the notification is built off the
     * main thread. The surrounding catch covers only the posting; exceptions thrown inside the
     * thread are not caught here.
     */
    public static void showNotification(final Context context, final String title, final String message, final String extra) {
        CLog.d(ZalbenixToLPointRspModel.decodeText("") + title);
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    new Thread(new Runnable() {
                        public void run() {
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(ItemPostpaidDemand.decodeText(""));
                            Intent intent = new Intent();
                            intent.setClass(context, ActivityIntro.class);
                            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so
                            // tapping the notification starts ActivityIntro in a fresh task.
                            intent.addFlags(268468224);
                            intent.putExtra("", extra);
                            // 301989888 is PendingIntent.FLAG_CANCEL_CURRENT | FLAG_MUTABLE. With
                            // the fixed request code 1002, each call discards the previous
                            // PendingIntent, so the extra always reflects the latest call.
                            PendingIntent activity = PendingIntent.getActivity(context, 1002, intent, 301989888);
                            CLog.d(ChargIncompleteModel.decodeString(""));
                            CLog.d(ItemPostpaidDemand.decodeText(""));
                            // The channel id is a fixed literal. On Android 8 and later, the
                            // notification shows only if a channel with that id exists.
                            NotificationCompat.Builder when = new NotificationCompat.Builder(context, "").setSmallIcon(R.drawable.noti_icon).setContentTitle(title).setContentText(message).setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message)).setContentIntent(activity).setWhen(System.currentTimeMillis());
                            CLog.d(ChargIncompleteModel.decodeString(""));
                            Notification build = when.build();
                            if (CommonUtility.isPrefTrue(context, "")) {
                                // Flag bit 1 is Notification.DEFAULT_SOUND, added only when the
                                // preference flag is true.
                                build.defaults |= 1;
                            }
                            CLog.d(ItemPostpaidDemand.decodeText(""));
                            // 16 is FLAG_AUTO_CANCEL, so a tap dismisses the notification. Plain
                            // assignment replaces any flags the builder set.
                            build.flags = 16;
                            // The fixed id 2922 makes each new notification replace the one
                            // already shown instead of stacking.
                            notificationManager.notify(2922, build);
                            CLog.d(ChargIncompleteModel.decodeString(""));
                        }
                    }).start();
                }
            });
        } catch (Exception e) {
            CLog.d(GiftRequestRemovelRspModel.decodeText("") + e.getMessage());
        }
    }

    /**
     * Passes emptyString as the database path, so every writeLog entry shares one location.
     */
    public static void writeLog(Context context, String message) {
        logToFirebase(context, emptyString, message);
    }

    /**
     * Writes one entry per call under path, then a child named after the current time in a decoded
     * date pattern, then a push() key. Push keys are unique and sort in creation order, so entries
     * in the same period are grouped and never overwrite each other. The stored text is the caller
     * location, a separator and the message. The write is asynchronous and its result is not
     * checked.
     */
    public static void logToFirebase(Context context, String path, String message) {
        FirebaseApp.initializeApp(context);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, getCallerLocation());
        sb.append(ZalbenixToLPointRspModel.decodeText(""));
        sb.append(message);
        FirebaseDatabase.getInstance().getReference(path).child(new SimpleDateFormat(GiftRequestRemovelRspModel.decodeText("")).format(new Date())).push().setValue(sb.toString());
    }

    /**
     * Prefers the contact name. If lookupContactName returns its fallback, the number is formatted
     * instead; formatPhoneNumber can return null when the number cannot be formatted.
     */
    public static String getDisplayName(Context context, String phoneNumber) {
        String lookupContactName = lookupContactName(context, phoneNumber);
        return lookupContactName.equals("") ? formatPhoneNumber(phoneNumber) : lookupContactName;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. An
     * Application context, or any chain ending in a non-wrapper base, returns null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int position = 0;
        if (adapter != null) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. Rows may be at most the list's width, and
            // getWidth() is 0 before the first layout pass. The height spec 0 is UNSPECIFIED, so
            // each row reports its natural height.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), Integer.MIN_VALUE);
            int count = adapter.getCount();
            int totalHeight = 0;
            int listHeight = 0;
            // Sums each row's measured height. For example, three rows of 48px give 144px. Divider
            // heights and list padding are not added. With no adapter the list is left unchanged.
            while (position < count) {
                View view = adapter.getView(position, null, listView);
                view.measure(makeMeasureSpec, 0);
                totalHeight += view.getMeasuredHeight();
                position++;
                listHeight = totalHeight;
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = listHeight;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    public static void clearFirebaseDatabase(Context context) {
        FirebaseApp.initializeApp(context);
        // Writing null to the root reference deletes that node and all its children in the
        // Realtime Database, including every entry logToFirebase has written.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    public static int getColorCompat(Context context, int i) {
        return ContextCompat.getColor(context, i);
    }

    /**
     * Cancels every WorkManager request of the app, not only the periodic work. The schedulers
     * call it before enqueuing so that only one request remains.
     */
    public static void cancelAllWork2(Context context) {
        WorkManager.getInstance(context).cancelAllWork();
    }

    /**
     * Null and a fixed literal return immediately. Otherwise the number is URI-encoded into a
     * PhoneLookup filter and column 0 of the first matching row is returned. No match, a null
     * cursor or any exception, such as missing contacts permission, returns the initial fallback.
     */
    public static String lookupContactName(Context context, String phoneNumber) {
        String name = "";
        if (phoneNumber == null || phoneNumber.equals(name)) {
            return name;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor query = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{ZalbenixToLPointRspModel.decodeText("")}, null, null, null);
            if (query == null) {
                return name;
            }
            if (query.moveToFirst()) {
                name = query.getString(0);
            }
            return name;
        } catch (Exception unused) {
            return name;
        }
    }

    /**
     * Uses the system display density, not the density of the passed Context, and truncates. For
     * example, 10.5dp at density 1.5 is 15.75, which gives 15.
     */
    public static int dpToPxDouble(Context context, double d) {
        return (int) (d * ((double) Resources.getSystem().getDisplayMetrics().density));
    }

    /**
     * Only values that parse as int and exceed zero pass. "0", "-3", "abc" and "9999999999" all
     * return false.
     */
    public static boolean isPositiveNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            return Integer.parseInt(str) > 0;
        } catch (NumberFormatException unused) {
            return false;
        }
    }


    /**
     * Returns the "msg" field when the input parses as a JSON object that has it. Empty input,
     * malformed JSON or an absent field all return defaultMessage.
     */
    public static String getJsonMessage(String json, String defaultMessage) {
        if (TextUtils.isEmpty(json)) {
            return defaultMessage;
        }
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has("msg")) {
                return jSONObject.getString("msg");
            }
        } catch (JSONException unused) {
        }
        return defaultMessage;
    }

    /**
     * Encodes contents as CODE_128 into a width × height module matrix. It then paints one pixel
     * per module, black for set and white otherwise, which means 120000 setPixel calls for 600 ×
     * 200. Encoding errors return null.
     */
    public static Bitmap createBarcodeBitmap(String contents, int width, int height, boolean rotate) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix encode = multiFormatWriter.encode(contents, BarcodeFormat.CODE_128, width, height);
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    createBitmap.setPixel(x, y, encode.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            if (!rotate) {
                return createBitmap;
            }
            // The 90° turn swaps the dimensions, so a rotated result is height wide and width
            // tall.
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            return Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight(), matrix, true);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Inverse of dpToPxDouble, also truncated. For example, 45px at density 2.0 is 22.5, which
     * gives 22.
     */
    public static int pxToDp(Context context, double d) {
        return (int) (d / ((double) Resources.getSystem().getDisplayMetrics().density));
    }

    /**
     * Maps the active network to 1 for ConnectivityManager.TYPE_WIFI (1) and 2 for TYPE_MOBILE
     * (0). A null context, no active network or any other type, such as Ethernet, gives 3.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 3;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(ZalbenixToLPointRspModel.decodeText(""))).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == 1) {
                return 1;
            }
            if (activeNetworkInfo.getType() == 0) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * Returns null both when the key is absent and when getString fails; otherwise the value as a
     * string.
     */
    public static String getJsonString(JSONObject jSONObject, String str) {
        if (!jSONObject.has(str)) {
            return null;
        }
        try {
            return jSONObject.getString(str);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Formats for the default locale's country code. PhoneNumberUtils.formatNumber returns null
     * when it cannot format the input.
     */
    public static String formatPhoneNumber(String str) {
        return PhoneNumberUtils.formatNumber(str, Locale.getDefault().getCountry());
    }

    public static boolean isValidUrl(String str) {
        return URLUtil.isValidUrl(str);
    }

    public static boolean hasPermission(Context context, String str) {
        return ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Non-Activity contexts always report false.
     */
    public static boolean isActivityDestroyed(Context context) {
        return (context instanceof Activity) && ((Activity) context).isDestroyed();
    }

    /**
     * A String switch on null throws NullPointerException, so str must be non-null. Five known
     * codes map to indexes 0 to 4, each of which picks its own literal. Any other code maps to -1
     * and falls through to the fallback.
     */
    public static String mapProductCode(String str) {
        int c;
        switch (str) {
            case "1022087341":
                c = 4;
                break;
            case "1022087343":
                c = 2;
                break;
            case "1022112103":
                c = 3;
                break;
            case "1022113782":
                c = 1;
                break;
            case "1000103988":
                c = 0;
                break;
            default:
                c = -1;
                break;
        }
        if (c == 0) {
            return "";
        }
        return c != 1 ? c != 2 ? c != 3 ? c != 4 ? "" : "" : "" : "" : "";
    }

    /** the card number as the narrow side menu shows it: its last four digits */
    public static String formatCardNumberShort(String str) {
        // Null, and strings of four or fewer chars, come back unchanged. Longer ones keep their
        // tail, so "1234567890123456" gives "3456".
        if (str == null || str.length() <= 4) {
            return str;
        }
        return str.substring(str.length() - 4);
    }

    public static String getCodeLabel(Context context, int i) {
        // Only the codes 1, 6 and 9 have their own labels; every other value takes the fallback
        // literal.
        if (i == 1) {
            return "";
        }
        return i != 6 ? i != 9 ? "" : "" : "";
    }

    public static boolean isDigitsString(String str) {
        // Checks emptiness before trimming, so whitespace-only input reaches the regex as a
        // trimmed zero-length string, unlike in isValidDigits.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches(GiftRequestRemovelRspModel.decodeText(""), str.trim());
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    /**
     * The cast truncates toward zero: 1000 × 0.15 gives 150, 7 × 0.5 gives 3 and −7 × 0.5 gives
     * −3. Products beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static int multiplyToInt(int i, double d) {
        return (int) (((double) i) * d);
    }

    public static void placeholderAction(Context context, String str) {
    }

    /**
     * Only null triggers the fallback; any non-null value, including a zero-length string, is
     * returned as is.
     */
    public static String firstNonNull(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
