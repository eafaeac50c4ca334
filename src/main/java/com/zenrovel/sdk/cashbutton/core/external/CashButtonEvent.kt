/*
 * Builder delivers an activity's balance figures (coin text, cash, ticket count) to one
 * ICashButtonBalanceListener. build() defers registration until ZenrovelSDK.preLoad calls back,
 * and then subscribes eventListener as a forever observer under the key NAME and pushes the
 * current values at once. After that, each coin, cash or ticket-condition action pushes the values
 * again. destroy() clears the observer stored under NAME, and every Builder uses that same
 * constant key. Set the listener with addListener before build(), or the immediate push is
 * skipped.
 */
package com.zenrovel.sdk.cashbutton.core.external

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.getToLocale
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer

class CashButtonEvent {

    class Builder internal constructor(private val activity: Activity) {

        /**
         * Includes the activity's class name so that log lines from different screens can be told
         * apart.
         */
        private val TAG = "$NAME:${activity::class.java.simpleName}"

        internal var balanceEventListener: ICashButtonBalanceListener? = null

        fun addListener(balanceEventListener: ICashButtonBalanceListener): Builder {
            this.balanceEventListener = balanceEventListener
            return this
        }

        /**
         * Registration runs only once ZenrovelSDK.preLoad calls back. The same Builder is returned
         * so the caller can later call destroy() on it.
         */
        fun build(): Builder {
            LogTracer.i { "$TAG -> build(${activity::class.java.simpleName})" }
            ZenrovelSDK.preLoad(activity = activity) {
                registerReceivers()
            }
            return this
        }

        /**
         * Stops the observer from being added twice if the preLoad callback runs more than once;
         * destroy() resets it so a later registration can add it again.
         */
        private var isRegisted = false
        private var intentFilter = IntentFilter()

        private fun registerReceivers() {
            LogTracer.i { "$TAG -> registerReceivers($isRegisted)" }
            if (!isRegisted) {
                FlowerEventObserver.addForeverObserver(key = NAME, eventListener = eventListener)
                isRegisted = true
            }
            // Sends the current values right away so the listener need not wait for the first
            // flower action.
            if (balanceEventListener != null) {
                sendBalanceEvent()
            }
        }

        fun destroy() {
            LogTracer.i { "$TAG -> unRegisterReceivers($isRegisted)" }
            if (isRegisted) {
                try {
                    // The flag is cleared before the call, so it stays false even when clearing
                    // throws; the exception is swallowed.
                    isRegisted = false
                    FlowerEventObserver.clearForeverObserver(key = NAME)
                } catch (e: Exception) {
                }
            }
        }

        private val eventListener = object : FlowerEventListener {
            // Only the four balance-related actions trigger a push, and extras is never read.
            override fun onAction(action: FlowerAction, extras: Bundle) {
                when (action) {
                    FlowerAction.ACTION_NAME_COIN_UPDATE,
                    FlowerAction.ACTION_NAME_CASH_UPDATE,
                    FlowerAction.ACTION_NAME_RV_TICKET_CONDITION,
                    FlowerAction.ACTION_NAME_TICKET_CONDITION -> {
                        LogTracer.i { "$NAME -> FlowAction : $action" }
                        sendBalanceEvent()
                    }

                    else -> {
                        //NOP
                    }
                }
            }
        }

        private fun sendBalanceEvent() {
            // The inspecting check wins over the login check: while inspecting the text is "점검중",
            // when not verified it is "-", and otherwise it is the balance formatted by
            // getToLocale.
            val coinValue = if (ZenrovelSDK.inspecting) "점검중" else if (!ZenrovelSDK.isLoginVerify) "-" else AppDataStore.Coin.balance.getToLocale()
            balanceEventListener?.onBalanceUpdate(
                coin = coinValue,
                cash = AppDataStore.Cash.balance,
                ticket = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount
            )
        }
    }

    companion object {
        const val NAME = "CashButtonEvent"
    }

}
