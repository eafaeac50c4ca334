/*
 * Holds the single title text of a terms list row, which bind finds under the root after inflate
 * creates it.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_list_row_terms_content that the code reads. */
class AvtcbLyListRowTermsContentBinding private constructor(
    val root: LinearLayout,
    val avtCpLrtclTvTitle: TextView
) {
    /**
     * Static entry points; the constructor is private.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyListRowTermsContentBinding {
            // The parent only supplies LayoutParams here; attaching waits on attachToParent.
            val root = inflater.inflate(R.layout.avtcb_ly_list_row_terms_content, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout that contains the title id.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyListRowTermsContentBinding = AvtcbLyListRowTermsContentBinding(
            root as LinearLayout,
            root.findViewById(R.id.avt_cp_lrtcl_tv_title)
        )
    }
}
