/*
 * Dashboard item kinds, read from the server's text by name ignoring case, so feed gives FEED; any
 * type not listed here becomes NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Dashboard items: the server's types and the DEFAULT_* items the SDK shows on its own.
 */
enum class DashboardItemType {
    PICK,
    PURCHASE,
    BANKING,
    NAVERPAY,
    OFFERWALL,
    FEED,
    EXCHANGE,
    MENU_MORE,
    DEFAULT_CASH,
    DEFAULT_NEWS_PICK,
    DEFAULT_OFFERWALL,
    DEFAULT_INVENTORY,
    DEFAULT_FRIEND_INVITE,
    NONE;

    companion object {
        fun from(value: String): DashboardItemType = values().firstOrNull { it.name.equals(value, true) } ?: NONE
    }
}
