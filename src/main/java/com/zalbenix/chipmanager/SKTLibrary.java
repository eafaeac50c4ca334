/*
 * Adapts an SEIO object, passed in as Object, to SEInterface. Each operation first requires
 * seio.getState() to equal 50 and otherwise returns RESULT_GENERIC. connect stores SEIO's connect
 * result in connectStatus, and disconnect, transmit and selectApplet act only while that status
 * exceeds RESULT_OK, so connect must come first.
 */
package com.zalbenix.chipmanager;

import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;
import com.mideren.zalbenix30.support.CLog;
import com.cysanix.smarttouch.sem.applet.SEIO;

public class SKTLibrary implements SEInterface {

    /**
     * -1 marks not connected; disconnect sets it back to -1.
     */
    private int connectStatus = -1;
    private SEIO seio = null;

    private SecureElementInterface secureElement = null;

    @Override
    protected void finalize() {
        seio = null;
    }

    /**
     * obj is cast unchecked, so a non-SEIO object throws ClassCastException. A null obj leaves
     * every call at RESULT_GENERIC.
     */
    public SKTLibrary(final SecureElementInterface secElem, Object obj) {
        this.secureElement = secElem;
        seio = null;
        connectStatus = -1;
        seio = (SEIO) obj;
    }

    @Override
    public long connect() {


        long resultCode = secureElement.RESULT_GENERIC;
        if (seio != null && (seio.getState()) == 50) {
            // SEIO's result is returned as is, so a -7 from connect is not mapped to
            // RESULT_TIMEOUT the way disconnect and transmit map it.
            connectStatus = seio.connect();
            CLog.d(ItemNoRefundprogressStatus.decodeText(""),
                    new StringBuilder().insert(0, GiftReceiveStep1RspModel.decode("")).append(connectStatus)
                            .toString());
            resultCode = connectStatus;
        }
        return resultCode;
    }

    @Override
    public long disconnect() {
        CLog.d(ItemNoRefundprogressStatus.decodeText(""), GiftReceiveStep1RspModel.decode(""));

        long resultCode = secureElement.RESULT_GENERIC;
        if (seio != null && (seio.getState()) == 50) {
            resultCode = secureElement.RESULT_NO_SESSION;
            // Calls SEIO only after a successful connect, and otherwise reports RESULT_NO_SESSION.
            if (connectStatus > secureElement.RESULT_OK) {
                resultCode = seio.disconnect();
                connectStatus = -1;
            }
        }
        // SEIO result -7 is reported as the timeout code
        if (resultCode == -7) resultCode = secureElement.RESULT_TIMEOUT;

        CLog.d(ItemNoRefundprogressStatus.decodeText(""),
                new StringBuilder().insert(0, GiftReceiveStep1RspModel.decode("")).append(resultCode)
                        .toString());

        return resultCode;
    }

    @Override
    public long transmit(byte[] command, byte[] response) {
        long resultCode = secureElement.RESULT_GENERIC;
        if (seio != null && (seio.getState()) == 50) {
            resultCode = secureElement.RESULT_INVALID_ARGS;
            if (command != null && response != null) {
                resultCode = secureElement.RESULT_NO_SESSION;
                if (connectStatus > secureElement.RESULT_OK) {
                    // The SEIO result, whether a length or an error code, is passed through
                    // unchanged.
                    resultCode = seio.transmit(command, response);
                }
            }
        }

        // SEIO result -7 is reported as the timeout code
        if (resultCode == -7) resultCode = secureElement.RESULT_TIMEOUT;
        return resultCode;
    }

    @Override
    public long selectApplet(byte[] appletID, String Target, byte[] response) {
        long resultCode = secureElement.RESULT_GENERIC;
        if (seio != null && (seio.getState()) == 50) {
            resultCode = secureElement.RESULT_INVALID_ARGS;
            if (Target != null) {
                resultCode = secureElement.RESULT_NO_SESSION;
                // The command is sized as five bytes ahead of appletID, so appletID must not be
                // null.
                if (connectStatus > secureElement.RESULT_OK) {
                    byte[] header = new byte[]{}, sData = new byte[appletID.length + 5];
                    System.arraycopy(header, 0, sData, 0, 5);
                    System.arraycopy(appletID, 0, sData, 5, appletID.length);
                    // A connect result of exactly 0 gives -99, which sets it apart from other
                    // unconnected states that give RESULT_NO_SESSION.
                    resultCode = seio.transmit(sData, response);
                } else if(connectStatus == 0) resultCode = -99;
            }
        }
        return resultCode;
    }
}
