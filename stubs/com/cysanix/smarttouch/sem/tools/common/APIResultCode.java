// Stand-in for the SKT SmartTouch result codes (com.cysanix.smarttouch.sem.tools.common.APIResultCode).
package com.cysanix.smarttouch.sem.tools.common;

public enum APIResultCode {
    SUCCESS(0, "success");

    private final int code;
    private final String message;

    APIResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
