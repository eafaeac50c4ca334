package com.zalbenix.chipmanager;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix30.support.CLog;
import org.json.JSONObject;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    private final String logTag2;
    private byte state;
    private SecureElementInterface secureElement;

    @Override
    public int getResultCode() {
        return 0;
    }

    @Override
    public int getLastErrorCode() {
        return 0;
    }

    @Override
    public int getReaderState() {
        return 0;
    }

    @Override
    public int checkPurse(PurseInfoData purseInfoData) {
        return 0;
    }

    @Override
    public int checkPurseWithJson(PurseInfoData purseInfoData, JSONObject jsonObject, int[] values) {
        return 0;
    }

    @Override
    public long manageRequest(ManageData manageData) {
        logAndWait(Result.decodeString(""));
        SELog.info(this.logTag2, WidgetModel.decodeXor(""));
        try {
            byte[] buffer = new byte[256];
            SELog.debug(this.logTag2, Result.decodeString(""));
            long transmit = this.secureElement.transmit("".getBytes(), buffer);
            SELog.debug(this.logTag2, WidgetModel.decodeXor("") + transmit);
            if (transmit >= 0) {
                String response = new String(buffer);
                // the last four characters of the response hold the status word
                String statusWord = new String(response.substring((int) (transmit - 4), (int) transmit));
                manageData.setStatusWord(statusWord);
                if (statusWord.equalsIgnoreCase("")) {
                    SELog.debug(this.logTag2, Result.decodeString(""));
                    SELog.debug(this.logTag2, WidgetModel.decodeXor("") + response.substring(0, 16));
                    manageData.setResponseData(response.substring(0, 16));
                    this.state = (byte) 8;
                    transmit = 0;
                } else {
                    SELog.debug(this.logTag2, Result.decodeString(""));
                    transmit = -12;
                }
            } else if (transmit != -103) {
                transmit = -12;
            }
            if (transmit < 0) {
                this.secureElement.resetSession();
            }
            SELog.info(this.logTag2, WidgetModel.decodeXor("") + transmit);
            enqueueLog(Result.decodeString(""));
            return transmit;
        } catch (Exception e) {
            this.secureElement.resetSession();
            enqueueLog(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    @Override
    public boolean usesSeLibrary() {
        SecureElementInterface secureElementInterface = this.secureElement;
        return secureElementInterface != null && secureElementInterface.usesSeLibrary();
    }

    @Override
    public void disconnectLibrary() {
        SecureElementInterface secureElementInterface = this.secureElement;
        if (secureElementInterface != null) {
            secureElementInterface.disconnectLibrary();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        SELog.debug(this.logTag2, Result.decodeString("") + intent.getAction());
        super.handleIntent(intent);
    }

    @Override
    public void handleTag(Tag tag) {
        SELog.info(this.logTag2, WidgetModel.decodeXor("") + tag);
        super.handleTag(tag);
    }

    @Override
    public void release() {
        String str = this.logTag2;
        SELog.info(str, Result.decodeString(""));
        SecureElementInterface secureElementInterface = this.secureElement;
        if (secureElementInterface != null) {
            secureElementInterface.resetSession();
        }
    }

    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback) {
        super.enableReaderMode(activity, readerCallback);
    }

    @Override
    public void disableReaderMode(Activity activity) {
        super.disableReaderMode(activity);
    }

    @Override
    public void enableForeground(Activity activity) {
        super.enableForeground(activity);
        CLog.debug(WidgetModel.decodeXor(""));
    }

    @Override
    public void disableForeground(Activity activity) {
        super.disableForeground(activity);
    }
}
