// Stand-in for the SKT SmartTouch authorisation answer (com.cysanix.smarttouch.sem.tools.dao.STAuthInfo).
package com.cysanix.smarttouch.sem.tools.dao;

public class STAuthInfo extends AbstractDao {

    private final boolean authResult;
    private final String authResultMsg;

    public STAuthInfo(boolean authResult, String authResultMsg) {
        this.authResult = authResult;
        this.authResultMsg = authResultMsg;
    }

    public boolean isAuthResult() {
        return authResult;
    }

    public String getAuthResult_msg() {
        return authResultMsg;
    }
}
