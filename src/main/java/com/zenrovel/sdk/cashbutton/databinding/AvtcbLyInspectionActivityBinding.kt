/*
 * Wraps the inspection screen's logo, its period and message texts, and its link and close buttons
 * in typed fields that bind sets once.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_inspection_activity that the code reads. */
class AvtcbLyInspectionActivityBinding private constructor(
    val root: LinearLayout,
    val avtCpIaIvLogo: ImageView,
    val avtCpIaTvPeriod: TextView,
    val avtCpIaTvMessage: TextView,
    val avtCpIaButtonLink: Button,
    val avtCpIaButtonClose: Button
) {
    companion object {
        /**
         * Returns a ready binding; the root joins the parent only when attachToParent is true and
         * the parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyInspectionActivityBinding {
            val root = inflater.inflate(R.layout.avtcb_ly_inspection_activity, parent, false)
            // Adding after inflation keeps the LayoutParams built from the parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Accepts any already inflated tree whose root is a LinearLayout holding these five ids.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyInspectionActivityBinding = AvtcbLyInspectionActivityBinding(
            root as LinearLayout,
            root.findViewById(R.id.avt_cp_ia_iv_logo),
            root.findViewById(R.id.avt_cp_ia_tv_period),
            root.findViewById(R.id.avt_cp_ia_tv_message),
            root.findViewById(R.id.avt_cp_ia_button_link),
            root.findViewById(R.id.avt_cp_ia_button_close)
        )
    }
}
