// Stand-in for the SKT UCP authorisation answer (com.skt.usp.tools.dao.UCPAuthInfo).
package com.skt.usp.tools.dao;

public class UCPAuthInfo extends AbstractDao {

    private final boolean authResult;
    private final String authResultCode;
    private final String authResultMsg;

    public UCPAuthInfo(boolean authResult, String authResultCode, String authResultMsg) {
        this.authResult = authResult;
        this.authResultCode = authResultCode;
        this.authResultMsg = authResultMsg;
    }

    public boolean isAuthResult() {
        return authResult;
    }

    public String getAuthResult_code() {
        return authResultCode;
    }

    public String getAuthResult_msg() {
        return authResultMsg;
    }
}
