// Stand-in for the SKT SmartTouch applet personalisation service (com.cysanix.smarttouch.sem.applet.Perso): binds at
// once while a card is inserted (org.simalliance.openmobileapi.UiccCard) and answers each request through the
// connection's onResultAPI.
package com.cysanix.smarttouch.sem.applet;

import android.content.Context;

import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;

import org.simalliance.openmobileapi.UiccCard;

public class Perso {

    private static Perso instance;
    private SEManagerConnection connection;

    public static Perso getInstance(Context context) {
        if (instance == null) instance = new Perso();
        return instance;
    }

    public void initialize(String clientId, String appId, SEManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public void requestIssueApplet(String aid, String data) {
        UiccCard.inserted().lifeCycle = "PERSONALIZED";
        answer(SEMResultData.Type.APPLET_PERSO_REQUEST_ISSUE_APPLET, null);
    }

    public void requestDeleteApplet(String aid, String data) {
        UiccCard.inserted().lifeCycle = "DELETED";
        answer(SEMResultData.Type.APPLET_PERSO_REQUEST_DELETE_APPLET, null);
    }

    public void postSecondPersoResult(String result) {
        answer(SEMResultData.Type.APPLET_PERSO_POST_SECOND_PERSO_RESULT, null);
    }

    private void answer(SEMResultData.Type type, Object data) {
        connection.onResultAPI(new SEMResultData(type, APIResultCode.SUCCESS, data));
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
