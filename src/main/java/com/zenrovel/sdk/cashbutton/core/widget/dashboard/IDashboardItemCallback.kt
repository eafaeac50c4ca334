/*
 * Receives a tapped item's type and code from DashboardItemView's click listener.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType

interface IDashboardItemCallback {
    fun onSelected(itemType: DashboardItemType, itemCode: String)
}
