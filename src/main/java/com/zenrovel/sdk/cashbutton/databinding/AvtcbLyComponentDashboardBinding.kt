/*
 * Pairs the dashboard layout's root frame with its content column and progress bar, which bind
 * looks up once after inflate.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_component_dashboard that the code reads. */
class AvtcbLyComponentDashboardBinding private constructor(
    val root: FrameLayout,
    val dashboardContent: LinearLayout,
    val dashboardProgressbar: ProgressBar
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyComponentDashboardBinding {
            val root = inflater.inflate(R.layout.avtcb_ly_component_dashboard, parent, false)
            // Attaches through addView only when asked; with attach false the caller is left to
            // add root.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The content and progress views must exist under root with these ids, and the root must
         * be a FrameLayout.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyComponentDashboardBinding = AvtcbLyComponentDashboardBinding(
            root as FrameLayout,
            root.findViewById(R.id.dashboard_content),
            root.findViewById(R.id.dashboard_progressbar)
        )
    }
}
