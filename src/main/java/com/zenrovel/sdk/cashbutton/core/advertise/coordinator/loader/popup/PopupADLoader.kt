/*
 * Loads one 300x250 AdPopcorn SSP banner for use as a popup and reports the result to an
 * IPopupADCallback. The banner is built in init and rebuilt by requestAD if release has cleared
 * it. requestAD calls loadAd, and the SDK answers through this object's own
 * IBannerEventCallbackListener methods. Each result also writes the shared
 * AppConstants.Setting.Advertise.usePrivateDns flag: success clears it, and a failure with an
 * error code sets it to whether SSPNetworkHelper counts that code as blocked. release detaches the
 * listener and drops the banner, so any callback that still arrives only logs.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup

import android.content.Context
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import java.lang.ref.WeakReference

internal class PopupADLoader(
    private val context: Context,
    private val placementID: String,
    private val callback: IPopupADCallback
) : IBannerEventCallbackListener, AdvertiseLoader {

    private val weakContext = WeakReference(context)
    private var popupAD: AdPopcornSSPBannerAd? = null

    companion object {
        const val NAME = "PopupADLoader"
    }

    init {
        this.popupAD = getAdPopcornSSPBannerAd()
    }

    private fun getAdPopcornSSPBannerAd(): AdPopcornSSPBannerAd {
        // The strongly held constructor context is the fallback once release has cleared the weak
        // reference, so a rebuild after release still gets a Context.
        return AdPopcornSSPBannerAd(this.weakContext.get() ?: this.context).apply {
            this.setAutoBgColor(false)
            this.setPlacementId(this@PopupADLoader.placementID)
            this.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            this.setAdSize(AdSize.BANNER_300x250)
            this.setBannerAnimType(BannerAnimType.NONE)
            // -1 turns automatic banner refresh off
            this.setRefreshTime(-1)
            this.setNetworkScheduleTimeout(8)
            this.setBannerEventCallbackListener(this@PopupADLoader)

            val mediationExtra: HashMap<String, Any> = hashMapOf()
            mediationExtra["CAULY_ENABLE_LOCK"] = true
            this.setMediationExtras(mediationExtra)
        }
    }

    private fun getNetworkName(): String {
        // With no banner, code 0 is passed to ADNetworkType.from, so the logged name is whatever
        // type 0 maps to.
        val providerCode = this.popupAD?.currentNetwork ?: 0
        return ADNetworkType.from(providerCode).name
    }

    override fun requestAD() {
        // Devices below the allowed API level fail at once with onLoadFailed(false), meaning not
        // blocked, and no banner is created or loaded.
        if (AppConstants.Device.allowAdsApiLevel) {
            if (this@PopupADLoader.popupAD == null) {
                this.popupAD = getAdPopcornSSPBannerAd()
            }
            this@PopupADLoader.popupAD?.let {
                LogTracer.i { "$TAG -> PopupADLoader -> requestAD -> success { networkName: ${this.getNetworkName()} }" }
                it.loadAd()
            } ?: run {
                LogTracer.i { "$TAG -> PopupADLoader -> requestAD -> fail { loader: null, networkName: ${this.getNetworkName()} }" }
                this@PopupADLoader.callback.onLoadFailed(false)
            }
        } else {
            LogTracer.e { "$TAG -> PopupADLoader -> requestAD -> apiLevelLimited" }
            this.callback.onLoadFailed(false)
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun release() {
        // Every step uses a safe call, so repeating release only clears references again, and SDK
        // exceptions are logged rather than thrown.
        try {
            this.popupAD?.setBannerEventCallbackListener(null)
            this.popupAD?.removeAllViews()
            this.popupAD?.stopAd()
            this.popupAD = null
            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$TAG -> PopupADLoader -> release -> Exception(${e.message})" }
        }
    }

    override fun OnBannerAdReceiveSuccess() {
        this.popupAD?.let {
            // The loaded banner view itself is handed over with its network code, so the caller
            // receives the view to display.
            this.callback.onLoadSuccess(it, it.currentNetwork)

            AppConstants.Setting.Advertise.usePrivateDns = false
            LogTracer.i { "$TAG -> PopupADLoader -> OnBannerAdReceiveSuccess -> success { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> PopupADLoader -> OnBannerAdReceiveSuccess { popupAD is null }" }
        }
    }

    override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
        this.popupAD?.let {
            // The blocked flag is computed even for a null code, but usePrivateDns changes only
            // for a non-null code, so a null code keeps the previous value.
            this.callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode))
            sspErrorCode?.let {
                AppConstants.Setting.Advertise.usePrivateDns = SSPNetworkHelper.isBlocked(sspErrorCode)
            }
            LogTracer.e { "$TAG -> PopupADLoader -> OnBannerAdReceiveFailed -> { code:${sspErrorCode?.errorCode}, message:${sspErrorCode?.errorMessage}, networkName:${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> PopupADLoader -> OnBannerAdReceiveFailed { popupAD is null }" }
        }
    }

    override fun OnBannerAdClicked() {
        // Clicks are only logged and are not forwarded to the callback.
        this.popupAD?.let {
            LogTracer.i { "$TAG -> PopupADLoader -> OnBannerAdClicked { networkName: ${this.getNetworkName()} }" }
        } ?: run {
            LogTracer.e { "$TAG -> PopupADLoader -> OnBannerAdClicked { popupAD is null }" }
        }
    }
}
