/*
 * Inflates the linear native ad layout at construction, finds its AdPopcornSSPNativeAd and binds
 * the icon, title, description and call-to-action views, with the app key taken from AppConstants.
 * requestAD loads the ad, and the native listener methods pass the ad view, or a blocked flag, to
 * callback. release detaches the listener and destroys the ad; after that, requests fail as
 * unblocked and late events are dropped.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer

/**
 * One AdPopcorn SSP native ad in the linear native layout; on success the callback gets the ad's view.
 */
internal class LinearADNativeLoader(
    context: Context,
    private val placementID: String,
    private val callback: ILinearADCallback
) : AdvertiseLoader, INativeAdEventCallbackListener {

    /**
     * Inflated with no parent, so the root layout isn't attached anywhere; only the ad view inside
     * it is handed out.
     */
    private val layout: View = LayoutInflater.from(context).inflate(R.layout.avtcb_ly_component_ad_linear_native, null)
    /**
     * findViewById returns null if the layout lacks igawNativeAd; nativeAD is then null and every
     * request fails as unblocked.
     */
    private var nativeAD: AdPopcornSSPNativeAd? = layout.findViewById<AdPopcornSSPNativeAd>(R.id.igawNativeAd)?.apply {
        setAdPopcornSSPViewBinder(
            AdPopcornSSPViewBinder.Builder(R.id.ly_native_ad_view)
                .iconImageViewId(R.id.iv_native_ad_icon)
                .titleViewId(R.id.tv_native_ad_title)
                .descViewId(R.id.tv_native_ad_description)
                .callToActionId(R.id.tv_native_ad_cta)
                .build()
        )
        setPlacementId(placementID)
        setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
        setNativeAdEventCallbackListener(this@LinearADNativeLoader)
    }

    /**
     * Asks the ad view itself rather than tracking a flag, as LinearADLoader does.
     */
    fun isLoaded(): Boolean = nativeAD?.isLoaded == true

    override fun requestAD() {
        nativeAD?.loadAd() ?: callback.onLoadFailed(false)
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun release() {
        try {
            nativeAD?.setNativeAdEventCallbackListener(null)
            nativeAD?.destroy()
            nativeAD = null
        } catch (e: Exception) {
            LogTracer.e { "$TAG -> LinearADNativeLoader -> release -> exception(${e.message})" }
        }
    }

    override fun onNativeAdLoadSuccess() {
        // The AdPopcornSSPNativeAd view is reported, not the inflated root layout.
        nativeAD?.let { callback.onLoadSuccess(it) }
    }

    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        nativeAD?.let {
            callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode))
            LogTracer.e { "$TAG -> LinearADNativeLoader -> onNativeAdLoadFailed { pid: $placementID, code:${sspErrorCode?.errorCode} }" }
        }
    }

    override fun onImpression() {}

    override fun onClicked() {}
}
