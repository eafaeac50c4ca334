// Stand-in for the SKT SmartTouch applet information service (com.cysanix.smarttouch.sem.applet.Info): binds at once
// while a card is inserted (org.simalliance.openmobileapi.UiccCard) and answers each request through the connection's
// onResultAPI.
package com.cysanix.smarttouch.sem.applet;

import android.content.Context;

import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.dao.STAppletCapVersion;
import com.cysanix.smarttouch.sem.tools.dao.STAppletStatus;
import org.simalliance.openmobileapi.UiccCard;

public class Info {

    private static Info instance;
    private SEManagerConnection connection;

    public static Info getInstance(Context context) {
        if (instance == null) instance = new Info();
        return instance;
    }

    public void initialize(String clientId, String appId, SEManagerConnection connection) {
        this.connection = connection;
        if (UiccCard.inserted() == null) connection.onServiceDisconnected(getClass().getName(), -1);
        else connection.onServiceConnected(getClass().getName());
    }

    public void getAppletLifeCycle(String aid) {
        answer(SEMResultData.Type.APPLET_INFO_GET_APPLET_LIFE_CYCLE, new STAppletStatus(UiccCard.inserted().lifeCycle, "N"));
    }

    public void getAppletCapVersion(String aid) {
        answer(SEMResultData.Type.APPLET_INFO_GET_APPLET_CAP_VERSION, new STAppletCapVersion(aid, "1", "1"));
    }

    private void answer(SEMResultData.Type type, Object data) {
        connection.onResultAPI(new SEMResultData(type, APIResultCode.SUCCESS, data));
    }

    @Override
    public void finalize() {
        connection = null;
    }
}
