/*
 * Central event bus: actions go through a main-thread Handler and are delivered later to every
 * listener registered in FlowerEventObserver. The helpers wrap the account-state events, and
 * unauthorized also clears the stored login flag before it posts.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

/**
 * The SDK's event flow: posts actions to FlowerEventObserver's listeners on the main thread.
 */
object Flower {
    private val handler = Handler(Looper.getMainLooper())

    fun post(action: FlowerAction, extras: Bundle = Bundle()) {
        LogTracer.i { "Flower -> post { action: $action }" }
        // Always posted, even when called from the main thread, so listeners run after the
        // caller's current work has finished.
        handler.post { FlowerEventObserver.dispatch(action, extras) }
    }

    /** The server no longer accepts the user: the login counts as unverified until the next preLoad. */
    fun unauthorized() {
        // Written before posting, so listeners already see the login as unverified.
        PrefRepository.Account.loginVerified = false
        post(FlowerAction.ACTION_NAME_UNAUTHORIZED)
    }

    fun forbidden() {
        post(FlowerAction.ACTION_NAME_FORBIDDEN)
    }

    fun needPhoneVerification() {
        post(FlowerAction.ACTION_NAME_NEED_PHONE_VERIFICATION)
    }
}
