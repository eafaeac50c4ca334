// Stand-in for the SKT UCP result data (com.skt.usp.tools.dao.UCPResultData).
package com.skt.usp.tools.dao;

import com.skt.usp.tools.common.APIResultCode;

public class UCPResultData {

    public enum Type {
        UCP_AUTH_UCP_API_AVAILABLE_YN
    }

    private final Type type;
    private final APIResultCode resultCode;
    private final Object data;

    public UCPResultData(Type type, APIResultCode resultCode, Object data) {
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
