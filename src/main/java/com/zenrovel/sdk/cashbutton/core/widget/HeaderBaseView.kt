/*
 * Header bar showing a title, an optional close icon and an optional cash balance with a "new"
 * dot, set up from XML attributes when inflated. init reads the attributes first, because the
 * stored balance flags decide whether the dot and the tap handler appear. It then fills the
 * balance from AppDataStore.Cash. The dot follows the shared PrefRepository.IsNew.cashBalance
 * flag, which a balance tap clears. The view watches neither value, so callers call refreshBalance
 * after either one changes.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.getInAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.getToLocale
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.extension.toVisible
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentHeaderBaseBinding
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity

class HeaderBaseView constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentHeaderBaseBinding>(context, attrs) {

    /**
     * Set once in init from hbv_visible_balance; it also gates the dot in refreshBalance, so when
     * it is false the dot stays hidden even while the pref flag is true.
     */
    private var visibleBalance = false
    private var actionBalance = false

    init {
        // An exception here is only logged, so the steps after the failing one keep their defaults
        // (for example the balance stays hidden); finally recycles the TypedArray in every case.
        context.obtainStyledAttributes(attrs, R.styleable.HeaderBaseView).run {
            try {
                getString(R.styleable.HeaderBaseView_title)?.let {
                    binding.avtCpChblTvHeaderTitle.setText(it.getInAppPointName())
                }
                binding.avtCpChblIvHeaderClose.toVisible(visible = getBoolean(R.styleable.HeaderBaseView_hbv_visible_close, false))
                visibleBalance = getBoolean(R.styleable.HeaderBaseView_hbv_visible_balance, false)
                actionBalance = getBoolean(R.styleable.HeaderBaseView_hbv_action_balance, false)
                binding.avtCpChblIvHeaderBalanceIcon.setStrokePointIcon(R.color.avt_theme_212121)
                binding.avtCpChblIvHeaderBalanceIcon.toVisible(visible = visibleBalance)
                binding.avtCpChblTvHeaderBalance.toVisible(visible = visibleBalance)
                // The whole balance layout becomes tappable only when it is both shown and marked
                // actionable; otherwise taps on it do nothing.
                if (visibleBalance && actionBalance) {
                    binding.avtCpChblLyBalance.setOnClickListener {
                        binding.avtCpChblVwHeaderBalanceDot.toVisible(false)
                        // The flag is cleared before navigation, so it is cleared even when the
                        // context is not an Activity and no screen opens.
                        PrefRepository.IsNew.cashBalance = false
                        (context as? Activity)?.let {
                            CashHistoryListActivity.start(it)
                        }
                    }
                }
            } catch (e: Exception) {
                LogTracer.e { "HeaderBaseView -> init -> exception: ${e.message}" }
            } finally {
                recycle()
            }
        }
        // Outside the try block, so the balance text is set even if reading the attributes failed.
        binding.avtCpChblTvHeaderBalance.setText(AppDataStore.Cash.balance.getToLocale())
        binding.avtCpChblVwHeaderBalanceDot.toVisible(visible = (visibleBalance && PrefRepository.IsNew.cashBalance))
    }

    fun updateTitleText(title: String) {
        binding.avtCpChblTvHeaderTitle.setText(title)
    }

    fun updateTitleResource(@StringRes resourceId: Int = 0) {
        binding.avtCpChblTvHeaderTitle.setText(resourceId)
    }

    fun actionClose(action: (View) -> Unit) {
        binding.avtCpChblIvHeaderClose.setOnClickListener(action)
    }

    fun refreshBalance() {
        binding.avtCpChblTvHeaderBalance.setText(AppDataStore.Cash.balance.getToLocale())
        binding.avtCpChblVwHeaderBalanceDot.toVisible(visible = (visibleBalance && PrefRepository.IsNew.cashBalance))
    }
}
