/*
 * Wraps one AdPopcorn SSP interstitial video ad so the ad queue can load, show and dispose of it.
 * The constructor builds the SDK ad object and registers this loader as its event listener.
 * requestAD starts a load, show displays an ad that is ready, and the SDK's event callbacks are
 * passed on to IADLoaderCallback. The nullable ad object is the shared state: once release sets it
 * to null, every event callback only logs, so release must be the last call on an instance.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener
import java.lang.ref.WeakReference

internal class InterstitialVideoLoader(private val activity: Activity, private val placementID: String, private val callback: IADLoaderCallback) : ADLoaderBase(), IInterstitialVideoAdEventCallbackListener {

    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL_VIDEO

    /**
     * Cleared in release together with the ad object.
     */
    private val weakContext = WeakReference(this.activity)
    private var igawInterstitialVideoAd: AdPopcornSSPInterstitialVideoAd? = null

    init {
        // Built once per loader, so a new loader is needed for each placement.
        this.igawInterstitialVideoAd = AdPopcornSSPInterstitialVideoAd(this.weakContext.get()).apply {
            setPlacementId(this@InterstitialVideoLoader.placementID)
            setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            setNetworkScheduleTimeout(8)
            setEventCallbackListener(this@InterstitialVideoLoader)
        }
    }

    /**
     * Maps the SDK's current network id to an ADNetworkType name for logging; when the ad object
     * is null the id falls back to 0 before the lookup.
     */
    private fun getNetworkName() = ADNetworkType.from(this.igawInterstitialVideoAd?.currentNetwork ?: 0).name
    override fun requestAD() {
        // On devices outside the allowed API level nothing is loaded, and the failure is reported
        // through the open-failed handler instead.
        if (AppConstants.Device.allowAdsApiLevel) {
            this.igawInterstitialVideoAd?.let { loader ->
                LogTracer.i { "${TAG} -> InterstitialVideoLoader -> requestAD -> success { networkName: ${this.getNetworkName()} }" }
                loader.loadAd()
            } ?: run {
                this.OnInterstitialVideoAdOpenFalied()

                LogTracer.e { "${TAG} -> InterstitialVideoLoader -> requestAD -> fail{ loader: null, networkName: ${this.getNetworkName()} }" }
            }
        } else {
            this.OnInterstitialVideoAdOpenFalied()

            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> requestAD -> allowAdsApiLevel" }
        }
    }

    /**
     * Passes true as soon as showAd is called on a ready ad, before any opened event arrives.
     * Whether the ad actually opened is reported later through OnInterstitialVideoAdOpened or
     * OnInterstitialVideoAdOpenFalied. When the ad is not ready, or the ad object is null, the
     * action gets false.
     */
    override fun show(action: (Boolean) -> Unit) {
        if (this.igawInterstitialVideoAd?.isReady == true) {
            this.igawInterstitialVideoAd?.showAd()
            action.invoke(true)
        } else {
            action.invoke(false)
        }
    }

    override fun onResume() {
        this.igawInterstitialVideoAd?.onResume()
    }

    override fun onPause() {
        this.igawInterstitialVideoAd?.onPause()
    }

    /**
     * The listener is detached before destroy so that no later SDK events reach this loader. The
     * field is then nulled, which turns every callback below into a log-only path. An exception is
     * logged and swallowed, and any remaining steps are skipped.
     */
    override fun release() {
        try {
            this.igawInterstitialVideoAd?.setEventCallbackListener(null)
            this.igawInterstitialVideoAd?.destroy()
            this.igawInterstitialVideoAd = null

            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> release -> exception(${e.message})" }
        }
    }

    override fun OnInterstitialVideoAdLoaded() {
        this.igawInterstitialVideoAd?.let {
            this.callback.onLoaded()
            LogTracer.i { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdLoaded { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdLoaded { igawInterstitialVideoAd = null }" }
        }
    }

    override fun OnInterstitialVideoAdLoadFailed(error: SSPErrorCode?) {
        this.igawInterstitialVideoAd?.let {
            // A null error code is reported as 0.
            this.callback.onFailed(error?.errorCode ?: 0)
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdLoadFailed -> { pid:${this.placementID}, code:${error?.errorCode}, message:${error?.errorMessage}, networkName, ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdLoadFailed { igawInterstitialVideoAd = null }" }
        }
    }

    override fun OnInterstitialVideoAdOpened() {
        this.igawInterstitialVideoAd?.let {
            this.callback.onOpened()
            LogTracer.i { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdOpened { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdOpened { igawInterstitialVideoAd = null }" }
        }
    }

    override fun OnInterstitialVideoAdOpenFalied() {
        this.igawInterstitialVideoAd?.let {
            // Calls onFailed without a code, unlike the load-failure path, so the queue cannot
            // tell these two failures apart by code.
            this.callback.onFailed()
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdOpenFalied { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdOpenFalied { igawInterstitialVideoAd = null }" }
        }
    }

    override fun OnInterstitialVideoAdClosed() {
        this.igawInterstitialVideoAd?.let {
            // Always reports isCompleted = true, whether or not the video played to the end.
            this.callback.onClosed(isCompleted = true)
            LogTracer.i { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdClosed { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdClosed { igawInterstitialVideoAd = null }" }
        }
    }

    /**
     * Clicks are only logged and never forwarded to the callback.
     */
    override fun OnInterstitialVideoAdClicked() {
        this.igawInterstitialVideoAd?.let {
            LogTracer.i { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdClicked { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "${TAG} -> InterstitialVideoLoader -> OnInterstitialVideoAdClicked { igawInterstitialVideoAd = null }" }
        }
    }

    companion object {
        const val NAME = "InterstitialVideoLoader"
    }
}
