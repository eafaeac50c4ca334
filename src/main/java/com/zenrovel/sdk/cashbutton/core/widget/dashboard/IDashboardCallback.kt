/*
 * Reports a selected item's type and code, and when loading is done.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType

interface IDashboardCallback {
    fun onSelected(itemType: DashboardItemType, itemCode: String)
    fun onLoaded()
}
