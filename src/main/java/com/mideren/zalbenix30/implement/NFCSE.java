/*
 * Provides one shared ZalbenixInterface object whose only working lifecycle step is startSession;
 * getInstance hands out that same eagerly created object whatever type is asked for. startSession
 * keeps the application context and copies the session arguments into the static Common fields
 * when its cordova check passes. It then builds a ChipManager bound to this object and, if a
 * listener is already set, a ZalbenixTransactor that shares that ChipManager and listener. Callers
 * must therefore call setListener before startSession, or no transactor is created. Many other
 * overrides have empty bodies, isReady reports true unconditionally, and getSession exposes the
 * isoDep field.
 */
package com.mideren.zalbenix30.implement;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.ZalbenixManager;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;

public class NFCSE extends ZalbenixInterface {
    /**
     * Created when the class is initialised, which the JVM runs once, so every caller of
     * getInstance sees this same object without extra locking.
     */
    private static NFCSE instance = new NFCSE();
    private boolean nfcEnabled;
    private boolean busy;
    private NfcManager nfcManager;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFilters;
    private String[][] techLists;
    private IsoDep isoDep;
    private byte[] tagData;
    private String defaultCode;

    /**
     * Private so that the static field above is the only instance; this means instance and this
     * refer to the same object in startSession.
     */
    private NFCSE() {
        this.nfcEnabled = false;
        this.busy = false;
        this.nfcManager = null;
        this.nfcAdapter = null;
        this.pendingIntent = null;
        this.intentFilters = null;
        this.techLists = null;
        this.isoDep = null;
        this.tagData = null;
        this.defaultCode = "0000";
    }

    /**
     * Drops the references to NFC objects and the tag buffer; nfcEnabled, busy and defaultCode
     * keep their values.
     */
    @Override
    public void finalize() {
        this.intentFilters = null;
        this.techLists = null;
        this.pendingIntent = null;
        this.nfcAdapter = null;
        this.nfcManager = null;
        this.isoDep = null;
        this.tagData = null;
    }

    @Override
    public void initialize2(Context context, String fConsoleEnabled, String fLogPrintEnabled, String tConsoleEnabled, String tLogPrintEnabled, String fIntentEnabled, String tIntentEnabled, String mode, String url, String carrier, boolean usimSign, boolean isTest) {
        // intentionally unused in this implementation
    }

    @Override
    public void setCallback(ZalbenixAPICallbackListener listener) {
        this.apiListener = listener;
    }

    /**
     * This listener is read by startSession, so it has to be set first for a transactor to be
     * built.
     */
    @Override
    public void setListener(ZalbeNixListener listener) {
        this.listener = listener;
    }

    @Override
    public void start2() {
        // intentionally unused in this implementation
    }

    @Override
    public void startSession(Context context, String token, String fConsoleEnabled, String fLogPrintEnabled, String tConsoleEnabled, String tLogPrintEnabled, String mode, String cordova, String carrier, String zalbenixId, boolean usimSign, boolean isTest) {
        // Keeping the application context rather than the caller's context stops this long-lived
        // singleton from holding on to a short-lived Activity; a null context throws here.
        this.context = context.getApplicationContext();

        CLog.d(ZalbenixManager.decodeString("") + carrier);

        // cordova must not be null or equalsIgnoreCase throws; when the check fails, Common keeps
        // whatever values an earlier session left there.
        if (cordova.equalsIgnoreCase("")) {
            CLog.info(ServiceCenterModel.decodeXorString("") + cordova + ZalbenixManager.decodeString("") + carrier + ServiceCenterModel.decodeXorString("") + zalbenixId + ZalbenixManager.decodeString("") + usimSign + ServiceCenterModel.decodeXorString("") + isTest + ZalbenixManager.decodeString(""));
            Common.cordova = cordova;
            Common.carrier = carrier;
            Common.zalbenixId = zalbenixId;
            Common.isTest = isTest;

            if (usimSign) {
                Common.serverName = "";
                Common.serverPort = 60001;
            } else {
                Common.serverName = "";
                Common.serverPort = 60001;
            }
        }
        // A new ChipManager replaces any earlier one on every startSession call; passing instance
        // ties its callbacks to this singleton.
        this.chipManager = new ChipManager(this.context, instance, "", "");

        // Without a listener the transactor field is left as it was, so a later call after
        // setListener is needed to create one.
        if (null != this.listener) {
            String deviceSerial = Utility.getSimSerialNumber(this.context);
            // TextUtils.isEmpty treats null and "" alike, so both a missing and a blank SIM serial
            // fall back to the session token as the device serial.
            if (TextUtils.isEmpty(deviceSerial)) {
                CLog.info(ServiceCenterModel.decodeXorString("") + token);
                deviceSerial = token;
            }
            // The transactor receives the same listener and chipManager this object holds, so
            // callbacks from both reach the same listener.
            this.transactor = new ZalbenixTransactor(this.context, this ,"", "",  this.listener, this.chipManager, deviceSerial);
        }

    }

    @Override
    public void executeWithCallback(final ZalbenixAPICallbackListener listener, final String serial, final String token, final String rawJson) {
        // intentionally unused in this implementation
    }

    @Override
    public void addCallback(ZalbenixAPICallbackListener listener) {
        // intentionally unused in this implementation
    }

    /**
     * Returns true unconditionally, even before startSession has run.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void connect() {
        // intentionally unused in this implementation
    }

    @Override
    public void disconnect() {
        // intentionally unused in this implementation
    }

    @Override
    public void release() {
        // intentionally unused in this implementation
    }

    @Override
    public void onDestroy() {
        // intentionally unused in this implementation
    }

    @Override
    public void pause() {
        // intentionally unused in this implementation
    }

    @Override
    public void resume() {
        // intentionally unused in this implementation
    }

    @Override
    public void stop() {
        // intentionally unused in this implementation
    }

    @Override
    public void shutdown() {
        // intentionally unused in this implementation
    }

    @Override
    public void clearState() {
        // intentionally unused in this implementation
    }

    /**
     * The interfaceType argument is ignored; each call returns the single shared object.
     */
    public static ZalbenixInterface getInstance(ZalbenixLib.Spark interfaceType) {
        return instance;
    }

    @Override
    public Object getSession() {
        // Returns the IsoDep field itself as the session object, so callers must check for null.
        return isoDep;
    }

    @Override
    public String getToken() {
        // Returns a fixed constant, not the token given to startSession.
        return "";
    }
}
