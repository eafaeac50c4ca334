// Stand-in for the SKT SmartTouch NFC authorisation service (com.cysanix.smarttouch.sem.nfc.NfcAuth): binds at once
// while a card is inserted (org.simalliance.openmobileapi.UiccCard) and answers each request through the connection's
// onResultAPI.
package com.cysanix.smarttouch.sem.nfc;

import android.content.Context;

import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.dao.STAuthInfo;
import org.simalliance.openmobileapi.UiccCard;

public class NfcAuth {

    private static NfcAuth instance;
    private SEManagerConnection connection;

    public static NfcAuth getInstance(Context context) {
        if (instance == null) instance = new NfcAuth();
        return instance;
    }

    public void initialize(String clientId, String appId, SEManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public void carrierApiNfcYn() {
        answer(SEMResultData.Type.NFC_AUTH_CARRIER_API_NFC_YN, new STAuthInfo(true, ""));
    }

    private void answer(SEMResultData.Type type, Object data) {
        connection.onResultAPI(new SEMResultData(type, APIResultCode.SUCCESS, data));
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
