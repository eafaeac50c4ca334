/*
 * Single-method callback that receives an integer error code.
 */
package net.melvivio.d3o.service;

public interface ResultListener {
    void onResult(int errorCode);
}
