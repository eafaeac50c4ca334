/*
 * Adapts a TsmClient object to SEInterface, tracking an open channel in channelState: 1 after a
 * successful openChannel, -1 at construction, after a refused open and after disconnect. connect
 * opens a channel for the aid field. selectApplet and transmit then copy the client's response
 * bytes into the caller's buffer and return their count. Any exception thrown by the client, or by
 * copying, becomes RESULT_PROTOCOL, and with no client every method returns RESULT_GENERIC.
 */
package com.zalbenix.chipmanager;

import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix30.support.CLog;
import com.lguplus.usimlib.TsmClient;

public class LGULibrary implements SEInterface {
    private int channelState;
    private String aid = "";
    private SecureElementInterface secureElement;
    private TsmClient tsmClient;
    @Override
    public long selectApplet(byte[] aidBuffer, String selectCommand, byte[] responseBuffer) {
        CLog.d(GiftGiveStep2RspModel.decodeValue(""), StampCouponStmpRvInfModel.decodeXorString("") + channelState);
        // When the channel is not open this method returns RESULT_GENERIC, whereas transmit
        // returns RESULT_NO_SESSION for the same state. The field is read into a local once, so
        // the null check and the calls use the same reference.
        long errorCode = secureElement.RESULT_GENERIC;
        TsmClient tsmClient = this.tsmClient;
        if (tsmClient != null && channelState > 0) {
            try {
                // aidBuffer and selectCommand are not used. The bytes come from the select
                // response the client holds for the channel opened in connect.
                byte[] select_response = tsmClient.getSelectResponse();
                int responseSize = select_response.length;
                errorCode = responseSize;
                if (responseSize > 0) {
                    // A response of 12 bytes copies 12 bytes and returns 12. A null or too-short
                    // responseBuffer makes arraycopy throw, and the catch below turns that into
                    // RESULT_PROTOCOL.
                    System.arraycopy(select_response, 0, responseBuffer, 0, select_response.length);
                } else {
                    errorCode = secureElement.RESULT_PROTOCOL;
                }
            } catch (Exception e) {
                errorCode = secureElement.RESULT_PROTOCOL;
            }
        }
        CLog.d(GiftGiveStep2RspModel.decodeValue(""), StampCouponStmpRvInfModel.decodeXorString("") + channelState);
        return errorCode;
    }

    @Override
    public long disconnect() {
        CLog.d(GiftGiveStep2RspModel.decodeValue(""));
        CLog.d(StampCouponStmpRvInfModel.decodeXorString(""), GiftGiveStep2RspModel.decodeValue("") + channelState);
        long errorCode = secureElement.RESULT_GENERIC;
        if (tsmClient != null) {
            errorCode = secureElement.RESULT_NO_SESSION;
            if (channelState > 0) {
                try {
                    tsmClient.closeChannel();
                    errorCode = secureElement.RESULT_OK;
                } catch (Exception ex) {
                    errorCode = secureElement.RESULT_PROTOCOL;
                }
                // Set even when closeChannel throws, so a failed close still leaves the object in
                // the closed state.
                channelState = -1; // Reset state
            }
        }
        CLog.d(StampCouponStmpRvInfModel.decodeXorString("") + errorCode);
        return errorCode;
    }

    @Override
    public long connect() {
        CLog.d(GiftGiveStep2RspModel.decodeValue(""));
        long errorCode = secureElement.RESULT_GENERIC;
        TsmClient tsmClient = this.tsmClient;
        if (tsmClient != null) {
            try {
                // Success returns 1 rather than RESULT_OK. A refused open leaves errorCode at
                // RESULT_GENERIC, the same value as having no client. An exception leaves
                // channelState as it was.
                if (tsmClient.openChannel(aid)) {
                    channelState = 1;
                    errorCode = 1;
                } else {
                    channelState = -1;
                }
                CLog.d(StampCouponStmpRvInfModel.decodeXorString(""), GiftGiveStep2RspModel.decodeValue("") + channelState);
            } catch (Exception ex) {
                errorCode = secureElement.RESULT_PROTOCOL;
            }
        }
        CLog.d(StampCouponStmpRvInfModel.decodeXorString("") + channelState);
        return errorCode;
    }

    public LGULibrary(SecureElementInterface secureElement, Object usimObject) {
        // The log call dereferences usimObject, so a null argument throws NullPointerException
        // here; an object that is not a TsmClient throws ClassCastException at the cast.
        CLog.d(GiftGiveStep2RspModel.decodeValue(""), StampCouponStmpRvInfModel.decodeXorString("") + usimObject.getClass().getSimpleName());
        this.secureElement = secureElement;
        channelState = -1;
        tsmClient = (TsmClient) usimObject;
    }

    @Override
    public long transmit(byte[] commandAPDU, byte[] responseAPDU) {
        CLog.d(GiftGiveStep2RspModel.decodeValue(""), StampCouponStmpRvInfModel.decodeXorString("") + channelState);
        long errorCode = secureElement.RESULT_GENERIC;
        TsmClient tsmClient = this.tsmClient;
        if (tsmClient != null) {
            errorCode = secureElement.RESULT_INVALID_ARGS;
            if (commandAPDU != null && responseAPDU != null) {
                errorCode = secureElement.RESULT_NO_SESSION;
                CLog.d(GiftGiveStep2RspModel.decodeValue(""), StampCouponStmpRvInfModel.decodeXorString("") + channelState);
                if (channelState > 0) {
                    try {
                        // A zero-length reply is reported as RESULT_PROTOCOL rather than as a
                        // count of 0. A null reply throws inside the try and ends up with the same
                        // code.
                        byte[] response = tsmClient.transmitApdu(commandAPDU);
                        int responseSize = response.length;
                        errorCode = responseSize;
                        if (responseSize > 0) {
                            System.arraycopy(response, 0, responseAPDU, 0, response.length);
                        } else {
                            errorCode = secureElement.RESULT_PROTOCOL;
                        }
                    } catch (Exception ex) {
                        errorCode = secureElement.RESULT_PROTOCOL;
                    }
                }
            }
        }
        return errorCode;
    }

    @Override
    protected void finalize() {
        CLog.d(GiftGiveStep2RspModel.decodeValue(""), StampCouponStmpRvInfModel.decodeXorString("") + channelState);
    }
}
