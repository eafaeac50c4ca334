/*
 * Reads the user's balances from PrefRepository and updates them from server answers. Every update
 * writes the stored values first and then posts Flower actions, so listeners that read these
 * getters see the new numbers. The getters keep no copies and always read the preferences.
 * requestSaveCoin and DashBoard.synchronization wrap ApiCash and ApiApp calls and report back
 * through plain callbacks.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResAccount
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResSaveCoin
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowRvTicketConditionParcel
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiCash
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall

/**
 * The user's balances as the views read them, and the requests that change them.
 */
internal object AppDataStore {

    /** Stores an account answer and tells the listeners about every value it carries. */
    fun updateAccount(account: ResAccount) {
        // Each field is copied as sent, with no check, so a server value replaces the local one
        // outright.
        PrefRepository.Account.coin = account.coin
        PrefRepository.Account.cash = account.cash
        PrefRepository.Account.accumulatedCash = account.accumulatedCash
        PrefRepository.Account.allowCashUse = account.allowCashUse
        PrefRepository.Account.ageVerified = account.ageVerified
        PrefRepository.Ticket.receivableCount = account.ticketReceivableCount
        PrefRepository.Ticket.rvReceivableCount = account.rvTicketReceivableCount
        // The coin, cash and ticket actions carry no payload, so their listeners reread the
        // getters below.
        Flower.post(FlowerAction.ACTION_NAME_COIN_UPDATE)
        Flower.post(FlowerAction.ACTION_NAME_CASH_UPDATE)
        Flower.post(FlowerAction.ACTION_NAME_TICKET_CONDITION)
        // The RV ticket action carries both counts in a parcel, so its listener gets them without
        // reading PrefRepository.
        Flower.post(FlowerAction.ACTION_NAME_RV_TICKET_CONDITION, Bundle().apply {
            putParcelable(
                FlowRvTicketConditionParcel.NAME,
                FlowRvTicketConditionParcel(
                    receivableCount = account.ticketReceivableCount,
                    receivableRvCount = account.rvTicketReceivableCount
                )
            )
        })
    }

    object Coin {
        /**
         * Read on every access and never cached, so it follows PrefRepository at once.
         */
        val balance: Int
            get() = PrefRepository.Account.coin

        fun getAccumulatedCash(): Int = PrefRepository.Account.accumulatedCash

        /**
         * Asks the server to move the button's coin into cash. The callback gets the coin left, or -1 when the
         * request failed; it is skipped once the activity is finishing.
         */
        fun requestSaveCoin(activity: Activity, callback: (Int) -> Unit) {
            ApiCash.saveCoin(object : IEnvelopeCallback<ResSaveCoin> {
                override fun onSuccess(entity: ResSaveCoin) {
                    PrefRepository.Account.coin = entity.coin
                    PrefRepository.Account.cash = entity.cash
                    PrefRepository.Account.accumulatedCash = entity.accumulatedCash
                    // Only a successful coin save sets this flag; updateAccount leaves it as it
                    // was.
                    PrefRepository.IsNew.cashBalance = true
                    Flower.post(FlowerAction.ACTION_NAME_COIN_UPDATE)
                    Flower.post(FlowerAction.ACTION_NAME_CASH_UPDATE)
                    // The stores and posts above run even when the activity is gone; only the
                    // callback is skipped.
                    if (activity.isAlive) callback(entity.coin)
                }

                override fun onFailure(entity: EnvelopeFailure) {
                    LogTracer.e { "AppDataStore -> requestSaveCoin -> failure { $entity }" }
                    // Nothing stored changes on failure, so the getters keep their last values.
                    if (activity.isAlive) callback(-1)
                }
            })
        }
    }

    object Cash {
        val balance: Int
            get() = PrefRepository.Account.cash
    }

    object TicketCondition {
        val receivableCount: Int
            get() = PrefRepository.Ticket.receivableCount
    }

    object RvTicketCondition {
        val receivableCount: Int
            get() = PrefRepository.Ticket.rvReceivableCount
    }

    object DashBoard {
        /**
         * Keeps the dashboard's offerwall items. With items already stored the callback runs at once with
         * true (stored items may be refreshed); otherwise they are fetched and the callback gets false, so an
         * empty answer is not asked for again.
         */
        fun synchronization(callback: (Boolean) -> Unit) {
            // Only an empty stored list leads to a request, so after a non-empty fetch no later
            // call reaches the server.
            if (PrefRepository.DashBoard.offerWalls.isNotEmpty()) {
                callback(true)
                return
            }
            ApiApp.getDashboardOfferWall(object : IEnvelopeCallback<ResDashboardOfferWall> {
                override fun onSuccess(entity: ResDashboardOfferWall) {
                    PrefRepository.DashBoard.offerWalls = entity.body
                    // Success and failure both pass false, so the flag can't tell them apart, and
                    // a failure leaves the store as it was.
                    callback(false)
                }

                override fun onFailure(entity: EnvelopeFailure) {
                    callback(false)
                }
            })
        }
    }
}
