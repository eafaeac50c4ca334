/*
 * The lifecycle every ad coordinator exposes: request an ad, follow the screen's pause and resume,
 * and release.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

/**
 * Picks the loaders of one ad place and runs them in order until one fills.
 */
internal abstract class BaseCoordinator {
    abstract fun requestAD()
    abstract fun release()
    abstract fun onResume()
    abstract fun onPause()
}
