// Stand-in for the SKT SmartTouch result data (com.cysanix.smarttouch.sem.tools.dao.SEMResultData): the API that
// answered, its result code and its data.
package com.cysanix.smarttouch.sem.tools.dao;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;

public class SEMResultData {

    public enum Type {
        APPLET_PERSO_REQUEST_ISSUE_APPLET, APPLET_PERSO_POST_SECOND_PERSO_RESULT, APPLET_PERSO_REQUEST_DELETE_APPLET,
        APPLET_INFO_GET_APPLET_LIFE_CYCLE, APPLET_INFO_GET_APPLET_VERSION, APPLET_INFO_GET_APPLET_CAP_VERSION,
        STD_TRP_REQUEST_ENABLE_TRANSPORTATION, MGR_APPLET_REQUEST_LOCK_APPLET, NFC_AUTH_CARRIER_API_NFC_YN
    }

    private final Type type;
    private final APIResultCode resultCode;
    private final Object data;

    public SEMResultData(Type type, APIResultCode resultCode, Object data) {
        this.type = type;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public APIResultCode getResultCode() {
        return resultCode;
    }

    public Object getData() {
        return data;
    }
}
