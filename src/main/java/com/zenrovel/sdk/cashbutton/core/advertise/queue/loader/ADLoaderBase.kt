/*
 * Base of the queued full-screen ads: each one tags itself with an ADLoaderType and is shown on
 * demand after loading.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader

import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader

/**
 * A full-screen ad that is loaded first and shown later; show's action gets whether the ad was shown.
 */
abstract class ADLoaderBase : AdvertiseLoader {
    abstract val loaderType: ADLoaderType
    abstract fun show(action: (Boolean) -> Unit)
}
