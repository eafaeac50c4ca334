/*
 * Binds the popup ad layout: a banner container with a content frame, a close icon, and a second
 * close icon and view named for positioning. inflate builds the root and optionally attaches it,
 * then leaves all lookups to bind.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R

/** The views of layout avtcb_ly_component_popup_ad_view that the code reads. */
class AvtcbLyComponentPopupAdViewBinding private constructor(
    val root: FrameLayout,
    val avtCpCpavlLyPopupBannerContainer: LinearLayout,
    val avtCpCpavlIvPopupBannerClose: ImageView,
    val avtCpCpavlLyPopupBannerContent: FrameLayout,
    val avtCpCpavlIvPopupBannerClosePosition: ImageView,
    val avtCpCpavlLyPopupBannerPosition: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvtcbLyComponentPopupAdViewBinding {
            // attachToParent false here stops inflate from attaching at once, while the parent
            // still yields matching LayoutParams.
            val root = inflater.inflate(R.layout.avtcb_ly_component_popup_ad_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root passed in must be a FrameLayout; each field gets the view found under that root
         * for its id.
         */
        @JvmStatic
        fun bind(root: View): AvtcbLyComponentPopupAdViewBinding = AvtcbLyComponentPopupAdViewBinding(
            root as FrameLayout,
            root.findViewById(R.id.avt_cp_cpavl_ly_popup_banner_container),
            root.findViewById(R.id.avt_cp_cpavl_iv_popup_banner_close),
            root.findViewById(R.id.avt_cp_cpavl_ly_popup_banner_content),
            root.findViewById(R.id.avt_cp_cpavl_iv_popup_banner_close_position),
            root.findViewById(R.id.avt_cp_cpavl_ly_popup_banner_position)
        )
    }
}
