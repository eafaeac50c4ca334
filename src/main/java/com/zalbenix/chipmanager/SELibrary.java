/*
 * Reaches an on-device secure element through the Open Mobile API. The constructor starts an
 * SEService, and serviceConnected stores it. Until that callback, and while the service is
 * disconnected, every operation returns RESULT_GENERIC. connect opens a Session on a matching
 * reader, selectApplet opens a logical channel on that session and keeps it, transmit sends over
 * that channel, and disconnect closes the session. close and finalize shut the service down.
 */
package com.zalbenix.chipmanager;

import android.content.Context;

import com.mideren.zalbenix3.model.PhonebillRspModel;
import com.mideren.zalbenix3.vo.api.UserInfoData;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class SELibrary implements SEInterface, SEService.CallBack {

    private Channel channel = null;
    private Session session = null;
    private SEService seService = null;

    private byte[] initData = null;

    private SecureElementInterface secureElement = null;

    /**
     * Throws on a null context or initdata, then keeps a private copy of initdata.
     */
    public SELibrary(Context context, SecureElementInterface secElem, byte[] initdata) throws Exception {
        this.secureElement = secElem;
        if (context == null || initdata == null) {
            throw new Exception(PhonebillRspModel.unmaskString(""));
        }
        // The new service is not kept here; the seService field is filled only when
        // serviceConnected is called back.
        new SEService(context, this);
        initData = new byte[initdata.length];
        System.arraycopy(initdata, 0, initData, 0, initdata.length);
    }

    @Override
    protected void finalize() {
        if (seService != null) {
            if (session != null && session.isClosed() == false) {
                session.close();
                session = null;
            }
            seService.shutdown();
            seService = null;
        }
        initData = null;
    }

    /**
     * Closes in dependency order: channel, then session, then the service.
     */
    public void close() {
        if (channel != null) {
            channel.close();
        }
        if (session != null && session.isClosed() == false) {
            session.close();
            session = null;
        }
        if (seService != null) {
            seService.shutdown();
            seService = null;
        }
        initData = null;
    }

    /**
     * Returns RESULT_NO_SESSION when the service is up but no open session results, RESULT_OK when
     * one does, and RESULT_PROTOCOL on any exception.
     */
    @Override
    public long connect() {

        long resultCode = secureElement.RESULT_GENERIC;
        if (seService != null && seService.isConnected()) {
            resultCode = secureElement.RESULT_NO_SESSION;
            try {
                Reader[] readers = seService.getReaders();
                if (readers.length > 0) {
                    for (int i = 0; i < readers.length; i++) {
                        // Both branches open a session only on a reader whose name contains the
                        // UserInfoData pattern, so the first such reader is chosen whatever the
                        // PhonebillRspModel check gives.
                        if (readers[i].getName().contains(PhonebillRspModel.unmaskString(""))) {
                            if (readers[i].getName().contains(UserInfoData.decodeXorString(""))) {
                                session = readers[i].openSession();
                                break;
                            }
                        }
                        else if (readers[i].getName().contains(UserInfoData.decodeXorString(""))) {
                            session = readers[i].openSession();
                            break;
                        }
                    }
                }
                // session is not reset beforehand, so a still-open session from an earlier connect
                // also yields RESULT_OK when no reader matches.
                if (session != null && session.isClosed() == false) {
                    resultCode = secureElement.RESULT_OK;
                }
            } catch (Exception e) {
                resultCode = secureElement.RESULT_PROTOCOL;
            }
        }
        return resultCode;
    }

    /**
     * Gives RESULT_OK only when a session existed and was closed, and RESULT_NO_SESSION otherwise.
     * The logical channel is left as is.
     */
    @Override
    public long disconnect() {
        long resultCode = secureElement.RESULT_GENERIC;
        if (seService != null && seService.isConnected()) {
            resultCode = secureElement.RESULT_NO_SESSION;
            if (session != null) {
                session.close();
                session = null;
                resultCode = secureElement.RESULT_OK;
            }
            if (session != null && session.isClosed() == false) {
                session.close();
                session = null;
            }
        }
        return resultCode;
    }

    /**
     * Needs a channel from selectApplet. A null reply, or one longer than response, yields
     * RESULT_BUSY with nothing copied; for example, a 4-byte reply into a 2-byte buffer.
     */
    @Override
    public long transmit(byte[] command, byte[] response) {
        long resultCode = secureElement.RESULT_GENERIC;
        if (seService != null && seService.isConnected()) {
            resultCode = secureElement.RESULT_INVALID_ARGS;
            if (command != null && response != null) {
                resultCode = secureElement.RESULT_NO_SESSION;
                if (channel != null) {
                    try {
                        byte[] tmp = channel.transmit(command);
                        if (tmp != null && response.length >= tmp.length) {
                            System.arraycopy(tmp, 0, response, 0, tmp.length);
                            resultCode = tmp.length;
                        } else {
                            resultCode = secureElement.RESULT_BUSY;
                        }
                    } catch (Exception e) {
                        resultCode = secureElement.RESULT_PROTOCOL;
                    }
                }
            }
        }
        return resultCode;
    }

    /**
     * Requires an open session from connect. A null response makes the copy throw, which is caught
     * as RESULT_PROTOCOL. On success it returns the length of the select response.
     */
    @Override
    public long selectApplet(byte[] appletID, String thirdPartyAppSigHexaDecimal, byte[] response) {

        long resultCode = secureElement.RESULT_GENERIC;
        if (seService != null && seService.isConnected()) {
            if (session != null && session.isClosed() == false) {
                resultCode = secureElement.RESULT_INVALID_ARGS;
                if (appletID != null) {
                    resultCode = secureElement.RESULT_NO_SESSION;
                    try {
                        channel = session.openLogicalChannel(appletID);
                        if (channel != null) {
                            // Stays RESULT_PROTOCOL if the channel gives no select response.
                            resultCode = secureElement.RESULT_PROTOCOL;
                            byte[] buffer = channel.getSelectResponse();
                            if (buffer != null) {
                                System.arraycopy(buffer, 0, response, 0, buffer.length);
                                resultCode = buffer.length;
                            }
                        }
                    } catch (Exception e) {
                        resultCode = secureElement.RESULT_PROTOCOL;
                    }
                }
            }
        }
        return resultCode;
    }

    @Override
    public void serviceConnected(SEService seService) {
        this.seService = seService;
    }

    /**
     * False when there is no session at all, and true only for an existing session that has been
     * closed.
     */
    public boolean isSessionClosed() {
        return ((session != null) && (session.isClosed()));
    }
}
