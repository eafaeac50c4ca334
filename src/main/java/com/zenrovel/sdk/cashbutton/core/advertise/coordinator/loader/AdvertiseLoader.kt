/*
 * The contract each ad loader implements, so coordinators can drive banners and native ads alike.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader

/**
 * One ad of one placement: requested, then paused, resumed and released with its screen.
 */
interface AdvertiseLoader {
    /** the log prefix of the SDK's ad loaders */
    val TAG: String
        get() = "Advertise"

    fun requestAD()
    fun onPause()
    fun onResume()
    fun release()
}
