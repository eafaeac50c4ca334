/*
 * Compact header with a title, an optional back arrow and an optional cash balance with a "new"
 * dot, set up from XML attributes when inflated. init stores the balance visibility and tap flags.
 * It wires a balance tap to clear the shared PrefRepository.IsNew.cashBalance flag and open the
 * cash history, then fills the balance from AppDataStore.Cash. actionBack binds one callback to
 * both the arrow and the title. The owner must call refreshBalance to show a new balance or flag
 * value.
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
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentHeaderSmallBinding
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity

class HeaderSmallView constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentHeaderSmallBinding>(context, attrs) {

    private var visibleBalance = false
    private var actionBalance = false

    init {
        // On an exception only a log line is written; the remaining attributes are skipped and
        // recycle() still runs.
        context.obtainStyledAttributes(attrs, R.styleable.HeaderSmallView).run {
            try {
                getString(R.styleable.HeaderSmallView_title)?.let {
                    binding.avtCpChslTvHeaderTitle.setText(it.getInAppPointName())
                }
                binding.avtCpChslIvArrowBack.toVisible(visible = getBoolean(R.styleable.HeaderSmallView_hsv_visible_back, false))
                visibleBalance = getBoolean(R.styleable.HeaderSmallView_hsv_visible_balance, false)
                actionBalance = getBoolean(R.styleable.HeaderSmallView_hsv_action_balance, false)
                binding.avtCpChslIvHeaderBalanceIcon.setStrokePointIcon(R.color.avt_theme_212121)
                binding.avtCpChslTvHeaderBalance.toVisible(visible = visibleBalance)
                binding.avtCpChslIvHeaderBalanceIcon.toVisible(visible = visibleBalance)
                if (visibleBalance && actionBalance) {
                    // Unlike the base header, only the balance text is the tap target, not a
                    // surrounding layout.
                    binding.avtCpChslTvHeaderBalance.setOnClickListener {
                        binding.avtCpChslVwHeaderBalanceDot.toVisible(false)
                        PrefRepository.IsNew.cashBalance = false
                        (context as? Activity)?.let {
                            CashHistoryListActivity.start(it)
                        }
                    }
                }
            } catch (e: Exception) {
                LogTracer.e { "HeaderSmallView -> init -> exception: ${e.message}" }
            } finally {
                recycle()
            }
        }
        binding.avtCpChslTvHeaderBalance.setText(AppDataStore.Cash.balance.getToLocale())
        // Dot example: with hsv_visible_balance true and cashBalance true it shows; if either is
        // false it is hidden.
        binding.avtCpChslVwHeaderBalanceDot.toVisible(visible = (visibleBalance && PrefRepository.IsNew.cashBalance))
    }

    /**
     * Titles set here or by resource skip getInAppPointName, which only the XML title passes
     * through.
     */
    fun updateTitleText(title: String) {
        binding.avtCpChslTvHeaderTitle.setText(title)
    }

    fun updateTitleResource(@StringRes resourceId: Int = 0) {
        binding.avtCpChslTvHeaderTitle.setText(resourceId)
    }

    fun actionBack(action: (View) -> Unit) {
        binding.avtCpChslIvArrowBack.setOnClickListener(action)
        // tapping the title acts as back only while the back arrow is shown
        binding.avtCpChslTvHeaderTitle.setOnClickListener {
            // Visibility is read at tap time, so hiding the arrow later also turns off the title
            // tap. Calling actionBack again replaces both listeners.
            if (binding.avtCpChslIvArrowBack.visibility == VISIBLE) {
                action(it)
            }
        }
    }

    /**
     * The flag is shared, so a dot cleared from another header disappears here only when this is
     * called.
     */
    fun refreshBalance() {
        binding.avtCpChslTvHeaderBalance.setText(AppDataStore.Cash.balance.getToLocale())
        binding.avtCpChslVwHeaderBalanceDot.toVisible(visible = (visibleBalance && PrefRepository.IsNew.cashBalance))
    }
}
