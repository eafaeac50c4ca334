/*
 * Wraps one AdPopcornSSPBannerAd, built at construction with the given placement, app key and size
 * and with no animation. requestAD loads it unless the API level is too low. The banner listener
 * methods turn receive events into callback calls, with SSPNetworkHelper deciding whether a
 * failure counts as blocked. release detaches the listener and stops the banner; after that, late
 * events are ignored and requests fail as unblocked.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear

import android.content.Context
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.LinearADCoordinator
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import java.lang.ref.WeakReference

/**
 * One AdPopcorn SSP banner of a linear placement; its load results go to callback.
 */
internal class LinearADLoader(
    context: Context,
    private val appKey: String,
    private val placementID: String,
    private val placementType: LinearADCoordinator.PlacementType,
    private val callback: ILinearADCallback,
    private val adSize: AdSize
) : AdvertiseLoader, IBannerEventCallbackListener {

    private val weakContext = WeakReference(context)
    /**
     * Built eagerly, so the view exists as soon as the loader does, even if requestAD never runs.
     */
    private var bannerAD: AdPopcornSSPBannerAd? = AdPopcornSSPBannerAd(context).apply {
        setAutoBgColor(false)
        setPlacementId(placementID)
        setPlacementAppKey(appKey)
        setAdSize(adSize)
        setBannerAnimType(BannerAnimType.NONE)
        setRefreshTime(-1)
        setNetworkScheduleTimeout(8)
        setBannerEventCallbackListener(this@LinearADLoader)
    }
    /**
     * Set on success and cleared by each requestAD, so it describes only the latest load.
     */
    private var loaded = false

    /**
     * A released banner, or one with no current network, falls back to 0 in ADNetworkType.from.
     */
    private val networkName: String
        get() = ADNetworkType.from(bannerAD?.currentNetwork ?: 0).name

    fun isLoaded(): Boolean = loaded

    override fun requestAD() {
        // Below API 23 the loader fails at once as unblocked, without touching the banner.
        if (AppConstants.Device.allowAdsApiLevel.not()) {
            LogTracer.e { "$TAG -> LinearADLoader -> $placementType -> requestAD -> apiLevelLimited" }
            callback.onLoadFailed(false)
            return
        }
        loaded = false
        // After release bannerAD is null, so the elvis reports an unblocked failure instead of
        // loading.
        bannerAD?.loadAd() ?: callback.onLoadFailed(false)
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun release() {
        try {
            bannerAD?.setBannerEventCallbackListener(null)
            bannerAD?.removeAllViews()
            bannerAD?.stopAd()
            bannerAD = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$TAG -> LinearADLoader -> release -> Exception(${e.message})" }
        }
    }

    override fun OnBannerAdReceiveSuccess() {
        // The let skips callbacks that arrive after release, since bannerAD is null by then.
        bannerAD?.let {
            loaded = true
            // The banner view itself is what the coordinator receives.
            callback.onLoadSuccess(it)
            LogTracer.i { "$TAG -> LinearADLoader -> $placementType -> OnBannerAdReceiveSuccess { networkName: $networkName }" }
        }
    }

    override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
        bannerAD?.let {
            callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode))
            LogTracer.e { "$TAG -> LinearADLoader -> $placementType -> OnBannerAdReceiveFailed { code:${sspErrorCode?.errorCode}, networkName: $networkName }" }
        }
    }

    override fun OnBannerAdClicked() {
        LogTracer.i { "$TAG -> LinearADLoader -> $placementType -> OnBannerAdClicked { networkName: $networkName }" }
    }
}
