/*
 * Loads an AdPopcorn SSP native ad into a layout inflated once per loader, and on show lays that
 * layout over the host activity's content view. The constructor sets up the close button and the
 * view binders for the SSP's own, Facebook and Pangle renderers, then sets the placement and app
 * key and registers this object as the ad's event listener. requestAD starts a load whose result
 * arrives later through onNativeAdLoadSuccess or onNativeAdLoadFailed and is passed on to
 * IADLoaderCallback. release detaches the listener and destroys the ad, after which requestAD
 * reports failure.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.FacebookViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

internal class InterstitialNativeLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback,
) : ADLoaderBase(), INativeAdEventCallbackListener {
    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL_NATIVE
    /**
     * show reads the activity through this reference; once release clears it, show reports false.
     */
    private val weakContext = WeakReference(activity)
    /**
     * Inflated with no parent, so the view stays detached until show adds it, and the same view is
     * reused for every show.
     */
    private val layout = LayoutInflater.from(weakContext.get()).inflate(R.layout.avtcb_ly_component_ad_interstitial_native, null)
    /**
     * Set to null by release; each listener callback checks it, so events arriving after release
     * are only logged.
     */
    private var igawNativeAd: AdPopcornSSPNativeAd? = null

    init {
        // The close button only hides the layout and leaves it in the content view, then reports
        // onClosed(true).
        this.layout.findViewById<View>(R.id.iv_native_ad_close).setOnClickListener {
            this.layout.visibility = View.GONE
            this.callback.onClosed(true)
        }

        // Each binder maps this layout's view ids so the SDK can fill in whichever network serves
        // the ad; the Facebook and Pangle binders also name a layout to inflate for their own
        // views.
        this.igawNativeAd = this.layout.findViewById(R.id.igawNativeAd)
        this.igawNativeAd?.setAdPopcornSSPViewBinder(
            AdPopcornSSPViewBinder.Builder(R.id.ly_native_ad_view)
                .mainImageViewId(R.id.iv_native_ad_content)
                .iconImageViewId(R.id.iv_native_ad_icon)
                .titleViewId(R.id.tv_native_ad_title)
                .descViewId(R.id.tv_native_ad_description)
                .callToActionId(R.id.tv_native_ad_cta)
                .build()
        )
        this.igawNativeAd?.setFacebookAudienceViewBinder(
            FacebookViewBinder.Builder(
                R.id.fan_native_ad_view,
                R.layout.avtcb_ly_component_ad_popup_fan_native
            )
                .adIconViewId(R.id.fan_native_ad_icon)
                .adChoicesLayoutId(R.id.fan_ad_choices_container)
                .callToActionId(R.id.fan_native_ad_call_to_action)
                .adBodyViewId(R.id.fan_native_ad_body)
                .mediaViewId(R.id.fan_native_ad_media)
                .sponsoredViewId(R.id.fan_native_ad_sponsored_label)
                .titleViewId(R.id.fan_native_ad_title)
                .socialContextId(R.id.fan_native_ad_social_context)
                .build()
        )
        this.igawNativeAd?.setPangleViewBinder(
            PangleViewBinder.Builder(
                R.id.avt_pangle_native_ad_view,
                R.layout.avtcb_ly_component_ad_pangle_ad_popup_native
            )
                .titleViewId(R.id.avt_papn_pangle_native_title)
                .descriptionViewId(R.id.avt_papn_pangle_native_text)
                .iconViewId(R.id.avt_papn_pangle_native_icon_image)
                .mediaViewId(R.id.avt_papn_pangle_native_main_image)
                .creativeButtonViewId(R.id.avt_papn_pangle_native_cta)
                .build()
        )
        this.igawNativeAd?.setPlacementId(this.placementID)
        this.igawNativeAd?.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
        this.igawNativeAd?.setNativeAdEventCallbackListener(this)
    }

    /**
     * Falls back to network code 0 once the ad has been released, so log lines can still build a
     * name.
     */
    val networkName: String
        get() = ADNetworkType.from(this.igawNativeAd?.currentNetwork ?: 0).name

    override fun requestAD() {
        if (this.igawNativeAd != null) {
            // Only starts the load, so the "success" log below means the request was sent, not
            // that an ad arrived.
            this.igawNativeAd?.loadAd()
            LogTracer.i { "$TAG -> $NAME -> requestAD -> success { networkName: $networkName }" }
        } else {
            this.callback.onFailed()
            LogTracer.i { "$TAG -> $NAME -> requestAD -> fail{ loader: null, networkName: $networkName }" }

        }
    }

    override fun show(action: (Boolean) -> Unit) {
        // Requires a finished load and a still-referenced activity; otherwise action(false) is
        // called without touching any views.
        if (igawNativeAd != null && igawNativeAd?.isLoaded == true && this.weakContext.get() != null) {

            val view = this.weakContext.get()!!
            val content = view.findViewById<View>(android.R.id.content) as ViewGroup

            // keep the first child of the content view and drop the rest before adding the ad layout
            repeat(content.childCount){removeCount->
                if (removeCount > 0) {
                    // With three children, iteration 0 is skipped, and iterations 1 and 2 remove
                    // the child at index 2 and then index 1, leaving only index 0. This also
                    // detaches the layout if an earlier show added it as a later child, since
                    // adding a view that already has a parent throws.
                    content.removeViewAt(content.childCount - 1)
                }
            }
            // Appended last, so the ad is drawn above the remaining first child.
            content.addView(this.layout)
            action(true)
        } else {
            action(false)
        }
    }

    /**
     * Pause and resume need no handling for this ad.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun release() {
        try {
            // The listener is cleared before destroy so no callback reaches this object during
            // teardown; an exception skips the remaining steps and is only logged.
            this.igawNativeAd?.setNativeAdEventCallbackListener(null)
            this.igawNativeAd?.destroy()
            this.igawNativeAd = null
            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$TAG -> $NAME -> release -> exception(${e.message})" }
        }
    }

    override fun onNativeAdLoadSuccess() {
        /**
         * 광고 로드 성공
         */
        if (this.igawNativeAd != null) {
            this.callback.onLoaded()
            LogTracer.i { "$TAG -> $NAME -> onNativeAdLoadSuccess { networkName: $networkName }" }
        } else {
            LogTracer.e { "$TAG -> $NAME -> onNativeAdLoadSuccess { igawNativeAd is null  }" }
        }
    }

    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        /**
         * 광고 로드 실패
         */
        if (this.igawNativeAd != null) {
            // A null error code is reported as 0.
            this.callback.onFailed(sspErrorCode?.errorCode ?: 0)
            LogTracer.e { "$TAG -> $NAME -> onNativeAdLoadFailed -> { pid:$placementID, code:${sspErrorCode?.errorCode}, message:${sspErrorCode?.errorMessage}, networkName: $networkName }" }
        } else {
            LogTracer.e { "$TAG -> $NAME -> onNativeAdLoadFailed { igawNativeAd is null }" }
        }
    }

    override fun onImpression() {
        /**
         * 광고 노출 완료 시
         */
        if (this.igawNativeAd != null) {
            // An impression is reported to the caller as the ad being opened.
            this.callback.onOpened()
            LogTracer.i { "$TAG -> $NAME -> onImpression { networkName: $networkName }" }
        } else {
            LogTracer.e { "$TAG -> $NAME -> onImpression { igawNativeAd is null }" }
        }
    }

    override fun onClicked() {
        /**
         * 광고 클릭 시
         */
        if (this.igawNativeAd != null) {
            // Clicks are only logged; nothing is forwarded to the callback.
            LogTracer.i { "$TAG -> $NAME -> onClicked{ networkName: $networkName }" }
        } else {
            LogTracer.e { "$TAG -> $NAME -> onClicked { igawNativeAd is null }" }
        }
    }

    companion object {
        /**
         * Used as the loader's label in every log line.
         */
        const val NAME = "InterstitialNativeLoader"
    }
}
