// Stand-in for the ad network SDK (com.igaworks.ssp): the error a failed ad request reports.
package com.igaworks.ssp;

public class SSPErrorCode {
    /** the request lacks an app key or a placement id */
    public static final int INVALID_PARAMETER = 1000;
    /** the ad server could not be reached */
    public static final int NETWORK_ERROR = 2000;
    /** the placement has no ad to serve */
    public static final int NO_AD = 5002;

    private final int errorCode;
    private final String errorMessage;

    public SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
