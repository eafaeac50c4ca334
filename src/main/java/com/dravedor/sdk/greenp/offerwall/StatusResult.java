/*
 * Base of the reply models: the JSON keys "status" and "msg" map onto these two fields through
 * JsonKey.
 */
package com.dravedor.sdk.greenp.offerwall;

/**
 * Status and message every reply carries; "0" or "S" means success.
 */
public class StatusResult {
    @JsonKey("status")
    public String status;
    @JsonKey("msg")
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
