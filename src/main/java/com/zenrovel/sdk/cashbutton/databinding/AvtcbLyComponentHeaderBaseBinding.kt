/*
 * Exposes the base header's title, close icon and balance group (icon, amount, dot and their
 * container) as fields. inflate makes the tree with LayoutParams taken from the parent and may add
 * it to that parent, then bind resolves every id in one pass.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_component_header_base that the code reads. */
class AvtcbLyComponentHeaderBaseBinding private constructor(
    val root: FrameLayout,
    val avtCpChblTvHeaderTitle: TextView,
    val avtCpChblIvHeaderClose: ImageView,
    val avtCpChblIvHeaderBalanceIcon: ImageView,
    val avtCpChblTvHeaderBalance: TextView,
    val avtCpChblLyBalance: LinearLayout,
    val avtCpChblVwHeaderBalanceDot: View
) {
    companion object {
        /**
         * Returns a binding whether or not the root was attached; JvmStatic lets Java call it
         * statically.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyComponentHeaderBaseBinding {
            val root = inflater.inflate(R.layout.avtcb_ly_component_header_base, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast runs before any lookup and fails with ClassCastException when root is not a
         * FrameLayout.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyComponentHeaderBaseBinding = AvtcbLyComponentHeaderBaseBinding(
            root as FrameLayout,
            root.findViewById(R.id.avt_cp_chbl_tv_header_title),
            root.findViewById(R.id.avt_cp_chbl_iv_header_close),
            root.findViewById(R.id.avt_cp_chbl_iv_header_balance_icon),
            root.findViewById(R.id.avt_cp_chbl_tv_header_balance),
            root.findViewById(R.id.avt_cp_chbl_ly_balance),
            root.findViewById(R.id.avt_cp_chbl_vw_header_balance_dot)
        )
    }
}
