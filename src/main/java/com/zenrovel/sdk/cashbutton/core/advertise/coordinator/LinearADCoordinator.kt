/*
 * Loads one linear banner ad for a single placement: it tries an SSP banner first and falls back
 * to a native ad. The placement type chooses the SSP placement ID, the native placement ID and the
 * banner size. A request goes ahead only when the account is age verified. Both loaders report
 * through inner callback classes, which pass the loaded view or the failure to the owner's
 * callback. Resume, pause and release are passed to whichever loaders exist.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear.ILinearADCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear.LinearADLoader
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear.LinearADNativeLoader
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.igaworks.ssp.AdSize

internal class LinearADCoordinator(
    private val context: Context,
    internal val placementType: PlacementType,
    private val callback: ILinearADCoordinatorCallback,
) :
    BaseCoordinator() {
    companion object {
        const val NAME = "LinearBanner#ADCoordinator"
    }

    enum class PlacementType {
        INAPP_50,
        TICKET,
        INAPP,
        CASH_BOX,
        RV_TICKET,
        POP_POP_BOX,
        ATTENDANCE_BOX
    }

    /**
     * Read from PrefRepository on every access, so a change in verification applies to the next
     * requestAD without rebuilding the coordinator.
     */
    private val isVerified: Boolean
        get() = PrefRepository.Account.ageVerified
    /**
     * Built when the coordinator is constructed, then replaced by a new instance on each
     * requestSSP. Until the first request, isLoaded and the lifecycle calls act on this instance.
     */
    private var sspLoader: LinearADLoader? = LinearADLoader(
        context = context,
        appKey = getSspAppKey(),
        placementID = getSspID(),
        placementType = placementType,
        callback = CallbackSSPAD(),
        adSize = getAdSize()
    )
    /**
     * Built when the coordinator is constructed and replaced by a new instance each time
     * requestNative runs after an SSP fallback.
     */
    private var nativeLoader: LinearADNativeLoader? = LinearADNativeLoader(
        context = context,
        placementID = getNativeID(),
        callback = CallbackNativeAD()
    )

    private fun getSspAppKey(): String {
        return AppConstants.Setting.Advertise.network.igaWorks.appKey
    }

    /**
     * Each placement has its own SSP ID. Only INAPP_50 uses the ID without the 100 suffix, which
     * pairs with the 320x50 size from getAdSize.
     */
    private fun getSspID(): String = when (placementType) {
        PlacementType.INAPP -> AppConstants.Setting.Advertise.placement.inApp.linearSSP100
        PlacementType.INAPP_50 -> AppConstants.Setting.Advertise.placement.inApp.linearSSP
        PlacementType.TICKET -> AppConstants.Setting.Advertise.placement.cashTicket.linearSSP100
        PlacementType.CASH_BOX -> AppConstants.Setting.Advertise.placement.cashBox.linearSSP100
        PlacementType.RV_TICKET -> AppConstants.Setting.Advertise.placement.rvTicket.linearSSP100
        PlacementType.POP_POP_BOX -> AppConstants.Setting.Advertise.placement.poppopBox.linearSSP100
        PlacementType.ATTENDANCE_BOX -> AppConstants.Setting.Advertise.placement.attendanceBox.linearSSP100
    }

    /**
     * Native IDs are shared: every placement except INAPP_50 uses the in-app 100 native ID.
     */
    private fun getNativeID(): String = when (placementType) {
        PlacementType.INAPP,
        PlacementType.TICKET,
        PlacementType.CASH_BOX,
        PlacementType.RV_TICKET,
        PlacementType.POP_POP_BOX,
        PlacementType.ATTENDANCE_BOX -> AppConstants.Setting.Advertise.placement.inApp.linearNative100

        PlacementType.INAPP_50 -> AppConstants.Setting.Advertise.placement.inApp.linearNative
    }

    /**
     * For example, TICKET falls into the else branch and gets BANNER_320x100.
     */
    private fun getAdSize(): AdSize = when (placementType) {
        PlacementType.INAPP_50 -> AdSize.BANNER_320x50
        else -> AdSize.BANNER_320x100
    }

    /**
     * A null loader counts as not loaded, because a null result never equals true.
     */
    fun isLoaded(): Boolean {
        return sspLoader?.isLoaded() == true || nativeLoader?.isLoaded() == true
    }

    /**
     * An unverified account gets no load and no callback, so the owner hears neither success nor
     * failure.
     */
    override fun requestAD() {
        if (isVerified) {
            requestSSP()
        }
    }

    /**
     * Both releases share one try block, so if the SSP release throws, the native release is
     * skipped and the exception is only logged.
     */
    override fun release() {
        try {
            sspLoader?.release()
            nativeLoader?.release()
            LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> release -> success" }
        } catch (e: Exception) {
            LogTracer.e { "LinearBanner#ADCoordinator -> $placementType -> release -> exception(${e.message})" }
        }
    }

    override fun onResume() {
        LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> onResume()" }
        sspLoader?.onResume()
        nativeLoader?.onResume()
    }

    override fun onPause() {
        LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> onPause() " }
        sspLoader?.onPause()
        nativeLoader?.onPause()
    }

    /**
     * The SSP loader is rebuilt for every request, so each attempt starts with a new callback and
     * the current placement settings.
     */
    private fun requestSSP() {
        LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> requestSSP : ( appKey : ${getSspAppKey()} placementID:${getSspID()} adsize : ${getAdSize()})" }
        sspLoader = LinearADLoader(
            context = context,
            appKey = getSspAppKey(),
            placementID = getSspID(),
            placementType = placementType,
            callback = CallbackSSPAD(),
            adSize = getAdSize()
        )
        sspLoader?.requestAD()
            ?: requestNative()
    }

    private fun requestNative() {
        nativeLoader = LinearADNativeLoader(
            context = context,
            placementID = getNativeID(),
            callback = CallbackNativeAD()
        )
        nativeLoader?.requestAD() ?: callback.onFailure(false)
    }

    internal inner class CallbackSSPAD : ILinearADCallback {
        override fun onLoadSuccess(view: View) {
            LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> SSP -> onLoadSuccess" }
            callback.oSuccess(view)
        }

        /**
         * A blocked failure ends the chain at once with onFailure(true). Any other failure falls
         * back to a native request.
         */
        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> SSP -> onLoadFailed { isBlocked: $isBlocked }" }
            if (isBlocked) {
                callback.onFailure(isBlocked)
            } else {
                requestNative()
            }
        }
    }

    internal inner class CallbackNativeAD : ILinearADCallback {
        override fun onLoadSuccess(view: View) {
            LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> Native -> onLoadSuccess" }
            callback.oSuccess(view)
        }

        /**
         * Native is the last fallback, so its failure goes straight to the owner with its blocked
         * flag unchanged.
         */
        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.i { "LinearBanner#ADCoordinator -> $placementType -> Native -> onLoadFailed { isBlocked: $isBlocked }" }
            callback.onFailure(isBlocked)
        }
    }
}
