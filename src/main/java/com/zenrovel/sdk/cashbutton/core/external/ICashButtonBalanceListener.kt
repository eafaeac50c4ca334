/*
 * Single callback carrying a balance snapshot; all three values arrive together in one call.
 */
package com.zenrovel.sdk.cashbutton.core.external

/**
 * Receives the button's balances: coin as the text to show, cash, and the receivable ticket count.
 */
interface ICashButtonBalanceListener {
    fun onBalanceUpdate(coin: String, cash: Int, ticket: Int)
}
