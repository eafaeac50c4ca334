/*
 * Query for one page of a day's cash history, sent as the request body.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

/**
 * The day and page of cash history to ask for; month is 1-based.
 */
data class ReqCashHistory(
    var year: Int = 0,
    var month: Int = 0,
    var date: Int = 0,
    var page: Int = 1,
    var count: Int = 20
) {
    /**
     * Keys match the property names; the defaults ask for page 1 with 20 entries.
     */
    fun toBody(): HashMap<String, Any> = hashMapOf(
        "year" to year,
        "month" to month,
        "date" to date,
        "page" to page,
        "count" to count
    )
}
