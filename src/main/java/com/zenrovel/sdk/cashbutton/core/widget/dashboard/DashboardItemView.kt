/*
 * Renders one dashboard entry and keeps its type, code and amount, so taps and later balance
 * refreshes use the latest setUI values. setUI sets the title from the type and the icon from a
 * url or a local shape, then calls updateBalance. updateBalance can also be called alone to
 * refresh the figure. Taps go to the callback given to setCallbackItemSelected until destroy
 * clears it.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.DashboardItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.getInAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.getToLocale
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.toVisible

/**
 * One dashboard item: its icon, its title by type and its amount; the cash item shows the cash balance.
 * A tap reports the item's type and code.
 */
open class DashboardItemView(
    context: Context,
    layoutResID: Int = R.layout.avtcb_ly_component_dashboard_item
) : LinearLayout(context) {

    /**
     * Found once in init, so the layout passed as layoutResID must contain these three ids.
     */
    private val iconView: ImageView
    private val titleView: TextView
    private val amountView: TextView
    private var callbackItemSelected: IDashboardItemCallback? = null

    var itemType: DashboardItemType = DashboardItemType.NONE
        private set
    var itemCode: String = ""
        private set
    /**
     * -1 means no amount, because updateBalance hides the amount text for any negative value; for
     * example, setUI(FEED) with the defaults shows only the icon and title.
     */
    private var itemAmount: Int = -1

    init {
        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
        LayoutInflater.from(context).inflate(layoutResID, this, true)
        iconView = findViewById(R.id.avt_cp_cdi_iv_icon)
        titleView = findViewById(R.id.avt_cp_cdi_tv_title)
        amountView = findViewById(R.id.avt_cp_cdi_tv_amount)
        // The listener reads itemType and itemCode when the tap happens, not when it is set, so it
        // reports whatever the last setUI stored; before any setUI it sends NONE and an empty
        // code.
        setOnClickListener { callbackItemSelected?.onSelected(itemType, itemCode) }
    }

    fun setCallbackItemSelected(callback: IDashboardItemCallback) {
        callbackItemSelected = callback
    }

    fun setUI(entity: DashboardItemEntity) {
        // Uses the entity's cash as the amount and its id as the code.
        setUI(entity.itemType, entity.cash, entity.id, entity.imageUrl)
    }

    fun setUI(itemType: DashboardItemType, itemAmount: Int = -1, itemCode: String = "", itemImageUrl: String = "") {
        this.itemType = itemType
        this.itemCode = itemCode
        this.itemAmount = itemAmount
        titleView.text = context.getString(titleOf(itemType)).getInAppPointName()
        if (itemImageUrl.isNotEmpty()) {
            Glide.with(this).load(itemImageUrl).into(iconView)
        } else {
            iconView.setImageResource(R.drawable.avtcb_shp_dashboard_item_icon)
        }
        updateBalance()
    }

    fun updateBalance() {
        // The cash item ignores its stored amount and reads the current balance on each call, so
        // calling this after the balance changes updates it without another setUI.
        val amount = if (itemType == DashboardItemType.DEFAULT_CASH) AppDataStore.Cash.balance else itemAmount
        amountView.toVisible(amount >= 0)
        amountView.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
        amountView.text = amount.getToLocale()
    }

    fun destroy() {
        callbackItemSelected = null
    }

    /**
     * The when covers every DashboardItemType with no else branch, so adding a type means adding
     * its title here; the two offerwall types share one string.
     */
    private fun titleOf(itemType: DashboardItemType): Int = when (itemType) {
        DashboardItemType.PICK -> R.string.zenrovel_string_dashboard_pick
        DashboardItemType.PURCHASE -> R.string.zenrovel_string_dashboard_purchase
        DashboardItemType.BANKING -> R.string.zenrovel_string_dashboard_banking
        DashboardItemType.NAVERPAY -> R.string.zenrovel_string_dashboard_naverpay
        DashboardItemType.OFFERWALL, DashboardItemType.DEFAULT_OFFERWALL -> R.string.zenrovel_string_dashboard_offerwall
        DashboardItemType.FEED -> R.string.zenrovel_string_dashboard_feed
        DashboardItemType.EXCHANGE -> R.string.zenrovel_string_dashboard_exchange
        DashboardItemType.MENU_MORE -> R.string.zenrovel_string_dashboard_menu_more
        DashboardItemType.DEFAULT_CASH -> R.string.zenrovel_string_dashboard_cash
        DashboardItemType.DEFAULT_NEWS_PICK -> R.string.zenrovel_string_dashboard_news_pick
        DashboardItemType.DEFAULT_INVENTORY -> R.string.zenrovel_string_dashboard_inventory
        DashboardItemType.DEFAULT_FRIEND_INVITE -> R.string.zenrovel_string_dashboard_friend_invite
        DashboardItemType.NONE -> R.string.zenrovel_string_dashboard_none
    }
}
