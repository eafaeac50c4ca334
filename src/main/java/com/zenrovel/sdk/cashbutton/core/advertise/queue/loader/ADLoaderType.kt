/*
 * Kinds of full-screen ad that a queued loader reports as its loaderType.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader

enum class ADLoaderType {
    INTERSTITIAL,
    INTERSTITIAL_NATIVE,
    INTERSTITIAL_BACKFILL,
    INTERSTITIAL_VIDEO,
    REWARD_VIDEO
}
