/*
 * Shows one terms document, picked by id from a TermsParcel, in a scroll-tracking WebView with a
 * close button. The static start builds the intent. onCreate reads the parcel and looks its id up
 * in the list TermsEntity.createTermsList returns for the parcel's fromJoin flag. requestTerms
 * then loads the matching link. While the page scrolls, callbackScroll keeps a progress bar in
 * step with the scroll position.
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
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCommonTermsViewActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class CommonTermsViewActivity : AppBaseActivity<AvtcbLyCommonTermsViewActivityBinding>() {

    companion object {
        const val CODE: String = "00000"
        const val NAME: String = "CommonTermsViewActivity"
        /**
         * The parcel is stored under "parcel:terms", the same key onCreate reads back.
         * FLAG_ACTIVITY_CLEAR_TOP makes Android clear the activities above an instance already in
         * the task instead of stacking another one.
         */
        fun start(activity: Activity, parcel: TermsParcel) {
            val intent = Intent(activity, CommonTermsViewActivity::class.java).apply {
                putExtra("parcel:terms", parcel)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcel = this.extraParcel<TermsParcel>(key = "parcel:terms")
        val termsID = parcel?.id ?: ""
        // With no parcel, fromJoin is false, so the non-join list is searched.
        val fromJoin = parcel?.fromJoin ?: false
        // The close listener and the page load are set up only when an entry's id matches.
        TermsEntity.createTermsList(context = this, fromJoin = fromJoin).find { it.id == termsID }?.let { terms ->
            binding.avtCpCtvaIvClose.setOnClickListener { finish() }
            requestTerms(termsLink = terms.linkUrl)
        } ?: kotlin.run {
            showSnackBar(messageResID = R.string.zenrovel_string_message_error_common) { finish() }
        }
    }

    private fun requestTerms(termsLink: String) {
        // The dialog is shown before loadUrl so it covers the first load.
        loadingDialog.show()
        binding.avtCpCtvaWvTermsView.loadUrl(termsLink)
        binding.avtCpCtvaWvTermsView.setScrollCallback(callbackScroll = callbackScroll)
        // the loader is hidden after a fixed delay, not on page load completion
        binding.avtCpCtvaWvTermsView.postDelayed({ loadingDialog.dismiss() }, 2000)
    }

    private val callbackScroll = object : ScrollWebView.IScrollComputeCallback {
        override fun onScrollCompute(scroll: WebView?, offSetY: Int, scrollRange: Int, scrollExtent: Int) {
            scroll ?: return
            // This is the scrollable distance. For example, scrollRange 3000 and extent 1000 give
            // max 2000, so an offset of 500 fills a quarter of the bar.
            val range = scrollRange - scrollExtent
            binding.avtCpCtvaProgressLoader.max = range
            binding.avtCpCtvaProgressLoader.progress = offSetY
        }
    }
}
