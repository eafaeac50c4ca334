/*
 * Receives PopupADCoordinator's result: a loaded ad view, or a failure flagged when it was
 * blocked.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.view.View

interface IPopupADCoordinatorCallback {
    /** isExcludeNetwork: the ad came from a network the popup places at its own position */
    fun onSuccess(adView: View, isExcludeNetwork: Boolean)
    fun onFailure(isBlocked: Boolean)
}
