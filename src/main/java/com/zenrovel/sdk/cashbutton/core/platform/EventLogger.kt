/*
 * Analytics event hook; each event name is only written to the log through LogTracer.
 */
package com.zenrovel.sdk.cashbutton.core.platform

import com.zenrovel.sdk.cashbutton.core.logger.LogTracer

/**
 * Records the SDK's analytics events; the SDK sends them nowhere else, so they go to the log.
 */
internal object EventLogger {
    fun sendEvent(name: String) {
        LogTracer.i { "EventLogger -> sendEvent { name: $name }" }
    }
}
