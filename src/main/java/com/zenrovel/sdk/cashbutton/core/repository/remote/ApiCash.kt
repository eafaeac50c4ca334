/*
 * Cash endpoints: saveCoin posts with no body, while getHistory sends the fields of ReqCashHistory
 * as its body map.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ReqCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResSaveCoin
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

internal object ApiCash {
    /**
     * Returns ResSaveCoin, whose parser requires coin and cash in the reply.
     */
    fun saveCoin(callback: IEnvelopeCallback<ResSaveCoin>) =
        request(Envelope.MethodType.POST, "cash/coin", ResSaveCoin::class.java, callback)

    fun getHistory(requestEntity: ReqCashHistory, callback: IEnvelopeCallback<ResCashHistory>) =
        request(Envelope.MethodType.GET, "cash/history", ResCashHistory::class.java, callback, requestEntity.toBody())
}
