/*
 * Where a linear ad coordinator reports a loaded ad view or a failure.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.view.View

interface ILinearADCoordinatorCallback {
    fun oSuccess(adView: View)
    fun onFailure(isBlocked: Boolean)
}
