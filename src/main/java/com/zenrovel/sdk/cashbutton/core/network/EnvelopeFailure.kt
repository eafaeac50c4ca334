/*
 * A failed response: its kind, the response code and its messages.
 */
package com.zenrovel.sdk.cashbutton.core.network

data class EnvelopeFailure(
    val failureType: Envelope.FailureType,
    val resCode: Int,
    val resCodeMessage: String,
    val resMessage: String = ""
)
