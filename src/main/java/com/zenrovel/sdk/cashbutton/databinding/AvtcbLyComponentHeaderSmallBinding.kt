/*
 * Has the same shape as the base header binding, but with a back arrow in place of the close icon
 * and no balance container. Each field is filled once from the ids under the root.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_component_header_small that the code reads. */
class AvtcbLyComponentHeaderSmallBinding private constructor(
    val root: FrameLayout,
    val avtCpChslTvHeaderTitle: TextView,
    val avtCpChslIvArrowBack: ImageView,
    val avtCpChslIvHeaderBalanceIcon: ImageView,
    val avtCpChslTvHeaderBalance: TextView,
    val avtCpChslVwHeaderBalanceDot: View
) {
    /**
     * The companion methods are the only way to build an instance.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyComponentHeaderSmallBinding {
            // Inflates against the parent only to get LayoutParams; the next line decides whether
            // the root joins that parent.
            val root = inflater.inflate(R.layout.avtcb_ly_component_header_small, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Expects a FrameLayout root holding these five ids, and reads each one once.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyComponentHeaderSmallBinding = AvtcbLyComponentHeaderSmallBinding(
            root as FrameLayout,
            root.findViewById(R.id.avt_cp_chsl_tv_header_title),
            root.findViewById(R.id.avt_cp_chsl_iv_arrow_back),
            root.findViewById(R.id.avt_cp_chsl_iv_header_balance_icon),
            root.findViewById(R.id.avt_cp_chsl_tv_header_balance),
            root.findViewById(R.id.avt_cp_chsl_vw_header_balance_dot)
        )
    }
}
