/*
 * Makes every BaseFrameLayout subclass clickable and focusable from construction, so callers need
 * not set these flags.
 */
package com.zenrovel.sdk.cashbutton.core.widget.base

import android.content.Context
import android.util.AttributeSet

/**
 * A BaseFrameLayout that takes taps as a button does.
 */
abstract class BaseButtonView<VB : Any>(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFrameLayout<VB>(context, attrs) {

    init {
        isClickable = true
        isFocusable = true
    }
}
