/*
 * Snackbar display lengths, each carrying its duration in milliseconds.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * How long the custom snackbar stays up, in milliseconds.
 */
enum class CustomSnackbarType(val duration: Long) {
    LENGTH_SHORT(1500L),
    LENGTH_LONG(2750L)
}
