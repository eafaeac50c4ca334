/*
 * Tests ZenrovelSDK's cash button, dashboard, popup ads, cash history, terms and maintenance
 * screens against a local HTTPS member server, with ad creatives served through SSPStandInServer.
 * setUp starts the server and points AppConstants.Server.baseUrl and the default HTTPS socket
 * factory at it. It then registers the member, clears creatives and maintenance, and initialises
 * the SDK on a fresh activity. The SDK and AppConstants keep static state, so setUp resets it each
 * time, and tests that change a setting put it back. Answers from network threads are awaited with
 * waitFor.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.igaworks.ssp.SSPStandInServer
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.DashboardView
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.IDashboardCallback
import com.zenrovel.sdk.cashbutton.core.widget.popup.PopupADView
import com.zenrovel.sdk.cashbutton.standin.CashButtonStandInServer
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity
import com.zenrovel.sdk.cashbutton.ui.common.inspection.InspectionActivity
import com.zenrovel.sdk.cashbutton.ui.common.terms.TermsListActivity
import com.zenrovel.sdk.cashbutton.ui.common.terms.TermsViewActivity
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashButtonTest {
    private val server = CashButtonStandInServer()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AppConstants.Server.baseUrl = server.start()
        // HTTPS calls to the local server go through the socket factory it provides, which is set
        // here as the process default.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory())
        // The member starts with 3 coins, the count the first test reads on the button.
        server.putMember("member", 3, 10)
        SSPStandInServer.clear()
        // Maintenance state is static in the SDK, so it is cleared before each test; the
        // maintenance test turns it on again through the server.
        ZenrovelSDK.updateInspectingStatus(false, null)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZenrovelSDK.init(activity, "app", "member")
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper every 10 ms so that callbacks posted from
        // network threads run.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("condition not met in time", condition())
    }

    private fun preLoad() {
        var loaded = false
        ZenrovelSDK.preLoad(activity) { loaded = true }
        waitFor { loaded }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun buttonShowsCoinSavesItAndOpensTheDashboard() {
        preLoad()
        val button = CashButtonView(activity)
        activity.setContentView(button)
        assertEquals("3", text(button, R.id.avt_cp_cwl_tv_coin))
        // -2 means no answer yet, because -1 is a real answer: the failure that the next test
        // expects.
        var saved = -2
        button.cashAction(activity) { saved = it }
        waitFor { saved != -2 }
        // The callback reports 2, and the button's count drops from 3 to 2.
        assertEquals(2, saved)
        assertEquals("2", text(button, R.id.avt_cp_cwl_tv_coin))
        CashHistoryListActivity.start(activity)
        assertEquals(CashHistoryListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        server.putDashboardItem("PICK", 5, "pick-1")
        server.putDashboardItem("BANKING", 7, "bank-1")
        val dashboard = DashboardView(activity)
        var loaded = false
        dashboard.callbackDashboard = object : IDashboardCallback {
            override fun onSelected(itemType: DashboardItemType, itemCode: String) {}
            override fun onLoaded() { loaded = true }
        }
        (button.parent as FrameLayout).addView(dashboard)
        dashboard.loadDashboard()
        waitFor { loaded }
        val content = dashboard.findViewById<android.widget.LinearLayout>(R.id.dashboard_content)
        // The server was given two items, PICK worth 5 and BANKING worth 7, and the second row
        // shows 7.
        assertEquals(2, content.childCount)
        assertEquals("7", text(content.getChildAt(1), R.id.avt_cp_cdi_tv_amount))
    }

    @Test
    fun savingWithoutCoinReportsFailureAndKeepsTheButton() {
        // The server holds 0 coins while the local preference is set to 1. The button shows 1, the
        // save is refused with -1, and the shown count does not change.
        server.putMember("member", 0, 0)
        preLoad()
        val button = CashButtonView(activity)
        PrefRepository.Account.coin = 1
        button.requestRefresh()
        var saved = -2
        button.cashAction(activity) { saved = it }
        waitFor { saved != -2 }
        assertEquals(-1, saved)
        assertEquals("1", text(button, R.id.avt_cp_cwl_tv_coin))
    }

    private fun popup(): PopupADView {
        AppConstants.Setting.App.popAD.interval = 1
        return PopupADView(activity).also { activity.setContentView(it) }
    }

    /**
     * Reads the title of the ad placed in the banner container: a native ad's title view, or else
     * the banner's first child as text. It returns null when nothing was placed.
     */
    private fun adText(popup: PopupADView) =
        popup.findViewById<FrameLayout>(R.id.avt_cp_cpavl_ly_popup_banner_content).let { content ->
            if (content.childCount == 0) null else (content.getChildAt(0) as android.view.ViewGroup).let { ad ->
                (ad.findViewById<TextView>(R.id.tv_native_ad_title) ?: ad.getChildAt(0) as TextView).text.toString()
            }
        }

    @Test
    fun popupAdLoadsThroughTheAdNetworkAndShows() {
        val placement = AppConstants.Setting.Advertise.placement.cashButton
        SSPStandInServer.putCreative(AppConstants.Setting.Advertise.network.igaWorks.appKey, placement.popupSSP, "banner ad")
        val popup = popup()
        popup.requestPopupAds(0)
        waitFor { adText(popup) == "banner ad" }
        // A second request made while the banner is showing must leave the popup visible.
        popup.requestPopupAds(0)
        assertEquals(View.VISIBLE, popup.visibility)
    }

    @Test
    fun popupFallsBackToNativeOnNoFillAndStaysHiddenWhenNothingFills() {
        val placement = AppConstants.Setting.Advertise.placement.cashButton
        SSPStandInServer.putCreative(AppConstants.Setting.Advertise.network.igaWorks.appKey, placement.popupNative, "native ad")
        val popup = popup()
        popup.requestPopupAds(0)
        // Only the native placement has a creative, so the SSP request finds no fill and the popup
        // falls back to the native ad.
        waitFor { adText(popup) == "native ad" }

        // With every creative cleared, neither path fills: two requests leave the container empty
        // and the popup GONE.
        SSPStandInServer.clear()
        val empty = popup()
        empty.requestPopupAds(0)
        shadowOf(Looper.getMainLooper()).idle()
        empty.requestPopupAds(0)
        assertEquals(null, adText(empty))
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun popupReportsABlockedNetworkWithoutNativeFallback() {
        val placement = AppConstants.Setting.Advertise.placement.cashButton
        SSPStandInServer.putCreative(AppConstants.Setting.Advertise.network.igaWorks.appKey, placement.popupNative, "native ad")
        // With the ad network unreachable, the SDK sets usePrivateDns and shows no ad, not even
        // the native creative that is on offer.
        SSPStandInServer.setReachable(false)
        val popup = popup()
        popup.requestPopupAds(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppConstants.Setting.Advertise.usePrivateDns)
        assertEquals(null, adText(popup))
        // usePrivateDns is static, so it is put back for the tests that follow.
        AppConstants.Setting.Advertise.usePrivateDns = false
    }

    @Test
    fun historyListsTheDaysEntries() {
        preLoad()
        // Two saves, each awaited before the next, give two history entries and a day's total of
        // 2.
        repeat(2) {
            var saved = -2
            CashButtonView(activity).cashAction(activity) { saved = it }
            waitFor { saved != -2 }
        }
        val history = Robolectric.buildActivity(CashHistoryListActivity::class.java).setup().get()
        val list = history.findViewById<ComplexListView>(R.id.avt_cp_chla_wrap_cash_history_list)
        waitFor { list.status == ComplexListView.ComplexStatus.LIST }
        assertEquals(2, list.recyclerView.adapter!!.itemCount)
        assertEquals("2", text(history.window.decorView, R.id.avt_cp_chla_tv_today_amount))
    }

    @Test
    fun historyShowsTheErrorStateWhenTheServerRefuses() {
        // Re-initialising as a member the server was never given makes the history request fail,
        // so the list must reach its ERROR state.
        ZenrovelSDK.init(activity, "app", "stranger")
        val history = Robolectric.buildActivity(CashHistoryListActivity::class.java).setup().get()
        val list = history.findViewById<ComplexListView>(R.id.avt_cp_chla_wrap_cash_history_list)
        waitFor { list.status == ComplexListView.ComplexStatus.ERROR }
    }

    @Test
    fun termsListsTheTermsAndOpensOne() {
        val terms = Robolectric.buildActivity(TermsListActivity::class.java).setup().get()
        val list = terms.findViewById<ComplexListView>(R.id.avt_cp_tla_wrap_list).recyclerView
        // Measuring and laying out the list makes it bind rows, so the view holder at position 1
        // exists.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Privacy policy", text(row, R.id.avt_cp_lrtcl_tv_title))
        row.performClick()
        val next = shadowOf(terms).nextStartedActivity
        assertEquals(TermsViewActivity::class.java.name, next.component!!.className)
        val view = Robolectric.buildActivity(TermsViewActivity::class.java, next).setup().get()
        val web = view.findViewById<android.webkit.WebView>(R.id.avt_cp_tva_wv_view)
        // The view screen loads the policy's page by its id.
        assertEquals("https://terms.zenrovel.invalid/terms?id=privacy", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun maintenanceTurnsTheButtonToInspectionAndTheInspectionScreenShowsIt() {
        // The maintenance window, message and link are set on the server, and preLoad picks them
        // up.
        server.setInspection("2030-01-02T03:00:00", "2030-01-02T05:00:00", "Back soon", "https://status.zenrovel.invalid/")
        preLoad()
        assertTrue(ZenrovelSDK.inspecting)
        // While maintenance is on, the SDK reports inspecting, login is not verified, and the
        // button shows its inspection view.
        assertFalse(ZenrovelSDK.isLoginVerify)
        val button = CashButtonView(activity)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.avt_cp_cwl_tv_coin_inspection).visibility)
        val screen = Robolectric.buildActivity(InspectionActivity::class.java).setup().get()
        val root = screen.window.decorView
        assertEquals("Back soon", text(root, R.id.avt_cp_ia_tv_message))
        // The period text carries the start as month.day hour:minute, and the link button shows
        // because a link was given.
        assertTrue(text(root, R.id.avt_cp_ia_tv_period).contains("01.02 03:00"))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.avt_cp_ia_button_link).visibility)
    }
}
