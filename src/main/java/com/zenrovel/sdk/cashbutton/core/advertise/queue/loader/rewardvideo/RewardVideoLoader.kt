/*
 * Wraps an AdPopcorn SSP reward video ad so a loader queue can load, show and release it, turning
 * the SDK's listener events into IADLoaderCallback calls. The init block builds and configures the
 * ad object once. After that, requestAD loads it, show plays it only when it reports ready, and
 * release detaches and destroys it. playCompleted is reset on each request, set by the
 * play-completed event and handed to the callback on close. Each event handler checks
 * rewardVideoAD first, so events arriving after release are only logged.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener
import java.lang.ref.WeakReference

class RewardVideoLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback,
) : ADLoaderBase(), IRewardVideoAdEventCallbackListener {
    companion object {
        const val NAME: String = "RewardVideoLoader"
    }

    override val loaderType: ADLoaderType = ADLoaderType.REWARD_VIDEO

    /**
     * The init block reads the activity through this reference, and release clears it.
     */
    private val weakContext: WeakReference<Activity> = WeakReference(activity)

    /**
     * Set to null by release; the event handlers treat null as "released" and skip the callback.
     */
    private var rewardVideoAD: AdPopcornSSPRewardVideoAd? = null
    /**
     * Because requestAD resets this to false, a close with no play-completed event reports false.
     */
    private var playCompleted: Boolean = false

    init {
        rewardVideoAD =
            AdPopcornSSPRewardVideoAd(weakContext.get()).also {
                it.setPlacementId(placementID) // 광고 지면 키
                it.setNetworkScheduleTimeout(8)
                it.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
                // Registers this loader as the SDK listener so the overrides below receive load,
                // open, close and play events.
                it.setRewardVideoAdEventCallbackListener(this)
            }
    }

    /**
     * When rewardVideoAD is null, network number 0 is passed to ADNetworkType.from.
     */
    private fun getNetworkName(): String = ADNetworkType.from(rewardVideoAD?.currentNetwork ?: 0).name

    override fun requestAD() {
        // On a device below the allowed API level, the request fails at once through
        // OnRewardVideoAdOpenFalied, and no load is attempted.
        if (AppConstants.Device.allowAdsApiLevel) {
            this.playCompleted = false
            // The run branch executes only when rewardVideoAD is null, as after release, since
            // loadAd itself returns Unit.
            rewardVideoAD?.loadAd() ?: run {
                OnRewardVideoAdOpenFalied()
                LogTracer.e { "$TAG -> $NAME -> requestAD -> fail(loader is null)" }
            }
        } else {
            OnRewardVideoAdOpenFalied()
            LogTracer.e { "$TAG -> $NAME -> requestAD -> apiLevelLimited" }
        }
    }

    override fun show(action: (Boolean) -> Unit) {
        // action(true) only means showAd was called; the actual opening is reported later through
        // OnRewardVideoAdOpened.
        if (rewardVideoAD != null && rewardVideoAD?.isReady == true) {
            this.rewardVideoAD?.showAd()
            action(true)
        } else {
            action(false)
        }
    }

    /**
     * onResume and onPause forward lifecycle changes to the SDK ad object; both are no-ops after
     * release.
     */
    override fun onResume() {
        this.rewardVideoAD?.onResume()
    }

    override fun onPause() {
        this.rewardVideoAD?.onPause()
    }

    /**
     * The listener is removed before destroy so teardown events do not reach this loader. Any
     * exception is logged and swallowed. Since init runs only once, a released loader cannot load
     * again.
     */
    override fun release() {
        try {
            this.rewardVideoAD?.setRewardVideoAdEventCallbackListener(null)
            this.rewardVideoAD?.destroy()
            this.rewardVideoAD = null
            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$TAG -> $NAME -> release" }
        }
    }

    override fun OnRewardVideoAdLoaded() {
        rewardVideoAD?.let { _ ->
            callback.onLoaded()
            LogTracer.i { "$TAG -> $NAME -> OnRewardVideoAdLoaded{ networkName: ${getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdLoaded{ rewardVideoAD is null }" }
        }
    }

    override fun OnRewardVideoAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        rewardVideoAD?.let { _ ->
            callback.onFailed(sspErrorCode?.errorCode ?: 0)
            LogTracer.e {
                "$TAG -> $NAME -> OnRewardVideoAdLoadFailed { code:${sspErrorCode?.errorCode}, message:${sspErrorCode?.errorMessage}, networkName: ${getNetworkName()} }"
            }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdLoadFailed{ rewardVideoAD is null }" }
        }
    }

    override fun OnRewardVideoAdOpened() {
        rewardVideoAD?.let { _ ->
            callback.onOpened()
            LogTracer.i { "$TAG -> $NAME -> OnRewardVideoAdOpened{ networkName: ${getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdOpened{ rewardVideoAD is null }" }
        }
    }

    override fun OnRewardVideoAdOpenFalied() {
        rewardVideoAD?.let { _ ->
            callback.onFailed()
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdOpenFalied{ networkName: ${getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdOpenFalied{ rewardVideoAD is null }" }
        }
    }

    override fun OnRewardVideoAdClosed() {
        rewardVideoAD?.let { _ ->
            callback.onClosed(this.playCompleted)
            LogTracer.i { "$TAG -> $NAME -> OnRewardVideoAdClosed{ networkName: ${getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdClosed{ rewardVideoAD is null }" }
        }
    }

    override fun OnRewardVideoPlayCompleted(
        adNetworkNo: Int,
        completed: Boolean,
    ) {
        rewardVideoAD?.let { _ ->
            this.playCompleted = completed
            LogTracer.i { "$TAG -> $NAME -> OnRewardVideoPlayCompleted -> { adNetworkNo: $adNetworkNo, completed: $completed, networkName: ${getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoPlayCompleted{ rewardVideoAD is null }" }
        }
    }

    /**
     * Clicks are logged only; the callback is not notified.
     */
    override fun OnRewardVideoAdClicked() {
        rewardVideoAD?.let { _ ->
            LogTracer.i { "$TAG -> $NAME -> OnRewardVideoAdClicked{ networkName: ${getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> $NAME -> OnRewardVideoAdClicked{ rewardVideoAD is null }" }
        }
    }
}
