/*
 * Process-wide settings with defaults that the rest of the SDK reads. The var fields can be
 * overwritten at runtime, and the nested objects are singletons, so every reader shares the same
 * values. Advertise.placement maps each screen to its AdPopcorn placement ids, which the
 * coordinators read when they build loaders.
 */
package com.zenrovel.sdk.cashbutton.core

import android.os.Build

/**
 * The SDK's settings: where its server is, how the button and its popup ad behave, and the ad placements.
 */
internal object AppConstants {

    /**
     * The system property is read once, when Server initializes. Setting it afterward changes
     * nothing, though baseUrl itself can still be reassigned.
     */
    object Server {
        /** The SDK server's base URL (https only); the system property cashbutton.server overrides it. */
        var baseUrl: String = System.getProperty("cashbutton.server") ?: "https://127.0.0.1:8443/"
    }

    object InAppPoint {
        const val PLACEHOLDER = "{point}"
        const val SERVER_NAME = "캐시"
    }

    object Device {
        /** the ad SDK supports Android 6 (API 23) and later */
        val allowAdsApiLevel: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    object Setting {
        object CashButton {
            var alpha: Float = 0.6f
        }

        object App {
            var inAppPointName: String = "캐시"
            val buttonRefresh = ButtonRefresh()
            val invite = Invite()
            val popAD = PopAD()
        }

        object AppInfo {
            /** the popup position (in 58dp steps) for ads of the networks in excludeADNetworks */
            var positionExcludeADNetwork: Int = 0
            /**
             * Network numbers as the loaders report them. PopupADCoordinator checks each loaded
             * ad's number against this list.
             */
            var excludeADNetworks: List<Int> = emptyList()
        }

        object Advertise {
            /** true while ad requests fail as blocked, as behind a private DNS that filters ad domains */
            var usePrivateDns: Boolean = false
            /**
             * Both are vals, so these instances never change; only their var fields do.
             */
            val network = Network()
            val placement = Placement()
        }
    }

    class ButtonRefresh(var maximumCash: Int = 100)

    class Invite(var useInvite: Boolean = false)

    class IntervalPolicy(val max: Int, val interval: Int)

    class PopAD(
        /** taps on the button between two popup ads */
        var interval: Int = 5,
        /** the popup's height above the bottom, in 58dp steps over 205dp */
        var position: Int = 2,
        var bannerCenter: Boolean = false,
        var closeButtonSize: Float = 1.5f,
        /** milliseconds before the close button works */
        var closeDelay: Long = 1000L,
        /** intervals by accumulated cash, in ascending order of max */
        var intervalPolicy: List<IntervalPolicy> = emptyList()
    )

    /**
     * The default app key, which LinearADNativeLoader reads through network.igaWorks.appKey.
     */
    class IgaWorks(var appKey: String = "zenrovel-cashbutton")

    class Network(val igaWorks: IgaWorks = IgaWorks())

    class LinearPlacement(
        var linearSSP: String = "",
        var linearSSP100: String = "",
        var linearNative: String = "",
        var linearNative100: String = ""
    )

    class PopupPlacement(
        var popupSSP: String = "",
        var popupNative: String = ""
    )

    /**
     * inApp gets all four linear ids and cashButton gets both popup ids. The other screens set
     * only linearSSP100, by named argument.
     */
    class Placement(
        val inApp: LinearPlacement = LinearPlacement("inapp_linear_ssp", "inapp_linear_ssp_100", "inapp_linear_native", "inapp_linear_native_100"),
        val cashTicket: LinearPlacement = LinearPlacement(linearSSP100 = "cash_ticket_linear_ssp_100"),
        val cashBox: LinearPlacement = LinearPlacement(linearSSP100 = "cash_box_linear_ssp_100"),
        val rvTicket: LinearPlacement = LinearPlacement(linearSSP100 = "rv_ticket_linear_ssp_100"),
        val poppopBox: LinearPlacement = LinearPlacement(linearSSP100 = "poppop_box_linear_ssp_100"),
        val attendanceBox: LinearPlacement = LinearPlacement(linearSSP100 = "attendance_box_linear_ssp_100"),
        val cashButton: PopupPlacement = PopupPlacement("cashbutton_popup_ssp", "cashbutton_popup_native")
    )
}
