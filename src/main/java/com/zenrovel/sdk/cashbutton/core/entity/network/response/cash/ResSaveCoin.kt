/*
 * Balances returned by the save-coin request.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.extension.toIntValue
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import org.json.JSONObject

/**
 * The balances after a tap on the button moved coin into cash.
 */
class ResSaveCoin : EnvelopeSuccess() {
    var coin: Int = 0
    var cash: Int = 0
    var accumulatedCash: Int = 0

    override fun parser(body: String) {
        JSONObject(body).run {
            // getInt throws when coin or cash is absent or not a number, so these two are
            // required; accumulatedCash falls back to 0.
            coin = getInt("coin")
            cash = getInt("cash")
            accumulatedCash = toIntValue("accumulatedCash")
        }
    }
}
