/*
 * Parsed by name ignoring case, so use and USE both give USE; unmatched text gives NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * For a CANCEL entry, the kind of entry it cancels.
 */
enum class CashHistoryRelationType {
    NONE,
    ACCUMULATE,
    USE;

    companion object {
        fun from(value: String): CashHistoryRelationType = values().firstOrNull { it.name.equals(value, true) } ?: NONE
    }
}
