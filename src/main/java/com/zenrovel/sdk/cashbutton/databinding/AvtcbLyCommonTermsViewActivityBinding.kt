/*
 * Gives the terms screen its close icon, loading bar and web view through fields filled in one
 * bind pass after inflation.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_common_terms_view_activity that the code reads. */
class AvtcbLyCommonTermsViewActivityBinding private constructor(
    val root: LinearLayout,
    val avtCpCtvaIvClose: ImageView,
    val avtCpCtvaProgressLoader: ProgressBar,
    val avtCpCtvaWvTermsView: ScrollWebView
) {
    companion object {
        /**
         * The ScrollWebView created here reports scrolls only after a callback is set on it, and
         * binding sets none.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyCommonTermsViewActivityBinding {
            // The parent supplies LayoutParams without attaching.
            val root = inflater.inflate(R.layout.avtcb_ly_common_terms_view_activity, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Also works on a root inflated by other means, provided it is a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyCommonTermsViewActivityBinding = AvtcbLyCommonTermsViewActivityBinding(
            root as LinearLayout,
            root.findViewById(R.id.avt_cp_ctva_iv_close),
            root.findViewById(R.id.avt_cp_ctva_progress_loader),
            root.findViewById(R.id.avt_cp_ctva_wv_terms_view)
        )
    }
}
