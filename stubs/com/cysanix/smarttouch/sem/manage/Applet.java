// Stand-in for the SKT SmartTouch applet management service (com.cysanix.smarttouch.sem.manage.Applet): binds at once
// while a card is inserted (org.simalliance.openmobileapi.UiccCard) and answers each request through the connection's
// onResultAPI.
package com.cysanix.smarttouch.sem.manage;

import android.content.Context;

import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;

import org.simalliance.openmobileapi.UiccCard;

public class Applet {

    private static Applet instance;
    private SEManagerConnection connection;

    public static Applet getInstance(Context context) {
        if (instance == null) instance = new Applet();
        return instance;
    }

    public void initialize(String clientId, String appId, SEManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public void requestLockApplet(String aid, String version) {
        UiccCard.inserted().lifeCycle = "LOCKED";
        answer(SEMResultData.Type.MGR_APPLET_REQUEST_LOCK_APPLET, null);
    }

    private void answer(SEMResultData.Type type, Object data) {
        connection.onResultAPI(new SEMResultData(type, APIResultCode.SUCCESS, data));
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
