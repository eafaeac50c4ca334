/*
 * Ad network codes from the ad SDK; from returns UNKNOWN for any code not listed, for example 5.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * The ad networks the ad SDK reports as currentNetwork, by their provider code.
 */
enum class ADNetworkType(val code: Int) {
    ADPOPCORN(0),
    FACEBOOK(2),
    PANGLE(20),
    UNKNOWN(-1);

    companion object {
        fun from(code: Int): ADNetworkType = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
