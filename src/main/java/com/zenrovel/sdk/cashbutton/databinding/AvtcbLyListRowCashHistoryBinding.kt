/*
 * Gives one cash history row typed access to its badge, texts, amount, date and the eol group with
 * its more text. A row can be inflated against its parent without attaching, for callers that add
 * rows themselves, and bind then resolves all seven children in one pass.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_list_row_cash_history that the code reads. */
class AvtcbLyListRowCashHistoryBinding private constructor(
    val root: LinearLayout,
    val cashHistoryBadge: TextView,
    val cashHistoryDescription: TextView,
    val cashHistorySubject: TextView,
    val cashHistoryAmount: TextView,
    val cashHistoryCreateDatetime: TextView,
    val cashHistoryEol: LinearLayout,
    val cashHistoryEolMore: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyListRowCashHistoryBinding {
            // Passing the parent with false gives the row LayoutParams from its XML sizes without
            // adding it.
            val root = inflater.inflate(R.layout.avtcb_ly_list_row_cash_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails with ClassCastException unless root is a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyListRowCashHistoryBinding = AvtcbLyListRowCashHistoryBinding(
            root as LinearLayout,
            root.findViewById(R.id.cash_history_badge),
            root.findViewById(R.id.cash_history_description),
            root.findViewById(R.id.cash_history_subject),
            root.findViewById(R.id.cash_history_amount),
            root.findViewById(R.id.cash_history_create_datetime),
            root.findViewById(R.id.cash_history_eol),
            root.findViewById(R.id.cash_history_eol_more)
        )
    }
}
