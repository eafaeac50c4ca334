/*
 * Runs the popup ad chain for one placement type. requestAD starts a PopupADLoader for the SSP
 * banner, and its CallbackSSPAD either reports success or, on an unblocked failure, starts a
 * PopupADNativeLoader. Both loader fields are kept, so onPause, onResume and release reach
 * whichever loaders exist. On success, the callback learns whether the ad's network number is in
 * AppConstants' excluded list. Placement ids are read from AppConstants at request time, so
 * changes made between requests apply to the next one.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup.IPopupADCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup.PopupADLoader
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup.PopupADNativeLoader
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer

/**
 * Shows one popup ad per placement: the SSP banner first, the native ad when the banner fails unblocked, and
 * the result goes to callback.
 */
internal class PopupADCoordinator(
    private val context: Context,
    internal val placementType: PlacementType,
    private val callback: IPopupADCoordinatorCallback,
) : BaseCoordinator() {

    enum class PlacementType {
        CASHBUTTON
    }

    private var sspLoader: PopupADLoader? = null
    private var nativeLoader: PopupADNativeLoader? = null

    /**
     * A when over an enum with one constant is exhaustive, so adding a PlacementType forces a new
     * branch here and in getNativeID.
     */
    private fun getSspID(): String = when (placementType) {
        PlacementType.CASHBUTTON -> AppConstants.Setting.Advertise.placement.cashButton.popupSSP
    }

    private fun getNativeID(): String = when (placementType) {
        PlacementType.CASHBUTTON -> AppConstants.Setting.Advertise.placement.cashButton.popupNative
    }

    /**
     * For example, excludeADNetworks [3, 7] makes network 7 true and network 5 false.
     */
    private fun isExcludeNetwork(networkNo: Int): Boolean = networkNo in AppConstants.Setting.AppInfo.excludeADNetworks

    /** Each request releases the loaders of the last one and starts with a fresh SSP banner. */
    override fun requestAD() {
        // Releasing first drops both old loaders before the new banner is made, so only the latest
        // request's loaders stay referenced.
        release()
        sspLoader = PopupADLoader(context, getSspID(), CallbackSSPAD()).also { it.requestAD() }
    }

    private fun requestNative() {
        // The native loader is kept next to the failed SSP loader until the next release.
        nativeLoader = PopupADNativeLoader(context, getNativeID(), CallbackNativeAD()).also { it.requestAD() }
    }

    override fun release() {
        // An exception from either loader's release is logged, not rethrown, and the fields then
        // keep their loaders.
        try {
            sspLoader?.release()
            nativeLoader?.release()
            sspLoader = null
            nativeLoader = null
        } catch (e: Exception) {
            LogTracer.e { "PopupAD#ADCoordinator -> $placementType -> release -> exception(${e.message})" }
        }
    }

    override fun onResume() {
        sspLoader?.onResume()
        nativeLoader?.onResume()
    }

    override fun onPause() {
        sspLoader?.onPause()
        nativeLoader?.onPause()
    }

    internal inner class CallbackSSPAD : IPopupADCallback {
        override fun onLoadSuccess(adView: View, networkNo: Int) {
            LogTracer.i { "PopupAD#ADCoordinator -> $placementType -> SSP -> onLoadSuccess" }
            callback.onSuccess(adView, isExcludeNetwork(networkNo))
        }

        /** A blocked failure goes straight to the caller; any other falls back to the native ad. */
        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.i { "PopupAD#ADCoordinator -> $placementType -> SSP -> onLoadFailed { isBlocked: $isBlocked }" }
            if (isBlocked) callback.onFailure(true) else requestNative()
        }
    }

    internal inner class CallbackNativeAD : IPopupADCallback {
        override fun onLoadSuccess(adView: View, networkNo: Int) {
            LogTracer.i { "PopupAD#ADCoordinator -> $placementType -> Native -> onLoadSuccess" }
            callback.onSuccess(adView, isExcludeNetwork(networkNo))
        }

        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.i { "PopupAD#ADCoordinator -> $placementType -> Native -> onLoadFailed { isBlocked: $isBlocked }" }
            callback.onFailure(isBlocked)
        }
    }
}
