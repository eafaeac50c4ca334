/*
 * One cash history entry; createDateTime is null when the server's time is absent or cannot be
 * parsed, and hasMoreFooter is its only mutable field.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item

import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import org.joda.time.DateTime

data class HistoryCashEntity(
    val historyType: CashHistoryType,
    val historyRelationType: CashHistoryRelationType,
    val subject: String,
    val description: String,
    val cash: Int,
    val createDateTime: DateTime?,
    var hasMoreFooter: Boolean = false
)
