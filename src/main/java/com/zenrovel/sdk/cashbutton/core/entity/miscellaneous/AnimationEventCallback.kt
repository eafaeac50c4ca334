/*
 * Animation listener in which only the end is required; start does nothing by default.
 */
package com.zenrovel.sdk.cashbutton.core.entity.miscellaneous

import android.view.animation.Animation

interface AnimationEventCallback {
    fun onAnimationStart(animation: Animation) {}
    fun onAnimationEnd(animation: Animation)
}
