/*
 * Exposes the terms list screen's header and list views. inflate builds the tree and may add it to
 * the parent, and bind fills both fields from ids under a LinearLayout root.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.LinearLayout
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_terms_list_activity that the code reads. */
class AvtcbLyTermsListActivityBinding private constructor(
    val root: LinearLayout,
    val avtCpTlaHeader: HeaderSmallView,
    val avtCpTlaWrapList: ComplexListView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyTermsListActivityBinding {
            // Inflating with attach false lets the parent shape the LayoutParams without adding
            // root yet.
            val root = inflater.inflate(R.layout.avtcb_ly_terms_list_activity, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Also works on a tree inflated elsewhere; a root that is not a LinearLayout makes the
         * cast throw.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyTermsListActivityBinding = AvtcbLyTermsListActivityBinding(
            root as LinearLayout,
            root.findViewById(R.id.avt_cp_tla_header),
            root.findViewById(R.id.avt_cp_tla_wrap_list)
        )
    }
}
