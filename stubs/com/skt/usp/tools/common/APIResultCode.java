// Stand-in for the SKT UCP result codes (com.skt.usp.tools.common.APIResultCode).
package com.skt.usp.tools.common;

public enum APIResultCode {
    SUCCESS(0);

    private final int code;

    APIResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
