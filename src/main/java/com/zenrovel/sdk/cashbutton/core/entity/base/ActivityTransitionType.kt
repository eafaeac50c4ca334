/*
 * Activity transition animation pairs; NONE passes 0 for both.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * The enter and exit animations an activity start passes to overridePendingTransition; 0 means none.
 */
enum class ActivityTransitionType(val value: Pair<Int, Int>) {
    NONE(Pair(0, 0))
}
