/*
 * Maps an ad SDK error to whether the request was blocked; a null error gives false because its
 * code is then null.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.igaworks.ssp.SSPErrorCode

internal object SSPNetworkHelper {
    /**
     * An ad request counts as blocked when the ad server could not be reached at all, as when a private DNS
     * filters the ad domains; no-fill and parameter errors are not blocked.
     */
    fun isBlocked(sspErrorCode: SSPErrorCode?): Boolean = sspErrorCode?.errorCode == SSPErrorCode.NETWORK_ERROR
}
