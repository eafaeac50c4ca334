/*
 * Builds a horizontal row of dashboard item views inside an inflated layout and keeps their
 * offerwall entry and balances current. On first load it clears the row and shows a progress bar.
 * When cash use is allowed it fetches items through ApiApp and adds DashboardItemView children,
 * falling back to four default types on failure or an empty list. Otherwise it adds a fixed list
 * of CashMoreDashboardItemView children. Both paths add views only after the progress bar fades
 * out; later loads just notify the callback and rebind until onDestroy resets the initialized
 * flag.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.view.forEach

import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.miscellaneous.AnimationEventCallback
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResDashboard
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.DashboardItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.AnimationExtension
import com.zenrovel.sdk.cashbutton.core.extension.toVisible
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentDashboardBinding

internal class DashboardView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val NAME = "Dashboard#View"
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; dashboardContent
     * holds the item views and dashboardProgressbar shows loading.
     */
    private val binding = AvtcbLyComponentDashboardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set from the OFFERWALL entry on the API path; showOfferWallItem creates a detached default
     * view if it is still null, so later setUI calls always have a target.
     */
    private var offerWallItemView: DashboardItemView? = null

    /**
     * Only assigned in addNewDashboardItems; it receives the same randomly chosen offerwall item
     * as offerWallItemView.
     */
    private var moreOfferWallItemView: CashMoreDashboardItemView? = null

    /**
     * Keeps the last non-empty API list so refreshViewBind can look up swap items; stays null when
     * the default types are shown.
     */
    private var dashboardItems: List<DashboardItemEntity>? = null
    /**
     * Set right after requestDashboard starts, before its async result, so a second loadDashboard
     * during loading takes the refresh path and the posted onLoaded in addDashboardItems still
     * fires.
     */
    private var isInitialized: Boolean = false

    var callbackDashboard: IDashboardCallback? = null

    /**
     * One shared listener handed to every child view, forwarding selections to callbackDashboard.
     */
    private val callbackItemSelected = object : IDashboardItemCallback {
        override fun onSelected(itemType: DashboardItemType, itemCode: String) {
            callbackDashboard?.onSelected(itemType, itemCode)
        }
    }

    fun loadDashboard() {
        when (isInitialized) {
            true -> {
                callbackDashboard?.onLoaded()
                refreshViewBind()
            }
            false -> {
                // Clears views from an earlier load so a rebuild after onDestroy does not
                // duplicate children.
                binding.dashboardContent.removeAllViews()
                requestDashboard()
                isInitialized = true
            }
        }
    }

    private fun requestDashboard() {
        binding.dashboardProgressbar.toVisible(true)
        when (ZenrovelSDK.allowCashUse) {
            true -> {
                ApiApp.getDashboard(object : IEnvelopeCallback<ResDashboard> {
                    override fun onSuccess(success: ResDashboard) {
                        progressDismiss {
                            addDashboardItems(success.dashboardItems)
                        }
                    }

                    // A failed request passes null, which makes addDashboardItems show the four
                    // default types.
                    override fun onFailure(failure: EnvelopeFailure) {
                        progressDismiss {
                            addDashboardItems(null)
                        }
                    }
                })
            }
            else -> {
                // The fixed list carries only item types, so each CashMore view is built from the
                // entity's remaining field values.
                val dashboardItems: MutableList<DashboardItemEntity> = mutableListOf()
                dashboardItems.apply {
                    add(DashboardItemEntity(itemType = DashboardItemType.OFFERWALL))
                    add(DashboardItemEntity(itemType = DashboardItemType.FEED))
                    add(DashboardItemEntity(itemType = DashboardItemType.EXCHANGE))
                    add(DashboardItemEntity(itemType = DashboardItemType.MENU_MORE))
                }
                progressDismiss {
                    addNewDashboardItems(dashboardItems)
                }
            }
        }
    }

    private fun addDashboardItems(dashboardItems: List<DashboardItemEntity>? = null) {
        // All three branches do the same thing: build a view for the type with default amount,
        // code and image, then append it.
        fun addItemView(itemType: DashboardItemType) {
            when (itemType) {
                DashboardItemType.DEFAULT_CASH -> {
                    getDashItemView(itemType).let {
                        binding.dashboardContent.addView(it)
                    }
                }
                DashboardItemType.DEFAULT_NEWS_PICK -> {
                    getDashItemView(itemType).let {
                        binding.dashboardContent.addView(it)
                    }
                }
                else -> {
                    getDashItemView(itemType).let {
                        binding.dashboardContent.addView(it)
                    }
                }
            }
        }

        when {
            // The dashboardItems field is not updated here, so refreshViewBind finds nothing to
            // swap.
            dashboardItems.isNullOrEmpty() -> {
                val items = arrayOf(
                    DashboardItemType.DEFAULT_CASH,
                    DashboardItemType.DEFAULT_NEWS_PICK,
                    DashboardItemType.DEFAULT_OFFERWALL,
                    DashboardItemType.DEFAULT_INVENTORY
                )
                items.forEach { addItemView(it) }
            }
            else -> {
                // alreadyAdded only becomes true when invite is enabled, so with invite off every
                // PICK and PURCHASE entry is added; naverpayCheck limits BANKING/NAVERPAY to the
                // first one either way. Example: [PICK, PURCHASE, BANKING, NAVERPAY] with invite
                // on adds PICK and BANKING only.
                var alreadyAdded = false
                var naverpayCheck = false

                this.dashboardItems = dashboardItems

                dashboardItems.forEach { dashboardItem ->
                    when (dashboardItem.itemType) {
                        DashboardItemType.PICK,
                        DashboardItemType.PURCHASE -> {
                            if (alreadyAdded) return@forEach
                            getDashItemView(dashboardItem).let { binding.dashboardContent.addView(it) }
                        }
                        DashboardItemType.BANKING,
                        DashboardItemType.NAVERPAY -> {
                            if (naverpayCheck) return@forEach
                            naverpayCheck = true
                            getDashItemView(dashboardItem).let { binding.dashboardContent.addView(it) }
                        }
                        DashboardItemType.OFFERWALL -> {
                            // The entity's own cash, id and image are ignored; a default tile with
                            // amount 100 is shown until requestDashboardOfferWall fills it in.
                            getDashItemView(itemType = DashboardItemType.DEFAULT_OFFERWALL, itemAmount = 100).let {
                                offerWallItemView = it
                                binding.dashboardContent.addView(it)
                            }

                            requestDashboardOfferWall()
                        }
                        else -> {
                            getDashItemView(dashboardItem).let { binding.dashboardContent.addView(it) }
                        }
                    }

                    // with invite enabled, only the first PICK / PURCHASE item is shown
                    if (AppConstants.Setting.App.invite.useInvite &&
                        (dashboardItem.itemType == DashboardItemType.PICK ||
                            dashboardItem.itemType == DashboardItemType.PURCHASE)
                    ) {
                        alreadyAdded = true
                    }
                }

                // The invite tile is appended after all API items with a fixed amount of 500.
                if (AppConstants.Setting.App.invite.useInvite) {
                    binding.dashboardContent.addView(
                        getDashItemView(
                            itemType = DashboardItemType.DEFAULT_FRIEND_INVITE,
                            itemAmount = 500
                        )
                    )
                }
            }
        }

        // Posting defers the balance update and onLoaded until after this pass on the main thread;
        // onLoaded is skipped if onDestroy cleared the flag in between.
        post {
            updateBalance()
            if (isInitialized)
                callbackDashboard?.onLoaded()
        }
    }

    /**
     * Items are added in order with no deduplication; each OFFERWALL entry triggers a sync, and
     * with several such entries moreOfferWallItemView holds the last one.
     */
    private fun addNewDashboardItems(dashboardItems: List<DashboardItemEntity>?) {
        dashboardItems?.let {
            dashboardItems.forEach {
                getMoreDashItemView(
                    itemType = it.itemType,
                    itemAmount = it.cash,
                    itemCode = it.id,
                    itemImageUrl = it.imageUrl
                ).let { dash ->
                    if (it.itemType == DashboardItemType.OFFERWALL) {
                        moreOfferWallItemView = dash
                        requestDashboardOfferWall()
                    }
                    binding.dashboardContent.addView(dash)
                }
            }
        } ?: kotlin.run {
            LogTracer.e { "$NAME -> dashboardItems is null!" }
        }
    }

    private fun requestDashboardOfferWall() {
        // The synchronization callback's flag decides whether an empty stored list leads to
        // another request or a reset to the default tile.
        AppDataStore.DashBoard.synchronization { isRefresh -> showOfferWallItem(isRefresh) }
    }

    /**
     * Also called from onResume and refreshViewBind with the default isRefresh of true, so each
     * call can pick a different random item.
     */
    private fun showOfferWallItem(isRefresh: Boolean = true) {
        // firstLoad
        if (offerWallItemView == null) {
            // Dash View 가 생성되지 않았다면, DefaultOfferwallItem 으로 생성
            offerWallItemView = getDashItemView(
                itemType = DashboardItemType.DEFAULT_OFFERWALL,
                itemAmount = 100
            )
        }

        // 전역공간에 원소가 존재하지 않는다면, 갱신 시 데이터를 다시 요청하고 아니면 기본 UI 로 되돌린 뒤 끝냅니다. (그리고 리턴)
        val dashItemOfferWall = ResDashboardOfferWall()
        dashItemOfferWall.parser(PrefRepository.DashBoard.offerWalls)
        // When the stored list is empty it is reset, then either fetched again (refresh) or the
        // tile returns to the 100 default.
        if (dashItemOfferWall.dashboardOfferWallItems.count() == 0) {
            PrefRepository.DashBoard.resetOfferwalls()
            when (isRefresh) {
                true -> requestDashboardOfferWall()
                false -> {
                    offerWallItemView?.setUI(
                        itemType = DashboardItemType.DEFAULT_OFFERWALL,
                        itemAmount = 100
                    )
                }
            }
            return
        }

        // 데이터가 전역공간에 존재하면, 임의의 항목을 골라 OfferWallItem 에 값을 세팅해줍니다.
        val randomIndex = (dashItemOfferWall.dashboardOfferWallItems.count() * Math.random()).toInt()
        val randomItem = dashItemOfferWall.dashboardOfferWallItems[randomIndex]
        LogTracer.i {
            "$NAME -> showOfferWallItem { size: ${dashItemOfferWall.dashboardOfferWallItems.count()}, index: $randomIndex, item: $randomItem }"
        }
        offerWallItemView?.setUI(
            itemType = DashboardItemType.OFFERWALL,
            itemAmount = randomItem.amount,
            itemCode = randomItem.itemID,
            itemImageUrl = randomItem.imageUrl
        )
        moreOfferWallItemView?.setUI(
            itemType = DashboardItemType.OFFERWALL,
            itemAmount = randomItem.amount,
            itemCode = randomItem.itemID,
            itemImageUrl = randomItem.imageUrl
        )
    }

    /**
     * The callback runs only if the bar is VISIBLE when this is called; it fires from the
     * fade-out's end, after the bar is set to GONE.
     */
    private fun progressDismiss(callback: () -> Unit) {
        when (binding.dashboardProgressbar.visibility) {
            View.VISIBLE -> {
                AnimationExtension.fadeOut(binding.dashboardProgressbar, callback = object : AnimationEventCallback {
                    override fun onAnimationEnd(animation: Animation) {
                        binding.dashboardProgressbar.visibility = View.GONE
                        callback.invoke()
                    }
                })
            }
        }
    }

    private fun getDashItemView(
        itemType: DashboardItemType,
        itemAmount: Int = -1,
        itemCode: String = "",
        itemImageUrl: String = ""
    ): DashboardItemView {
        return DashboardItemView(this.context).apply {
            this.setUI(itemType, itemAmount, itemCode, itemImageUrl)
            this.setCallbackItemSelected(callbackItemSelected)
            // Width 0 with weight 1 shares the row equally; with four children each gets a quarter
            // of the width.
            this.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        }
    }

    /**
     * Copies the entity's type, cash, id and image URL into the general builder.
     */
    private fun getDashItemView(dashboard: DashboardItemEntity): DashboardItemView {
        return getDashItemView(
            itemType = dashboard.itemType,
            itemAmount = dashboard.cash,
            itemCode = dashboard.id,
            itemImageUrl = dashboard.imageUrl
        )
    }

    private fun getMoreDashItemView(
        itemType: DashboardItemType,
        itemAmount: Int = -1,
        itemCode: String = "",
        itemImageUrl: String = ""
    ): CashMoreDashboardItemView {
        return CashMoreDashboardItemView(this.context).apply {
            this.setUI(itemType, itemAmount, itemCode, itemImageUrl)
            this.setCallbackItemSelected(callbackItemSelected)
            this.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        }
    }

    /**
     * Runs only with invite enabled; each PICK view shows the last PURCHASE entity and vice versa,
     * BANKING and NAVERPAY likewise, and views without a matching entity keep their content. Then
     * the offerwall tile is re-picked.
     */
    private fun refreshViewBind() {
        if (!AppConstants.Setting.App.invite.useInvite) return
        binding.dashboardContent.forEach { view ->
            when (view) {
                is DashboardItemView -> {
                    when (view.itemType) {
                        DashboardItemType.PICK -> {
                            dashboardItems?.lastOrNull { it.itemType == DashboardItemType.PURCHASE }?.let { item ->
                                view.setUI(item)
                            }
                        }
                        DashboardItemType.PURCHASE -> {
                            dashboardItems?.lastOrNull { it.itemType == DashboardItemType.PICK }?.let { item ->
                                view.setUI(item)
                            }
                        }
                        DashboardItemType.BANKING -> {
                            dashboardItems?.lastOrNull { it.itemType == DashboardItemType.NAVERPAY }?.let { item ->
                                view.setUI(item)
                            }
                        }
                        DashboardItemType.NAVERPAY -> {
                            dashboardItems?.lastOrNull { it.itemType == DashboardItemType.BANKING }?.let { item ->
                                view.setUI(item)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        showOfferWallItem()
    }

    /**
     * Only children that are DashboardItemView instances are asked to update.
     */
    fun updateBalance() {
        binding.dashboardContent.forEach {
            if (it is DashboardItemView) {
                it.updateBalance()
            }
        }
    }

    /**
     * Children are destroyed at once but removed from the row only on the next posted pass;
     * clearing isInitialized makes the next loadDashboard rebuild from scratch, while the
     * offerwall view fields keep their old references.
     */
    fun onDestroy() {
        binding.dashboardContent.forEach {
            if (it is DashboardItemView) {
                it.destroy()
            }
        }
        post {
            binding.dashboardContent.removeAllViews()
        }
        isInitialized = false
    }

    /**
     * Each resume re-reads the stored offerwall list and shows a freshly chosen random item.
     */
    fun onResume() {
        showOfferWallItem()
    }
}
