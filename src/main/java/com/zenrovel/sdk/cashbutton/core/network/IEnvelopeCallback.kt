/*
 * Result of one request: the parsed entity on success, otherwise the failure details.
 */
package com.zenrovel.sdk.cashbutton.core.network

interface IEnvelopeCallback<T> {
    fun onSuccess(entity: T)
    fun onFailure(entity: EnvelopeFailure)
}
