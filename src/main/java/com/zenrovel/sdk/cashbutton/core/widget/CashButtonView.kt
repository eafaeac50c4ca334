/*
 * A custom cash-button widget that shows a coin balance and repaints itself from that balance and
 * from SDK-wide flags. Every balance change goes through setCoin, which stores the value, allows
 * acquisition only when the balance is above zero, formats the label and then calls
 * setButtonStateBind to redraw. setButtonStateBind first hides every overlay, then applies one of
 * three states in priority order: inspecting, not login-verified, or the normal fill display.
 * cashAction sends one save request at a time, and requestRefresh reloads the balance from
 * preferences.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseButtonView
import com.zenrovel.sdk.cashbutton.core.widget.waveprogress.WaveDrawable
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashbuttonWidgetBinding

class CashButtonView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseButtonView<AvtcbLyCashbuttonWidgetBinding>(context, attrs) {

    /**
     * Starts from the stored balance, and the init block runs setCoin with the same source so the
     * derived flags and visuals match it.
     */
    private var coinValue: Int = AppDataStore.Coin.balance
    var isUseCustomAlpha = false

    /**
     * Stays false while a save request from cashAction is pending and is set back to true in its
     * callback, so repeated taps send only one request.
     */
    private var allowRequest = true

    val coin: Int
        get() = this.coinValue

    private fun setCoin(value: Int) {
        coinValue = value
        setAllowAcquisition(value > 0)
        // With grouping separators, a balance of 12345 is shown as "12,345" in a locale that
        // groups with commas.
        binding.avtCpCwlTvCoin.text = String.format("%,d", coin)
        setButtonStateBind()
    }

    val useCashButtonWaveDrawable: Boolean
        get() = ZenrovelSDK.useCashButtonWaveDrawable

    /**
     * True only when the balance is positive and no save request is pending.
     */
    val allowAction: Boolean
        get() = allowAcquisition && allowRequest

    private var allowAcquisition = true
    private fun setAllowAcquisition(value: Boolean) {
        allowAcquisition = value
    }

    /**
     * Declared above the init block, so it is built before setCoin first redraws the button.
     * Building it also installs it as the background image and sets the azure cover color.
     */
    var mWaveDrawable: WaveDrawable = getWaveDrawable(R.drawable.avtcb_vd_cashbutton_frame_on, 0)
    private fun getWaveDrawable(imgResID: Int, level: Int): WaveDrawable {
        return WaveDrawable(context, imgResID, true).apply {
            setIndeterminate(false)
            binding.avtCpCwlCashbuttonBg.setImageDrawable(this)
            binding.avtCpCwlCashbuttonBgCoverFrame.setBackgroundResource(R.color.avtcb_clr_azure_two)
            this.setWaveAmplitude(5)
            this.setWaveLength(200)
            this.setWaveSpeed(1)
            // Drawable levels run from 0 to 10000, which setButtonStateBind uses as the fill
            // fraction times 10000.
            this.level = level
        }
    }

    init {
        this.setCoin(AppDataStore.Coin.balance)
    }

    private fun setButtonStateBind() {
        LogTracer.i { "CashButtonView-> setButtonStateBind()  -> isLoginVerify :  ${ZenrovelSDK.isLoginVerify} useCashButtonWaveDrawable : $useCashButtonWaveDrawable" }
        this.alpha =
            if (isUseCustomAlpha) AppConstants.Setting.CashButton.alpha
            else 1f
        if (useCashButtonWaveDrawable) {
            // The fill is reset to empty first, and only the normal branch at the end sets a real
            // level.
            mWaveDrawable.level = 0
        } else {
            binding.avtCpCwlCashbuttonBg.setBackgroundResource(R.drawable.avtcb_vd_cashbutton_frame_off)
            binding.avtCpCwlCashbuttonBgCoverFrame.setBackgroundResource(R.color.avtcb_clr_pale_blue)
        }

        // CoinHole off
        binding.avtCpCwlTvCoin.visibility = GONE
        binding.avtCpCwlLyCashbuttonHole.visibility = GONE
        binding.avtCpCwlLyCashbuttonCoin.visibility = GONE
        binding.avtCpCwlTvCoinInspection.visibility = GONE

        binding.avtCpCwlCashbuttonVerifyLogin.visibility = GONE

        binding.avtCpCwlCashbuttonHole.alpha = 0f
        binding.avtCpCwlCashbuttonCoin.alpha = 0f

        binding.avtCpCwlCashbuttonCoin.setFillPointIcon(R.color.avt_theme_F8F8F8, R.color.avt_theme_0091EA, 1.3F)
        binding.avtCpCwlCashbuttonCoinOff.setFillPointIcon(R.color.avt_theme_F8F8F8, R.color.avt_theme_99A6B6, 1.3F)

        // Inspection is checked before login, so it wins even for a verified user and shows the
        // inspection label instead of the balance.
        if (ZenrovelSDK.inspecting) {
            binding.avtCpCwlCashbuttonBg.setImageResource(R.drawable.avtcb_vd_cashbutton_frame_off)
            binding.avtCpCwlCashbuttonBgCoverFrame.setBackgroundResource(R.color.avtcb_clr_pale_blue)
            // CoinHole on
            binding.avtCpCwlLyCashbuttonHole.visibility = VISIBLE
            binding.avtCpCwlLyCashbuttonCoin.visibility = VISIBLE
            binding.avtCpCwlTvCoinInspection.visibility = VISIBLE
            return
        }
        // An unverified user gets the crossed frame and the verify-login overlay, and the coin
        // overlays stay hidden.
        if (!ZenrovelSDK.isLoginVerify) {
            binding.avtCpCwlCashbuttonBg.setImageResource(R.drawable.avtcb_vd_cashbutton_frame_xx)
            binding.avtCpCwlCashbuttonBgCoverFrame.setBackgroundResource(R.color.avtcb_clr_fill_two)
            binding.avtCpCwlCashbuttonVerifyLogin.visibility = VISIBLE
            return
        }
        val maxCash = AppConstants.Setting.App.buttonRefresh.maximumCash
        var percent = coin.toFloat() / maxCash.toFloat()
        LogTracer.i {
            "CashButtonView#$id -> cashAction() -> coin : $coin maxCash: ${maxCash} = ${coin.toFloat() / maxCash} :useCashButtonWaveDrawable = $useCashButtonWaveDrawable"
        }
        // CoinHole on
        binding.avtCpCwlTvCoin.visibility = VISIBLE
        binding.avtCpCwlLyCashbuttonHole.visibility = VISIBLE
        binding.avtCpCwlLyCashbuttonCoin.visibility = VISIBLE
        if (useCashButtonWaveDrawable) {
            // The coin and hole alpha use the raw ratio without the 10% floor, so 50 coins of a
            // 200 maximum gives 0.25.
            binding.avtCpCwlCashbuttonHole.alpha = coin / maxCash.toFloat()
            binding.avtCpCwlCashbuttonCoin.alpha = coin / maxCash.toFloat()
            // Any non-zero fill is raised to at least 10%. For example, 3 coins of 100 gives 0.03,
            // which becomes 0.1 and level 1000, while zero coins stays at level 0.
            if (percent < 0.1f && percent != 0f) {
                percent = 0.1f
            }
            mWaveDrawable.level = (percent * 10000).toInt()
            binding.avtCpCwlCashbuttonBg.setImageDrawable(mWaveDrawable)
        } else {
            binding.avtCpCwlCashbuttonBg.setImageResource(if (allowAcquisition) R.drawable.avtcb_vd_cashbutton_frame_on else R.drawable.avtcb_vd_cashbutton_frame_off)
            binding.avtCpCwlCashbuttonHole.alpha = if (allowAcquisition) 1f else 0f
            binding.avtCpCwlCashbuttonCoin.alpha = if (allowAcquisition) 1f else 0f
        }

        // The cover color follows allowAcquisition in both the wave and the static mode.
        binding.avtCpCwlCashbuttonBgCoverFrame.setBackgroundResource(if (allowAcquisition) R.color.avtcb_clr_azure_two else R.color.avtcb_clr_pale_blue)
    }

    fun updateButtonState() {
        setButtonStateBind()
    }

    fun cashAction(activity: Activity, callback: (Int) -> Unit) {
        // While inspecting, no request is sent and the callback is never invoked.
        if (ZenrovelSDK.inspecting) return
        if (allowRequest && allowAcquisition) {
            allowRequest = false
            AppDataStore.Coin.requestSaveCoin(activity) {
                LogTracer.i { "CashButtonView#$id -> cashAction() -> coin : $coin" }
                // A negative result leaves the shown balance unchanged, but the request gate is
                // still reopened and the callback still receives that value.
                if (it >= 0) {
                    setCoin(it)
                }
                allowRequest = true
                callback.invoke(it)
            }
        }
    }

    fun requestRefresh() {
        // Reads the balance from preferences instead of AppDataStore and fully redraws through
        // setCoin.
        setCoin(PrefRepository.Account.coin)
        LogTracer.i { "CashButtonView#$id -> requestRefresh() -> coin : $coin" }
    }

    val cashButtonCoin: FrameLayout
        get() = binding.avtCpCwlLyCashbuttonCoin

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    companion object {
        const val NAME = "CashButtonView"
    }
}
