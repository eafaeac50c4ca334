/*
 * Contract for handing a raw byte array to some sender, which reports success or failure as a
 * boolean.
 */
package com.mideren.cashbeewear.callback;

public interface IConsumerSender {
	boolean send(byte[] data);
}
