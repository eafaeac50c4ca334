/*
 * Shared request enums: the HTTP method and the broad kind of a failed response.
 */
package com.zenrovel.sdk.cashbutton.core.network

object Envelope {
    enum class MethodType(val value: String) {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        DELETE("DELETE")
    }

    enum class FailureType {
        ERROR,
        UNAUTHENTICATED,
        FORBIDDEN,
        INSPECTION
    }
}
