/*
 * GET endpoints under app/, each sent without a body and naming the response class that the
 * request builds and fills for its callback.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResAccount
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResDashboard
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall

internal object ApiApp {
    /**
     * Parsed by ResAccount, which falls back to defaults for keys the reply omits.
     */
    fun getAccount(callback: IEnvelopeCallback<ResAccount>) =
        request(Envelope.MethodType.GET, "app/account", ResAccount::class.java, callback)

    /**
     * Parsed by ResDashboard, which needs a dashboardItems array in the reply.
     */
    fun getDashboard(callback: IEnvelopeCallback<ResDashboard>) =
        request(Envelope.MethodType.GET, "app/dashboard", ResDashboard::class.java, callback)

    fun getDashboardOfferWall(callback: IEnvelopeCallback<ResDashboardOfferWall>) =
        request(Envelope.MethodType.GET, "app/dashboard/offerwall", ResDashboardOfferWall::class.java, callback)
}
