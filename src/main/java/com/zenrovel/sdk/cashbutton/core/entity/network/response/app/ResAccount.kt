/*
 * Parses the account endpoint's JSON body into balances, ticket counts and permission flags;
 * counts fall back to 0 when a key is absent.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.extension.toIntValue
import com.zenrovel.sdk.cashbutton.core.extension.toStringValue
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import org.json.JSONObject

/**
 * The signed-in user's account: balances, tickets and what the user may do.
 */
class ResAccount : EnvelopeSuccess() {
    var userID: String = ""
    var coin: Int = 0
    var cash: Int = 0
    var accumulatedCash: Int = 0
    var ticketReceivableCount: Int = 0
    var rvTicketReceivableCount: Int = 0
    var allowCashUse: Boolean = false
    var ageVerified: Boolean = false

    /**
     * Throws JSONException if body is not a JSON object; absent keys never throw, because every
     * read has a default.
     */
    override fun parser(body: String) {
        JSONObject(body).run {
            userID = toStringValue("userID")
            coin = toIntValue("coin")
            cash = toIntValue("cash")
            accumulatedCash = toIntValue("accumulatedCash")
            ticketReceivableCount = toIntValue("ticketReceivableCount")
            rvTicketReceivableCount = toIntValue("rvTicketReceivableCount")
            // optBoolean gives false for an absent key and for a value it cannot read as a
            // boolean.
            allowCashUse = optBoolean("allowCashUse")
            ageVerified = optBoolean("ageVerified")
        }
    }
}
