/*
 * Shows an ad view from a LinearADCoordinator for the in-app placement. This view is the
 * coordinator's callback, so the request from onAttachedToWindow returns through oSuccess or
 * onFailure, which swap the content and toggle visibility.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.ILinearADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.LinearADCoordinator
import com.zenrovel.sdk.cashbutton.core.extension.toVisible

/**
 * A linear banner of the in-app placement: requested when the view is attached, shown when filled, hidden
 * otherwise. Its screen passes on onResume, onPause and release.
 */
class LinearBannerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    ILinearADCoordinatorCallback {

    private val coordinator = LinearADCoordinator(context, LinearADCoordinator.PlacementType.INAPP, this)

    init {
        toVisible(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips a new request when an ad is already loaded, so reattaching the same view keeps its
        // ad.
        if (!coordinator.isLoaded()) coordinator.requestAD()
    }

    /**
     * Detaches the ad from any former parent, because addView throws for a view that already has
     * one, then clears earlier children so only one ad remains.
     */
    override fun oSuccess(adView: View) {
        (adView.parent as? ViewGroup)?.removeView(adView)
        removeAllViews()
        addView(adView)
        toVisible(true)
    }

    override fun onFailure(isBlocked: Boolean) {
        toVisible(false)
    }

    fun onResume() = coordinator.onResume()
    fun onPause() = coordinator.onPause()
    fun release() = coordinator.release()
}
