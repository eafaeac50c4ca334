// Stand-in for the SKT SmartTouch transportation service (com.cysanix.smarttouch.sem.std.Transportation): binds at
// once while a card is inserted (org.simalliance.openmobileapi.UiccCard) and answers each request through the
// connection's onResultAPI.
package com.cysanix.smarttouch.sem.std;

import android.content.Context;

import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;

import org.simalliance.openmobileapi.UiccCard;

public class Transportation {

    private static Transportation instance;
    private SEManagerConnection connection;

    public static Transportation getInstance(Context context) {
        if (instance == null) instance = new Transportation();
        return instance;
    }

    public void initialize(String clientId, String appId, SEManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public void requestEnableTransportation(String aid) {
        answer(SEMResultData.Type.STD_TRP_REQUEST_ENABLE_TRANSPORTATION, aid);
    }

    private void answer(SEMResultData.Type type, Object data) {
        connection.onResultAPI(new SEMResultData(type, APIResultCode.SUCCESS, data));
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
