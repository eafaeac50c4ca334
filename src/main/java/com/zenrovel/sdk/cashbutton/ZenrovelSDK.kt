/*
 * Holds the SDK's process-wide state: the application context and app id set by init, the
 * inspection state pushed in through updateInspectingStatus, and login flags read from
 * PrefRepository. init must run before anything reads context, since reading a lateinit property
 * before it is set throws. preLoad fetches the account through ApiApp and records whether the
 * request succeeded. On success, AppDataStore stores the balances and notifies listeners before
 * the host's callback runs.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Activity
import android.content.Context
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResAccount
import com.zenrovel.sdk.cashbutton.core.entity.settings.InspectionSetting
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp

/**
 * The SDK's facade: the host app calls init once (in its Application or before the first SDK view), then
 * preLoad on a screen to load the user's account.
 */
object ZenrovelSDK {
    internal lateinit var context: Context
        private set

    var appID: String = ""
        private set

    /** fill the button with a wave by its coin; off, the button shows a plain frame */
    var useCashButtonWaveDrawable: Boolean = true

    var inspecting: Boolean = false
        private set

    var inspectionSetting: InspectionSetting? = null
        private set

    /** the server accepted the user at the last preLoad */
    val isLoginVerify: Boolean
        get() = PrefRepository.Account.loginVerified

    val allowCashUse: Boolean
        get() = PrefRepository.Account.allowCashUse

    fun init(context: Context, appID: String, userID: String) {
        // The application context is kept so this singleton never holds on to an Activity.
        this.context = context.applicationContext
        this.appID = appID
        // A different user id wipes all stored preferences before the new id is saved, so one
        // user's balances never show for the next. Calling again with the same id keeps them.
        if (PrefRepository.Account.userID != userID) {
            PrefRepository.clear()
            PrefRepository.Account.userID = userID
        }
    }

    /** Loads the user's account from the server, then runs callback whatever the answer. */
    fun preLoad(activity: Activity, callback: () -> Unit) {
        LogTracer.i { "ZenrovelSDK -> preLoad(${activity::class.java.simpleName})" }
        ApiApp.getAccount(object : IEnvelopeCallback<ResAccount> {
            override fun onSuccess(entity: ResAccount) {
                // The flag is set before updateAccount, so listeners notified there already see
                // the verified state.
                PrefRepository.Account.loginVerified = true
                AppDataStore.updateAccount(entity)
                callback()
            }

            override fun onFailure(entity: EnvelopeFailure) {
                PrefRepository.Account.loginVerified = false
                callback()
            }
        })
    }

    internal fun updateInspectingStatus(inspecting: Boolean, inspectionSetting: InspectionSetting?) {
        this.inspecting = inspecting
        this.inspectionSetting = inspectionSetting
    }
}
