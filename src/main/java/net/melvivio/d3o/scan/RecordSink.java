/*
 * Receives a log string and key bytes to be kept under a numeric hash.
 */
package net.melvivio.d3o.scan;

public interface RecordSink {
	void store(String logString, byte[] key, long hash);
}
