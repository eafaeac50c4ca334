/*
 * View animation helpers: a fade-out with an optional callback, and vertical slides by the view's
 * own height that end by running a lambda. All of them go through listenerOf, which forwards start
 * and end to an AnimationEventCallback and ignores repeats.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.zenrovel.sdk.cashbutton.core.entity.miscellaneous.AnimationEventCallback

object AnimationExtension {
    /**
     * Default length in milliseconds; the slides always use it.
     */
    private const val DURATION = 250L

    /**
     * Alpha goes from 1 to 0 over duration; with no fillAfter set, the view is drawn opaque again
     * once the animation ends.
     */
    fun fadeOut(view: View, duration: Long = DURATION, callback: AnimationEventCallback? = null) {
        view.startAnimation(AlphaAnimation(1f, 0f).apply {
            this.duration = duration
            setAnimationListener(listenerOf(callback))
        })
    }

    /** Slides the view up from below its own height into place, then runs end. */
    fun View.slideUp(end: () -> Unit = {}) {
        // Made visible first so the slide can be seen; fromY 1 means one full view height below
        // its place.
        visibility = View.VISIBLE
        startAnimation(slide(fromY = 1f, toY = 0f, end = end))
    }

    /** Slides the view down out of place by its own height, then runs end. */
    fun View.slideDown(end: () -> Unit = {}) {
        // Visibility is left as it is; fillAfter in slide keeps the view drawn at the end offset.
        startAnimation(slide(fromY = 0f, toY = 1f, end = end))
    }

    private fun slide(fromY: Float, toY: Float, end: () -> Unit): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply {
            duration = DURATION
            // Keeps the final transform, so a slid-down view stays off its place instead of
            // snapping back.
            fillAfter = true
            setAnimationListener(listenerOf(object : AnimationEventCallback {
                override fun onAnimationEnd(animation: Animation) = end()
            }))
        }

    private fun listenerOf(callback: AnimationEventCallback?) = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            callback?.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            callback?.onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
