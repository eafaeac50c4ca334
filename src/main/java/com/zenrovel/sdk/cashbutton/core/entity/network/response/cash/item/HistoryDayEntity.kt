package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item

/**
 * One day tab of the history screen; month is 1-based and day is the tab's label.
 */
data class HistoryDayEntity(
    val year: Int,
    val month: Int,
    val date: Int,
    val day: String
)
