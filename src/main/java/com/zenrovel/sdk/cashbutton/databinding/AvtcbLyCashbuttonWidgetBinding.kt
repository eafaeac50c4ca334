/*
 * Gives typed fields for the cash button widget's texts, images and frames. JvmStatic makes
 * inflate and bind static for Java callers. inflate only creates the tree and optionally attaches
 * it, while bind does every lookup, so a view inflated elsewhere can be bound without reinflating.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_cashbutton_widget that the code reads. */
class AvtcbLyCashbuttonWidgetBinding private constructor(
    val root: FrameLayout,
    val avtCpCwlTvCoin: TextView,
    val avtCpCwlCashbuttonBg: ImageView,
    val avtCpCwlCashbuttonBgCoverFrame: View,
    val avtCpCwlLyCashbuttonHole: FrameLayout,
    val avtCpCwlLyCashbuttonCoin: FrameLayout,
    val avtCpCwlTvCoinInspection: TextView,
    val avtCpCwlCashbuttonVerifyLogin: TextView,
    val avtCpCwlCashbuttonHole: ImageView,
    val avtCpCwlCashbuttonCoin: TextView,
    val avtCpCwlCashbuttonCoinOff: TextView
) {
    /**
     * These companion methods are the only way to create an instance, since the constructor is
     * private.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyCashbuttonWidgetBinding {
            val root = inflater.inflate(R.layout.avtcb_ly_cashbutton_widget, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true, and the
            // root carries no parent LayoutParams.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each id is searched among root and its descendants; the root must be a FrameLayout or
         * the cast throws.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyCashbuttonWidgetBinding = AvtcbLyCashbuttonWidgetBinding(
            root as FrameLayout,
            root.findViewById(R.id.avt_cp_cwl_tv_coin),
            root.findViewById(R.id.avt_cp_cwl_cashbutton_bg),
            root.findViewById(R.id.avt_cp_cwl_cashbutton_bg_cover_frame),
            root.findViewById(R.id.avt_cp_cwl_ly_cashbutton_hole),
            root.findViewById(R.id.avt_cp_cwl_ly_cashbutton_coin),
            root.findViewById(R.id.avt_cp_cwl_tv_coin_inspection),
            root.findViewById(R.id.avt_cp_cwl_cashbutton_verify_login),
            root.findViewById(R.id.avt_cp_cwl_cashbutton_hole),
            root.findViewById(R.id.avt_cp_cwl_cashbutton_coin),
            root.findViewById(R.id.avt_cp_cwl_cashbutton_coin_off)
        )
    }
}
