/*
 * Wraps an AdPopcorn SSP interstitial ad for one placement so the ad queue can request, show and
 * release it through the ADLoaderBase contract. The ad object is built and configured at
 * construction, with this loader as its event listener. requestAD starts a load, and the SDK
 * reports back through the OnInterstitial* methods, which forward to the IADLoaderCallback. show
 * displays the ad only once the SDK reports it as loaded. release detaches the listener, destroys
 * the ad and nulls the field, so any event that arrives afterwards is only logged and never
 * reaches the callback.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import android.graphics.Color
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener
import java.lang.ref.WeakReference

class InterstitialLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback,
) : ADLoaderBase(), IInterstitialEventCallbackListener {

    companion object {
        const val NAME = "InterstitialLoader"
    }

    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL
    /**
     * Supplies both the context and the current activity for the SDK ad, and is cleared in
     * release.
     */
    private val weakContext = WeakReference(activity)
    /**
     * Nullable so that release can drop the ad. requestAD, show and every event handler check it
     * before acting.
     */
    private var interstitialAD: AdPopcornSSPInterstitialAd? = AdPopcornSSPInterstitialAd(weakContext.get()).also {
        it.setPlacementId(placementID)
        it.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
        it.setCurrentActivity(weakContext.get())
        // These extras are passed to the SDK unchanged. Their meaning is defined by the SDK, not
        // by this class.
        it.setCustomExtras(hashMapOf("disableBackBtn" to true, "isEndingAd" to false, "backgroundColor" to Color.parseColor("#4C000000")))
        it.setInterstitialEventCallbackListener(this)
    }

    /**
     * Falls back to network id 0 when the ad has been released, so log lines can still build a
     * name.
     */
    fun getNetworkName(): String = ADNetworkType.from(interstitialAD?.currentNetwork ?: 0).name

    override fun requestAD() {
        // On devices whose API level disallows ads, the request fails immediately without touching
        // the SDK. A success log below only means the load was issued. The actual result arrives
        // later through OnInterstitialLoaded or OnInterstitialReceiveFailed.
        if (AppConstants.Device.allowAdsApiLevel) {
            if (interstitialAD != null) {
                interstitialAD?.loadAd()
                LogTracer.i { "${TAG} -> InterstitialLoader-> requestAD -> success { networkName: ${getNetworkName()} }" }
            } else {
                callback.onFailed()
                LogTracer.e { "${TAG} -> InterstitialLoader -> requestAD -> fail{ loader: null, networkName: ${getNetworkName()} }" }
            }
        } else {
            callback.onFailed()
            LogTracer.e { "${TAG} -> InterstitialLoader -> requestAD -> apiLevelLimited" }
        }
    }

    /**
     * Reports true as soon as showAd is called, before the SDK confirms the ad opened. A later
     * open failure is delivered separately through OnInterstitialOpenFailed. Reports false when
     * the ad is not loaded or has been released.
     */
    override fun show(action: (result: Boolean) -> Unit) {
        if ((interstitialAD != null) && (interstitialAD?.isLoaded == true)) {
            interstitialAD?.showAd()
            action(true)
        } else {
            action(false)
        }
    }

    override fun onResume() {
        interstitialAD?.onResume()
    }

    override fun onPause() {
    }

    /**
     * Clears the listener first and then destroys the ad. Any exception is logged rather than
     * thrown, and the steps after the one that threw are skipped.
     */
    override fun release() {
        try {
            interstitialAD?.setInterstitialEventCallbackListener(null)
            interstitialAD?.destroy()
            interstitialAD = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "${TAG} -> InterstitialLoader -> release -> Exception(${e.message})" }
        }
    }

    override fun OnInterstitialLoaded() {
        if (interstitialAD != null) {
            callback.onLoaded()
            LogTracer.i { "${TAG} -> InterstitialLoader -> OnInterstitialLoaded { networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialLoaded { interstitialAD is null }" }
        }
    }

    override fun OnInterstitialReceiveFailed(sspErrorCode: SSPErrorCode?) {
        if (interstitialAD != null) {
            // A load failure passes the SDK error code to the callback, or 0 when no code is
            // given. An open failure, by contrast, calls onFailed with no code.
            callback.onFailed(sspErrorCode?.errorCode ?: 0)
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialReceiveFailed -> { pid:${placementID}, code:${sspErrorCode?.errorCode}, message:${sspErrorCode?.errorMessage}, networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialReceiveFailed { interstitialAD is null }" }
        }
    }

    override fun OnInterstitialOpened() {
        if (interstitialAD != null) {
            callback.onOpened()
            LogTracer.i { "${TAG} -> InterstitialLoader -> OnInterstitialOpened { networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialOpened { interstitialAD is null }" }
        }
    }

    override fun OnInterstitialOpenFailed(sspErrorCode: SSPErrorCode?) {
        if (interstitialAD != null) {
            callback.onFailed()
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialOpenFailed -> { pid:${placementID}, code:${sspErrorCode?.errorCode}, message:${sspErrorCode?.errorMessage}, networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialOpenFailed { interstitialAD is null }" }
        }
    }

    override fun OnInterstitialClosed(reason: Int) {
        if (interstitialAD != null) {
            // Every close is reported as completed, whatever the reason value is.
            callback.onClosed(isCompleted = true)
            LogTracer.i { "${TAG} -> InterstitialLoader -> OnInterstitialClosed -> { reason:${reason}, networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialClosed { interstitialAD is null }" }
        }
    }

    /**
     * Clicks are only logged and are not forwarded to the callback.
     */
    override fun OnInterstitialClicked() {
        if (interstitialAD != null) {
            LogTracer.i { "${TAG} -> InterstitialLoader -> OnInterstitialClicked -> { networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "${TAG} -> InterstitialLoader -> OnInterstitialClicked { interstitialAD is null }" }
        }
    }

}
