package com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType

/**
 * One dashboard item; -1 and empty strings mean "no value".
 */
data class DashboardItemEntity(
    val itemType: DashboardItemType,
    val cash: Int = -1,
    val id: String = "",
    val imageUrl: String = ""
)
