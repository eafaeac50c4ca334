/*
 * Wraps the Android NFC adapter so that an ISO-DEP card held to the device can act as an
 * SEInterface transport. The constructor gets the NfcManager and default adapter and builds a
 * single-top PendingIntent back to the caller's class. Callers then turn on foreground dispatch or
 * reader mode, and pass the discovered Tag to acceptTag or readTagFromIntent, which store an
 * IsoDep with a 3000 ms timeout. connect, transmit, selectApplet and disconnect all work on that
 * stored IsoDep and return RESULT_GENERIC while none is set, so a tag must arrive before them.
 * Result codes come from the SecureElementInterface passed in; a successful transmit returns the
 * reply length instead.
 */
package com.zalbenix.chipmanager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.CardDetailInfoModel;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.support.CLog;

import java.io.IOException;
import java.lang.reflect.Method;

public class NFCSE implements SEInterface {

    private boolean nfcReady = false;
    private boolean readerModeEnabled = false;

    private NfcManager nfcManager = null;
    private NfcAdapter nfcAdapter = null;

    private PendingIntent pendingIntent = null;
    private IntentFilter[] intentFilters = null;

    private String[][] techLists = null;

    private IsoDep isoDep = null;

    private byte[] initData = null;

    private boolean active = false;

    private SecureElementInterface secureElement = null;

    /**
     * Throws when context or initdata is null. Otherwise it keeps its own copy of initdata, so
     * later writes to the caller's array do not reach this object.
     */
    public NFCSE(Context context, SecureElementInterface secElem, byte[] initdata) throws Exception {

        this.secureElement = secElem;
        if (context == null || initdata == null) {
            throw new Exception(CardDetailInfoModel.decodeString(""));
        }

        nfcManager = (NfcManager) context.getSystemService(RecyclerData.decodeXorString(""));
        // A null manager aborts construction, so every built instance holds a manager.
        if (nfcManager == null) {
            throw new Exception(RecyclerData.decodeXorString(""));
        }
        // Both flags are set only here, so the guards in the enable and disable methods below pass
        // whenever an adapter and an activity are present.
        nfcReady = true;
        readerModeEnabled = true;

        if (nfcReady) {
            // getDefaultAdapter returns null on a device without NFC; that is why each adapter
            // call below checks nfcAdapter first.
            nfcAdapter = nfcManager.getDefaultAdapter();
            // FLAG_ACTIVITY_SINGLE_TOP routes the tag intent to the running instance of the
            // context's class instead of a new one. FLAG_MUTABLE lets the system add the tag
            // extras, and FLAG_UPDATE_CURRENT refreshes an earlier pending intent that has request
            // code 1001.
            pendingIntent = PendingIntent.getActivity(context, 1001,
                    new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            // The exact class comparison matches only a plain Activity, not a subclass of it.
            if (context.getClass() == Activity.class) {
                Intent intent = ((Activity) context).getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        if (CardDetailInfoModel.decodeString("").equals(action)) {
                            readTagFromIntent(intent);
                        }
                    }
                }
            }
        }
        initData = new byte[initdata.length];
        System.arraycopy(initdata, 0, initData, 0, initdata.length);
    }

    /**
     * Only drops references; it does not close the IsoDep, which only disconnect does.
     */
    @Override
    protected void finalize() {
        intentFilters = null;
        techLists = null;
        pendingIntent = null;
        nfcAdapter = null;
        nfcManager = null;
        isoDep = null;
        initData = null;
    }

    /**
     * Has no effect; the connection is closed only through disconnect.
     */
    public void release() {
    }

    /**
     * A null tag keeps the previously stored IsoDep. A tag without ISO-DEP support replaces it
     * with null, and later calls then return RESULT_GENERIC.
     */
    public void acceptTag(Tag tag) {

        CLog.d(CardDetailInfoModel.decodeString(""),
                RecyclerData.decodeXorString(""));


        if(tag != null) {
            isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                // The 3000 ms timeout bounds each transceive in transmit.
                isoDep.setTimeout(3000);
            }
        }
    }

    /**
     * Null filters and tech lists act as a wildcard, so the foreground activity receives every
     * tag. Android expects this call while the activity is resumed, paired with
     * disableForegroundDispatch when it pauses.
     */
    public void enableForegroundDispatch(Activity activity) {
        CLog.d(CardDetailInfoModel.decodeString(""),
                RecyclerData.decodeXorString(""));

        if (!nfcReady || activity == null) return;
        if (nfcAdapter != null) {
            // the enabled state is queried but not checked
            nfcAdapter.isEnabled();
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
        }
    }

    public void disableForegroundDispatch(Activity activity) {
        if (!nfcReady || activity == null) return;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback) {
        CLog.d(RecyclerData.decodeXorString(""),
                CardDetailInfoModel.decodeString(""));

        if (!readerModeEnabled || activity == null) return;
        if (nfcAdapter != null) {
            // the enabled state is queried but not checked
            nfcAdapter.isEnabled();
            // Polls only NFC-A and NFC-B and skips the NDEF check, so the callback gets the raw
            // tag without an NDEF read first; Bundle.EMPTY passes no extra options.
            nfcAdapter.enableReaderMode(activity, readerCallback, NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK | NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, Bundle.EMPTY);
        }
    }

    /**
     * Undoes enableReaderMode under the same guards.
     */
    public void disableReaderMode(Activity activity) {
        CLog.d(RecyclerData.decodeXorString(""),
                CardDetailInfoModel.decodeString(""));

        if (!readerModeEnabled || activity == null) return;
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(activity);
        }
    }

    /**
     * intent is dereferenced without a check, so it must not be null. A missing tag extra leaves
     * the stored IsoDep unchanged.
     */
    public void readTagFromIntent(Intent intent) {
        SELog.logDebug(RecyclerData.decodeXorString(""),
                CardDetailInfoModel.decodeString(""));
        Tag tag = intent.getParcelableExtra(RecyclerData.decodeXorString(""));
        if (tag != null) {
            isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                isoDep.setTimeout(3000);
            }
        }
    }

    /**
     * With no IsoDep stored, the reflective lookup throws and is swallowed, and the method returns
     * false.
     */
    public boolean isCardConnected() {
        // invokes a non-public IsoDep method by reflection; failures are ignored
        try {
            Method hackMethod = isoDep.getClass().getDeclaredMethod(RecyclerData.decodeXorString(""), null);
            hackMethod.invoke(isoDep, null);
        } catch (Exception e) {

        }
        return isoDep != null && isoDep.isConnected();
    }

    /**
     * Returns RESULT_GENERIC without a tag, RESULT_OK after IsoDep.connect succeeds, and
     * RESULT_PROTOCOL with the message logged when connect throws.
     */
    @Override
    public long connect() {
        CLog.d(CardDetailInfoModel.decodeString(""));

        long resultCode = secureElement.RESULT_GENERIC;
        if (isoDep != null) {
            CLog.d(RecyclerData.decodeXorString(""));

            try {
                isoDep.connect();
                CLog.d(CardDetailInfoModel.decodeString(""));
                CLog.d(RecyclerData.decodeXorString(""));
                resultCode = secureElement.RESULT_OK;
                CLog.d(CardDetailInfoModel.decodeString(""));
            } catch (Exception e) {
                CLog.d(RecyclerData.decodeXorString("") + e.getMessage());

                resultCode = secureElement.RESULT_PROTOCOL;
            }
        }
        CLog.d(CardDetailInfoModel.decodeString("") + resultCode);
        return resultCode;
    }

    /**
     * Mirrors connect: RESULT_GENERIC without a tag, RESULT_OK after close, RESULT_PROTOCOL if
     * close throws.
     */
    @Override
    public long disconnect() {
        long resultCode = secureElement.RESULT_GENERIC;
        if (isoDep != null) {
            try {
                isoDep.close();
                resultCode = secureElement.RESULT_OK;
            } catch (Exception e) {
                resultCode = secureElement.RESULT_PROTOCOL;
            }
        }
        return resultCode;
    }

    /**
     * Results, in order of checks: RESULT_GENERIC with no tag, RESULT_INVALID_ARGS for a null
     * array, the reply length on success, RESULT_BUSY for an empty reply, and RESULT_PROTOCOL for
     * IO or state errors.
     */
    @Override
    public long transmit(byte[] command, byte[] response) {
        SELog.logDebug(CardDetailInfoModel.decodeString(""),
                RecyclerData.decodeXorString(""));


        long resultCode = secureElement.RESULT_GENERIC;
        if (isoDep != null) {
            resultCode = secureElement.RESULT_INVALID_ARGS;
            if (command != null && response != null) {
                try {
                    byte[] tmp = isoDep.transceive(command);
                    if (tmp.length > 0) {
                        // The reply is copied to the front of response, so response needs at least
                        // as many bytes as the reply. For example, a 2-byte reply fills
                        // response[0..1] and returns 2.
                        System.arraycopy(tmp, 0, response, 0, tmp.length);
                        resultCode = tmp.length;
                    } else {
                        resultCode = secureElement.RESULT_BUSY;
                    }

                } catch (IOException e) {
                    resultCode = secureElement.RESULT_PROTOCOL;
                } catch (IllegalStateException e) {
                    if(isoDep.isConnected()) {
                        try {
                            isoDep.close();
                        } catch (IOException ex) {
                        }
                    }
                    resultCode = secureElement.RESULT_PROTOCOL;
                }
            }
        }
        return resultCode;
    }

    /**
     * Target is only checked for null. appletID is dereferenced, so it must not be null. A null
     * response yields RESULT_NO_SESSION before anything is sent.
     */
    @Override
    public long selectApplet(byte[] appletID, String Target, byte[] response) {
        SELog.logDebug(CardDetailInfoModel.decodeString(""),
                RecyclerData.decodeXorString(""));

        long resultCode = secureElement.RESULT_GENERIC;
        if (isoDep != null) {
            resultCode = secureElement.RESULT_INVALID_ARGS;
            if (Target != null) {
                resultCode = secureElement.RESULT_NO_SESSION;
                if (response != null) {
                    // select is sized for five bytes ahead of the applet ID, which is copied from
                    // offset 5; a 7-byte ID gives a 12-byte array.
                    byte[] header = new byte[]{}, select = new byte[appletID.length + 5];
                    System.arraycopy(header, 0, select, 0, 5);
                    System.arraycopy(appletID, 0, select, 5, appletID.length);
                    resultCode = transmit(select, response);
                }
            }
        }
        return resultCode;
    }
}
