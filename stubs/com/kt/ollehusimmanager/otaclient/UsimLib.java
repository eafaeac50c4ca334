// Stand-in for KT's USIM manager library (com.kt.ollehusimmanager.otaclient.UsimLib): connects at once, hands out a
// handle and channel to the inserted card (org.simalliance.openmobileapi.UiccCard), passes APDUs to it, and answers
// the applet-management requests on the caller's Handler (what 200 done, 400 applet list, 300 error with a code).
package com.kt.ollehusimmanager.otaclient;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kt.ollehusimmanager.rcvdata.AppletListInfo;

import org.simalliance.openmobileapi.UiccCard;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class UsimLib {

    public static final String VERSION = "3.0.0";
    private static final long OK = 0, ERROR_NO_CARD = 7010;

    private boolean initialized;
    private boolean locked;

    public void UFIN_Initialize(Context context, String serviceKey, boolean secureMode, UFinConnection connection) {
        initialized = true;
        if (UiccCard.inserted() == null) connection.onServiceConnectFail(String.valueOf(ERROR_NO_CARD));
        else connection.onServiceConnected();
    }

    public long UFIN_GetVersion(StringBuilder version) {
        version.append(VERSION);
        return OK;
    }

    public long UFIN_GetHandle(byte[] handle, int[] handleLength) {
        if (!initialized || UiccCard.inserted() == null) return ERROR_NO_CARD;
        handle[0] = 1;
        handleLength[0] = 1;
        return OK;
    }

    public long UFIN_Open(byte[] handle, byte[] channel, int[] handleLength) {
        channel[0] = 1;
        return OK;
    }

    public long UFIN_Select(byte[] handle, byte[] aid, String signature, byte[] response, int[] responseLength, byte[] channel) {
        byte[] answer = UiccCard.inserted().select(aid);
        if (answer == null) {
            responseLength[0] = 0;
            return ERROR_NO_CARD;
        }
        System.arraycopy(answer, 0, response, 0, answer.length);
        responseLength[0] = answer.length;
        return OK;
    }

    public long UFIN_Transmit(byte[] handle, byte[] command, int commandLength, byte[] response, int[] responseLength) {
        byte[] answer = UiccCard.inserted().process(java.util.Arrays.copyOf(command, commandLength));
        System.arraycopy(answer, 0, response, 0, answer.length);
        responseLength[0] = answer.length;
        return OK;
    }

    public long UFIN_Close(byte[] handle, byte channel) {
        UiccCard.inserted().deselect();
        return OK;
    }

    public long UFIN_GetICCID(byte[] handle, byte[] iccid, int[] iccidLength) {
        byte[] digits = UiccCard.inserted().iccid.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(digits, 0, iccid, 0, digits.length);
        iccidLength[0] = digits.length;
        return OK;
    }

    public void UFIN_GetPrepayInfo(byte[] handle, Handler handler) {
        AppletListInfo applet = new AppletListInfo(UiccCard.inserted().aidHex(), UiccCard.inserted().lifeCycle, locked ? "Y" : "N");
        handler.sendMessage(Message.obtain(handler, 400, Collections.singletonList(applet)));
    }

    public void UFIN_SD_Create(byte[] handle, byte[] data, String appId, String cardId, String accessCode, Handler handler) {
        handler.sendEmptyMessage(200);
    }

    public void UFIN_SD_Delete(byte[] handle, byte[] data, String appId, String cardId, String accessCode, Handler handler) {
        handler.sendEmptyMessage(200);
    }

    public void UFIN_SD_StatusChange(byte[] handle, byte[] data, String appId, String cardId, String accessCode, boolean lock, Handler handler) {
        locked = lock;
        handler.sendEmptyMessage(200);
    }

    public void UFIN_RequestActivateTransport(byte[] handle, String cardId, String accessCode, Handler handler) {
        handler.sendEmptyMessage(200);
    }

    public void UFIN_RequestCarrierPrivilege(String target, Handler handler) {
        handler.sendEmptyMessage(200);
    }

    public void UFIN_Finalize() {
        initialized = false;
    }
}
