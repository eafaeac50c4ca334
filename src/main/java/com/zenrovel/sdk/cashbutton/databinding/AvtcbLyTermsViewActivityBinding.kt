/*
 * Gives the terms screen typed access to its header, loading spinner and scrolling web view.
 * inflate creates the layout and hands its root to bind, which looks each view up once by id.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_terms_view_activity that the code reads. */
class AvtcbLyTermsViewActivityBinding private constructor(
    val root: LinearLayout,
    val avtCpTvaHeader: HeaderSmallView,
    val avtCpTvaProgressLoader: ProgressBar,
    val avtCpTvaWvView: ScrollWebView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyTermsViewActivityBinding {
            // With attachToParent false, inflate returns the layout's own root, which bind casts
            // to LinearLayout; the parent only supplies layout params here.
            val root = inflater.inflate(R.layout.avtcb_ly_terms_view_activity, parent, false)
            // With a null parent this line does nothing, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): AvtcbLyTermsViewActivityBinding = AvtcbLyTermsViewActivityBinding(
            root as LinearLayout,
            root.findViewById(R.id.avt_cp_tva_header),
            root.findViewById(R.id.avt_cp_tva_progress_loader),
            root.findViewById(R.id.avt_cp_tva_wv_view)
        )
    }
}
