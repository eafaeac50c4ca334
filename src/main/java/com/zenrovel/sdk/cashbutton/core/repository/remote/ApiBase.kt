/*
 * Single entry point for SDK server calls: every API object goes through request, which joins the
 * base URL with the path, adds the identity headers and hands off to EnvelopeTask.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeTask
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

/**
 * Sends one request to the SDK server, naming the app and the user in its headers.
 */
internal fun <T : EnvelopeSuccess> request(
    method: Envelope.MethodType,
    path: String,
    responseClass: Class<T>,
    callback: IEnvelopeCallback<in T>,
    body: HashMap<String, Any>? = null
) {
    // userID is read from preferences at call time, so a request made before sign-in sends
    // whatever is stored then.
    val header = hashMapOf(
        "X-App-ID" to ZenrovelSDK.appID,
        "X-User-ID" to PrefRepository.Account.userID
    )
    EnvelopeTask(method, AppConstants.Server.baseUrl + path, header, body, responseClass).execute(callback)
}
