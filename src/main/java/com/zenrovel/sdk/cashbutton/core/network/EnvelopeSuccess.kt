/*
 * Base of parsed responses; setProperty is the entry point, so resCode is set before the body is
 * parsed.
 */
package com.zenrovel.sdk.cashbutton.core.network

/**
 * A successful response. EnvelopeTask builds it through the no-arg constructor and fills it with setProperty;
 * parser reads the body and throws when the body does not fit.
 */
abstract class EnvelopeSuccess {
    var resCode: Int = 0

    fun setProperty(resCode: Int, resBody: String) {
        this.resCode = resCode
        parser(resBody)
    }

    abstract fun parser(body: String)
}
