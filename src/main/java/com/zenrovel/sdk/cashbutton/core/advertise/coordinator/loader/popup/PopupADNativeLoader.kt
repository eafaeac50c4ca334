/*
 * Sets up a pop-up native ad view and reports its load result to an IPopupADCallback. The
 * constructor inflates the layout, finds the AdPopcornSSPNativeAd view and registers three view
 * binders plus the placement and listener on it. requestAD starts a load, and the SDK answers
 * through the INativeAdEventCallbackListener methods below, which forward success or failure to
 * the callback. release tears the view down and sets nativeAD to null, so any event that arrives
 * later only writes a log line. Impressions and clicks are only logged.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.FacebookViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

class PopupADNativeLoader(
    private val context: Context,
    private val placementID: String,
    private val callback: IPopupADCallback
) : AdvertiseLoader, INativeAdEventCallbackListener {

    private val weakContext: WeakReference<Context> = WeakReference(context)
    /**
     * Null if the inflated layout lacks R.id.igawNativeAd, and null again after release; every
     * method checks this first.
     */
    private var nativeAD: AdPopcornSSPNativeAd?

    companion object {
        const val NAME = "PopupADNativeLoader"
    }

    init {
        // The layout is inflated with no parent, so the ad view is owned only through nativeAD
        // until the callback receives it on success.
        val layout = LayoutInflater.from(weakContext.get()).inflate(R.layout.avtcb_ly_component_ad_popup_native, null)
        nativeAD = layout.findViewById(R.id.igawNativeAd)
        nativeAD?.apply {
            // Each binder maps one network's renderer to view ids: this one fills the views inside
            // ly_native_ad_view.
            AdPopcornSSPViewBinder.Builder(R.id.ly_native_ad_view)
                .mainImageViewId(R.id.iv_native_ad_content)
                .iconImageViewId(R.id.iv_native_ad_icon)
                .titleViewId(R.id.tv_native_ad_title)
                .descViewId(R.id.tv_native_ad_description)
                .callToActionId(R.id.tv_native_ad_cta)
                .build()
                .also { setAdPopcornSSPViewBinder(it) }

            // The Facebook and Pangle binders each name their own container id and a separate
            // layout that belongs to that network.
            FacebookViewBinder.Builder(R.id.avt_fan_native_popup_ad_view, R.layout.avtcb_ly_component_ad_popup_fan_native)
                .adIconViewId(R.id.fan_native_ad_icon)
                .adChoicesLayoutId(R.id.fan_ad_choices_container)
                .callToActionId(R.id.fan_native_ad_call_to_action)
                .adBodyViewId(R.id.fan_native_ad_body)
                .mediaViewId(R.id.fan_native_ad_media)
                .sponsoredViewId(R.id.fan_native_ad_sponsored_label)
                .titleViewId(R.id.fan_native_ad_title)
                .socialContextId(R.id.fan_native_ad_social_context)
                .build()
                .also { setFacebookAudienceViewBinder(it) }

            PangleViewBinder.Builder(R.id.avt_pangle_native_ad_view, R.layout.avtcb_ly_component_ad_pangle_ad_popup_native)
                .titleViewId(R.id.avt_papn_pangle_native_title)
                .descriptionViewId(R.id.avt_papn_pangle_native_text)
                .iconViewId(R.id.avt_papn_pangle_native_icon_image)
                .mediaViewId(R.id.avt_papn_pangle_native_main_image)
                .creativeButtonViewId(R.id.avt_papn_pangle_native_cta)
                .build()
                .also { setPangleViewBinder(it) }

            // Placement, app key and listener are all set in the constructor, so requestAD can
            // call loadAd with no other setup.
            setPlacementId(placementID)
            setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            setNativeAdEventCallbackListener(this@PopupADNativeLoader)
        }
    }

    /**
     * Falls back to network index 0 when nativeAD is null, so log lines still show a name after
     * release.
     */
    private fun getNetworkName(): String = ADNetworkType.from(nativeAD?.currentNetwork ?: 0).name

    // AdvertiseLoader
    override fun requestAD() {
        if (nativeAD != null) {
            nativeAD?.loadAd()
            LogTracer.i { "$TAG -> PopupADNativeLoader -> requestAD -> success { networkName: ${getNetworkName()} }" }
        } else {
            // When there is no ad view, failure is reported right away with the flag false,
            // because there is no SSP error code to check.
            callback.onLoadFailed(false)
            LogTracer.i { "$TAG -> PopupADNativeLoader -> requestAD -> fail { loader: ${null}, networkName: ${getNetworkName()} }" }
        }
    }

    override fun release() {
        try {
            // The listener is detached first, so destroy and view removal cannot call back into
            // this loader. If any step throws, the rest are skipped and only a log line is
            // written.
            nativeAD?.setNativeAdEventCallbackListener(null)
            nativeAD?.removeAllViews()
            nativeAD?.destroy()
            // After this line every listener method takes its null branch and no longer calls the
            // callback.
            nativeAD = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$TAG -> PopupADNativeLoader -> release -> exception(${e.message})" }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    // INativeAdEventCallbackListener
    override fun onNativeAdLoadSuccess() {
        if (nativeAD != null) {
            nativeAD?.apply {
                // Passes the ad view itself, which now holds the loaded ad, together with the
                // SDK's current network index.
                callback.onLoadSuccess(this, currentNetwork)
                LogTracer.i { "${this@PopupADNativeLoader.TAG} -> PopupADNativeLoader -> onNativeAdLoadSuccess -> success { networkName: ${getNetworkName()} }" }
            }
        } else {
            LogTracer.e { "$TAG -> PopupADNativeLoader -> onNativeAdLoadSuccess ->  { nativeAD is null }" }
        }
    }

    override fun onImpression() {
        if (nativeAD != null) {
            LogTracer.i { "PopupADNativeLoader -> onImpression { networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "$TAG -> PopupADNativeLoader -> onImpression ->  { nativeAD is null }" }
        }
    }

    override fun onClicked() {
        if (nativeAD != null) {
            LogTracer.i { "PopupADNativeLoader -> onClicked { networkName: ${getNetworkName()} }" }
        } else {
            LogTracer.e { "$TAG -> PopupADNativeLoader -> onClicked ->  { nativeAD is null }" }
        }
    }

    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        if (nativeAD != null) {
            // The boolean given to the callback is whatever SSPNetworkHelper.isBlocked returns for
            // this error code. The code may be null, in which case the log shows nulls.
            callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode))
            LogTracer.e { "$TAG -> PopupADNativeLoader -> onNativeAdLoadFailed { code:${sspErrorCode?.errorCode}, message:${sspErrorCode?.errorMessage}, networkName:${getNetworkName()} }" }
        } else {
            LogTracer.e { "$TAG -> PopupADNativeLoader -> onNativeAdLoadFailed ->  { nativeAD is null }" }
        }
    }
}
