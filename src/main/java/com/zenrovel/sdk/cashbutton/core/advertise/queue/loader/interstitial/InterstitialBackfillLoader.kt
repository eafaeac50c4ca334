/*
 * Loads an AdPopcorn SSP 320x50 banner into an inflated backfill layout and shows that layout as
 * an overlay on the activity's content view, reporting progress through IADLoaderCallback.
 * requestAD starts the load, and OnBannerAdReceiveSuccess puts the banner view into the layout's
 * content frame and signals onLoaded. show then attaches the layout to the content view. The close
 * button hides the layout, and release detaches the listener, stops the ad and clears the activity
 * reference, so later requests fail and later callbacks only log.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import java.lang.ref.WeakReference

internal class InterstitialBackfillLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback,
) : ADLoaderBase(), IBannerEventCallbackListener {

    companion object {
        const val NAME = "InterstitialBackfillLoader"
    }

    /**
     * Inflated with no parent, so the layout gets no layout params until show adds it to the
     * content view.
     */
    private val layout = LayoutInflater.from(activity).inflate(R.layout.avtcb_ly_component_banner_backfill_ad, null)
    private val weakContext: WeakReference<Activity> = WeakReference(activity)
    /**
     * The loader registers itself as the event listener, so the OnBanner methods below receive the
     * results of loadAd.
     */
    private var popupAD: AdPopcornSSPBannerAd? = AdPopcornSSPBannerAd(weakContext.get()).apply {
        this.setAutoBgColor(false)
        this.setPlacementId(placementID)
        this.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
        this.adSize = AdSize.BANNER_320x50
        this.bannerAnimType = BannerAnimType.NONE
        this.refreshTime = -1
        this.setNetworkScheduleTimeout(8)
        this.bannerEventCallbackListener = this@InterstitialBackfillLoader
    }
    private val networkName: String
        get() = ADNetworkType.from(this.popupAD?.currentNetwork ?: 0).name

    override val loaderType = ADLoaderType.INTERSTITIAL_BACKFILL

    init {
        // Closing only hides the layout and does not remove it, then reports the show as
        // completed.
        layout.findViewById<View>(R.id.avt_cp_cbba_backfill_banner_close).setOnClickListener {
            layout.visibility = View.GONE
            callback.onClosed(isCompleted = true)
        }
    }

    override fun requestAD() {
        // The device API gate is checked first, so a limited device fails at once without touching
        // the ad.
        if (AppConstants.Device.allowAdsApiLevel.not()) {
            LogTracer.e { "${this.TAG} -> $NAME --> requestAD -> apiLevelLimited" }
            callback.onFailed()
            return
        }
        popupAD?.run {
            LogTracer.i { "${this@InterstitialBackfillLoader.TAG} -> $NAME --> requestAD -> success { networkName: ${this@InterstitialBackfillLoader.networkName} } " }
            this.loadAd()
        } ?: kotlin.run {
            LogTracer.e { "${this.TAG} -> $NAME --> requestAD -> fail { loader: null, networkName: $networkName } " }
            callback.onFailed()
        }
    }

    override fun show(action: (isSECB: Boolean) -> Unit) {
        weakContext.get()?.apply {
            findViewById<View>(android.R.id.content).apply {
                val rootViewGroup = this as ViewGroup
                // keep only the first child of the content view
                for (i in 0 until rootViewGroup.childCount) {
                    if (i > 0) {
                        rootViewGroup.removeViewAt(rootViewGroup.childCount - 1)
                    }
                }
            }.let {
                (it as ViewGroup).run {
                    this.addView(layout)
                    // onOpened is posted, so it runs on a later turn of the UI thread's message
                    // loop, after addView has returned.
                    this.post {
                        callback.onOpened()
                    }
                }
            }
            // Reports true only while the activity is still reachable, and false after release or
            // after garbage collection.
            action.invoke(true)
        } ?: kotlin.run {
            action.invoke(false)
        }
    }

    override fun release() {
        try {
            // The listener is removed before stopAd, so no event callbacks reach this loader
            // during teardown. Any exception is only logged.
            this.popupAD?.run {
                this.setBannerEventCallbackListener(null)
                this.removeAllViews()
                this.stopAd()
            }
            popupAD = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "${this.TAG} -> $NAME -> release -> Exception(${e.message})" }
        }
    }

    /**
     * Lifecycle hooks do nothing, because refresh is configured off at construction.
     */
    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun OnBannerAdReceiveSuccess() {
        popupAD?.run {
            layout.findViewById<FrameLayout>(R.id.avt_cp_cbba_backfill_banner_content).addView(this)
            callback.onLoaded()
            LogTracer.i { "${this@InterstitialBackfillLoader.TAG} -> $NAME -> OnBannerAdReceiveSuccess { networkName: $networkName }" }
        } ?: kotlin.run {
            LogTracer.e { "${this.TAG} -> $NAME -> OnBannerAdReceiveSuccess { popupAD is null }" }
        }
    }

    override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
        popupAD?.run {
            this.run {
                // A null error code is reported to the callback as 0.
                callback.onFailed(sspErrorCode?.errorCode ?: 0)
                LogTracer.e { "${this@InterstitialBackfillLoader.TAG} -> $NAME -> OnBannerAdReceiveFailed -> { pid: $placementID, code: ${sspErrorCode?.errorCode}, message: ${sspErrorCode?.errorMessage}, networkName: $networkName }" }
            }
        } ?: kotlin.run {
            LogTracer.e { "${this.TAG} -> $NAME -> OnBannerAdReceiveFailed { popupAD is null }" }
        }
    }

    override fun OnBannerAdClicked() {
        popupAD?.run {
            // Clicks are only logged and are not forwarded to the callback.
            LogTracer.i { "${this@InterstitialBackfillLoader.TAG} -> $NAME -> OnBannerAdClicked { networkName: $networkName }" }
        } ?: kotlin.run {
            LogTracer.e { "${this.TAG} -> $NAME -> OnBannerAdClicked { popupAD is null }" }
        }
    }
}
