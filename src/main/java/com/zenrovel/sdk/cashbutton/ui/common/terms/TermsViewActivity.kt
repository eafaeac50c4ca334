/*
 * Shows one terms document, chosen by the id in a TermsParcel, in a scroll-tracking WebView under
 * a header with a back action. onCreate looks the id up in the default TermsEntity.createTermsList
 * result and passes the match's link to requestTerms. requestTerms loads the page and attaches
 * callbackScroll, which maps the WebView's scroll position onto a progress bar.
 */
package com.zenrovel.sdk.cashbutton.ui.common.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.entity.terms.TermsEntity
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyTermsViewActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class TermsViewActivity : AppBaseActivity<AvtcbLyTermsViewActivityBinding>() {

    companion object {
        const val CODE: String = "00100"
        const val NAME: String = "TermsViewActivity"
        /**
         * The parcel goes under "parcel:terms", the key onCreate reads back.
         * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance in the task.
         */
        fun start(activity: Activity, parcel: TermsParcel) {
            val intent = Intent(activity, TermsViewActivity::class.java).apply {
                putExtra("parcel:terms", parcel)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcel = this.extraParcel<TermsParcel>(key = "parcel:terms")
        val termsID = parcel?.id ?: ""
        // Unlike the join-aware screen, no fromJoin flag is passed here, so only the default list
        // is searched.
        TermsEntity.createTermsList(context = this).find { it.id == termsID }?.let { terms ->
            binding.avtCpTvaHeader.actionBack { finish() }
            requestTerms(termsLink = terms.linkUrl)
        } ?: kotlin.run {
            showSnackBar(messageResID = R.string.zenrovel_string_message_error_common) { finish() }
        }
    }

    private fun requestTerms(termsLink: String) {
        // The dialog is raised before loadUrl so the first load happens behind it.
        loadingDialog.show()
        binding.avtCpTvaWvView.loadUrl(termsLink)
        binding.avtCpTvaWvView.setScrollCallback(callbackScroll = callbackScroll)
        // the loader is hidden after a fixed delay, not on page load completion
        binding.avtCpTvaWvView.postDelayed({ loadingDialog.dismiss() }, 2000)
    }

    private val callbackScroll = object : ScrollWebView.IScrollComputeCallback {
        override fun onScrollCompute(scroll: WebView?, offSetY: Int, scrollRange: Int, scrollExtent: Int) {
            scroll ?: return
            // Maximum scroll offset. For example, a range of 5000 and an extent of 1000 give max
            // 4000, so an offset of 2000 shows the bar half full.
            val range = scrollRange - scrollExtent
            binding.avtCpTvaProgressLoader.max = range
            binding.avtCpTvaProgressLoader.progress = offSetY
        }
    }

}
