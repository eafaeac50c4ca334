/*
 * Adapts a UsimLib object to SEInterface, so connect must run before transmit or selectApplet.
 * connect gets a handle into handleBuffer and then opens a session, and the library writes a
 * channel value into statusBuffer[0]. transmit and selectApplet work only while that byte is
 * positive; otherwise they return RESULT_NO_SESSION, and disconnect sets it to -1. sessionBuffer
 * is passed to every UsimLib call, and with no library object each method returns RESULT_GENERIC.
 */
package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.vo.ItemAccount;
import com.mideren.zalbenix30.support.CLog;
import com.kt.ollehusimmanager.otaclient.UsimLib;

public class KTLibrary implements SEInterface {
    private SecureElementInterface secureElement;
    private byte[] sessionBuffer;
    private int[] handleBuffer;
    private byte[] statusBuffer;
    private UsimLib usimLib;

    @Override
    public long disconnect() {
        CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode(""));
        SELog.logInfo(BuildConfig.xorTransform(""), ItemAccount.decode(""));

        // Three outcomes: RESULT_GENERIC with no library, RESULT_NO_SESSION when the status byte
        // is not positive, and otherwise whatever UFIN_Close returns.
        long result = secureElement.RESULT_GENERIC;
        if (usimLib != null) {
            result = secureElement.RESULT_NO_SESSION;
            byte b0 = statusBuffer[0];
            if (b0 > 0) {
                result = usimLib.UFIN_Close(sessionBuffer, b0);
                // The reset happens even when UFIN_Close reports an error, so later transmit and
                // selectApplet calls return RESULT_NO_SESSION.
                statusBuffer[0] = -1; // Reset status
            }
        }

        CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode("") + result);
        SELog.logInfo(BuildConfig.xorTransform(""), ItemAccount.decode("") + result);

        return result;
    }

    @Override
    public long transmit(byte[] commandApdu, byte[] responseApdu) {
        long response = secureElement.RESULT_GENERIC;
        if (usimLib != null) {
            response = secureElement.RESULT_INVALID_ARGS;
            if (commandApdu != null && responseApdu != null) {
                response = secureElement.RESULT_NO_SESSION; // No active session
                byte status = statusBuffer[0];
                if (status > 0) {
                    int[] responseBuff = new int[1];

                    // ORs the channel byte into the APDU class byte in the caller's own array, so
                    // the command goes out on that logical channel. For example, status 2 with
                    // class byte 0x00 gives 0x02. The change stays in commandApdu after the call.
                    commandApdu[0] = (byte)(status | commandApdu[0]);
                    long result = usimLib.UFIN_Transmit(sessionBuffer, commandApdu, commandApdu.length, responseApdu, responseBuff);
                    // On success the caller gets the value UFIN_Transmit wrote into
                    // responseBuff[0], not RESULT_OK. On failure the library's code is passed back
                    // unchanged.
                    if (result == secureElement.RESULT_OK) {
                        response = responseBuff[0];
                    } else {
                        response = result;
                    }
                }
            }
        }

        return response;
    }

    @Override
    public long connect() {
        CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode(""));
        SELog.logInfo(BuildConfig.xorTransform(""), ItemAccount.decode(""));

        long result = secureElement.RESULT_GENERIC;
        if (usimLib != null) {
            result = usimLib.UFIN_GetHandle(sessionBuffer, handleBuffer);
            if (result == secureElement.RESULT_OK) {
                CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode(""));
                result = usimLib.UFIN_Open(sessionBuffer, statusBuffer, handleBuffer);
                if (result == secureElement.RESULT_OK) {
                    CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode("") + statusBuffer[0]);

                } else {
                    CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode("") + result);
                }
            } else {
                CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode("") + result);
                // The handle error is only logged; callers see RESULT_NOT_READY instead. A failing
                // UFIN_Open, by contrast, returns the library's own code.
                result = secureElement.RESULT_NOT_READY;
            }
        }

        return result;
    }

    @Override
    public long selectApplet(byte[] aidBuffer, String selectCommand, byte[] responseBuffer) {
        long errorCode = secureElement.RESULT_GENERIC;
        if (usimLib != null) {
            errorCode = secureElement.RESULT_INVALID_ARGS;
            if (selectCommand != null) {
                errorCode = secureElement.RESULT_NO_SESSION;
                byte[] statusArray = statusBuffer;
                if (statusArray[0] > 0) {
                    int[] lengthOut = new int[1];
                    // The return value of UFIN_Select is not read; the result is the value the
                    // call writes into lengthOut[0].
                    usimLib.UFIN_Select(sessionBuffer, aidBuffer, selectCommand, responseBuffer, lengthOut, statusArray);
                    errorCode = lengthOut[0];
                }
            }
        }
        return errorCode;
    }

    @Override
    protected void finalize() {
        CLog.d(BuildConfig.xorTransform(""), ItemAccount.decode(""));
        usimLib = null;
    }

    /**
     * usimObject must be a UsimLib or the cast throws ClassCastException. statusBuffer starts at
     * 0, which counts as no session until connect succeeds.
     */
    public KTLibrary(SecureElementInterface secureElement, Object usimObject) {
        this.secureElement = secureElement;
        sessionBuffer = new byte[64];
        handleBuffer = new int[1];
        statusBuffer = new byte[1];
        usimLib = (UsimLib) usimObject;
    }

}
