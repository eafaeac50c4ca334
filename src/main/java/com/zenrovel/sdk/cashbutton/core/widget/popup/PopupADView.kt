/*
 * Shows a popup banner ad above the cash button. It requests ads through a coordinator and shows
 * one once enough cash events have been counted. The constructor builds a PopupADCoordinator with
 * this view as its callback. requestPopupAds keeps a call count in PrefRepository, starts an ad
 * request when no ad is loaded, and shows the view once the count reaches a threshold. That
 * threshold comes from the accumulated-cash tiers plus a random -1..1 offset. onSuccess and
 * onFailure set the allowShow and allowRequest flags that requestPopupAds reads, and hide clears
 * the loaded ad so the next cycle requests a new one.
 */
package com.zenrovel.sdk.cashbutton.core.widget.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.IPopupADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.extension.getToPX
import com.zenrovel.sdk.cashbutton.core.extension.toVisible
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.platform.EventLogger
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupAdViewBinding
import kotlin.random.Random

class PopupADView : BaseFrameLayout<AvtcbLyComponentPopupAdViewBinding>,
    IPopupADCoordinatorCallback {

    private val popupAd: PopupADCoordinator
    private val showPopupPosition: Float
    private val showPopupPositionExcludeNetwork: Float
    private var showPopupInterval: Int = 0
    private var allowRequest: Boolean = false
    private var allowShow: Boolean = false
    private var allowExcludeNetwork: Boolean = false
    /**
     * Clicks on the close button do nothing while this is false. It becomes true after the close
     * delay (or at once in show's private-DNS branch), and hide sets it back to false.
     */
    private var isCloseDelayCompleted = false
    private val bannerCenter: Boolean
    private val closeButtonSize: Float

    companion object {
        const val NAME = "PopupADView"
    }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        this.popupAd = PopupADCoordinator(context, PopupADCoordinator.PlacementType.CASHBUTTON, this)
        this.allowRequest = true
        this.showPopupInterval = AppConstants.Setting.App.popAD.interval
        // Worked number: with position 2 the spacer height is 205 + 58 × 2 = 321, which
        // popupBannerPosition passes through getToPX.
        this.showPopupPosition = 205f + (58f * AppConstants.Setting.App.popAD.position)
        this.showPopupPositionExcludeNetwork = 205f + (58f * AppConstants.Setting.AppInfo.positionExcludeADNetwork)
        this.bannerCenter = AppConstants.Setting.App.popAD.bannerCenter
        val popupBannerParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
        // Centered banners sit bottom-center; otherwise the banner is pinned bottom-end with the
        // dimension resource as its right margin.
        if (bannerCenter) {
            popupBannerParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        } else {
            popupBannerParams.leftMargin = 0
            popupBannerParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.avtcb_dimen_popup_ad_view_margin)
            popupBannerParams.gravity = Gravity.BOTTOM or Gravity.END
        }
        binding.avtCpCpavlLyPopupBannerContainer.layoutParams = popupBannerParams
        visibility = View.GONE
        this.closeButtonSize = AppConstants.Setting.App.popAD.closeButtonSize
        // Worked number: closeButtonSize 1.5 gives 16 × 1.5 = 24 before getToPX, used for both
        // width and height.
        val buttonSize = 16.times(closeButtonSize).getToPX().toInt()
        binding.avtCpCpavlIvPopupBannerClose.also {
            val closeBtnParams = binding.avtCpCpavlIvPopupBannerClose.layoutParams
            closeBtnParams.width = buttonSize
            closeBtnParams.height = buttonSize
            binding.avtCpCpavlIvPopupBannerClose.layoutParams = closeBtnParams
        }
        binding.avtCpCpavlIvPopupBannerClose.setOnClickListener {
            LogTracer.i { "$NAME -> close : $isCloseDelayCompleted" }
            if (isCloseDelayCompleted) {
                this.hide()
            }
        }
        // An offset is picked up front so the first makeIntervalCount call already has one to add.
        makeIntervalRange()
    }

    fun requestPopupAds(cash: Int) {
        // The threshold is recomputed first so it reflects the current accumulated cash.
        makeIntervalCount()
        val showAdsCount = PrefRepository.CashButtonAdvertise.popupAdsViewCount
        LogTracer.i { "$NAME ->${cash >= showAdsCount} ${cash >= showAdsCount && !this.allowShow}" }

        // Without a loaded ad a request is attempted; popupAdsRequest only fires while
        // allowRequest is true, so repeated calls do not stack requests.
        if (allowShow.not()) {
            LogTracer.i { "$NAME -> requestPopupAds -> popupAdsRequest" }
            this.popupAdsRequest()
        }

        LogTracer.i { "$NAME -> requestPopupAds { cash: $cash, showAdsCount: $showAdsCount }" }

        // Trace with showPopupInterval 6: stored counts 0..4 each move up by one, and the call
        // that finds 5 shows the ad. If no ad is loaded yet, the count is left unchanged and later
        // calls check again.
        if (showAdsCount >= showPopupInterval - 1) {
            if (allowShow) {
                // A new offset is drawn so the next cycle's threshold can differ.
                makeIntervalRange()
                this.show()
                PrefRepository.CashButtonAdvertise.popupAdsViewCount = 0
                // Resetting allowRequest lets the next requestPopupAds call fetch a fresh ad while
                // this one is on screen.
                allowRequest = true
                // The close button starts working only after closeDelay milliseconds, when the
                // content background is also set.
                binding.avtCpCpavlLyPopupBannerContent.postDelayed({
                    isCloseDelayCompleted = true
                    binding.avtCpCpavlLyPopupBannerContent.setBackgroundResource(R.drawable.avtcb_ir_popup_ad_default)
                }, AppConstants.Setting.App.popAD.closeDelay)
            }
        } else {
            PrefRepository.CashButtonAdvertise.popupAdsViewCount = showAdsCount + 1
        }
    }

    fun onResume() = this.popupAd.onResume()
    fun onPause() = this.popupAd.onPause()
    fun release() = this.popupAd.release()

    override fun onSuccess(adView: View, isExcludeNetwork: Boolean) {
        LogTracer.i { "$NAME -> onSuccess" }
        // The body runs via post on the view's message queue, so flag and view changes happen on
        // the UI thread whichever thread the coordinator calls from.
        this.post {
            EventLogger.sendEvent("cb_pop_ad_success")
            this.allowShow = true
            this.allowExcludeNetwork = isExcludeNetwork
            this.invalidate()
            popupBannerPosition()
            // Any earlier ad view is removed so the container holds only the newest one.
            binding.avtCpCpavlLyPopupBannerContent.removeAllViews()
            binding.avtCpCpavlLyPopupBannerContent.addView(adView)
        }
    }

    override fun onFailure(isBlocked: Boolean) {
        LogTracer.i { "$NAME -> onFailure" }
        EventLogger.sendEvent("cb_pop_ad_failed")
        this.allowShow = false
        // allowRequest is turned back on so the next requestPopupAds call retries.
        this.allowRequest = true
    }

    private fun popupAdsRequest() {
        if (allowRequest) {
            EventLogger.sendEvent("cb_pop_ad_request")
            this.allowRequest = false
            this.popupAd.requestAD()
        }
    }

    private fun popupBannerPosition() {
        // The spacer height decides how far above the bottom the banner sits; the exclude-network
        // flag from onSuccess picks which of the two heights is used.
        binding.avtCpCpavlIvPopupBannerClosePosition.toVisible(allowExcludeNetwork)
        binding.avtCpCpavlLyPopupBannerPosition.also {
            val bannerPosition = binding.avtCpCpavlLyPopupBannerPosition.layoutParams
            if (allowExcludeNetwork) {
                bannerPosition.height = showPopupPositionExcludeNetwork.getToPX().toInt()
            } else {
                bannerPosition.height = showPopupPosition.getToPX().toInt()
            }
            binding.avtCpCpavlLyPopupBannerPosition.layoutParams = bannerPosition
        }
    }

    fun show() {
        // In private-DNS mode the position is applied, closing is allowed at once, and an error
        // background is shown.
        if (AppConstants.Setting.Advertise.usePrivateDns) {
            popupBannerPosition()
            isCloseDelayCompleted = true
            binding.avtCpCpavlLyPopupBannerContent.setBackgroundResource(R.drawable.avtcb_ir_popup_ad_unknown_server_error)
        }
        EventLogger.sendEvent("cb_pop_ad_show")
        this@PopupADView.toVisible(true)
    }

    fun hide() {
        this@PopupADView.toVisible(false)
        // Clearing the content and both flags means requestPopupAds will request a new ad before
        // the next show.
        binding.avtCpCpavlLyPopupBannerContent.removeAllViews()
        binding.avtCpCpavlLyPopupBannerContent.setBackgroundResource(0)
        allowShow = false
        isCloseDelayCompleted = false
    }

    /**
     * Possible random offsets added to the tier interval.
     */
    private val intervalRange = intArrayOf(-1, 0, 1)
    private var showPopupIntervalRang = 0
    private fun makeIntervalRange() {
        showPopupIntervalRang = intervalRange[Random.nextInt(intervalRange.size)]
    }

    private fun makeIntervalCount() {
        var resultInterval = AppConstants.Setting.App.popAD.interval
        // The first policy whose max is at least the accumulated cash wins, so list order matters.
        // If none matches, the preset interval is used; for example, with tiers (1000→3, 5000→6)
        // and cash 2000 the result is 6 plus the offset.
        for (item in AppConstants.Setting.App.popAD.intervalPolicy) {
            if (item.max >= AppDataStore.Coin.getAccumulatedCash()) {
                resultInterval = item.interval
                break
            }
        }
        showPopupInterval = resultInterval + showPopupIntervalRang
        LogTracer.i { "$NAME -> makeIntervalCount { count: $resultInterval,  resultInterval:$showPopupInterval, interval(preset):${AppConstants.Setting.App.popAD.interval}, range:$showPopupIntervalRang }" }
    }
}
