/*
 * Popup ad load results: a ready view with its network number, or a failure flagged as blocked or
 * not.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup

import android.view.View

interface IPopupADCallback {
    /** adView shows the ad; networkNo is the ad network that filled it */
    fun onLoadSuccess(adView: View, networkNo: Int)
    fun onLoadFailed(isBlocked: Boolean)
}
