// Stand-in for LG U+'s USIM library response (com.lguplus.usimlib.TsmResponse): error code, message and data fields.
package com.lguplus.usimlib;

import org.json.JSONException;
import org.json.JSONObject;

public class TsmResponse {

    private final String errorCode;
    private final String errorMsg;
    private final JSONObject data;

    TsmResponse(String errorCode, String errorMsg, JSONObject data) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getString(String name) throws JSONException {
        return data.getString(name);
    }
}
