/*
 * Shared contract for this package's secure-element transports, where each call returns a long
 * result code.
 */
package com.zalbenix.chipmanager;

public interface SEInterface {

    long connect();

    long disconnect();

    long transmit(byte[] command, byte[] response);

    long selectApplet(byte[] appletID, String thirdPartyAppSigHexaDecimal, byte[] response);
}
