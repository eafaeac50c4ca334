/*
 * Lifecycle events of a queued ad: load success or failure, then open and close once it is shown.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader

interface IADLoaderCallback {
    fun onLoaded()

    /** errorCode is the ad SDK's code, 0 when there is none */
    fun onFailed(errorCode: Int = 0)
    fun onOpened()

    /** isCompleted: the ad ran to its end (for a reward video, the reward is earned) */
    fun onClosed(isCompleted: Boolean)
}
