/*
 * Cash history entry kinds, matched by name ignoring case; anything else becomes NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

enum class CashHistoryType {
    NONE,
    ACCUMULATE,
    USE,
    CANCEL;

    companion object {
        fun from(value: String): CashHistoryType = values().firstOrNull { it.name.equals(value, true) } ?: NONE
    }
}
