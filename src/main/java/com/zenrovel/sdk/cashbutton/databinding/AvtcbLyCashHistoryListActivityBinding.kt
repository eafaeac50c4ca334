/*
 * Builds the typed handle for the cash history screen. inflate creates the view tree and hands its
 * root to bind, which casts the root and looks up each child id once, so later access is a plain
 * field read.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.core.widget.LinearBannerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_cash_history_list_activity that the code reads. */
class AvtcbLyCashHistoryListActivityBinding private constructor(
    val root: LinearLayout,
    val avtCpChlaIvClose: ImageView,
    val avtCpChlaTvTitle: TextView,
    val avtCpChlaTvTodayText: TextView,
    val avtCpChlaTvTodayAmount: TextView,
    val avtCpChlaTabLayout: TabLayout,
    val avtCpChlaWrapCashHistoryList: ComplexListView,
    val avtCpFmfLinearBannerView: LinearBannerView
) {
    companion object {
        /**
         * Inflating also builds a LinearBannerView, which stays hidden and requests its ad only
         * once the tree is attached to a window.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyCashHistoryListActivityBinding {
            // The parent is passed with attach false, so the root's XML layout attributes become
            // LayoutParams for that parent, while attaching is left to the next line.
            val root = inflater.inflate(R.layout.avtcb_ly_cash_history_list_activity, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the given root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyCashHistoryListActivityBinding = AvtcbLyCashHistoryListActivityBinding(
            root as LinearLayout,
            root.findViewById(R.id.avt_cp_chla_iv_close),
            root.findViewById(R.id.avt_cp_chla_tv_title),
            root.findViewById(R.id.avt_cp_chla_tv_today_text),
            root.findViewById(R.id.avt_cp_chla_tv_today_amount),
            root.findViewById(R.id.avt_cp_chla_tab_layout),
            root.findViewById(R.id.avt_cp_chla_wrap_cash_history_list),
            root.findViewById(R.id.avt_cp_fmf_linear_banner_view)
        )
    }
}
